package com.example.bjchaoyang.GsonBean;

/**
 * 所有直播, the same answer as PalyGson.
 */
public class PlayGson extends PalyGson {
}
