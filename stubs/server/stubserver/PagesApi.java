/*
 * The stand-in server's endpoints for MainActivity's news, activities and live pages.
 */
package stubserver;

import com.example.bjchaoyang.GsonBean.url.Urls;

class PagesApi {

    static void register(StubServer s) {
        // Every user, signed in or not, gets all channels in the sample order.
        s.route(Urls.USER_CHANNELS, req -> StubServer.ok(s.list("channels")));
        s.route(Urls.ALL_ACTIVITYS, req -> StubServer.ok(s.list("activities")));
        s.route(Urls.ALL_LIVES, req -> StubServer.ok(s.list("lives")));
    }
}
