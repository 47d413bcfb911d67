package com.example.bjchaoyang.GsonBean;

/**
 * Answer of uploadHeadPic: data is the new avatar's URL.
 */
public class UpdatePhotoGson {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
