/*
 * Opens MainActivity logged in, switches to one of its pages by clicking its tab, and checks that
 * page's list and what tapping a row starts. filled waits until the adapter reports exactly the
 * expected item count and the first row is bound. tap scrolls a row into view before clicking, so
 * its holder exists. channelsLoaded waits for messageFragment's static channel list before a test
 * touches the news tabs. The last test checks that the home "more" buttons move both the outer
 * pager and the news page's inner pager.
 */
package com.example.bjchaoyang.Fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.MainActivity;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.TestSupport;
import com.example.bjchaoyang.Fragment.live.LiveContentActivity;
import com.example.bjchaoyang.Fragment.server.ServiceWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's pages 1 to 4 and homeFragment's "more" buttons, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends TestSupport {
    /**
     * Expected URLs are built on the app's own H5_BASE_HOST, with "/" added before each page name.
     */
    private static final String H5 = Urls.H5_BASE_HOST;
    private MainActivity main;

    private void start(int tab) {
        // Logging in before building the activity means its first loads already carry the token.
        login("token-demo");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
    }

    private static RecyclerView filled(RecyclerView list, int rows) {
        // The item count must match exactly; a non-null holder at position 0 means the first row
        // has been laid out and bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private RecyclerView list(int tab, int id, int rows) {
        start(tab);
        return filled(main.findViewById(id), rows);
    }

    /** Taps row pos and returns the intent it started, checking the screen. */
    private Intent tap(RecyclerView list, int pos, Class<?> screen) {
        // A holder exists only after layout, so the row is scrolled into view and awaited before
        // it is clicked.
        list.scrollToPosition(pos);
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // This takes the oldest queued intent; returning it lets callers check its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String row(RecyclerView list, int pos) {
        // Only valid for a bound row; an unbound position gives a null holder and throws.
        return texts(list.findViewHolderForAdapterPosition(pos).itemView);
    }

    private static void channelsLoaded() {
        // Null is checked first because the list is set asynchronously; five channels are
        // expected.
        waitFor(() -> messageFragment.listChannelCode != null && messageFragment.listChannelCode.size() == 5);
    }

    @Test
    public void newsPageListsEachChannelsNewsUnderItsTab() {
        start(R.id.tab_news);
        channelsLoaded();
        assertEquals(Arrays.asList("cx", "jd", "ts", "xsd", "sp"), messageFragment.listChannelCode);
        ViewGroup tabs = main.findViewById(R.id.message_tabs);
        assertEquals("朝阳出行 | 朝阳焦点 | 朝阳投诉 | 新时代 | 短视频", texts(tabs));
        ViewPager pager = messageFragment.mViewPager;
        // Clicking tab 1 moves the inner pager to page 1 and marks that tab as selected.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        // The page's fragment is fetched through the pager adapter so its list can be reached.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView news = filled(page.getView().findViewById(R.id.recyclerView_channel_news), 4);
        String[] titles = {"医院开通夜间门诊", "老旧小区加装电梯", "图集：朝阳的秋色", "公园步道完成改造"};
        for (int i = 0; i < titles.length; i++) {
            // Each row is scrolled into view and awaited before its text is read.
            news.scrollToPosition(i);
            final int p = i;
            waitFor(() -> news.findViewHolderForAdapterPosition(p) != null);
            assertTrue(row(news, i), row(news, i).contains(titles[i]));
        }
        Intent text = tap(news, 0, DetailsActivity.class);
        assertEquals(H5 + "/zixunDetail.html?targetId=112&deviceType=android", text.getStringExtra("details"));
        assertEquals("112", text.getStringExtra("message_id"));
        // Row 2 is a gallery item, so it opens the tujswiper URL at index 0.
        Intent pictures = tap(news, 2, DetailsActivity.class);
        assertEquals(H5 + "/tujswiper.html?targetId=105&deviceType=android&newsType=2&currentIndex=0", pictures.getStringExtra("details"));
        assertEquals("105", pictures.getStringExtra("message_id"));
    }

    @Test
    public void activitiesPageOpensEachActivityByType() {
        RecyclerView list = list(R.id.tab_activity, R.id.recyclerView_activity, 5);
        assertTrue(row(list, 0).contains("冬季长跑报名"));
        // Each entry holds a page name, a screen title and an id, matching rows 0 to 2 in order.
        String[][] want = {{"enrollDetail", "活动报名", "201"}, {"noticeDetail", "活动通知", "202"}, {"toupiao", "活动投票", "203"}};
        for (int i = 0; i < want.length; i++) {
            Intent intent = tap(list, i, HDDetailsActivity.class);
            assertEquals(H5 + "/" + want[i][0] + ".html?targetId=" + want[i][2] + "&deviceType=android", intent.getStringExtra("hd_web"));
            assertEquals(want[i][1], intent.getStringExtra("hd_name"));
            assertEquals(want[i][2], intent.getStringExtra("hd_id"));
        }
    }

    @Test
    public void serviceHallListsServicesAndOpensOne() {
        RecyclerView list = list(R.id.tab_service, R.id.recyclerView_service, 6);
        assertTrue(row(list, 0).contains("社保查询"));
        Intent intent = tap(list, 1, ServiceWebActivity.class);
        assertEquals("https://h5.example/service/2.html", intent.getStringExtra("serverweburl"));
        assertEquals("公积金", intent.getStringExtra("servername"));
    }

    @Test
    public void livePageListsAllLivesAndOpensOne() {
        RecyclerView list = list(R.id.tab_live, R.id.recyclerView_live, 4);
        // Tapping scrolls row 3 into view, so it is bound when its text is read on the next line.
        Intent intent = tap(list, 3, LiveContentActivity.class);
        assertTrue(row(list, 3), row(list, 3).contains("社区春晚回放"));
        assertEquals("304", intent.getStringExtra("id"));
    }

    @Test
    public void homeMoreButtonsLandOnTheirNewsTab() {
        start(R.id.tab_home);
        channelsLoaded();
        filled(main.findViewById(R.id.recyclerView_dongtai), 4);
        ViewPager outer = main.findViewById(R.id.noScrollHorizontalViewPager);
        // The channel "more" button lands on the outer news page (1) with inner tab 1 selected.
        main.findViewById(R.id.dongtai_gengduo).performClick();
        assertEquals(1, outer.getCurrentItem());
        assertEquals(1, messageFragment.mViewPager.getCurrentItem());
        // The second button lives on the home page, so the home tab is selected again first; this
        // one lands on inner tab 0.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.ten_news_gengduo).performClick();
        assertEquals(1, outer.getCurrentItem());
        assertEquals(0, messageFragment.mViewPager.getCurrentItem());
    }
}
