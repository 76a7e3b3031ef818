/*
 * Wraps the newest version the server offers, with its version code, update kind, notes and
 * download address.
 */
package com.nortevik.suishoufan.bean;

/**
 * The latest app version that the server offers.
 */
public class VersionResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /** The version code. */
        private int update_version;
        /** The kind of update. */
        private int type;
        /**
         * Text describing the update, meant to be shown to the user as it arrives.
         */
        private String content;
        /** Where the apk is. */
        private String url;

        public int getUpdate_version() {
            return update_version;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
