package com.example.bjchaoyang.GsonBean;

/**
 * 推荐列表, the same answer as MessageListGson.
 */
public class XihuanGson extends MessageListGson {
}
