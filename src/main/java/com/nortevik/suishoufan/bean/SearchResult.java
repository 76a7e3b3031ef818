/*
 * Pages the search hits for a keyword. Each hit can be written into a Parcel and rebuilt from one,
 * so it can travel in an Intent extra to the video screen.
 */
package com.nortevik.suishoufan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Articles and videos found for a keyword.
 */
public class SearchResult extends AbstractResult<SearchResult.ResultBean> {

    /** A found item; the video screen takes it as its "video" extra. */
    public static class ResultBean implements Parcelable {
        private int id;
        private String title;
        private String topimg;
        private String content_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTopimg() {
            return topimg;
        }

        public String getContent_url() {
            return content_url;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the Parcel holds only an int and strings, with no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (id, title, topimg, content_url) is the order createFromParcel reads
            // back. Reordering either side alone would put values into the wrong fields.
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(topimg);
            dest.writeString(content_url);
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                // The implicit no-argument constructor is used, and the fields are then filled
                // straight from the Parcel, since ResultBean has no setters.
                ResultBean bean = new ResultBean();
                bean.id = in.readInt();
                bean.title = in.readString();
                bean.topimg = in.readString();
                bean.content_url = in.readString();
                return bean;
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Only allocates the array; the framework fills it with createFromParcel.
                return new ResultBean[size];
            }
        };
    }
}
