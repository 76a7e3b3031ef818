/*
 * Pages the user's notices and carries the unread count beside them.
 */
package com.nortevik.suishoufan.bean;

/**
 * The user's notices and how many are unread.
 */
public class RemindResult extends AbstractResult<RemindResult.ResultBean> {
    /**
     * The unread count arrives as its own field, so it need not equal the number of rows in the
     * page.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public static class ResultBean {
        private String title;
        private String content;
        /** When it was sent, in seconds. */
        private long created;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreated() {
            return created;
        }
    }
}
