/*
 * Exercises the user's own screens in Robolectric against the test server: profile loading, avatar
 * change, logout, sharing, the navigation rows, the collect, footprint, apply and message lists,
 * the web pages, the push switch, feedback and personal data. Every test begins logged in through
 * user(), and the activities read that token when they start, so a test that calls login again
 * must do so before opening a screen. The server records each request and keeps its data between
 * calls within a test, which lets the tests check both what was sent and what was stored. The
 * helpers open, text, toasted, choose and tap share the same open-then-wait pattern.
 */
package com.example.bjchaoyang.Mypage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.bjchaoyang.Fragment.DetailsActivity;
import com.example.bjchaoyang.Fragment.HDDetailsActivity;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest extends TestSupport {

    @Before
    public void user() {
        // Writes the token to the login_token preferences before any screen opens; the screens
        // send it as the accessToken header, as the first profile check shows.
        login("token-demo");
    }

    static <T extends Activity> T open(Class<T> c) {
        // setup() leaves the activity resumed, so its start-up requests have already been sent
        // when this returns.
        return Robolectric.buildActivity(c).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the latest toast is text. */
    static boolean toasted(String text) {
        // The literal sits on the left so that, before any toast has appeared, the result is false
        // instead of a null dereference.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileFillsNameScorePhoneAndAvatar() {
        MyPageActivity a = open(MyPageActivity.class);
        // Waits for both the score text and a request for the user's avatar image, since the two
        // answers arrive separately.
        waitFor(() -> text(a, R.id.text_total).equals("总积分:120") && sent("img/user1.png").size() > 0);
        assertEquals("朝阳用户", text(a, R.id.text_name));
        // The profile answer's phone is saved to the user_phone preferences, where other screens
        // can read it.
        assertEquals("13912345678", prefs("user_phone").getString("userphone", null));
        assertEquals("token-demo", server.requests.get(0).header("accessToken"));
    }

    @Test
    public void emptyScoreShowsZeroEmptyAvatarTheDefaultAndARefusedTokenChangesNothing() {
        // Overrides the token set by user(); this account has a score of zero and no avatar image
        // on the server.
        login("token-new");
        MyPageActivity a = open(MyPageActivity.class);
        ImageView avatar = a.findViewById(R.id.img_My);
        // no src in the layout and no image on the server for this user: only default_header can show
        waitFor(() -> text(a, R.id.text_total).equals("总积分:0") && avatar.getDrawable() != null);

        // A refused token must leave the second screen's name and score blank.
        login("token-bad");
        MyPageActivity b = open(MyPageActivity.class);
        // The count of four covers the profile requests from both screens opened in this test;
        // settle then lets the last answers reach the views.
        waitFor(() -> sent(Urls.DETAIL_USER_INFO).size() == 4);
        settle();
        assertEquals("", text(b, R.id.text_name) + text(b, R.id.text_total));
    }

    @Test
    public void newAvatarFromGalleryOrCameraIsUploadedAndSaved() throws Exception {
        MyPageActivity a = open(MyPageActivity.class);
        // The gallery button must start a GET_CONTENT picker.
        Intent picker = choose(a, R.id.tv_tuku);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real 8×8 JPEG is written to the cache directory so the returned URI points at an image
        // the activity can decode and upload.
        File jpeg = new File(a.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the picker's result as if the user had chosen the file.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        waitFor(() -> toasted("修改成功"));
        // The saved avatar URL is the server base plus the upload path; _1 marks this user's first
        // upload in the test.
        assertEquals(server.base + "img/upload/u1_1.jpg", prefs("login_img").getString("loginimg", null));
        // The upload must be a multipart request with a part named file.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/" + Urls.UPLOAD_HEAD_PIC)
                && r.header("Content-Type").startsWith("multipart/form-data") && r.bodyText().contains("name=\"file\"")));

        Intent camera = choose(a, R.id.tv_paizhao);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns its picture as a Bitmap in the data extra instead of a URI.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // A second upload yields the _2 file name, and the saved avatar URL moves to it.
        waitFor(() -> (server.base + "img/upload/u1_2.jpg").equals(prefs("login_img").getString("loginimg", null)));
    }

    /** Taps the avatar, then the dialog's button; the picker intent started for 188. */
    static Intent choose(MyPageActivity a, int button) {
        // Tapping the avatar opens the chooser dialog; pressing a choice must close it before the
        // picker starts.
        a.findViewById(R.id.img_My).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Both the gallery and the camera path use request code 188, so a single onActivityResult
        // branch handles either.
        assertEquals(188, started.requestCode);
        return started.intent;
    }

    @Test
    public void logoutClearsTokenAndAvatarAndCloses() {
        // A stored avatar is set up first so that logout's removal of it can be seen.
        prefs("login_img").edit().putString("loginimg", "x").commit();
        MyPageActivity a = open(MyPageActivity.class);
        a.findViewById(R.id.logout_btn).performClick();
        waitFor(a::isFinishing);
        // After logout the token reads as the four-letter string "null", not as a null reference.
        assertEquals("null", UrlParams.getToken());
        assertFalse(prefs("login_img").contains("loginimg"));
    }

    @Test
    public void shareRowSharesTheAppLink() {
        MyPageActivity a = open(MyPageActivity.class);
        // The share row wraps an ACTION_SEND intent in a chooser; the subject and the app link are
        // read from the inner intent.
        a.findViewById(R.id.RelativeLayout_fenxing).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("北京朝阳APP", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Urls.SHARE_APP_LINK));
    }

    @Test
    public void rowsOpenTheirScreens() {
        MyPageActivity a = open(MyPageActivity.class);
        // rows[i] must open screens[i]; the two arrays are kept in step.
        int[] rows = {R.id.relativeLayout_shoucang, R.id.RelativeLayout_footprint, R.id.RelativeLayout_apply,
                R.id.RelativeLayout_integral, R.id.RelativeLayout_massage, R.id.RelativeLayout_system,
                R.id.RelativeLayout_guanyu, R.id.RelativeLayout_yijian, R.id.personal_data_img};
        Class<?>[] screens = {CollectActivity.class, FootprintActivity.class, ApplyActivity.class,
                IntegralActivity.class, MessageActivity.class, SystemActivity.class, GuanyuActivity.class,
                OpinionActivity.class, PersonalDataActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // screen started by its own click.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The back image closes the page.
        a.findViewById(R.id.imageView).performClick();
        assertTrue(a.isFinishing());
    }

    /** Waits for the list's rows, taps row i, returns the started intent. */
    static Intent tap(Activity a, int i, int rows) {
        RecyclerView list = a.findViewById(R.id.my_list);
        // Waits until row i has a view holder, meaning the data arrived and the row was laid out.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(i) != null);
        assertEquals(rows, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void collectFootprintAndApplyListTheUsersItemsAndOpenThem() {
        // Three collected items; row 1 is a gallery article, so its details URL uses the tujswiper
        // page with its id.
        Intent news = tap(open(CollectActivity.class), 1, 3);
        assertEquals(DetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("105", news.getStringExtra("message_id"));
        assertTrue(news.getStringExtra("details").contains("/tujswiper.html?targetId=105"));

        // Two footprint rows; the first opens article 102.
        assertEquals("102", tap(open(FootprintActivity.class), 0, 2).getStringExtra("message_id"));

        // Row 1 of the two applied activities is a vote, so it opens the activity details page
        // with the toupiao URL on the H5 host.
        Intent hd = tap(open(ApplyActivity.class), 1, 2);
        assertEquals(HDDetailsActivity.class.getName(), hd.getComponent().getClassName());
        assertEquals("活动投票", hd.getStringExtra("hd_name"));
        assertTrue(hd.getStringExtra("hd_web").startsWith(Urls.H5_BASE_HOST + "/toupiao.html?targetId=203"));
    }

    @Test
    public void webScreensLoadTheHandedUrl() {
        // One intent carries both extras; each screen reads only its own key, jishang_url for the
        // points page and about_url for the about page.
        Intent in = new Intent().putExtra("jishang_url", "https://h5.example/jifen").putExtra("about_url", "https://h5.example/about");
        IntegralActivity i = Robolectric.buildActivity(IntegralActivity.class, in).setup().get();
        assertEquals("https://h5.example/jifen", shadowOf((WebView) i.findViewById(R.id.web_view)).getLastLoadedUrl());
        GuanyuActivity g = Robolectric.buildActivity(GuanyuActivity.class, in).setup().get();
        assertEquals("https://h5.example/about", shadowOf((WebView) g.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void messagesListTitleTimeAndContent() {
        RecyclerView list = open(MessageActivity.class).findViewById(R.id.my_list);
        // Row 1's holder appears only once the message list has arrived and been laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView time = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.msg_time);
        assertEquals("2026-12-04 10:00", time.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pushSwitchPostsItsStateAndShowsItWhenReopened() {
        Switch sw = open(SystemActivity.class).findViewById(R.id.push_switch);
        // The switch starts on, as the server reports for this user.
        waitFor(sw::isChecked);
        // Turning it off posts the new state, and the server confirms with a toast.
        sw.setChecked(false);
        waitFor(() -> toasted("已关闭推送"));
        Switch again = open(SystemActivity.class).findViewById(R.id.push_switch);
        // Two profile requests in all, one per screen opened; after settle the reopened switch
        // shows the state the server kept.
        waitFor(() -> sent(Urls.DETAIL_USER_INFO).size() == 2);
        settle();
        assertFalse(again.isChecked());
    }

    @Test
    public void feedbackNeedsTextThenCloses() {
        OpinionActivity a = open(OpinionActivity.class);
        // An empty submit is refused with a toast and the screen stays open.
        a.findViewById(R.id.opinion_submit).performClick();
        waitFor(() -> toasted("反馈内容不能为空"));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.opinion_text)).setText("很好用");
        // With text, the submit is thanked and the screen closes.
        a.findViewById(R.id.opinion_submit).performClick();
        waitFor(() -> toasted("感谢您的反馈"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void personalDataShowsProfileAndSavesNickname() {
        PersonalDataActivity a = open(PersonalDataActivity.class);
        EditText name = a.findViewById(R.id.personal_nickname);
        // The nickname box fills only when the profile answer arrives.
        waitFor(() -> name.length() > 0);
        assertEquals("朝阳用户", name.getText().toString());
        assertEquals("13912345678", text(a, R.id.personal_phone));
        name.setText("老朝阳");
        a.findViewById(R.id.personal_save).performClick();
        waitFor(() -> toasted("修改成功"));
        // The save reaches the server's stored user record, not just the screen.
        assertEquals("老朝阳", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("nickName").getAsString());
    }
}
