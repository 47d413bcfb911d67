/*
 * Drives LoginaActivity under Robolectric through sending an SMS code, logging in with it, and
 * signing in through QQ and Sina, checking the toasts, the requests the server recorded and the
 * preferences saved. open builds a fresh screen for each attempt. look reads which drawable the
 * login button's background came from. newestUser takes the last entry of the users list as the
 * account just signed in. assertSignedIn checks the whole result of a sign-in: token, avatar and
 * name in three preference files, MainActivity started, and a score update sent with the token.
 */
package com.example.bjchaoyang;

import android.widget.EditText;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login screen: SMS code, phone login, QQ/Sina sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginaActivityTest extends TestSupport {
    static final String PHONE = "13700001111";
    LoginaActivity activity;

    void open() {
        activity = Robolectric.buildActivity(LoginaActivity.class).setup().get();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
    }

    int look() {
        // getCreatedFromResId gives the resource id the background drawable was inflated from, so
        // tests compare it with R.drawable ids.
        return shadowOf(activity.findViewById(R.id.login_btn).getBackground()).getCreatedFromResId();
    }

    JsonObject newestUser() {
        JsonArray users = server.list("users");
        return users.get(users.size() - 1).getAsJsonObject();
    }

    void assertSignedIn(JsonObject user) {
        String token = user.get("token").getAsString();
        assertEquals(token, prefs("login_token").getString("token", null));
        assertEquals(user.get("headerUrl").getAsString(), prefs("login_img").getString("loginimg", null));
        assertEquals(user.get("nickName").getAsString(), prefs("login_name").getString("loginname", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first score-update request must carry the new token in its accessToken header.
        assertEquals(token, sent(Urls.SCORE_UPDATE).get(0).header("accessToken"));
        // The score reply arrives later, so the test waits for its toast.
        waitFor(() -> ShadowToast.showedToast("登录积分+5"));
    }

    @Test
    public void sendsACodeOnlyToAWellFormedNumber() {
        open();
        // A five-digit number is refused on the device with a toast, before any request is made.
        type(R.id.login_phone, "12345");
        tap(R.id.send_code);
        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
        type(R.id.login_phone, PHONE);
        tap(R.id.send_code);
        waitFor(() -> ShadowToast.showedToast("发送验证码成功"));
        List<StubServer.Req> sent = sent(Urls.VerifyCode);
        // Exactly one code request is recorded, which shows the malformed number sent none.
        assertEquals(1, sent.size());
        assertEquals(PHONE, sent.get(0).param("mobile"));
        // After sending, the button text becomes a countdown of the form "N 秒".
        assertTrue(((TextView) activity.findViewById(R.id.send_code)).getText().toString().matches("\\d+ 秒"));
        tap(R.id.changyang_return);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        open();
        type(R.id.login_phone, PHONE);
        tap(R.id.send_code);
        waitFor(() -> ShadowToast.showedToast("发送验证码成功"));
        // Reads the code the server generated for PHONE, so the test can log in with it.
        String code = server.data.getAsJsonObject("verifyCodes").get(PHONE).getAsString();

        // With a five-digit code the button keeps its unchecked look, and tapping it only shows a
        // toast; no login request goes out.
        type(R.id.login_code, "12345");
        assertEquals(R.drawable.login_btn_uncheck, look());
        tap(R.id.login_btn);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent(Urls.MOBILE_LOGIN).size());

        // A correct code with a number the format check rejects still leaves the button unchecked.
        type(R.id.login_phone, "15412345678");
        type(R.id.login_code, code);
        assertEquals(R.drawable.login_btn_uncheck, look());
        type(R.id.login_phone, PHONE);
        // Picks a six-digit code that is certain to differ from the real one: 111111 if the real
        // code is 000000, otherwise 000000.
        type(R.id.login_code, code.equals("000000") ? "111111" : "000000");
        assertEquals(R.drawable.login_btn_check, look());
        tap(R.id.login_btn);
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // the worker that brought the refusal is free again, not left running a Looper
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals("android.os.Looper") && f.getMethodName().equals("loop"))));
        // The refused login saved no token.
        assertNull(prefs("login_token").getString("token", null));

        type(R.id.login_code, code);
        tap(R.id.login_btn);
        waitFor(activity::isFinishing);
        // Index 1 is the second login request; the first was the refused wrong-code attempt.
        StubServer.Req login = sent(Urls.MOBILE_LOGIN).get(1);
        assertEquals(PHONE, login.param("mobile"));
        assertEquals(code, login.param("verifyCode"));
        assertEquals("android", login.param("deviceType"));
        assertSignedIn(newestUser());
        // Phone login reports source "1" in its score update.
        assertEquals("1", sent(Urls.SCORE_UPDATE).get(0).param("source"));
    }

    @Test
    public void signsInThroughQqAndSina() {
        int[] buttons = {R.id.qq_login, R.id.sina_login};
        for (int i = 0; i < 2; i++) {
            open();
            tap(buttons[i]);
            // With no profile set, the first tap fails with a toast starting with "失败：";
            // String.valueOf covers the case where no toast has been shown yet.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败："));
            Map<String, String> profile = new HashMap<>();
            profile.put("openid", "open-" + i);
            profile.put("name", "Name" + i);
            profile.put("uid", "uid-" + i);
            // Gives UMShareAPI the profile to return for the next authorization, so the second tap
            // succeeds.
            UMShareAPI.setNextProfile(profile);
            tap(buttons[i]);
            waitFor(activity::isFinishing);
            List<StubServer.Req> third = sent(Urls.THIRD_LOGIN);
            StubServer.Req req = third.get(third.size() - 1);
            assertEquals("open-" + i, req.param("code"));
            // The auth type is i + 2: 2 for QQ and 3 for Sina.
            assertEquals(String.valueOf(i + 2), req.param("thirdAuthType"));
            assertSignedIn(newestUser());
            // Clearing the recorded requests lets assertSignedIn's sent(SCORE_UPDATE).get(0) find
            // the next round's own request.
            server.requests.clear();
        }
    }
}
