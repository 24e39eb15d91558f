/*
 * Holds a list of video message records, each a serializable bean carrying a link, a video id,
 * text, an avatar, a date string, a group type and a seen flag. The outer entity extends
 * BaseEntity and exposes the array through a plain getter and setter, and the nested records are
 * filled and read field by field through their accessors.
 */
package org.pelrirel.android.v6.mvcfork.entity.youtubemessages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class YoutubeMessagesEntity extends BaseEntity {
    /**
     * Stored and returned exactly as given, with no copy, so callers share the array; it stays
     * null until setVideos is called.
     */
    private YoutubeMessage[] videos;

    public final YoutubeMessage[] getVideos() {
        return videos;
    }

    public final void setVideos(YoutubeMessage[] videos) {
        this.videos = videos;
    }

    /**
     * Implements Serializable so records can go through Java serialization; every field is a
     * primitive or a String, which keeps that possible.
     */
    public static class YoutubeMessage implements Serializable {
        private boolean isSeen;
        private String url;
        private String videoId;
        private String message;
        private int groupType;
        private String avatar;
        /**
         * Kept as a String, with no parsing or format check.
         */
        private String date;
        private String influencer;


        public final boolean isSeen() {
            return isSeen;
        }

        public final String getUrl() {
            return url;
        }

        public final String getVideoId() {
            return videoId;
        }

        public final int getGroupType() {
            return groupType;
        }

        public final String getMessage() {
            return message;
        }

        public final String getAvatar() {
            return avatar;
        }

        public final String getDate() {
            return date;
        }

        public final void setInfluencer(String influencer) {
            this.influencer = influencer;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public final void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final void setSeen(boolean seen) {
            isSeen = seen;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

    }
}
