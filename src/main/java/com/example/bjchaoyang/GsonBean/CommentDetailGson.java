/*
 * Gson target for one comment: a code, a message, and the comment itself with the author's
 * nickname, time, text and avatar URL. Replies use the same DataBean type, so a reply can carry
 * its own replies to any depth.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

public class CommentDetailGson {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;
        private String createTime;
        private String content;
        private String headerUrl;
        /**
         * Null when the JSON has no replies field; otherwise Gson fills it recursively with the
         * same type.
         */
        private List<DataBean> replies;

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public List<DataBean> getReplies() {
            return replies;
        }
    }
}
