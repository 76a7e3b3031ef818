/*
 * Models one page of articles as an AbstractResult of News rows. Each News also answers the
 * TTNativeAd calls, so a single list can hold articles and feed ads and read both through the same
 * interface. The list stores a row type in leixing, and getImageMode hands that back. Image
 * addresses are turned into TTImage objects only when asked for, and the ad-only hooks do nothing.
 */
package com.nortevik.suishoufan.bean;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of articles.
 */
public class NewsResult extends AbstractResult<NewsResult.News> {

    /**
     * An article. The news list holds articles and feed ads side by side, so an article is a
     * TTNativeAd too; its image mode is its row type, leixing.
     */
    public static class News implements TTNativeAd {
        /** Row types: three images, and one or none. They differ from the ads' modes 2 to 5. */
        public static final int TYPEONE = 101;
        public static final int TYPETWO = 102;

        private int id;
        private String title;
        /** The article's address. */
        private String contents;
        private List<String> imgs;
        private int view_num;
        private long write_time;
        /** The row type, set by the list. */
        private int leixing;

        public int getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public int getView_num() {
            return view_num;
        }

        public long getWrite_time() {
            return write_time;
        }

        /**
         * Lets the list replace the server's time value before the row is shown.
         */
        public void setWrite_time(long write_time) {
            this.write_time = write_time;
        }

        public int getLeixing() {
            return leixing;
        }

        public void setLeixing(int leixing) {
            this.leixing = leixing;
        }

        /**
         * Articles have no separate description, so the title fills that slot for code that reads
         * ads and articles alike.
         */
        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public List<TTImage> getImageList() {
            // A new list is built on every call, so changes to it never reach imgs; null imgs
            // gives an empty list rather than null.
            List<TTImage> images = new ArrayList<>();
            if (imgs != null) {
                for (String img : imgs) {
                    // Each address is wrapped as it stands, so three addresses give three images
                    // in the same order.
                    images.add(new TTImage(img));
                }
            }
            return images;
        }

        @Override
        public int getImageMode() {
            // Code that branches on the image mode sees 101 or 102 here, which keeps article rows
            // apart from ad rows.
            return leixing;
        }

        /** An article is no ad: the list opens it itself, so there is nothing to register. */
        @Override
        public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        }
    }
}
