/*
 * Carries one serializable record with the same six identifiers as LatLongModel plus twelve more
 * string fields. Every field is public and has a getter and setter that read or write it directly,
 * so values can be set through either path with no parsing, trimming or range checks. Callers fill
 * it field by field, and no call order is required.
 */
package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model;

import java.io.Serializable;

/**
 * Does not extend LatLongModel even though it repeats its six id fields, so a change to one
 * class's fields is not picked up by the other, and values must be copied across by hand. No
 * serialVersionUID is declared, so field changes alter the serialized form's computed version.
 */
public class UpdateLatLongModel implements Serializable {

    public String user_id;
    public String stream_id;
    public String video_id;
    /**
     * Latitude, longitude and distance are strings, so any numeric format or unit is left to
     * whoever sets and reads them; an unparseable value is stored without complaint.
     */
    public String latitude;
    public String longitude;
    public String distance;
    public String city;
    public String location_Value;
    public String ip_address;
    public String manufacturer;
    public String os_version;
    public String app_version;
    public String mac_id;
    public String video_type;
    public String origin;
    public String subject_id;
    public String course_id;
    public String topic_id;


    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getDistance() {
        return distance;
    }
    public String getCity() {
        return city;
    }
    public String getLocation_Value() {
        return location_Value;
    }
    public String getIp_address() {
        return ip_address;
    }
    public String getManufacturer() {
        return manufacturer;
    }
    public String getOs_version() {
        return os_version;
    }
    public String getApp_version() {
        return app_version;
    }
    public String getMac_id() {
        return mac_id;
    }
    public String getVideo_type() {
        return video_type;
    }
    public String getOrigin() {
        return origin;
    }
    public String getSubject_id() {
        return subject_id;
    }
    public String getCourse_id() {
        return course_id;
    }
    public String getTopic_id() {
        return topic_id;
    }
    public String getVideo_id() {
        return video_id;
    }
    public String getStream_id() {
        return stream_id;
    }
    public String getUser_id() {
        return user_id;
    }


    /**
     * Setters overwrite the field with the given reference, including null, and return nothing, so
     * calls cannot be chained.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setLocation_Value(String location_Value) {
        this.location_Value = location_Value;
    }
    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }
    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }
    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
    public void setOrigin(String origin) {
        this.origin = origin;
    }
    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }
    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }
    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }
    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
