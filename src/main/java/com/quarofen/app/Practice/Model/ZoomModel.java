/*
 * Carries the password, id, token and meeting type of a meeting as four public strings, each also
 * reachable through a getter and setter. It is Serializable, so the four values can be handed on
 * together as one object.
 */
package com.quarofen.app.Practice.Model;

import java.io.Serializable;

public class ZoomModel implements Serializable {
    public String zoom_pass;
    public String zoom_id;
    public String zoom_token;
    public String meeting_type;

    public String getZoom_pass() {
        return zoom_pass;
    }

    public void setZoom_pass(String zoom_pass) {
        this.zoom_pass = zoom_pass;
    }

    public String getZoom_id() {
        return zoom_id;
    }

    public void setZoom_id(String zoom_id) {
        this.zoom_id = zoom_id;
    }

    public String getZoom_token() {
        return zoom_token;
    }

    public void setZoom_token(String zoom_token) {
        this.zoom_token = zoom_token;
    }

    public String getMeeting_type() {
        return meeting_type;
    }

    public void setMeeting_type(String meeting_type) {
        this.meeting_type = meeting_type;
    }
}
