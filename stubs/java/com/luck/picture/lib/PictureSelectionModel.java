/*
 * Stand-in for PictureSelector's option builder: the options only shape the library's own screens,
 * which Android's camera and picker replace, so they are taken and ignored; forResult starts the
 * camera or the picker.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private final int mimeType;

    PictureSelectionModel(Activity activity, boolean camera, int mimeType) {
        this.activity = activity;
        this.camera = camera;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int styleId) { return this; }

    public PictureSelectionModel maxSelectNum(int n) { return this; }

    public PictureSelectionModel minSelectNum(int n) { return this; }

    public PictureSelectionModel selectionMode(int mode) { return this; }

    public PictureSelectionModel previewImage(boolean b) { return this; }

    public PictureSelectionModel previewVideo(boolean b) { return this; }

    public PictureSelectionModel enableCrop(boolean b) { return this; }

    public PictureSelectionModel compress(boolean b) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }

    public PictureSelectionModel showCropFrame(boolean b) { return this; }

    public PictureSelectionModel imageSpanCount(int n) { return this; }

    public PictureSelectionModel isCamera(boolean b) { return this; }

    public PictureSelectionModel isZoomAnim(boolean b) { return this; }

    public PictureSelectionModel sizeMultiplier(float f) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }

    public PictureSelectionModel showCropGrid(boolean b) { return this; }

    public PictureSelectionModel previewEggs(boolean b) { return this; }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            // Without EXTRA_OUTPUT the camera app returns just a small thumbnail Bitmap in the
            // data extra, not the full-size photo the library's camera gives.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            // ACTION_GET_CONTENT without EXTRA_ALLOW_MULTIPLE returns one item, so maxSelectNum
            // has no effect here.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
