/*
 * Stand-in for PictureSelector's cache cleaner: the JPEGs obtainMultipleResult wrote under
 * cacheDir/picture_cache.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    /** The file handed out last; callers may still be reading it (an upload), so it is kept. */
    public static File inUse;

    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_cache");
    }

    /** Removes the cached pictures, all but the one handed out last (the next clean-up takes it). */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (!f.equals(inUse)) {
                f.delete();
            }
        }
    }
}
