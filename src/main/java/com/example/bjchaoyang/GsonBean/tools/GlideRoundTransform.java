/*
 * Glide transformation that copies the loaded bitmap into a same-sized ARGB_8888 bitmap from
 * Glide's pool. It paints the image through a shader as a rounded rectangle, then draws an
 * optional border just inside the edge. The constructor converts the dp sizes to pixels once.
 * equals, hashCode and updateDiskCacheKey all use the same three values, so Glide's caches treat
 * transforms with equal settings as the same transform.
 */
package com.example.bjchaoyang.GsonBean.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the corners of a loaded image to the given radius (in dp) and draws a border of the given
 * width (in dp) and colour around it.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float borderWidth;
    private final float radius;
    private final int borderColor;

    public GlideRoundTransform(Context context, int borderWidth, float radius, int borderColor) {
        // Example: borderWidth 2 and radius 8 at density 3 become 6 px and 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.borderWidth = borderWidth * density;
        this.radius = radius * density;
        this.borderColor = borderColor;
    }

    /**
     * Ignores outWidth and outHeight; the result keeps the source bitmap's size.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, width, height);
        // Caps the radius at half the shorter side; for example, a 100x60 image with a 40 px
        // radius is drawn with 30.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP and a rectangle the size of the bitmap, the shader maps the image one to one,
        // so only the corners are cut away.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bitmap; for example, a 4 px border is inset by 2 px.
            rect.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(rect, r, r, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Any change in the settings changes the key, so copies rounded differently are cached
        // separately.
        messageDigest.update((getClass().getName() + borderWidth + radius + borderColor).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Floats are compared exactly; they come from the same constructor arithmetic, so equal
        // inputs on one device give equal values.
        return other.borderWidth == borderWidth && other.radius == radius && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + borderWidth + radius + borderColor).hashCode();
    }
}
