/*
 * Stand-in for PictureSelector's selection modes.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
}
