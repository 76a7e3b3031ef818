/*
 * Pages videos as an AbstractResult of Video rows. Each Video can be written into a Parcel and
 * rebuilt from one, so it can be passed in the player screen's "video" extra. It also has setters,
 * so client code can build or change a video before handing it on.
 */
package com.nortevik.suishoufan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page of videos.
 */
public class VideoResult extends AbstractResult<VideoResult.Video> {

    /** A video; the player screen takes it as its "video" extra. */
    public static class Video implements Parcelable {
        private int id;
        private String title;
        private String topimg;
        private String content_url;
        /** Length in seconds. */
        private int video_duration;
        private long write_time;

        /**
         * CREATOR builds each instance through this empty constructor and then fills its fields.
         */
        public Video() {
        }

        public int getId() {
            return id;
        }

        /**
         * The setters let a Video be built on the client, for example from a search hit, before it
         * is handed to the player.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopimg() {
            return topimg;
        }

        public void setTopimg(String topimg) {
            this.topimg = topimg;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public int getVideo_duration() {
            return video_duration;
        }

        public long getWrite_time() {
            return write_time;
        }

        public void setWrite_time(long write_time) {
            this.write_time = write_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The six fields are written in a fixed order: int, three strings, int, long.
            // createFromParcel must read them back in exactly this order and with the same types.
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(topimg);
            dest.writeString(content_url);
            dest.writeInt(video_duration);
            // write_time is written as a long. Reading it back with readInt would shift every
            // later field and corrupt it.
            dest.writeLong(write_time);
        }

        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                // The fields are set directly rather than through the setters, because
                // video_duration has no setter.
                Video video = new Video();
                video.id = in.readInt();
                video.title = in.readString();
                video.topimg = in.readString();
                video.content_url = in.readString();
                video.video_duration = in.readInt();
                // Reading with readLong matches the writeLong above, so a time such as
                // 1500000000000 comes back whole.
                video.write_time = in.readLong();
                return video;
            }

            @Override
            public Video[] newArray(int size) {
                // Only allocates the array; the framework fills it with createFromParcel.
                return new Video[size];
            }
        };
    }
}
