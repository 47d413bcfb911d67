/*
 * Drives MainActivity under Robolectric and checks its home tab: the carousel, the top service
 * shortcuts, the channel, news, live, activity and recommendation lists, plus the edit-services
 * and live screens those entries open. Most tests call start(), which waits until every home list
 * and the carousel hold server data. They then read views through v, text and rows, and click them
 * through opens, which asserts the next started activity and its string extras. The controller and
 * activity stay in fields so a test can pause and resume the screen and make it reload after a
 * login or a saved edit.
 */
package com.example.bjchaoyang.Fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjchaoyang.LoginaActivity;
import com.example.bjchaoyang.MainActivity;
import com.example.bjchaoyang.Mypage.MyPageActivity;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.SearchActivity;
import com.example.bjchaoyang.TestSupport;
import com.example.bjchaoyang.Fragment.editserver.ServiceActivity;
import com.example.bjchaoyang.Fragment.live.LiveContentActivity;
import com.example.bjchaoyang.Fragment.server.ServiceWebActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab inside MainActivity, and the edit-services and live screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends TestSupport {
    private static final String H5 = "https://h5.example/";
    /**
     * The controller is kept, not just the activity, so tests can drive the lifecycle (pause,
     * stop, resume) after setup.
     */
    private ActivityController<MainActivity> main;
    private MainActivity a;

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        a = main.get();
        // The data arrives asynchronously, so assertions made before this point would see empty
        // lists. Recommendations must be exactly 10 rows, the first page, while the other lists
        // only need to be non-empty. The first service name must be filled and the carousel must
        // have more than one child.
        waitFor(() -> rows(R.id.recyclerView_xihuan) == 10 && rows(R.id.recyclerView_paly) > 0 && rows(R.id.recyclerView_campaign) > 0
                && rows(R.id.recyclerView_ten_news) > 0 && rows(R.id.recyclerView_dongtai) > 0 && text(R.id.fuwu_name1).length() > 0
                && ((ViewGroup) v(R.id.xbanner)).getChildCount() > 1);
        return a;
    }

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** Rows laid out in the list (0 before its adapter comes). */
    private int rows(int id) {
        RecyclerView list = v(id);
        // getChildCount counts row views that are laid out, not adapter items, so a long list
        // reports only the rows that fit on screen.
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }

    private View row(int list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws for off-screen positions; callers use only rows already counted by rows().
        return ((RecyclerView) v(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks view and checks the screen it starts and that screen's extras (name, value pairs). */
    private void opens(View view, Class<?> screen, String... extras) {
        view.performClick();
        // getNextStartedActivity takes the oldest queued intent, so each opens call consumes
        // exactly one. If the click started nothing, intent is null and getComponent throws, which
        // fails the test.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras come in name/value pairs, stepped by two; the name doubles as the assertion
        // message, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    private static String page(String name, String id) {
        return H5 + name + ".html?targetId=" + id + "&deviceType=android";
    }

    private static String gallery(String id, int index) {
        // For example gallery("105", 0) gives page("tujswiper", "105") followed by
        // &newsType=2&currentIndex=0.
        return page("tujswiper", id) + "&newsType=2&currentIndex=" + index;
    }

    @Test
    public void carouselShowsUseType1AndOpensByTargetTypeAndAutoplaysWhileShown() {
        start();
        ViewGroup banner = v(R.id.xbanner);
        // Four carousel children; the three taps below cover the three target types, which lead to
        // the details, activity and live screens.
        assertEquals(4, banner.getChildCount());
        assertTrue(texts(banner).contains("朝阳区地铁新线开通"));
        opens(banner.getChildAt(0), DetailsActivity.class, "details", page("zixunDetail", "101"), "message_id", "101");
        opens(banner.getChildAt(1), HDDetailsActivity.class, "hd_web", page("enrollDetail", "201"), "hd_name", "活动报名", "hd_id", "201");
        opens(banner.getChildAt(2), LiveContentActivity.class, "id", "301");
        // Advancing the main looper clock by five seconds lets any autoplay timer fire before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        // The same check runs again after the screen is paused and stopped, with the clock
        // advanced another five seconds.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
    }

    @Test
    public void topServicesAndHeaderEntriesFollowTheLogin() {
        start();
        // The shortcuts' parent also holds the edit entry, so " | 编辑" is stripped and only the
        // four logged-out default names, in order, are compared.
        assertEquals("社保查询 | 公积金 | 交通违章 | 医院挂号", texts((View) v(R.id.fuwu_one).getParent()).replace(" | 编辑", ""));
        opens(v(R.id.fuwu_three), ServiceWebActivity.class, "serverweburl", "https://h5.example/service/3.html", "servername", "交通违章");
        // While logged out the avatar is hidden, and both the "My" entry and the service editor
        // lead to the login screen.
        assertEquals(View.GONE, v(R.id.img_My).getVisibility());
        opens(v(R.id.relativeLayout_My), LoginaActivity.class);
        opens(v(R.id.relativeLayout_service), LoginaActivity.class);

        login("token-demo");
        // Pausing and resuming makes the fragment reload, now with the token stored by login.
        main.pause().resume();
        // This user has two saved services, so slots three and four become INVISIBLE: hidden, but
        // still keeping their space.
        waitFor(() -> v(R.id.fuwu_three).getVisibility() == View.INVISIBLE);
        assertEquals("交通违章", text(R.id.fuwu_name1));
        assertEquals("社保查询", text(R.id.fuwu_name2));
        assertEquals(View.INVISIBLE, v(R.id.fuwu_four).getVisibility());
        // An invisible view still accepts performClick, so this checks that the hidden slot starts
        // nothing.
        v(R.id.fuwu_four).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.GONE, v(R.id.relativeLayout_My).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.img_My).getVisibility());
        opens(v(R.id.img_My), MyPageActivity.class);
        opens(v(R.id.relativeLayout_service), ServiceActivity.class);
    }

    @Test
    public void dynamicChannelShowsItsNewsAndOpensByTheTappedItemsType() {
        start();
        // The channel icon is compared by the resource it was created from; the jd icon goes with
        // the jd channel's title checked next.
        assertEquals(R.mipmap.jd, shadowOf(((ImageView) v(R.id.img_dongtai)).getDrawable()).getCreatedFromResId());
        assertEquals("朝阳焦点", text(R.id.text_dongtai));
        assertEquals(4, rows(R.id.recyclerView_dongtai));
        assertTrue(texts(row(R.id.recyclerView_dongtai, 0)).contains("公园步道完成改造"));
        opens(row(R.id.recyclerView_dongtai, 0), DetailsActivity.class, "details", page("zixunDetail", "102"), "message_id", "102");
        // The second row is a gallery item, so it opens the tujswiper URL at index 0 instead of
        // zixunDetail.
        opens(row(R.id.recyclerView_dongtai, 1), DetailsActivity.class, "details", gallery("105", 0), "message_id", "105");
    }

    @Test
    public void latestNewsUsesALayoutPerListLayoutAndOpensTheTappedItem() {
        start();
        assertEquals(10, rows(R.id.recyclerView_ten_news));
        // Positions 0, 1 and 5 are chosen because they use three different row layouts: single
        // image, three images and big image.
        View right = row(R.id.recyclerView_ten_news, 0), three = row(R.id.recyclerView_ten_news, 1), big = row(R.id.recyclerView_ten_news, 5);
        assertEquals("短视频：街头艺人", ((TextView) right.findViewById(R.id.message_title_one)).getText().toString());
        assertEquals("图集：三里屯街景", ((TextView) three.findViewById(R.id.message_title_more)).getText().toString());
        assertEquals("新建学校九月招生", ((TextView) big.findViewById(R.id.big_title)).getText().toString());
        assertEquals(View.VISIBLE, three.findViewById(R.id.tuji_text).getVisibility());
        // Tapping the third image of a gallery row (more_img_two) opens at currentIndex 2, while
        // tapping the row itself opens at 0.
        opens(three.findViewById(R.id.more_img_two), DetailsActivity.class, "details", gallery("114", 2), "message_id", "114");
        opens(three, DetailsActivity.class, "details", gallery("114", 0));
        opens(right, DetailsActivity.class, "details", page("zixunDetail", "115"), "message_id", "115");
    }

    @Test
    public void liveNowAndOngoingActivitiesOpenTheTappedItem() {
        start();
        assertEquals(2, rows(R.id.recyclerView_paly));
        assertEquals("跨年晚会直播 | 直播中", texts(row(R.id.recyclerView_paly, 0)));
        opens(row(R.id.recyclerView_paly, 1), LiveContentActivity.class, "id", "302", "message_id", "302");
        assertEquals(4, rows(R.id.recyclerView_campaign));
        assertTrue(texts(row(R.id.recyclerView_campaign, 1)).contains("垃圾分类通知"));
        opens(row(R.id.recyclerView_campaign, 1), HDDetailsActivity.class, "hd_web", page("noticeDetail", "202"), "hd_name", "活动通知", "hd_id", "202");
        // The fourth campaign is a vote; only its URL and title extras are checked.
        opens(row(R.id.recyclerView_campaign, 3), HDDetailsActivity.class, "hd_web", page("toupiao", "205"), "hd_name", "活动投票");
    }

    /** A drag of dy pixels on the home tab's refresh layout. */
    private void drag(int dy) {
        View layout = v(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Three y positions: the start, a quarter of the way, and the end. With dy = -400 they are
        // 500, 400 and 100, an upward drag; with dy = 400 they are 500, 600 and 900, a pull down.
        int[] ys = {500, 500 + dy / 4, 500 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Four actions share three y values, so Math.min reuses the final y for ACTION_UP;
            // every event has the same down and event time t.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[Math.min(i, 2)], 0));
        }
    }

    @Test
    public void recommendationsLoadMoreAppendsThePageAndPullToRefreshReloadsPageOne() {
        // Every news item is marked as recommended so there are enough for a second page: 10 rows,
        // then 15 after loading more.
        for (JsonElement news : server.list("news")) {
            news.getAsJsonObject().addProperty("recommend", true);
        }
        start();
        NestedScrollView scroll = (NestedScrollView) ((ViewGroup) v(R.id.refreshLayout)).getChildAt(0);
        // Scrolling to the very bottom first makes the upward drag ask for the next page rather
        // than just scroll.
        scroll.scrollTo(0, 100000);
        drag(-400);
        waitFor(() -> rows(R.id.recyclerView_xihuan) == 15);
        // Checks that a recommendations request with pageNum 2 was actually sent.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.endsWith("recommendations") && "2".equals(r.query.get("pageNum"))));
        assertTrue(texts(row(R.id.recyclerView_xihuan, 10)).contains("图集：冬日奥森"));
        opens(row(R.id.recyclerView_xihuan, 13), DetailsActivity.class, "details", gallery("114", 0), "message_id", "114");
        opens(row(R.id.recyclerView_xihuan, 6), DetailsActivity.class, "details", gallery("107", 0));

        // The server data is changed under its lock, so the refresh below should bring back the cx
        // channel title instead of the jd one.
        synchronized (server) {
            server.data.addProperty("dynamicChannel", "cx");
        }
        // Back at the top, a downward pull refreshes the page: recommendations drop back to page
        // one (10 rows) and the channel reloads.
        scroll.scrollTo(0, 0);
        drag(400);
        waitFor(() -> rows(R.id.recyclerView_xihuan) == 10 && "朝阳出行".equals(text(R.id.text_dongtai)));
        assertEquals(4, ((ViewGroup) v(R.id.xbanner)).getChildCount());
        // After the refresh, the first recommendation is again item 101.
        opens(row(R.id.recyclerView_xihuan, 0), DetailsActivity.class, "message_id", "101");
    }

    @Test
    public void moreButtonsSwitchPagesAndHeaderOpensSearchAndMultiMedia() {
        start();
        ViewPager pager = v(R.id.noScrollHorizontalViewPager);
        // Each "more" button switches the outer pager: the activities entry goes to index 2 and
        // the live entry to index 4.
        v(R.id.huodong_gengduo).performClick();
        assertEquals(2, pager.getCurrentItem());
        v(R.id.live_gengduo).performClick();
        assertEquals(4, pager.getCurrentItem());
        opens(v(R.id.home_search), SearchActivity.class, "type", "0");
        opens(v(R.id.cy_multi_media), CybWebActivity.class, "pageUrl", H5 + "meltMedia.html", "title", "朝阳融媒");
    }

    @Test
    public void editServicesKeepsAtMostFourAndHomeShowsTheSavedOnes() {
        // Logging in before start makes the first load use this user's saved services.
        login("token-demo");
        start();
        v(R.id.relativeLayout_service).performClick();
        // The edit screen is built from the intent the click queued, so it receives the same
        // extras the app passed.
        ServiceActivity edit = Robolectric.buildActivity(ServiceActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        LinearLayout list = edit.findViewById(R.id.service_list);
        // The wait needs all six services to be present as checkboxes.
        waitFor(() -> list.getChildCount() == 6);
        // At first only the first and third services are checked; these are the user's two saved
        // ones.
        boolean[] checked = {true, false, true, false, false, false};
        for (int i = 0; i < 6; i++) {
            assertEquals(checked[i], ((CheckBox) list.getChildAt(i)).isChecked());
        }
        // Checking the fourth and second services brings the count to four; the fifth tap, on
        // index 4, is refused with a toast and the box stays unchecked.
        list.getChildAt(3).performClick();
        list.getChildAt(1).performClick();
        list.getChildAt(4).performClick();
        assertFalse(((CheckBox) list.getChildAt(4)).isChecked());
        assertEquals("最多选择四项服务", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.service_save).performClick();
        waitFor(edit::isFinishing);
        // The saved order is the user's existing two (s3, s1), then the new picks in tap order
        // (s4, then s2).
        assertEquals("[\"s3\",\"s1\",\"s4\",\"s2\"]", server.list("users").get(0).getAsJsonObject().get("services").toString());
        main.pause().resume();
        waitFor(() -> v(R.id.fuwu_four).getVisibility() == View.VISIBLE);
        // The home shortcuts then show the four services in that saved order.
        assertEquals("交通违章 | 社保查询 | 医院挂号 | 公积金", texts((View) v(R.id.fuwu_one).getParent()).replace(" | 编辑", ""));
    }

    @Test
    public void liveScreenShowsTheStreamOrTheServersRefusal() {
        // Each case holds a live id, the expected name and the expected status; for the unknown id
        // 999 the name field shows the server's refusal and the status stays empty.
        for (String[] c : new String[][]{{"303", "冬奥冰雪讲堂", "未开始"}, {"999", "直播不存在", ""}}) {
            LiveContentActivity live = Robolectric.buildActivity(LiveContentActivity.class, new Intent().putExtra("id", c[0])).setup().get();
            TextView name = live.findViewById(R.id.live_name), status = live.findViewById(R.id.live_status);
            // The name is filled asynchronously, so the test waits for it before comparing.
            waitFor(() -> name.length() > 0);
            assertEquals(c[1], name.getText().toString());
            assertEquals(c[2], status.getText().toString());
        }
    }
}
