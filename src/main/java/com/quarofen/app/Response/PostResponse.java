package com.quarofen.app.Response;

import com.quarofen.app.Response.ParentResponse.PostParentResponse;
import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class PostResponse extends PostParentResponse implements Serializable {
    private boolean _bookmarked;
    private String coins_for_post;
    private String comments;
    private String creation_time;
    private String display_picture;
    private boolean is_bookmarked;
    private String likes;
    private PostData post_data;
    private String post_headline;
    private String q_id;
    private String question;
    private String quiz_attempt;
    private String quiz_coins;
    private String quiz_id;
    private String report_id;
    private String segment_type;
    private String state;
    private String user_id;

    public boolean is_bookmarked() {
        return is_bookmarked;
    }

    public void set_bookmarked(boolean _bookmarked) {
        this._bookmarked = _bookmarked;
        this.is_bookmarked = _bookmarked;
    }

    public String getCoins_for_post() {
        return coins_for_post;
    }

    public void setCoins_for_post(String coins_for_post) {
        this.coins_for_post = coins_for_post;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getDisplay_picture() {
        return display_picture;
    }

    public void setDisplay_picture(String display_picture) {
        this.display_picture = display_picture;
    }

    public boolean getIs_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(boolean is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public PostData getPost_data() {
        return post_data;
    }

    public void setPost_data(PostData post_data) {
        this.post_data = post_data;
    }

    public String getPost_headline() {
        return post_headline;
    }

    public void setPost_headline(String post_headline) {
        this.post_headline = post_headline;
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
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

    public String getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getSegment_type() {
        return segment_type;
    }

    public void setSegment_type(String segment_type) {
        this.segment_type = segment_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /** The post's body: its text (HTML for articles). */
    public static class PostData implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private String is_liked;

    public String getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }
}
