package com.quarofen.app.model.Courses;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class SinglestudyModel implements Serializable {
    private String admit_card_message;
    private Basic basic;
    private String is_admit_card;
    private String is_admit_required;
    private String is_purchased;
    private ArrayList<String> questions;
    private ArrayList<Cards> tiles;

    public String getAdmit_card_message() {
        return admit_card_message;
    }

    public void setAdmit_card_message(String admit_card_message) {
        this.admit_card_message = admit_card_message;
    }

    public Basic getBasic() {
        return basic;
    }

    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public String getIs_admit_card() {
        return is_admit_card;
    }

    public void setIs_admit_card(String is_admit_card) {
        this.is_admit_card = is_admit_card;
    }

    public String getIs_admit_required() {
        return is_admit_required;
    }

    public void setIs_admit_required(String is_admit_required) {
        this.is_admit_required = is_admit_required;
    }

    public String getIs_purchased() {
        return is_purchased;
    }

    public void setIs_purchased(String is_purchased) {
        this.is_purchased = is_purchased;
    }

    public ArrayList<String> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<String> questions) {
        this.questions = questions;
    }

    public ArrayList<Cards> getTiles() {
        return tiles;
    }

    public void setTiles(ArrayList<Cards> tiles) {
        this.tiles = tiles;
    }
}
