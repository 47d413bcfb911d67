/*
 * Stand-in for PictureSelector's cache cleaner: the JPEGs obtainMultipleResult wrote under
 * cacheDir/picture_cache.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_cache");
    }

    /** Removes every cached picture. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }
}
