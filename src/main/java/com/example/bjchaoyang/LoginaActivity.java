/*
 * Login screen that signs a user in either with a phone number plus SMS verification code or
 * through a third-party account, then stores the returned token, avatar URL and nickname and moves
 * to MainActivity. onCreate runs initView before initData, and an intent carrying a code extra
 * triggers the third-party login at once. Both login paths post JSON with OkHttp, and their
 * worker-thread responses meet in handleLoginResponse, which calls configUserInfo on success.
 * configUserInfo then requests a score update and finishes this screen only when that request
 * returns 200. Results reach the main thread through handler messages or runOnUiThread.
 */
package com.example.bjchaoyang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bjchaoyang.GsonBean.EveryJiFenBean;
import com.example.bjchaoyang.GsonBean.JiFenDHBean;
import com.example.bjchaoyang.GsonBean.LoginGson;
import com.example.bjchaoyang.GsonBean.LoginHuiGson;
import com.example.bjchaoyang.GsonBean.ThirdLoginJson;
import com.example.bjchaoyang.GsonBean.UserDateBean;
import com.example.bjchaoyang.GsonBean.YzmGson;
import com.example.bjchaoyang.GsonBean.YzmHuiGson;
import com.example.bjchaoyang.GsonBean.tools.DeviceUtils;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.base.BaseActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LoginaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so each instance that runs initData replaces it.
     */
    public static IWXAPI api;
    private ImageView qq_login;
    private ImageView chat_login;
    private ImageView sina_login;
    private String phone;
    private String code;
    private EditText login_phone;
    private EditText login_code;
    private TextView send_code;
    private ImageView changyang_return;
    private TimeCount time;
    private LinearLayout login_btn;
    /**
     * Only compared with each other in handleLoginResponse, where they select which response bean
     * is parsed.
     */
    private static final int TYPE_MOBILE = 0xb8;
    private static final int TYPE_THIRD_LOGIN = 0x36c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logina);
        initView();
        initData();
        Intent intent = getIntent();
        // A third-party login request is sent only when the intent carries a code, as
        // WXEntryActivity's does.
        if (intent.hasExtra("code")) {
            configureIntent(intent);
        }
    }

    /**
     * Builds the third-party login bean from intent extras and sends it; extras that are absent
     * stay unset on the bean.
     */
    private void configureIntent(Intent intent) {
        if (getIntent() != null) {
            ThirdLoginJson thirdLoginJson = new ThirdLoginJson();
            if (intent.hasExtra("code")) {
                thirdLoginJson.setCode(intent.getStringExtra("code"));
            }

            // If thirdAuthType is present but not an int, getIntExtra's default -1 is sent.
            if (intent.hasExtra("thirdAuthType")) {
                thirdLoginJson.setThirdAuthType(intent.getIntExtra("thirdAuthType", -1));
            }
            requestInfoByThirdLogin(thirdLoginJson);

        }
    }

    private void initData() {
        // The IWXAPI has to be created and registered before chat_login's listener can call
        // sendReq on it.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        //注册微信
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        qq_login.setOnClickListener(view -> {
            // The QQ and SINA buttons ask the share library for platform info; the result arrives
            // in authListener, which turns it into a third-party login request.
            UMShareAPI.get(LoginaActivity.this).getPlatformInfo(LoginaActivity.this, SHARE_MEDIA.QQ, authListener);
        });
        chat_login.setOnClickListener(v -> {
            //微信登录
            SendAuth.Req req = new SendAuth.Req();

            req.scope = "snsapi_userinfo";
            //随机数
            req.state = UUID.randomUUID().toString();
            // Nothing here waits for a reply; the login continues only when an intent with a code
            // extra reaches onCreate.
            api.sendReq(req);

        });
        sina_login.setOnClickListener(v -> {
            UMShareAPI.get(LoginaActivity.this).getPlatformInfo(LoginaActivity.this, SHARE_MEDIA.SINA, authListener);


        });
        phone = login_phone.getText().toString().trim();
        code = login_code.getText().toString().trim();
        /*
         * 创建CountDownTimer的实例
         * 第一个参数表示总时间，第二个参数表示间隔时间
         * */
        time = new TimeCount(60000, 1000);
        // This replaces the listener set on send_code in initView. That works because initData
        // runs after initView, and onClick has no case for send_code anyway.
        send_code.setOnClickListener(view1 -> {
            //手机号验证发送验证码
            if (Pattern.matches("1[3456879]\\d{9}", login_phone.getText())) {
                // The countdown starts before the request is sent, so the button stays unclickable
                // for the full 60 s even when sending fails.
                time.start();

                //                启动定时器  60秒
                final String mobile = login_phone.getText().toString().trim();
                String path = Urls.APP_BASE_HOST + Urls.VerifyCode;
                Log.e("DDDDD", path);
                /*上下文Gson*/
                Gson gson = new Gson();
                YzmGson bean = new YzmGson();
                bean.setMobile(mobile);
                /*把bean类转json*/
                String json = gson.toJson(bean);
                /*上下文RequestBody*/
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
                /*请求Request*/
                Request request = new Request.Builder()
                        /*请求路径*/
                        .url(path)
                        /*请求方式，Post*/
                        .post(body)
                        .build();
                /*创建一个新的OkHttpClient*/
                OkHttpClient client = new OkHttpClient();
                /*将新建的请求Request放入OkHttpClient*/
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {
                        //请求失败
                        handler.obtainMessage(1, -1).sendToTarget();
                    }

                    @Override
                    public void onResponse(final Response response) throws IOException {
                        //请求成功,获取服务器返回信息
                        String s = response.body().string();
                        Gson gson1 = new Gson();
                        YzmHuiGson yzmHuiGson = gson1.fromJson(s, YzmHuiGson.class);
                        Message message = new Message();
                        message.what = 1;
                        // The server's code field becomes the message object, and handleMessage
                        // treats only 200 as a successful send.
                        message.obj = yzmHuiGson.getCode();
                        handler.sendMessage(message);

                    }


                });


            } else {

                Toast.makeText(LoginaActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();

            }

        });

    }

    /**
     * Runs on the main thread. what=1 reports the verification-code request and what=2 the login;
     * obj must be an Integer code, and only 200 counts as success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if ((int) msg.obj == 200) {
                    Toast.makeText(LoginaActivity.this, "发送验证码成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(LoginaActivity.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 2) {
                if ((int) msg.obj == 200) {
                    Toast.makeText(LoginaActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginaActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Drives the send_code countdown: each tick keeps the button unclickable and shows the seconds
     * left, and onFinish restores its text, clickability and background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }


        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            send_code.setClickable(false);
            // Integer division shows whole seconds left; 59999 ms remaining shows 59 秒.
            send_code.setText(millisUntilFinished / 1000 + " 秒");


        }

        @Override
        public void onFinish() {//计时完毕时触发
            send_code.setText("发送验证码");
            send_code.setClickable(true);
            send_code.setBackgroundResource(R.drawable.send_code);
        }
    }

    private void initView() {
        changyang_return = findViewById(R.id.changyang_return);
        changyang_return.setOnClickListener(this);
        qq_login = findViewById(R.id.qq_login);
        chat_login = findViewById(R.id.chat_login);
        sina_login = findViewById(R.id.sina_login);
        login_phone = findViewById(R.id.login_phone);
        login_phone.setOnClickListener(this);
        login_code = findViewById(R.id.login_code);
        login_code.setOnClickListener(this);
        send_code = findViewById(R.id.send_code);
        send_code.setOnClickListener(this);
        login_btn = findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        // Highlights login_btn only while the phone passes isChinaPhoneLegal and the code field
        // holds exactly 6 characters. Only the background changes, and login_btn stays clickable
        // either way, so onClick checks the code length again.
        login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only edits to login_code run this check, so changing the phone after the code
                // leaves the background as it was.
                if (isChinaPhoneLegal(login_phone.getText().toString()) && s.length() == 6) {
                    login_btn.setBackgroundResource(R.drawable.login_btn_check);
                } else {
                    login_btn.setBackgroundResource(R.drawable.login_btn_uncheck);
                }
                Log.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    /**
     * Receives platform info for the QQ and SINA buttons and turns it into a third-party login
     * request.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ThirdLoginJson thirdLoginJson = new ThirdLoginJson();
            // For these platforms the openid entry is sent as the code; thirdAuthType becomes 2
            // for QQ and 3 for SINA, and any other platform leaves it unset.
            thirdLoginJson.setCode(map.get("openid"));

            if (share_media == SHARE_MEDIA.QQ) {
                thirdLoginJson.setThirdAuthType(2);
            }
            if (share_media == SHARE_MEDIA.SINA) {
                thirdLoginJson.setThirdAuthType(3);
            }
            // Any gender value other than exactly 男, including a missing one, is sent as 2.
            thirdLoginJson.setSex("男".equals(map.get("gender")) ? 1 : 2);
            thirdLoginJson.setHeaderUrl(map.get("profile_image_url"));
            thirdLoginJson.setNickName(map.get("name"));
            thirdLoginJson.setUserId(map.get("uid"));
            requestInfoByThirdLogin(thirdLoginJson);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(LoginaActivity.this, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(LoginaActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the authorization that getPlatformInfo started
        // can report back to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);


    }

    /*
     * 判断手机格式是否正确
     * */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // Allows prefixes 13x, 15x except 154, 18x, 170 to 178, 147 and 145, each followed by 8
        // digits; 13812345678 passes, while 19912345678 passes the send_code pattern but not this
        // one.
        String regExp = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /*
     * 判断验证码
     * */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (login_code.getText().toString().length() != 6) {
                Toast.makeText(LoginaActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                login_code.setText("");
            }
        }
    };

    @Override
    public void onClick(View v) {
        String mobile = login_phone.getText().toString().trim();
        String verifyCode = login_code.getText().toString().trim();

        switch (v.getId()) {
            case R.id.changyang_return:
                finish();
                break;
            case R.id.login_btn:
                // Only the code length is checked here; the phone is sent trimmed, as typed, with
                // no format check.
                if (verifyCode.length() != 6) {
                    Toast.makeText(LoginaActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else {
                    String path = Urls.APP_BASE_HOST + Urls.MOBILE_LOGIN;
                    /*上下文Gson*/
                    Gson gson = new Gson();
                    LoginGson bean = new LoginGson();
                    bean.setMobile(mobile);
                    bean.setVerifyCode(verifyCode);
                    bean.setDeviceType("android");
                    bean.setDeviceId(DeviceUtils.getUniqueId(LoginaActivity.this));
                    /*把bean类转json*/
                    String json = gson.toJson(bean);

                    /*上下文RequestBody*/
                    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

                    /*请求Request*/
                    Request request = new Request.Builder()
                            /*请求路径*/
                            .url(path)
                            /*请求方式，Post*/
                            .post(body)
                            .build();

                    /*创建一个新的OkHttpClient*/
                    OkHttpClient client = new OkHttpClient();

                    /*将新建的请求Request放入OkHttpClient*/
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(final Request request, final IOException e) {
                            // OkHttp calls back on a worker thread, so the error toast is posted
                            // to the UI thread.
                            runOnUiThread(() -> Toast.makeText(LoginaActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                        }

                        @Override
                        public void onResponse(final Response response) throws IOException {
                            handleLoginResponse(TYPE_MOBILE, response);
                        }
                    });


                }
                break;
        }
    }

    /**
     * Posts the bean as JSON to THIRD_LOGIN. configureIntent calls it with code and thirdAuthType,
     * and authListener calls it with profile fields as well; the response goes to
     * handleLoginResponse.
     */
    private void requestInfoByThirdLogin(ThirdLoginJson thirdLoginJson) {
        String path = Urls.APP_BASE_HOST + Urls.THIRD_LOGIN;
        /*上下文Gson*/
        Gson gson = new Gson();
        /*把bean类转json*/
        String json = gson.toJson(thirdLoginJson);

        /*上下文RequestBody*/
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        /*请求Request*/
        Request request = new Request.Builder()
                /*请求路径*/
                .url(path)
                /*请求方式，Post*/
                .post(body)
                .build();

        /*创建一个新的OkHttpClient*/
        OkHttpClient client = new OkHttpClient();

        /*将新建的请求Request放入OkHttpClient*/
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                runOnUiThread(() -> Toast.makeText(LoginaActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                handleLoginResponse(TYPE_THIRD_LOGIN, response);
            }
        });
    }

    /**
     * Runs on an OkHttp worker thread, and type selects the bean to parse. A login that does not
     * return 200 shows the server's message. For a 200 response, getData() must be present.
     */
    private void handleLoginResponse(int type, Response response) throws IOException {
        String s = response.body().string();
        Gson gson1 = new Gson();
        if (type == TYPE_MOBILE) {
            LoginHuiGson loginHuiGson = gson1.fromJson(s, LoginHuiGson.class);
            int code = loginHuiGson.getCode();
            if (code == 200) {
                configUserInfo(code, loginHuiGson.getData().getAccessToken(), loginHuiGson.getData().getHeaderUrl(), loginHuiGson.getData().getNickName());
            } else {
                runOnUiThread(() -> Toast.makeText(LoginaActivity.this, loginHuiGson.getMsg(), Toast.LENGTH_SHORT).show());
            }
        } else if (type == TYPE_THIRD_LOGIN) {
            // Third-party logins reply in the UserDateBean shape, read for the same code, msg, and
            // data token, avatar URL and nickname as the mobile reply.
            UserDateBean userDateBean = gson1.fromJson(s, UserDateBean.class);
            int code = userDateBean.getCode();
            //处理接口响应
            if (code == 200) {
                configUserInfo(code, userDateBean.getData().getAccessToken(), userDateBean.getData().getHeaderUrl(), userDateBean.getData().getNickName());
            } else {
                runOnUiThread(() -> Toast.makeText(LoginaActivity.this, userDateBean.getMsg(), Toast.LENGTH_SHORT).show());
            }
        }
    }

    /**
     * Runs on the OkHttp worker thread. Saves token, avatar URL and nickname in three separate
     * preference files, each with apply, then reports through handler, starts MainActivity and
     * sends the score update.
     */
    private void configUserInfo(int code, String token, String imgUrl, String nickName) throws IOException {
        SharedPreferences prefres = getSharedPreferences("login_token", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefres.edit();
        edit.putString("token", token);
        edit.apply();

        SharedPreferences prefres1 = getSharedPreferences("login_img", MODE_PRIVATE);
        SharedPreferences.Editor edit1 = prefres1.edit();
        edit1.putString("loginimg", imgUrl);
        edit1.apply();

        SharedPreferences prefres2 = getSharedPreferences("login_name", MODE_PRIVATE);
        SharedPreferences.Editor edit2 = prefres2.edit();
        edit2.putString("loginname", nickName);
        edit2.apply();

        // Both callers pass only code 200, so the handler always shows 登录成功 from here.
        Message message = new Message();
        message.what = 2;
        message.obj = code;
        handler.sendMessage(message);
        // MainActivity starts before the score request is sent; this screen stays open until that
        // request returns 200.
        Intent intent = new Intent(LoginaActivity.this, MainActivity.class);
        startActivity(intent);

        String path = Urls.APP_BASE_HOST + Urls.SCORE_UPDATE;
        /*上下文ContentType*/
        MediaType mediaType = MediaType.parse("application/json");
        /*上下文Gson*/
        Gson gson = new Gson();

        JiFenDHBean bean = new JiFenDHBean();
        // The source value "1" is the only field set on the score request.
        bean.setSource("1");

        /*把bean类转json*/
        String json = gson.toJson(bean);

        /*上下文RequestBody*/

        RequestBody body = RequestBody.create(mediaType, json);
        /*请求Request*/
        Request request = new Request.Builder()
                /*请求路径*/
                .url(path)
                .addHeader("accessToken", UrlParams.getToken())
                /*请求方式，Post*/
                .post(body)
                .build();

        /*创建一个新的OkHttpClient*/
        OkHttpClient client = new OkHttpClient();

        /*将新建的请求Request放入OkHttpClient*/
        client.newCall(request).enqueue(new Callback() {
            // A failed score request is ignored, so finish never runs and this screen stays behind
            // MainActivity.
            @Override
            public void onFailure(final Request request, IOException e) {
                /*请求失败*/
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String s = response.body().string();
                Gson gson1 = new Gson();
                EveryJiFenBean everyJiFenBean = gson1.fromJson(s, EveryJiFenBean.class);

                if (everyJiFenBean.getCode() == 200) {
                    final String msg = everyJiFenBean.getMsg();
                    // An empty msg shows no toast; the screen finishes either way once the code is
                    // 200.
                    if (!msg.equals("")) {
                        runOnUiThread(() -> Toast.makeText(LoginaActivity.this, msg, Toast.LENGTH_SHORT).show());
                    }
                    finish();
                }


            }


        });

    }

    public void integral() {
    }
}
