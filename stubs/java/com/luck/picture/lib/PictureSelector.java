/*
 * Stand-in for PictureSelector's entry point (no registry serves it): the choice goes to Android's
 * own camera or picker, and the picture that comes back is compressed to a JPEG in the app's cache.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true, mimeType);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false, mimeType);
    }

    /**
     * The picture the camera (a "data" Bitmap) or the picker (a Uri) handed back, compressed to a
     * JPEG under the cache dir; empty when there is none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Context context = appContext;
        if (data == null || context == null) {
            return result;
        }
        Bitmap bitmap = null;
        try {
            if (data.getData() != null) {
                try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                Bundle extras = data.getExtras();
                Object thumb = extras == null ? null : extras.get("data");
                if (thumb instanceof Bitmap) {
                    bitmap = (Bitmap) thumb;
                }
            }
            if (bitmap == null) {
                return result;
            }
            File dir = PictureFileUtils.cacheDir(context);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            result.add(new LocalMedia(file.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
