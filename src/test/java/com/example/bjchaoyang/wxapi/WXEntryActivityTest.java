/*
 * Builds the intent WeChat would return for a SendAuth answer and feeds it to WXEntryActivity,
 * then follows the forwarded intent into LoginaActivity's third-party login against the test
 * server. A cancelled answer must start nothing and close the entry screen; a granted one must
 * pass on its code, and the token the login saves must be the one the server gave the matching
 * user.
 */
package com.example.bjchaoyang.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.example.bjchaoyang.LoginaActivity;
import com.example.bjchaoyang.TestSupport;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's callback: a granted SendAuth answer goes on to a third-party login in LoginaActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends TestSupport {

    /** The intent WeChat sends back, as the SDK's handleIntent checks it. */
    static Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response writes its own fields into the extras bundle, which is how the entry
        // activity reads the code and error back.
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int version = 0x27000D00;
        // The checksum is computed from the same content, version and package passed in the other
        // extras, so these values must change together.
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_mmessage_checksum", a.a(content, version, pkg));
    }

    @Test
    public void grantedAnswerLogsInWithItsCode() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        // A cancelled answer must start no screen and still close the entry activity.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertNull(shadowOf(wx).getNextStartedActivity());
        assertTrue(wx.isFinishing());

        // Only ERR_OK forwards to LoginaActivity with the code and thirdAuthType 1.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wx = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        Intent next = shadowOf(wx).getNextStartedActivity();
        assertEquals(LoginaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-code", next.getStringExtra("code"));
        assertEquals(1, next.getIntExtra("thirdAuthType", 0));
        assertTrue(wx.isFinishing());

        // Opening LoginaActivity with the forwarded intent sends the third-party login request.
        Robolectric.buildActivity(LoginaActivity.class, next).setup();
        // A one-element array lets the lambda store the token it reads, since a captured local
        // cannot be reassigned.
        String[] saved = new String[1];
        waitFor(() -> (saved[0] = prefs("login_token").getString("token", null)) != null);
        List<StubServer.Req> third = sent(Urls.THIRD_LOGIN);
        // The last THIRD_LOGIN request is the one sent by the login screen just opened.
        StubServer.Req req = third.get(third.size() - 1);
        assertEquals("wx-code", req.param("code"));
        assertEquals("1", req.param("thirdAuthType"));
        JsonArray users = server.list("users");
        // The saved token must equal the token of the last user in the server's list, the account
        // this login matched or created.
        assertEquals(users.get(users.size() - 1).getAsJsonObject().get("token").getAsString(), saved[0]);
    }
}
