/*
 * Groups exam, stream and subject ids as strings.
 */
package com.quarofen.app.customviews.feedback.model;

public class FeedbackID {
    /**
     * Fields start as empty strings, so the getters return non-null unless a setter or the
     * constructor passes null.
     */
    private String exam_id="";
    private String subject_id="",stream_id="";

    public FeedbackID(){

    }
    /**
     * The parameter order is exam, stream, subject, which differs from the field order, and
     * swapped arguments still compile.
     */
    public FeedbackID(String exam_id, String stream_id, String subject_id) {
        this.exam_id = exam_id;
        this.stream_id = stream_id;
        this.subject_id = subject_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }
}
