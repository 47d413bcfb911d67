/*
 * Drives SearchActivity opened with type "0" against the test server: hot words, type-ahead
 * suggestions, the four result sections, and the stored search history. Each search shows a
 * loading dialog until its answer arrives, so awaitAnswer is the point where a test may read
 * results; sections condenses them into one string of four counts. Results are tapped through a
 * forced layout, and the history is read both from the DAO and from the on-screen grid, which
 * share the same stored rows.
 */
package com.example.bjchaoyang;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bjchaoyang.Fragment.DetailsActivity;
import com.example.bjchaoyang.Fragment.HDDetailsActivity;
import com.example.bjchaoyang.Fragment.live.LiveContentActivity;
import com.example.bjchaoyang.Fragment.server.ServiceWebActivity;
import com.example.bjchaoyang.GsonBean.HistoryBean;
import com.example.bjchaoyang.GsonBean.tools.DaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity (type "0") against the stand-in server: hot words, suggestions, results, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends TestSupport {
    /**
     * The H5 host that the detail URLs handed to the opened screens are built on.
     */
    private static final String H5 = "https://h5.example";

    private static SearchActivity open() {
        // The type extra is passed on to the hot-word request as its type parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", "0");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static EditText box(SearchActivity a) {
        return a.findViewById(R.id.home_search);
    }

    private static void enter(SearchActivity a, String text) {
        // The box is focused first, so the Enter key dispatched to the activity acts on it; the
        // assertion requires the key to be handled.
        box(a).requestFocus();
        box(a).setText(text);
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        awaitAnswer();
    }

    /** The loading dialog is up until the answer arrives, then gone. */
    private static void awaitAnswer() {
        // Right after a search starts the loading dialog must be up; its dismissal marks the
        // answer's arrival, and settle then drains any other pending calls.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        waitFor(() -> !d.isShowing());
        settle();
    }

    /** Item counts of the services, activities, live and news sections; "-" for a hidden one. */
    private static String sections(SearchActivity a) {
        // Results and history never show together: the result scroll must be visible and the
        // history block hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.seach_scroll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.seach_oneye).getVisibility());
        int[][] ids = {{R.id.seach_fw, R.id.seach_fuwu}, {R.id.seach_hd, R.id.seach_huodong}, {R.id.seach_zb, R.id.seach_zhibo}, {R.id.seach_zx, R.id.seach_zixun}};
        StringBuilder out = new StringBuilder();
        for (int[] id : ids) {
            boolean shown = a.findViewById(id[0]).getVisibility() == View.VISIBLE;
            // Example: "-2--" means services hidden, two activities, and live and news hidden.
            out.append(shown ? "" + ((RecyclerView) a.findViewById(id[1])).getAdapter().getItemCount() : "-");
        }
        return out.toString();
    }

    private static Intent tap(SearchActivity a, int list, int pos, Class<?> screen) {
        RecyclerView rv = a.findViewById(list);
        // Laying the list out 480 wide with unbounded height gives every row a view holder, so any
        // position can be clicked without scrolling.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        // A null screen skips the class check, for taps that start no activity, such as a history
        // tag.
        if (screen != null) {
            assertEquals(screen.getName(), started.getComponent().getClassName());
        }
        return started;
    }

    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Keywords in the order the DAO returns them, which the tests compare against insertion
        // order.
        for (HistoryBean b : DaoUtils.getDaoUtils().LoadAll()) {
            names.add(b.getName());
        }
        return names;
    }

    private static String grid(SearchActivity a) {
        RecyclerView rv = a.findViewById(R.id.history_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position is bound into a fresh holder instead of relying on layout; the item
            // view is expected to be a TextView.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            out.append(i > 0 ? "," : "").append(((TextView) h.itemView).getText());
        }
        return out.toString();
    }

    private StubServer.Req last(String path) {
        // Keeps overwriting, so it returns the most recent matching request, or null if none
        // matched.
        StubServer.Req found = null;
        for (StubServer.Req r : server.requests) {
            if (r.path.endsWith(path)) {
                found = r;
            }
        }
        return found;
    }

    @Test
    public void hotWordsFillTheLabelsMostSearchedFirstAndATapSearches() {
        SearchActivity a = open();
        int[] labels = {R.id.text_Search1, R.id.text_Search2, R.id.text_Search3, R.id.text_Search4};
        // Waits for the fourth label, the last one to be filled.
        waitFor(() -> ((TextView) a.findViewById(labels[3])).length() > 0);
        List<String> words = new ArrayList<>();
        for (int id : labels) {
            words.add(((TextView) a.findViewById(id)).getText().toString());
        }
        assertEquals(asList("地铁", "供暖", "报名", "直播"), words);
        // The hot-word request asks for four words, one per label.
        assertEquals("4", last("hotWords").query.get("limit"));
        assertEquals("0", last("hotWords").query.get("type"));

        // Tapping a label copies its word into the box and searches it.
        a.findViewById(R.id.text_Search3).performClick();
        awaitAnswer();
        assertEquals("报名", box(a).getText().toString());
        assertEquals("-2--", sections(a));
    }

    @Test
    public void typingListsSuggestionsAndATapSearchesAndSavesIt() {
        SearchActivity a = open();
        // Typing alone, without Enter, sends the autocomplete request with the text and a limit of
        // 20.
        box(a).setText("冬季");
        ListView list = a.findViewById(R.id.search_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("冬季", last("searchAutoComplete").query.get("text"));
        assertEquals("20", last("searchAutoComplete").query.get("limit"));
        assertEquals(asList("冬季供暖准时启动", "冬季长跑报名"), asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));

        // Picking a suggestion searches it, hides the list and stores it in the history.
        list.performItemClick(null, 1, 1);
        awaitAnswer();
        assertEquals("冬季长跑报名", box(a).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("-1--", sections(a));
        assertEquals(asList("冬季长跑报名"), stored());
    }

    @Test
    public void enterAndTheSearchKeyShowTheFourSectionsAndEachResultOpensItsScreen() {
        SearchActivity a = open();
        // The padding is trimmed before the keyword is sent, and the request asks for range 0,
        // page 1 with 20 results.
        enter(a, " 医院 ");
        StubServer.Req q = last("hybridSearch");
        assertEquals(asList("医院", "0", "1", "20"), asList(q.query.get("keywords"), q.query.get("range"), q.query.get("pageNum"), q.query.get("pageSize")));
        assertEquals("1--1", sections(a));
        // Service results hand their H5 URL and name to ServiceWebActivity.
        Intent fw = tap(a, R.id.seach_fuwu, 0, ServiceWebActivity.class);
        assertEquals(H5 + "/service/4.html", fw.getStringExtra("serverweburl"));
        assertEquals("医院挂号", fw.getStringExtra("servername"));

        box(a).setText("冬");
        box(a).onEditorAction(EditorInfo.IME_ACTION_SEARCH); // unhandled, so it comes back as Enter
        // The keyword condition matters: until the new request arrives, the last hybridSearch
        // request is still the earlier search.
        waitFor(() -> "冬".equals(last("hybridSearch").query.get("keywords")) && !ShadowDialog.getLatestDialog().isShowing());
        settle();
        // For "冬": no services, one activity, one live item and two news items.
        assertEquals("-112", sections(a));
        Intent hd = tap(a, R.id.seach_huodong, 0, HDDetailsActivity.class);
        assertEquals(H5 + "/enrollDetail.html?targetId=201&deviceType=android", hd.getStringExtra("hd_web"));
        assertEquals("201", hd.getStringExtra("hd_id"));
        assertEquals("活动报名", hd.getStringExtra("hd_name"));
        assertEquals("303", tap(a, R.id.seach_zhibo, 0, LiveContentActivity.class).getStringExtra("id"));
        Intent article = tap(a, R.id.seach_zixun, 0, DetailsActivity.class);
        assertEquals(H5 + "/zixunDetail.html?targetId=104&deviceType=android", article.getStringExtra("details"));
        assertEquals("104", article.getStringExtra("message_id"));
        // The second news item is a gallery, so it opens the tujswiper page with newsType=2 and
        // currentIndex=0.
        Intent gallery = tap(a, R.id.seach_zixun, 1, DetailsActivity.class);
        assertEquals(H5 + "/tujswiper.html?targetId=111&deviceType=android&newsType=2&currentIndex=0", gallery.getStringExtra("details"));
    }

    @Test
    public void historyShowsOnceInOrderSearchesAgainClearsAndCancelCloses() {
        // The duplicate is inserted on purpose: the grid shows each word once, in first-seen
        // order.
        for (String w : asList("地铁", "报名", "地铁", "供暖")) {
            DaoUtils.getDaoUtils().insert(w);
        }
        SearchActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.seach_oneye).getVisibility());
        assertEquals("地铁,报名,供暖", grid(a));

        // A history tag starts no screen; it fills the box and searches.
        tap(a, R.id.history_list, 1, null);
        awaitAnswer();
        assertEquals("报名", box(a).getText().toString());
        assertEquals("-2--", sections(a));

        // Emptying the box brings the history block back with the same tags.
        box(a).setText("");
        assertEquals(View.VISIBLE, a.findViewById(R.id.seach_oneye).getVisibility());
        assertEquals("地铁,报名,供暖", grid(a));
        // Delete clears both the grid and the stored rows.
        a.findViewById(R.id.history_delelte).performClick();
        assertEquals("", grid(a));
        assertEquals(0, stored().size());

        // Cancel closes the screen.
        a.findViewById(R.id.seach_cancle).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aKeywordIsStoredOnceAnEmptyOneNotAndHistoryOutlivesTheScreen() {
        SearchActivity a = open();
        // A repeat with surrounding spaces trims to the same keyword and is not stored twice.
        enter(a, "地铁");
        enter(a, " 地铁 ");
        box(a).setText("供暖");
        // IME_ACTION_GO searches just as Enter does.
        box(a).onEditorAction(EditorInfo.IME_ACTION_GO);
        awaitAnswer();
        // A blank keyword leaves every section hidden and is not stored.
        enter(a, "   ");
        assertEquals("----", sections(a));
        assertEquals(asList("地铁", "供暖"), stored());
        a.finish();

        // A new screen reads the same stored history, so it survives the first screen finishing.
        assertEquals("地铁,供暖", grid(open()));
    }
}
