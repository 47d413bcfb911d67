/*
 * Each test builds an adapter from JSON items, makes one row for position 0, binds it, then binds
 * the same row to another position as RecyclerView does on reuse, and checks that the row's pin
 * mark, live status text, pictures and thumbnail taps follow the new item. Pictures are served
 * from server.base under distinct names, so each loaded picture is a distinct Drawable; pictures
 * waits for loads, and rebind asserts that each watched view no longer holds the old Drawable
 * object.
 */
package com.example.bjchaoyang.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjchaoyang.Adapter.homeseach.SeachLiveAdapter;
import com.example.bjchaoyang.Adapter.homeseach.SeachZiXunAdapter;
import com.example.bjchaoyang.Adapter.news.MessageListAdapter;
import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.GsonBean.PalyGson;
import com.example.bjchaoyang.GsonBean.SeachResultGson;
import com.example.bjchaoyang.GsonBean.dynamicGson;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

/**
 * A list row that RecyclerView binds again for another item shows that item alone: its pin mark,
 * live status, pictures and taps, and nothing left from the item before.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest extends TestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A news item with this displayOrder, listLayout and newsType, and these pictures on the server. */
    private String news(int order, int listLayout, int newsType, String... pictures) {
        // Builds the JSON by hand so list() can parse the same item into any of the bean array
        // types the tests use.
        JsonObject item = new JsonObject();
        item.addProperty("title", "news");
        item.addProperty("displayOrder", order);
        item.addProperty("listLayout", listLayout);
        item.addProperty("newsType", newsType);
        JsonArray images = new JsonArray();
        for (String picture : pictures) {
            JsonObject image = new JsonObject();
            image.addProperty("url", server.base + "img/" + picture + ".png");
            images.add(image);
        }
        item.add("imgList", images);
        return item.toString();
    }

    /** A live item with this status, and this cover on the server ("" for none). */
    private String live(int status, String cover) {
        JsonObject item = new JsonObject();
        item.addProperty("liveName", "live");
        item.addProperty("liveStatus", status);
        // An empty cover is sent as an empty string rather than a URL, so that item has no picture
        // to load.
        item.addProperty("coverUrl", cover.isEmpty() ? "" : server.base + "img/" + cover + ".png");
        return item.toString();
    }

    private static <T> List<T> list(Class<T[]> type, String... items) {
        return Arrays.asList(new Gson().fromJson("[" + String.join(",", items) + "]", type));
    }

    /** A row of position 0's type, laid out at list width so pictures can load, bound to position 0. */
    private RecyclerView.ViewHolder bound(RecyclerView.Adapter adapter) {
        // The FrameLayout only serves as the inflation parent; the view type comes from position
        // 0, so binding later positions reuses a row made for position 0's layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        row.itemView.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        row.itemView.layout(0, 0, 1080, row.itemView.getMeasuredHeight());
        adapter.bindViewHolder(row, 0);
        return row;
    }

    /** Right after a bind: waits until these views show their loaded pictures, and returns them. */
    private static Drawable[] pictures(RecyclerView.ViewHolder row, int... ids) {
        Drawable[] pictures = new Drawable[ids.length];
        for (int i = 0; i < ids.length; i++) {
            pictures[i] = ((ImageView) row.itemView.findViewById(ids[i])).getDrawable();
        }
        // The drawables right after the bind are whatever each view shows before loading, possibly
        // null; a view counts as loaded once its drawable is a different object.
        Drawable[] placeholders = pictures.clone();
        // If called later than right after a bind, the snapshot is already the loaded picture and
        // this condition cannot become true.
        waitFor(() -> {
            for (int i = 0; i < ids.length; i++) {
                pictures[i] = ((ImageView) row.itemView.findViewById(ids[i])).getDrawable();
                if (pictures[i] == placeholders[i]) {
                    return false;
                }
            }
            return true;
        });
        return pictures;
    }

    /** Right after a bind: waits for these views' pictures, binds position, and checks each dropped its picture. */
    private static void rebind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, int position, int... ids) {
        // Waiting first makes old hold the loaded pictures rather than placeholders, so the check
        // below is about the loaded picture being dropped.
        Drawable[] old = pictures(row, ids);
        adapter.bindViewHolder(row, position);
        for (int i = 0; i < ids.length; i++) {
            // The new drawable may be a placeholder, another picture or null; only the very same
            // object as before fails.
            assertNotSame(old[i], ((ImageView) row.itemView.findViewById(ids[i])).getDrawable());
        }
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void dynamicRowsTakeTheNewItemsPinMarkAndPictures() {
        Class<dynamicGson.DataBean.NewsListBean[]> type = dynamicGson.DataBean.NewsListBean[].class;
        // Position 0 has displayOrder 10 and one picture; position 1 has displayOrder 1 and none.
        RecyclerViewAdapterDT single = new RecyclerViewAdapterDT(list(type, news(10, 0, 1, "dt1"), news(1, 0, 1)), context);
        RecyclerView.ViewHolder row = bound(single);
        // With displayOrder 10 the pin mark is invisible; after rebinding to the order-1 item it
        // must be visible.
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.home_dt_stick).getVisibility());
        rebind(single, row, 1, R.id.home_dt_img);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.home_dt_stick).getVisibility());

        // Three pictures, then two: home_dt_three_img must drop what it showed for the first item.
        RecyclerViewAdapterDT more = new RecyclerViewAdapterDT(list(type, news(1, 0, 1, "dt2", "dt3", "dt4"), news(1, 0, 1, "dt5", "dt6")), context);
        rebind(more, bound(more), 1, R.id.home_dt_three_img);
    }

    @Test
    public void liveRowsTakeTheNewItemsStatusAndCover() {
        RecyclerView.Adapter home = new RecyclerViewAdapterPaly(list(PalyGson.DataBean[].class, live(1, "p1"), live(2, "p2")), context);
        RecyclerView.ViewHolder row = bound(home);
        // Status 1 shows 直播中 and status 2 clears the text; only text is checked, so no wait for
        // pictures is needed.
        assertEquals("直播中", text(row, R.id.home_play_state));
        home.bindViewHolder(row, 1);
        assertEquals("", text(row, R.id.home_play_state));

        // Status 3 shows 往期直播; position 1 has status 2 and no cover, so the sl1 picture must go
        // and the state text must become empty.
        RecyclerView.Adapter search = new SeachLiveAdapter(list(SeachResultGson.DataBean.LiveListBean[].class, live(3, "sl1"), live(2, "")), context);
        row = bound(search);
        assertEquals("往期直播", text(row, R.id.home_play_state));
        rebind(search, row, 1, R.id.home_play_img);
        assertEquals("", text(row, R.id.home_play_state));
    }

    @Test
    public void newsRowsDropTheOldItemsPicturesAndGalleryTaps() {
        Class<MessageListGson.DataBean[]> type = MessageListGson.DataBean[].class;
        // listLayout 2 with one picture, then with none: message_img_one must not keep m1.
        MessageListAdapter right = new MessageListAdapter(list(type, news(0, 2, 1, "m1"), news(0, 2, 1)), context);
        rebind(right, bound(right), 1, R.id.message_img_one);

        int[] thumbnails = {R.id.more_img_one, R.id.more_img_two, R.id.more_img_three};
        // The first item has listLayout 3, newsType 2 and three pictures; the second has newsType
        // 1 and one picture.
        MessageListAdapter more = new MessageListAdapter(list(type, news(0, 3, 2, "m2", "m3", "m4"), news(0, 3, 1, "m5")), context);
        RecyclerView.ViewHolder row = bound(more);
        rebind(more, row, 1, thumbnails);
        for (int id : thumbnails) {
            View thumbnail = row.itemView.findViewById(id);
            // After the rebind no thumbnail may keep a click listener or stay clickable from the
            // first item.
            assertFalse(thumbnail.hasOnClickListeners() || thumbnail.isClickable());
        }
    }

    @Test
    public void recommendationRowsBindAnyImageCount() {
        Class<MessageListGson.DataBean[]> type = MessageListGson.DataBean[].class;
        // One picture then none, and below three then one: for both layouts each watched picture
        // view must drop the first item's picture.
        RecyclerViewXihuan single = new RecyclerViewXihuan(list(type, news(0, 2, 1, "x1"), news(0, 2, 1)), context);
        rebind(single, bound(single), 1, R.id.home_xihuan_img);

        RecyclerViewXihuan more = new RecyclerViewXihuan(list(type, news(0, 3, 1, "x2", "x3", "x4"), news(0, 3, 1, "x5")), context);
        rebind(more, bound(more), 1, R.id.home_xihuan_one_img, R.id.home_xihuan_two_img, R.id.home_xihuan_three_img);
    }

    @Test
    public void newsSearchRowsTakeTheNewItemsPinMarkAndPictures() {
        Class<SeachResultGson.DataBean.NewsListBean[]> type = SeachResultGson.DataBean.NewsListBean[].class;
        // displayOrder 10 with a picture, then 1 without: the picture must go and the pin mark
        // must show.
        SeachZiXunAdapter single = new SeachZiXunAdapter(list(type, news(10, 0, 1, "z1"), news(1, 0, 1)), context);
        RecyclerView.ViewHolder row = bound(single);
        rebind(single, row, 1, R.id.home_xihuan_img);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.home_xihuan_stick).getVisibility());

        // Items with three, two and four pictures.
        SeachZiXunAdapter more = new SeachZiXunAdapter(list(type, news(0, 0, 1, "z2", "z3", "z4"), news(0, 0, 1, "z5", "z6"),
                news(0, 0, 1, "z7", "z8", "z9", "z10")), context);
        row = bound(more);
        rebind(more, row, 1, R.id.home_xihuan_three_img);
        // Binding the four-picture item must still load a picture into each of the three views;
        // pictures returns once all three have changed.
        more.bindViewHolder(row, 2);
        pictures(row, R.id.home_xihuan_one_img, R.id.home_xihuan_two_img, R.id.home_xihuan_three_img);
    }
}
