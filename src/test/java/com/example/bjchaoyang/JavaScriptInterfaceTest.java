/*
 * Starts each web screen with its URL extra, fetches the object registered on its WebView under
 * DetailsActivity.JS_NAME through Robolectric's WebView shadow, and calls the bridge methods a
 * page would call, checking the intent each one starts. The share test calls in from a separate
 * thread to check that the share sheet is posted to the main looper and not started at once. The
 * last test checks the comment screen that the details bridge opens.
 */
package com.example.bjchaoyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.bjchaoyang.Fragment.CybWebActivity;
import com.example.bjchaoyang.Fragment.DetailsActivity;
import com.example.bjchaoyang.Fragment.DetailsCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JavaScript bridge each web screen registers, and the comment screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptInterfaceTest extends TestSupport {

    /**
     * Builds the activity with one string extra and runs it through setup, so its WebView and
     * bridge are in place.
     */
    private static <T extends Activity> T start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    private static JavaScriptInterface bridge(Activity activity) {
        WebView web = activity.findViewById(R.id.web_view);
        // A page can only call the bridge when JavaScript is enabled, so this is checked before
        // the bridge is fetched.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The cast fails if an object of another type was registered under that name.
        return (JavaScriptInterface) shadowOf(web).getJavascriptInterface(DetailsActivity.JS_NAME);
    }

    @Test
    public void detailsPageOpensTheComment() {
        DetailsActivity activity = start(DetailsActivity.class, "details", "https://h5.example/n.html");
        bridge(activity).changeActivity("c501");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c501", next.getStringExtra("commentId"));
    }

    @Test
    public void multimediaPageOpensTheVideoDetail() {
        CybWebActivity activity = start(CybWebActivity.class, "pageUrl", "https://h5.example/cyb.html");
        bridge(activity).changeActivity("42");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id 42 becomes a videoDetail URL, and the channel extra is set to sp.
        assertEquals("https://h5.example/videoDetail.html?targetId=42&deviceType=android", next.getStringExtra("details"));
        assertEquals("42", next.getStringExtra("message_id"));
        assertEquals("sp", next.getStringExtra("channelCode"));
    }

    @Test
    public void multimediaPageSharesAVideoWithItsPlayCount() throws InterruptedException {
        CybWebActivity activity = start(CybWebActivity.class, "pageUrl", "https://h5.example/cyb.html");
        JavaScriptInterface js = bridge(activity);
        // the page calls in on the WebView's bridge thread; the share sheet opens on the UI thread
        Thread page = new Thread(() -> js.share4CYYX("https://h5.example/v.html?targetId=42", "朝阳视频", 7));
        page.start();
        // join guarantees the bridge call has returned; nothing has started yet because the share
        // sheet is only posted to the main looper.
        page.join();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Idling the main looper runs the posted work, which starts the chooser.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("朝阳视频", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is a play-count line followed by the URL with
        // &isappinstalled=0&deviceType=android appended.
        assertEquals("播放量7\nhttps://h5.example/v.html?targetId=42&isappinstalled=0&deviceType=android",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentScreenShowsTheCommentAndItsReplies() {
        DetailsCommentActivity activity = start(DetailsCommentActivity.class, "commentId", "c501");
        ViewGroup replies = activity.findViewById(R.id.comment_replies);
        // Replies arrive asynchronously, so the test waits for at least one before asserting.
        waitFor(() -> replies.getChildCount() > 0);
        assertEquals("朝阳群众 | 2026-12-01 10:00 | 地铁开通太方便了！", texts(activity.findViewById(R.id.comment_main)));
        assertEquals(2, replies.getChildCount());
        assertEquals("小李 | 2026-12-01 10:30 | 终于不用换乘了", texts(replies.getChildAt(0)));
        assertEquals("王阿姨 | 2026-12-01 11:00 | 早上人多吗？", texts(replies.getChildAt(1)));
        activity.findViewById(R.id.my_back).performClick();
        assertTrue(activity.isFinishing());

        // An unknown comment id shows the server's refusal as a toast and adds no replies.
        DetailsCommentActivity unknown = start(DetailsCommentActivity.class, "commentId", "c999");
        waitFor(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) unknown.findViewById(R.id.comment_replies)).getChildCount());
    }
}
