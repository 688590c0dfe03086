/*
 * Gson model for a response whose "data" is an array of tiles. Each tile carries string
 * identifiers, an optional "zoom" object describing one session, and a "vod" array of video
 * entries. Each video entry can in turn hold lists of Bookmark items and a list of EncryptedUrl
 * entries with url, name and size. Each field is bound to the JSON key in its @SerializedName, not
 * to its Java name, and all fields carry @Expose, so Gson instances that skip unexposed fields
 * still map every field here. Flags, times and counts are all plain strings, and a key missing
 * from the JSON leaves its field null.
 */
package com.quarofen.app.newmodel;

import com.quarofen.app.model.Bookmark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. Here "data" is a list rather than a single object.
 */
public class LiveClassModel {


    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null, not empty, when the response omits "data", so iterate only after a null check.
     */
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A boxed value; unboxing it directly throws NullPointerException when the "status" key was
     * absent.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * One tile of the data array. It is a non-static inner class, so constructing it by hand needs
     * `model.new Datum()`; Zoom and Vod likewise need a Datum instance.
     */
    public class Datum {

        @Expose
        @SerializedName("tile_id")
        private String tileId;
        @Expose
        @SerializedName("tile_type")
        private String tileType;
        /**
         * A String rather than a Boolean, so a check has to compare text. Gson's string adapter
         * also turns a JSON number or boolean here into its text form, so 1 becomes "1".
         */
        @Expose
        @SerializedName("is_live")
        private String isLive;
        @Expose
        @SerializedName("course_id")
        private String courseId;
        @Expose
        @SerializedName("subject_id")
        private String subjectId;
        @Expose
        @SerializedName("topic_id")
        private String topicId;
        /**
         * Kept as an opaque string; nothing in this class resolves it against other fields.
         */
        @Expose
        @SerializedName("element_fk")
        private String elementFk;
        /**
         * Each JSON object becomes a Vod. The list is null when the key is absent, which is
         * distinct from an empty array.
         */
        @Expose
        @SerializedName("vod")
        private List<Vod> vod = null;
        /**
         * A single object rather than a list. It is null when the tile has no "zoom" key or
         * carries JSON null.
         */
        @Expose
        @SerializedName("zoom")
        private Zoom zoom;

        public String getCourseId() {
            return courseId;
        }

        public String getElementFk() {
            return elementFk;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getTileId() {
            return tileId;
        }

        public String getTileType() {
            return tileType;
        }

        public String getTopicId() {
            return topicId;
        }

        public List<Vod> getVod() {
            return vod;
        }

        public Zoom getZoom() {
            return zoom;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setElementFk(String elementFk) {
            this.elementFk = elementFk;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setTileId(String tileId) {
            this.tileId = tileId;
        }

        public void setTileType(String tileType) {
            this.tileType = tileType;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setVod(List<Vod> vod) {
            this.vod = vod;
        }

        public void setZoom(Zoom zoom) {
            this.zoom = zoom;
        }

        /**
         * Session details for one tile. It repeats course, subject and topic ids that also appear
         * on Datum, and the two sets are stored independently with no consistency check.
         */
        public class Zoom {

            @Expose
            @SerializedName("course_id")
            private String courseId;
            @Expose
            @SerializedName("subject_id")
            private String subjectId;
            @Expose
            @SerializedName("topic_id")
            private String topicId;
            @Expose
            @SerializedName("title")
            private String title;
            @Expose
            @SerializedName("live_on")
            private String live_on;
            @Expose
            @SerializedName("video_id")
            private String videoId;
            @Expose
            @SerializedName("stream_id")
            private String streamId;
            @Expose
            @SerializedName("zoom_id")
            private String zoomId;
            /**
             * Stored exactly as received; this class neither transforms nor checks it.
             */
            @Expose
            @SerializedName("zoom_epass")
            private String zoomEpass;
            @Expose
            @SerializedName("zoom_pass")
            private String zoomPass;
            @Expose
            @SerializedName("meeting_type")
            private String meetingType;
            /**
             * Snake-case Java name like live_on, bound to the same JSON key as Vod.thumbnailUrl,
             * which uses a camel-case name.
             */
            @Expose
            @SerializedName("thumbnail_url")
            private String thumbnail_url;

            public String getCourseId() {
                return courseId;
            }

            /**
             * Accessor names mirror the snake-case field, so callers use getLive_on here but
             * getLiveOn on Vod for the same JSON key.
             */
            public String getLive_on() {
                return live_on;
            }

            public String getMeetingType() {
                return meetingType;
            }

            public String getStreamId() {
                return streamId;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public String getThumbnail_url() {
                return thumbnail_url;
            }

            public String getTitle() {
                return title;
            }

            public String getTopicId() {
                return topicId;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getZoomEpass() {
                return zoomEpass;
            }

            public String getZoomId() {
                return zoomId;
            }

            public String getZoomPass() {
                return zoomPass;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setLive_on(String live_on) {
                this.live_on = live_on;
            }

            public void setMeetingType(String meetingType) {
                this.meetingType = meetingType;
            }

            public void setStreamId(String streamId) {
                this.streamId = streamId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public void setThumbnail_url(String thumbnail_url) {
                this.thumbnail_url = thumbnail_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public void setZoomEpass(String zoomEpass) {
                this.zoomEpass = zoomEpass;
            }

            public void setZoomId(String zoomId) {
                this.zoomId = zoomId;
            }

            public void setZoomPass(String zoomPass) {
                this.zoomPass = zoomPass;
            }

        }

        /**
         * One element of a tile's vod array. Apart from three list fields, every value is a
         * String, including flags and times.
         */
        public class Vod {

            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("media_id")
            private String mediaId;
            @Expose
            @SerializedName("title")
            private String title;
            @Expose
            @SerializedName("description")
            private String description;
            @Expose
            @SerializedName("video_type")
            private String videoType;
            /**
             * Same JSON key as Datum.isLive; the tile-level and video-level values are read
             * separately and may differ.
             */
            @Expose
            @SerializedName("is_live")
            private String isLive;
            @Expose
            @SerializedName("is_vod")
            private String isVod;
            /**
             * Unparsed text; any scheduling or comparison needs the caller to parse it.
             */
            @Expose
            @SerializedName("live_on")
            private String liveOn;
            @Expose
            @SerializedName("playtime")
            private String playtime;
            @Expose
            @SerializedName("live_status")
            private String liveStatus;
            @Expose
            @SerializedName("file_type")
            private String fileType;
            /**
             * A String, so arithmetic on it needs parsing first, and an absent key leaves null
             * rather than zero.
             */
            @Expose
            @SerializedName("remaining_time")
            private String remainingTime;
            /**
             * Held as an opaque string and returned unchanged by getToken.
             */
            @Expose
            @SerializedName("token")
            private String token;
            @Expose
            @SerializedName("is_locked")
            private String isLocked;
            @Expose
            @SerializedName("file_url")
            private String fileUrl;
            /**
             * Shares the Bookmark element type with the bookmark field below but is filled from a
             * different JSON key, so the two lists stay separate.
             */
            @Expose
            @SerializedName("index")
            private List<Bookmark> index = null;
            @Expose
            @SerializedName("thumbnail_url")
            private String thumbnailUrl;
            @Expose
            @SerializedName("chat_node")
            private String chatNode;
            /**
             * Each JSON object becomes an EncryptedUrl with url, name and size strings. The list
             * is null when the key is absent.
             */
            @Expose
            @SerializedName("encrypted_urls")
            private List<EncryptedUrl> encryptedUrls = null;
            /**
             * Filled from the "bookmark" key. It is independent of index even though both hold
             * Bookmark elements.
             */
            @Expose
            @SerializedName("bookmark")
            private List<Bookmark> bookmark = null;

            /**
             * Returns the stored list itself, not a copy, so adding or removing items through the
             * result changes this Vod.
             */
            public List<Bookmark> getBookmark() {
                return bookmark;
            }

            public String getChatNode() {
                return chatNode;
            }

            public String getDescription() {
                return description;
            }

            public List<EncryptedUrl> getEncryptedUrls() {
                return encryptedUrls;
            }

            public String getFileType() {
                return fileType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getId() {
                return id;
            }

            public List<Bookmark> getIndex() {
                return index;
            }

            public String getIsLive() {
                return isLive;
            }

            public String getIsLocked() {
                return isLocked;
            }

            public String getIsVod() {
                return isVod;
            }

            public String getLiveOn() {
                return liveOn;
            }

            public String getLiveStatus() {
                return liveStatus;
            }

            public String getMediaId() {
                return mediaId;
            }

            public String getPlaytime() {
                return playtime;
            }

            public String getRemainingTime() {
                return remainingTime;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getToken() {
                return token;
            }

            public String getVideoType() {
                return videoType;
            }

            public void setBookmark(List<Bookmark> bookmark) {
                this.bookmark = bookmark;
            }

            public void setChatNode(String chatNode) {
                this.chatNode = chatNode;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEncryptedUrls(List<EncryptedUrl> encryptedUrls) {
                this.encryptedUrls = encryptedUrls;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIndex(List<Bookmark> index) {
                this.index = index;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public void setIsLocked(String isLocked) {
                this.isLocked = isLocked;
            }

            public void setIsVod(String isVod) {
                this.isVod = isVod;
            }

            public void setLiveOn(String liveOn) {
                this.liveOn = liveOn;
            }

            public void setLiveStatus(String liveStatus) {
                this.liveStatus = liveStatus;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }

            public void setPlaytime(String playtime) {
                this.playtime = playtime;
            }

            public void setRemainingTime(String remainingTime) {
                this.remainingTime = remainingTime;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            /**
             * Nested three levels deep and non-static, so creating one by hand needs a Vod
             * instance, as in `vod.new EncryptedUrl()`.
             */
            public class EncryptedUrl {

                @Expose
                @SerializedName("url")
                private String url;
                @Expose
                @SerializedName("name")
                private String name;
                /**
                 * A String, so a size given as a JSON number arrives as its text form and needs
                 * parsing before any numeric use.
                 */
                @Expose
                @SerializedName("size")
                private String size;

                public String getName() {
                    return name;
                }

                public String getSize() {
                    return size;
                }

                public String getUrl() {
                    return url;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }

        }

    }
}
