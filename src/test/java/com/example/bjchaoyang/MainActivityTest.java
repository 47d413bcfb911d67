/*
 * Checks that MainActivity's pager holds five fragment pages in a fixed order, that the bottom
 * tabs switch pages, and that every home-page section fills once the server's answers reach the
 * main thread. The section texts are printed before each section is asserted non-empty.
 */
package com.example.bjchaoyang;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.bjchaoyang.Fragment.activityFragment;
import com.example.bjchaoyang.Fragment.homeFragment;
import com.example.bjchaoyang.Fragment.liveFragment;
import com.example.bjchaoyang.Fragment.messageFragment;
import com.example.bjchaoyang.Fragment.serviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: MainActivity with its five pages, the home tab filled from the stand-in server. It
 * prints what each home section shows (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    @Test
    public void startsWithFivePagesAndTheHomeTabFilled() {
        // setup() drives the activity through create, start and resume, so the pager and its
        // adapter exist on return.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.noScrollHorizontalViewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // Expected page classes by pager position; index 4 is the live page that the tab_live
        // click is checked against below.
        Class<?>[] pages = {homeFragment.class, messageFragment.class, activityFragment.class, serviceFragment.class, liveFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // instantiateItem hands back the fragment the adapter holds for position i, so the
            // class check covers the adapter's order as well as its count.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(pages[i], page.getClass());
        }
        // A tab click must move the pager itself; liveFragment sits at position 4.
        activity.findViewById(R.id.tab_live).performClick();
        assertEquals(4, pager.getCurrentItem());
        // Switches back to the home page before its sections are read.
        activity.findViewById(R.id.tab_home).performClick();

        int[] sections = {R.id.recyclerView_dongtai, R.id.recyclerView_ten_news, R.id.recyclerView_paly, R.id.recyclerView_campaign, R.id.recyclerView_xihuan};
        // The home lists fill asynchronously from network answers, so the test polls until all
        // five lists and the first service name have content.
        waitFor(() -> {
            for (int id : sections) {
                RecyclerView list = activity.findViewById(id);
                // A null adapter means the list was not yet set up; a zero count means it was set
                // up but its data has not arrived.
                if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                    return false;
                }
            }
            return ((TextView) activity.findViewById(R.id.fuwu_name1)).length() > 0;
        });
        // names[i] labels views[i], so both arrays must keep the same seven entries in the same
        // order.
        String[] names = {"carousel", "top services", "dynamic channel", "latest news", "live now", "ongoing activities", "recommendations"};
        int[] views = {R.id.xbanner, R.id.fuwu_one, R.id.we_RelativeLayout, R.id.recyclerView_ten_news, R.id.recyclerView_paly, R.id.recyclerView_campaign, R.id.recyclerView_xihuan};
        for (int i = 0; i < names.length; i++) {
            View section = activity.findViewById(views[i]);
            // For the top services, fuwu_one's parent is read so the whole block of entries
            // counts, not only the first.
            if (i == 1) {
                section = (View) section.getParent();
            } else if (i == 2) {
                // The dynamic channel is read as the container around recyclerView_dongtai.
                section = (View) activity.findViewById(R.id.recyclerView_dongtai).getParent();
            }
            // Hidden views give empty text, so a section that is laid out but not visible fails
            // the assertion below.
            String shown = texts(section);
            System.out.println("[home] " + names[i] + ": " + shown);
            assertTrue(names[i] + " shows nothing", shown.length() > 0);
        }
    }
}
