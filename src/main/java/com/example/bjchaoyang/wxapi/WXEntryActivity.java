/*
 * Receives WeChat's result for this app through the shared LoginaActivity.api, whose handleIntent
 * turns it into an onReq or onResp call. A successful SendAuth response starts LoginaActivity with
 * the code and thirdAuthType 1; both callbacks then finish this screen.
 */
package com.example.bjchaoyang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.bjchaoyang.LoginaActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this back after a SendAuth.Req; a granted login goes on in LoginaActivity
 * with the answer's code (thirdAuthType 1).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is static and null until created, so it is created here when this screen runs before
        // LoginaActivity has set it.
        if (LoginaActivity.api == null) {
            LoginaActivity.api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        }
        LoginaActivity.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent rather than the one that first started
        // the screen.
        setIntent(intent);
        LoginaActivity.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, LoginaActivity.class);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            intent.putExtra("thirdAuthType", 1);
            startActivity(intent);
        }
        finish();
    }
}
