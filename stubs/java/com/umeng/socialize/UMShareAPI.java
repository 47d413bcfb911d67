/*
 * Stand-in for the Umeng social SDK's sign-in entry (QQ / Sina profile fetch). No platform client
 * is installed here, so a sign-in answers onError on the main thread; only a test may queue a
 * profile (setNextProfile) that the next getPlatformInfo answers with onComplete instead.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> nextProfile;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test-only: the profile (openid, gender, profile_image_url, name, uid) the next sign-in returns. */
    public static void setNextProfile(Map<String, String> profile) {
        nextProfile = profile == null ? null : new HashMap<>(profile);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        final Map<String, String> profile = nextProfile;
        nextProfile = null;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (profile != null) {
                listener.onComplete(platform, 0, profile);
            } else {
                listener.onError(platform, 0, new Throwable(platform + " client is not installed"));
            }
        });
    }

    /** No platform client runs here, so no sign-in result ever comes back through an activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
