/*
 * Stand-in for the Umeng share image. The share sheet that stands in for Umeng's sharing carries
 * text only, so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
