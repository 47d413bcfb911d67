/*
 * Shows the user's profile page: a header with avatar, nickname and total score, rows that each
 * open another screen, and actions to change the avatar, share the app and log out. Profile data
 * comes from the user-info endpoint on create and every resume, and fills the header views and a
 * preference file. Tapping the avatar opens a bottom dialog whose camera and gallery choices both
 * start a single-image cropping picker with request code 188. onActivityResult passes the
 * compressed file to upImage, which posts it and shows the returned image. Logout clears stored
 * login data and closes the page once the server answers.
 */
package com.example.bjchaoyang.Mypage;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.bjchaoyang.GsonBean.UpdatePhotoGson;
import com.example.bjchaoyang.GsonBean.UserDateBean;
import com.example.bjchaoyang.GsonBean.tools.SpUtils;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.common.CommonUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as the click listener for the avatar, the personal-data icon and the logout button
 * registered in initView. The other rows get their own anonymous listeners in the row setup
 * methods.
 */
public class MyPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Callback for the share panel opened by Fenxiang. Start and result are ignored. Error and
     * cancel each show a long toast, and the error toast includes the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, final Throwable t) {
            // The toast is posted through runOnUiThread so it is shown on the main thread whatever
            // thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyPageActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyPageActivity.this, "取消了", Toast.LENGTH_LONG).show();
                }
            });
        }
    };
    /**
     * Shared by all row click handlers. Each click overwrites it with a new Intent before starting
     * that screen, so it only ever holds the most recent one.
     */
    private Intent intent;
    /**
     * 我的收藏
     */
    private LinearLayout relativeLayout_shoucang;
    /**
     * 我的足迹
     */
    private LinearLayout RelativeLayout_footprint;
    /**
     * 我的申请
     */
    private LinearLayout RelativeLayout_apply;
    /**
     * 我的积分
     */
    private LinearLayout RelativeLayout_integral;
    /**
     * 我的消息
     */
    private RelativeLayout RelativeLayout_massage;
    /**
     * 系统设置
     */
    private RelativeLayout RelativeLayout_system;
    /**
     * 分享朝阳app
     */
    private RelativeLayout RelativeLayout_fenxing;
    /**
     * 关于
     */
    private RelativeLayout RelativeLayout_guanyu;
    /**
     * 意见反馈
     */
    private RelativeLayout RelativeLayout_yijian;
    /**
     * Back arrow, looked up and wired in returnye.
     */
    private ImageView imageView;
    private TextView logout_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_page);
        // initView must come before userData, because the response handler writes to touxiang,
        // text_name and text_total. The row setup methods each look up their own views.
        initView();
        Collect();
        Footprint();
        Apply();
        Integral();
        Massage();
        Systems();
        Fenxiang();
        Guanyu();
        Opinion();
        returnye();
        // onResume also calls userData, so a fresh launch sends the request twice. Each response
        // only overwrites the same views and preference.
        userData();
    }

    /**
     * Fetches the profile with a GET to APP_BASE_HOST + DETAIL_USER_INFO, sending the stored token
     * in an accessToken header. The response is parsed with Gson into UserDateBean. Only code 200
     * touches the UI; errors and other codes leave the header as it was.
     */
    private void userData() {
        String url = Urls.APP_BASE_HOST + Urls.DETAIL_USER_INFO;
        OkHttpUtils
                .get()
                .addHeader("accessToken", UrlParams.getToken())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        UserDateBean userDateBean = gson.fromJson(response, UserDateBean.class);
                        if (userDateBean.getCode() == 200) {
                            // An empty or null total score is shown as 0, so the label reads 总积分:0
                            // rather than 总积分:null. Otherwise the server string is shown as is.
                            text_total.setText("总积分:"+(TextUtils.isEmpty(userDateBean.getData().getTotalScore()) ? 0 : userDateBean.getData().getTotalScore()));
                            text_name.setText(userDateBean.getData().getNickName());
                            // With no avatar URL the bundled default_header image is loaded, so an
                            // earlier avatar is replaced rather than left on screen.
                            if (!TextUtils.isEmpty(userDateBean.getData().getHeaderUrl())) {
                                Glide.with(MyPageActivity.this).load(userDateBean.getData().getHeaderUrl()).into(touxiang);
                            } else {
                                Glide.with(MyPageActivity.this).load(R.mipmap.default_header).into(touxiang);
                            }
                            // Stores the phone number in the user_phone preference file under the
                            // key userphone. commit writes synchronously before returning.
                            SharedPreferences.Editor editor = getSharedPreferences("user_phone", MODE_PRIVATE).edit();
                            editor.putString("userphone", userDateBean.getData().getTelephone());
                            editor.commit();
                        }

                    }
                });

    }

    //压缩 处理回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and gallery choices in showDialog both use request code 188, so this one
        // branch handles either source. A cancelled pick does not return RESULT_OK and is ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {

            List<LocalMedia> images;
            images = PictureSelector.obtainMultipleResult(data);
            // Only the first item is read; both pickers use maxSelectNum(1). The compressed path
            // exists because both pickers enable compress(true).
            // The picker's cache is deleted once the upload has read the file.
            String compressPath = images.get(0).getCompressPath();
            File file = new File(compressPath);
            upImage(file);

        }
    }

    /***
     * 上传头像方法
     *
     * @param file
     */
    private void upImage(File file) {
        String url = Urls.APP_BASE_HOST + Urls.UPLOAD_HEAD_PIC;
        // A new client is built for each upload and not kept.
        OkHttpClient client = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("accessToken", UrlParams.getToken())
                .build();
        // enqueue returns at once and okhttp3 runs both callbacks on a background thread, which is
        // why the view updates and toasts go through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The picker cache is cleared on failure too, so a failed upload cannot be retried
                // from the same compressed file.
                PictureFileUtils.deleteCacheDirFile(MyPageActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyPageActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PictureFileUtils.deleteCacheDirFile(MyPageActivity.this);
                // A response body can be read only once; its string is taken here and then handed
                // to Gson.
                String responsetext = response.body().string();
                Gson gson = new Gson();
                final UpdatePhotoGson updatePhotoGson = gson.fromJson(responsetext, UpdatePhotoGson.class);
                int code = updatePhotoGson.getCode();
                final String data = updatePhotoGson.getData();
                // Only code 200 changes anything; any other code ends silently, with no toast.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(data)){
                                Glide.with(MyPageActivity.this).load(R.mipmap.default_header).into(touxiang);
                            }else {
                                Glide.with(MyPageActivity.this).load(data).into(touxiang);
                            }
                            // After the avatar view is updated, the returned URL is saved in the
                            // login_img preference file under loginimg, even when it is empty.
                            SharedPreferences.Editor editor = getSharedPreferences("login_img", MODE_PRIVATE).edit();
                            editor.putString("loginimg", data);
                            editor.commit();
                            Toast.makeText(MyPageActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                        }
                    });
                }

            }
        });
    }


    /**
     * Posts an empty JSON body to APP_BASE_HOST + LOGOUT using the older com.squareup.okhttp
     * client rather than okhttp3.
     */
    private void logout() {

        String url = Urls.APP_BASE_HOST + Urls.LOGOUT;
        com.squareup.okhttp.RequestBody body = com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("application/json; charset=utf-8"), "");
        Request request = new Request.Builder().url(url).post(body).build();
        com.squareup.okhttp.OkHttpClient okHttpClient = new com.squareup.okhttp.OkHttpClient();
        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                //注销成功之后对本地 token和3rd清空
                SpUtils.getInstance().clear(MyPageActivity.this);
                SpUtils.getInstance().clearHeader(MyPageActivity.this);
                Log.e("response",response.toString());
                finish();
            }
        });
    }

    /**
     * Finishing removes this activity from the back stack and returns to whatever started it.
     */
    private void returnye() {
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void Opinion() {
        RelativeLayout_yijian = findViewById(R.id.RelativeLayout_yijian);
        RelativeLayout_yijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, OpinionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the about page with its URL in the about_url extra: H5_BASE_HOST +
     * /about.html?appVersion= plus the installed version name. If CommonUtils.getVersionName
     * throws NameNotFoundException, the version in the query falls back to 2.4.
     */
    private void Guanyu() {
        RelativeLayout_guanyu = findViewById(R.id.RelativeLayout_guanyu);
        RelativeLayout_guanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, GuanyuActivity.class);
                try {
                    String versionName = CommonUtils.getVersionName(MyPageActivity.this);
                    intent.putExtra("about_url",Urls.H5_BASE_HOST + "/about.html?appVersion="+versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    intent.putExtra("about_url",Urls.H5_BASE_HOST +"/about.html?appVersion="+"2.4");
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the share panel offering Weibo, QQ and WeChat for a web link to SHARE_APP_LINK, with a
     * fixed title, a fixed description and the bb drawable as thumbnail. Outcomes arrive at
     * shareListener.
     */
    private void Fenxiang() {
        RelativeLayout_fenxing = findViewById(R.id.RelativeLayout_fenxing);
        RelativeLayout_fenxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(MyPageActivity.this, R.drawable.bb);
                UMWeb web = new UMWeb(Urls.SHARE_APP_LINK);
                web.setTitle("北京朝阳APP");
                web.setThumb(image);
                web.setDescription("属于朝阳群众的APP");
                new ShareAction(MyPageActivity.this)

                        .withMedia(web)                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)

                        .setCallback(shareListener)

                        .open();
            }
        });
    }

    private void Systems() {
        RelativeLayout_system = findViewById(R.id.RelativeLayout_system);
        RelativeLayout_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, SystemActivity.class);
                startActivity(intent);
            }
        });
    }

    private void Massage() {
        RelativeLayout_massage = findViewById(R.id.RelativeLayout_massage);
        RelativeLayout_massage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, MessageActivity.class);
                startActivity(intent);
            }
        });
    }

    private void Integral() {
        RelativeLayout_integral = findViewById(R.id.RelativeLayout_integral);
        RelativeLayout_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, IntegralActivity.class);
                // The score-history page receives the token in its query string: H5_BASE_HOST +
                // /jifenjilu.html?accessToken= plus the token, passed in the jishang_url extra.
                intent.putExtra("jishang_url", Urls.H5_BASE_HOST + "/jifenjilu.html?accessToken=" + UrlParams.getToken());
                startActivity(intent);
            }
        });
    }

    private void Apply() {
        RelativeLayout_apply = findViewById(R.id.RelativeLayout_apply);
        RelativeLayout_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, ApplyActivity.class);
                startActivity(intent);

            }
        });
    }

    private void Footprint() {
        RelativeLayout_footprint = findViewById(R.id.RelativeLayout_footprint);
        RelativeLayout_footprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, FootprintActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The field types in these row methods must match the view types in activity_my_page:
     * LinearLayout for the four top rows, RelativeLayout for the rest. A mismatch throws
     * ClassCastException on create.
     */
    private void Collect() {
        relativeLayout_shoucang = findViewById(R.id.relativeLayout_shoucang);
        relativeLayout_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPageActivity.this, CollectActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Header views set in initView and written later by the userData and upImage response
     * handlers, so those handlers must not run before initView.
     */
    private ImageView touxiang;
    private TextView text_name;
    private TextView text_total;
    private ImageView personal_data_img;

    //图片 文本 点击监听
    private void initView() {
        touxiang = findViewById(R.id.img_My);
        touxiang.setOnClickListener(this);
        text_name = findViewById(R.id.text_name);
        text_total = findViewById(R.id.text_total);
        personal_data_img = findViewById(R.id.personal_data_img);
        personal_data_img.setOnClickListener(this);
        logout_btn = findViewById(R.id.logout_btn);
        logout_btn.setOnClickListener(this);
    }

    /**
     * Refreshes the profile each time the page returns to the front, so edits made in
     * PersonalDataActivity show up without restarting the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three clicks registered in initView by view id. Any other id falls
        // through to default and does nothing.
        switch (v.getId()) {
            case R.id.img_My:
                //更换头像
                showDialog();
                break;
            case R.id.personal_data_img:
                startActivity(new Intent(this,PersonalDataActivity.class));
                break;
            case R.id.logout_btn:
                logout();
                break;
            default:
                break;
        }

    }

    /**
     * 获取真实路径
     *
     * @param context
     * @param fileUrl
     * @return
     */
    public static String getRealFilePathFromUri(Context context, Uri fileUrl) {
        // Resolves a Uri to a file path. A null Uri gives null, and a Uri with no scheme or the
        // file scheme gives its path. A content Uri is queried for the MediaStore DATA column of
        // its first row. Any other scheme, an empty cursor or a missing column leaves the result
        // null.
        if (fileUrl == null) {
            return null;
        }
        String fileName = null;
        String scheme = fileUrl.getScheme();
        if (scheme == null)
            fileName = fileUrl.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            fileName = fileUrl.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(fileUrl, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is absent, and getString would
                    // then throw, so the read is guarded.
                    if (index > -1) {
                        fileName = cursor.getString(index);

                    }
                }
                // The cursor is closed whether or not a row was found, as long as the query
                // returned one.
                cursor.close();
            }
        }
        return fileName;
    }

    /**
     * Buttons of the photo-source dialog, reassigned from a freshly inflated layout each time
     * showDialog runs.
     */
    private Button tv_quxiao, tv_paizhao, tv_tuku;

    //弹出 dialog 加载布局
    private void showDialog() {
        // A new layout and a new Dialog are built on every avatar tap, so listeners never carry
        // over from one dialog to the next.
        View inflate = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        tv_quxiao = inflate.findViewById(R.id.tv_qu);
        tv_paizhao = inflate.findViewById(R.id.tv_paizhao);
        tv_tuku = inflate.findViewById(R.id.tv_tuku);
        final Dialog bottomDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        // MATCH_PARENT width and WRAP_CONTENT height make the content span the screen width and
        // take only its own height.
        bottomDialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = bottomDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // These x and y offsets, together with the width and height below, take effect through the
        // onWindowAttributesChanged call that follows.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        bottomDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
        // Cancel only dismisses, so no picker starts and onActivityResult is never reached.
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        //拍照
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera path: opens the camera for any media type, limited to one item, with a
                // 3:4 crop and compression so that onActivityResult can read a compressed path.
                bottomDialog.dismiss();
                PictureSelector.create(MyPageActivity.this)
                        .openCamera(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(3, 4)
                        .circleDimmedLayer(true)
                        .showCropFrame(true)
                        .forResult(188);
            }
        });
        //图库
        tv_tuku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gallery path: images only, one item, no camera tile in the grid and thumbnails
                // at half size. The 3:4 crop can also be freely resized. It compresses as the
                // camera path does, so the result also has a compressed path.
                bottomDialog.dismiss();
                PictureSelector.create(MyPageActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE).previewImage(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(3, 4)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .previewEggs(true)
                        .forResult(188);
            }
        });
    }
}
