package com.quarofen.app.model.Courses;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class Curriculam implements Serializable {
    private ArrayList<Curriculam.File_meta> file_meta;
    private String practice_id;
    private String title;

    public ArrayList<Curriculam.File_meta> getFile_meta() {
        return file_meta;
    }

    public void setFile_meta(ArrayList<Curriculam.File_meta> file_meta) {
        this.file_meta = file_meta;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class File_meta implements Serializable {
        private String description;
        private String file;
        private String id;
        private String image;
        private boolean is_bookmarked;
        private boolean is_user_attemp;
        private String link;
        private String quiz_attempt;
        private String quiz_coins;
        private String state;
        private String tag;
        private String title;
        private String video_type;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isIs_bookmarked() {
            return is_bookmarked;
        }

        public void setIs_bookmarked(boolean is_bookmarked) {
            this.is_bookmarked = is_bookmarked;
        }

        public boolean isIs_user_attemp() {
            return is_user_attemp;
        }

        public void setIs_user_attemp(boolean is_user_attemp) {
            this.is_user_attemp = is_user_attemp;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getQuiz_attempt() {
            return quiz_attempt;
        }

        public void setQuiz_attempt(String quiz_attempt) {
            this.quiz_attempt = quiz_attempt;
        }

        public String getQuiz_coins() {
            return quiz_coins;
        }

        public void setQuiz_coins(String quiz_coins) {
            this.quiz_coins = quiz_coins;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_type() {
            return video_type;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }
    }
}
