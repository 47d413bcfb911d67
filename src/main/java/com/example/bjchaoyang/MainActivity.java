/*
 * Builds the five page fragments once, hands them to a FragmentPagerAdapter by index, and wires
 * five bottom TextViews so tab i shows page i. Highlighting flows one way: a tap changes the
 * pager's page, the page-change listener calls selectTab, and selectTab marks only the matching
 * tab. Pages and tabs must stay in the same order, since the index is their only link.
 */
package com.example.bjchaoyang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.bjchaoyang.Adapter.NoScrollHorizontalViewPager;
import com.example.bjchaoyang.Fragment.activityFragment;
import com.example.bjchaoyang.Fragment.homeFragment;
import com.example.bjchaoyang.Fragment.liveFragment;
import com.example.bjchaoyang.Fragment.messageFragment;
import com.example.bjchaoyang.Fragment.serviceFragment;
import com.example.bjchaoyang.base.BaseActivity;

/**
 * The start: five pages (home, news, activities, service hall, live) in a pager that only the
 * bottom bar's tabs switch.
 */
public class MainActivity extends BaseActivity {
    private NoScrollHorizontalViewPager noScrollHorizontalViewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The index here is the page each tab jumps to, so adding a page needs a matching tab at
        // the same position of tabs.
        final Fragment[] pages = {new homeFragment(), new messageFragment(), new activityFragment(), new serviceFragment(), new liveFragment()};
        noScrollHorizontalViewPager = findViewById(R.id.noScrollHorizontalViewPager);
        // Every page stays created, so homeFragment's "more" buttons reach messageFragment's tabs.
        noScrollHorizontalViewPager.setOffscreenPageLimit(pages.length - 1);
        noScrollHorizontalViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_news), findViewById(R.id.tab_activity),
                findViewById(R.id.tab_service), findViewById(R.id.tab_live)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            // Each listener keeps its own copy of i; false switches pages without animation, and
            // the highlight is then set by onPageSelected rather than here.
            tabs[i].setOnClickListener(v -> noScrollHorizontalViewPager.setCurrentItem(page, false));
        }
        noScrollHorizontalViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager starts on page 0 without firing onPageSelected, so the first tab is
        // highlighted by hand.
        selectTab(0);
    }

    /**
     * Selects exactly one tab; a position outside 0..4 leaves every tab unselected.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }
}
