/*
 * A list reply: getResult returns the collected rows, each readable through getters only. type
 * says which meaning contents has, so read type before using contents.
 */
package com.nortevik.suishoufan.bean;

import java.util.List;

/**
 * The user's collected articles (type 1) and videos (type 2).
 */
public class CollectResult extends AbstractResult<CollectResult.ResultBean> {

    public static class ResultBean {
        private int id;
        private int type;
        private String title;
        /**
         * A list of strings, so one row can carry several images besides the single topimg.
         */
        private List<String> imgs;
        private int view_num;
        private String topimg;
        /** The article's address (news) and the video's (video). */
        private String contents;
        private String content_url;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public int getView_num() {
            return view_num;
        }

        public String getTopimg() {
            return topimg;
        }

        public String getContents() {
            return contents;
        }

        public String getContent_url() {
            return content_url;
        }
    }
}
