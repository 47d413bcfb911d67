/*
 * Loads a URL into an ImageView with Glide using one fixed set of options: a placeholder while
 * loading, an error image on failure, no animation, memory caching left on, and a
 * GlideRoundTransform built from the context, 2, 1000.0f and a red color. The static intoDefault
 * needs no instance. getInstance only hands out a lazily created singleton, made on the first call
 * inside a lock on the class.
 */
package com.example.bjchaoyang.GsonBean.tools;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.bjchaoyang.R;

public class GlideUtil {

    private static GlideUtil mInstance = null;

    private GlideUtil(){

    }

    public static GlideUtil getInstance() {
        if (mInstance == null) {
            synchronized (GlideUtil.class) {
                if (mInstance == null) {
                    mInstance = new GlideUtil();
                }
            }
        }
        return mInstance;
    }


    public static void intoDefault(Context context, String url, ImageView img) {
        //Glide参数
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.error)
                .placeholder(R.mipmap.place)
                .dontAnimate()
                .skipMemoryCache(false)
                .transform(new GlideRoundTransform(context,2,1000.0f, Color.parseColor("#fd1f1f")));
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

}
