package com.quarofen.app.Response;

import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class MasterRegistrationResponse implements Serializable {
    private int chrome_detection;
    private Chromecast chromecast;
    private ArrayList<StreamResponse> main_category;
    private ArrayList<SubStreamResponse> main_sub_category;
    private int recorder_detection;

    public int getChrome_detection() {
        return chrome_detection;
    }

    public void setChrome_detection(int chrome_detection) {
        this.chrome_detection = chrome_detection;
    }

    public Chromecast getChromecast() {
        return chromecast;
    }

    public void setChromecast(Chromecast chromecast) {
        this.chromecast = chromecast;
    }

    public ArrayList<StreamResponse> getMain_category() {
        return main_category;
    }

    public void setMain_category(ArrayList<StreamResponse> main_category) {
        this.main_category = main_category;
    }

    public ArrayList<SubStreamResponse> getMain_sub_category() {
        return main_sub_category;
    }

    public void setMain_sub_category(ArrayList<SubStreamResponse> main_sub_category) {
        this.main_sub_category = main_sub_category;
    }

    public int getRecorder_detection() {
        return recorder_detection;
    }

    public void setRecorder_detection(int recorder_detection) {
        this.recorder_detection = recorder_detection;
    }

    public static class Chromecast implements Serializable {
        private ArrayList<String> chromeCast;

        public ArrayList<String> getChromeCast() {
            return chromeCast;
        }

        public void setChromeCast(ArrayList<String> chromeCast) {
            this.chromeCast = chromeCast;
        }
    }
}
