package com.quarofen.app.newmodel;

import com.quarofen.app.model.Bookmark;

import d.m.e.z.a;
import d.m.e.z.c_2;

import java.util.List;

/**
 * Response holder whose data is a list of Datum tiles, unlike GetMasterHitModel, where data is a
 * single object. status and message follow the same rules: both are null until set, and status is
 * boxed, so unboxing an unset value throws.
 */
public class LiveClassModel {


    @a
    @c_2("status")
    private Boolean status;
    @a
    @c_2("message")
    private String message;
    /**
     * This is null, not an empty list, until it is set. A caller that checks for null first will
     * treat an unset list differently from an empty one.
     */
    @a
    @c_2("data")
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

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
     * Datum is a non-static inner class, created as live.new Datum(). Zoom and Vod are inner
     * classes of Datum and need a Datum instance, and EncryptedUrl needs a Vod. Building an
     * EncryptedUrl by hand therefore takes three enclosing objects.
     */
    public class Datum {

        @a
        @c_2("tile_id")
        private String tileId;
        @a
        @c_2("tile_type")
        private String tileType;
        /**
         * isLive is text, not a Boolean, so any test on it must compare strings. Vod carries its
         * own isLive. The two fields are not linked and can hold different values.
         */
        @a
        @c_2("is_live")
        private String isLive;
        @a
        @c_2("course_id")
        private String courseId;
        @a
        @c_2("subject_id")
        private String subjectId;
        @a
        @c_2("topic_id")
        private String topicId;
        @a
        @c_2("element_fk")
        private String elementFk;
        /**
         * A tile can carry both a vod list and a zoom object. This class requires neither, so
         * either may be null, and code reading a tile should check both.
         */
        @a
        @c_2("vod")
        private List<Vod> vod = null;
        @a
        @c_2("zoom")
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

        public class Zoom {

            @a
            @c_2("course_id")
            private String courseId;
            @a
            @c_2("subject_id")
            private String subjectId;
            @a
            @c_2("topic_id")
            private String topicId;
            @a
            @c_2("title")
            private String title;
            /**
             * live_on and thumbnail_url keep underscores in their Java names, so their accessors
             * are getLive_on and getThumbnail_url. Vod uses getLiveOn and getThumbnailUrl for
             * fields whose annotation strings are spelt the same way.
             */
            @a
            @c_2("live_on")
            private String live_on;
            @a
            @c_2("video_id")
            private String videoId;
            @a
            @c_2("stream_id")
            private String streamId;
            @a
            @c_2("zoom_id")
            private String zoomId;
            @a
            @c_2("zoom_epass")
            private String zoomEpass;
            @a
            @c_2("zoom_pass")
            private String zoomPass;
            @a
            @c_2("meeting_type")
            private String meetingType;
            @a
            @c_2("thumbnail_url")
            private String thumbnail_url;

            public String getCourseId() {
                return courseId;
            }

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

        public class Vod {

            @a
            @c_2("id")
            private String id;
            @a
            @c_2("media_id")
            private String mediaId;
            @a
            @c_2("title")
            private String title;
            @a
            @c_2("description")
            private String description;
            @a
            @c_2("video_type")
            private String videoType;
            @a
            @c_2("is_live")
            private String isLive;
            @a
            @c_2("is_vod")
            private String isVod;
            /**
             * liveOn, playtime and remainingTime are strings. Any arithmetic on them needs parsing
             * first. Null or blank values must be handled before Long.parseLong, which throws
             * NumberFormatException on them.
             */
            @a
            @c_2("live_on")
            private String liveOn;
            @a
            @c_2("playtime")
            private String playtime;
            @a
            @c_2("live_status")
            private String liveStatus;
            @a
            @c_2("file_type")
            private String fileType;
            @a
            @c_2("remaining_time")
            private String remainingTime;
            @a
            @c_2("token")
            private String token;
            /**
             * isLocked is a String, so the reader decides what counts as locked by comparing text.
             * A null value has to be treated explicitly as one case or the other.
             */
            @a
            @c_2("is_locked")
            private String isLocked;
            @a
            @c_2("file_url")
            private String fileUrl;
            /**
             * index and bookmark are both List<Bookmark> but are separate fields. Setting one
             * never changes the other.
             */
            @a
            @c_2("index")
            private List<Bookmark> index = null;
            @a
            @c_2("thumbnail_url")
            private String thumbnailUrl;
            @a
            @c_2("chat_node")
            private String chatNode;
            /**
             * encryptedUrls is null until set, and each entry keeps its size as text.
             */
            @a
            @c_2("encrypted_urls")
            private List<EncryptedUrl> encryptedUrls = null;
            @a
            @c_2("bookmark")
            private List<Bookmark> bookmark = null;

            /**
             * Returns the stored list itself without copying it. Adding to or removing from the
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

            public class EncryptedUrl {

                @a
                @c_2("url")
                private String url;
                @a
                @c_2("name")
                private String name;
                /**
                 * size is text. To total sizes, parse each value first: "1024" and "2048" give
                 * 3072, whereas joining the strings with + gives "10242048".
                 */
                @a
                @c_2("size")
                private String size;

                public String getName() {
                    return name;
                }

                public String getSize() {
                    return size;
                }

                /**
                 * The url is returned exactly as stored; this class applies no decoding or
                 * checking to it.
                 */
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
