/*
 * Carries a flat set of named values (identifiers, device details, credentials, payment
 * references, profile data and timing figures), almost all kept as plain strings, with a setter
 * and a getter for most fields. Nothing here transforms, validates or encrypts a value: each
 * setter stores the reference it is given and each getter hands that same reference back, so every
 * field stays null until something sets it. Callers fill in only the fields one exchange needs and
 * leave the rest null. No field depends on another, and no call order is required. Some fields are
 * also public, so they can be read or written directly with the same effect as the accessors.
 * Because the class is Serializable and no field is transient, every field travels with the object
 * through Java serialization, including the nested Registration and LocationInfo objects and both
 * collection fields.
 */
package com.quarofen.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and it leaves every
 * field null. When an instance is deserialized, that constructor is not run: the fields are
 * restored straight from the stream, so any setup placed in a constructor later would be skipped
 * on that path.
 */
public class UserEncryptionModel implements Serializable {

    /**
     * Kept as a single string. The class imposes no format, so any structure inside it, such as
     * separators between several answers, is entirely up to whoever sets it and whoever reads it
     * back.
     */
    private String answers;
    private String app_name;
    private String bank_ref;
    private String bookmark_id;
    private String c_code;
    private String category;
    private String chat_node;
    private String college_name;
    private String config_id;
    /**
     * Public as well as having accessors, so a direct assignment and setCoupon_applied change the
     * same field. Neither route runs any extra logic, so both leave the object in the same state.
     */
    public String coupon_applied;
    private String coupon_id;
    private String course_id;
    /**
     * Held as text rather than a number. No parsing or range check happens here, so any arithmetic
     * needs the caller to parse the value and to handle null or malformed text itself.
     */
    private String course_price;
    private String creation_time;
    private String course_type;
    private String dams_password;
    private String dams_tokken;
    private String dams_username;
    public String description;
    private String designation;
    private String detail;
    private String device_id;
    /**
     * A separate field from device_tokken below despite the near-identical name. Setting one
     * leaves the other untouched (null if never set), so a reader must use the same accessor pair
     * the writer used.
     */
    public String device_token;
    private String device_model;
    private String device_tokken;
    private String device_type;
    private String drm_info;
    private String email;
    private String end_time;
    private String entity_id;
    private String entity_type;
    private String error_msg;
    private String exam_id;
    private String father_name;
    public String file;
    public String file_id;
    private String feedback;
    /**
     * The counts here are strings, not integers. A value such as "12" is stored and returned
     * verbatim, and a non-numeric string is accepted just as readily.
     */
    private String followers_count;
    private String following_count;
    public String fors;
    private String gender;
    private String graduation_percent;
    private String graduation_year;
    private String id;
    private String interested_course;
    private String ip;
    private String is_course_register;
    private String is_expert;
    private String is_mentor;
    private String is_moderate;
    private String is_social;
    private String language;
    private String language_id;
    private String last_activity_id;
    /**
     * The only list field. It is stored by reference, so the list the caller passes in and the
     * list getQuestion_replied returns are the same object. A null list stays null rather than
     * becoming empty.
     */
    private ArrayList<String> question_replied;
    /**
     * Latitude and the lng field below are independent strings with no numeric check. Setting one
     * does not require or fill the other, so a caller can end up with only one of the two present.
     */
    private String lat;
    private String layer;
    private String lng;
    private String m_pass;
    private String main_cat;
    public String main_id;
    private String manufacturer;
    private String master_id;
    /**
     * The two level fields are independent of master_id and of each other. Nothing enforces that a
     * level-two value comes with a level-one value.
     */
    private String master_id_level_one;
    private String master_id_level_two;
    private String mb;
    private String mb_view_time;
    public String test_type;
    public String message;
    private String mobile;
    private String model;
    private String my_course;
    private String name;
    private String optional_text;
    private String os_version;
    /**
     * Separate from otp_code on the next line. Each has its own accessor pair, and setting one
     * never copies into the other.
     */
    private String otp;
    private String otp_code;
    /**
     * Stored as the exact string passed in. Like every other field, it is written out whenever the
     * object goes through Java serialization.
     */
    private String password;
    /**
     * A JSON payload kept as raw text. Nothing here parses or checks it, so malformed JSON passes
     * through unchanged until some reader tries to parse it.
     */
    private String payment_json;
    private String payment_mode;
    private String pay_via;
    private String platform;
    /**
     * The rate and amount fields here and tax below are strings. Combining them numerically
     * requires parsing each one, and a null field must be handled before that.
     */
    private String points_rate;
    private String points_used;
    private String post_count;
    private String post_transaction_id;
    private String pre_transaction_id;
    private String profile_picture;
    private String rating;
    private String refer_code;
    private String remaining_time;
    private String revert_api;
    private String roll_no;
    /**
     * The one camel-case field among snake-case names. Its accessors are setSocialId and
     * getSocialId, so code that builds accessor names from the snake-case pattern would not find
     * them.
     */
    private String socialId;
    private String social_tokken;
    private String social_type;
    private String speciality;
    /**
     * Public and separate from start_time on the next line. A direct write here bypasses setStart
     * but has the same effect, since setStart is a bare assignment.
     */
    public String start;
    private String start_time;
    private String status;
    /**
     * stream, stream_id, status_join and stream_name are four independent fields. Setting the id
     * does not fill in the name or the stream text.
     */
    public String stream;
    private String stream_id;
    private String status_join;
    private String stream_name;
    private String sub_cat;
    public String sub_id;
    public String subject_id;
    private String tax;
    private String teacher_id;
    public String test_id;
    public String test_series_id;
    private String tile_id;
    public String time;
    public String title;
    private String token;
    private String topic_id;
    private String total_time;
    private String transaction_id;
    private String type;
    private String user_id;
    private String user_likes;
    /**
     * A nested object held by reference. If this model is serialized while the field is non-null,
     * Registration must itself implement Serializable, otherwise ObjectOutputStream throws
     * NotSerializableException.
     */
    private Registration user_registration_info;
    private String version;
    public String via;
    private String video_id;
    private String video_length;
    private String view_time;
    private String year;
    /**
     * Kept apart from transaction_id, pre_transaction_id and post_transaction_id. Setting any one
     * of these four never populates another.
     */
    private String razorpay_order_id;
    /**
     * Same serialization rule as user_registration_info: a non-null LocationInfo must be
     * Serializable for this model to be written with ObjectOutputStream.
     */
    private LocationInfo location;
    public String url;
    public String info;
    /**
     * Public, and stored by reference like the list above. HashMap gives no key order and accepts
     * null keys and values, so readers must not rely on iteration order or assume every lookup
     * returns non-null.
     */
    public HashMap<String, String> finalResponse;
    public String last_course_id;
    public String is_registration;
    public String search_content;
    public String first_attempt;

    /**
     * Like every setter in this class, it stores the argument as given: null clears the field, an
     * empty string stays empty, and no trimming or validation occurs.
     */
    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setBank_ref(String bank_ref) {
        this.bank_ref = bank_ref;
    }

    public void setBookmark_id(String bookmark_id) {
        this.bookmark_id = bookmark_id;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChat_node(String chat_node) {
        this.chat_node = chat_node;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    /**
     * For example, setCourse_price("499.00") stores exactly that text, and getCourse_price later
     * returns "499.00" itself, not a normalized number such as 499.
     */
    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setDams_password(String dams_password) {
        this.dams_password = dams_password;
    }

    public void setDams_tokken(String dams_tokken) {
        this.dams_tokken = dams_tokken;
    }

    public void setDams_username(String dams_username) {
        this.dams_username = dams_username;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Writes only device_token. setDevice_tokken writes a different field, so after calling just
     * this one, getDevice_tokken still returns null.
     */
    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * The counterpart of setDevice_token with a double-k spelling. The two setters never affect
     * each other's field.
     */
    public void setDevice_tokken(String device_tokken) {
        this.device_tokken = device_tokken;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDrm_info(String drm_info) {
        this.drm_info = drm_info;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFollowers_count(String followers_count) {
        this.followers_count = followers_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public void setFors(String fors) {
        this.fors = fors;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGraduation_percent(String graduation_percent) {
        this.graduation_percent = graduation_percent;
    }

    public void setGraduation_year(String graduation_year) {
        this.graduation_year = graduation_year;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterested_course(String interested_course) {
        this.interested_course = interested_course;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIs_course_register(String is_course_register) {
        this.is_course_register = is_course_register;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    public void setIs_mentor(String is_mentor) {
        this.is_mentor = is_mentor;
    }

    public void setIs_moderate(String is_moderate) {
        this.is_moderate = is_moderate;
    }

    public void setIs_social(String is_social) {
        this.is_social = is_social;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public void setLast_activity_id(String last_activity_id) {
        this.last_activity_id = last_activity_id;
    }

    /**
     * Keeps the caller's ArrayList itself rather than a copy, so any later add or remove on that
     * list by the caller is visible through getQuestion_replied.
     */
    public void setQuestion_replied(ArrayList<String> question_replied) {
        this.question_replied = question_replied;
    }

    /**
     * For example, setLat("28.61") with no setLng call leaves lng null. The class does not keep
     * the coordinate pair consistent.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setM_pass(String m_pass) {
        this.m_pass = m_pass;
    }

    public void setMain_cat(String main_cat) {
        this.main_cat = main_cat;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public void setMaster_id_level_one(String master_id_level_one) {
        this.master_id_level_one = master_id_level_one;
    }

    public void setMaster_id_level_two(String master_id_level_two) {
        this.master_id_level_two = master_id_level_two;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public void setMb_view_time(String mb_view_time) {
        this.mb_view_time = mb_view_time;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMy_course(String my_course) {
        this.my_course = my_course;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptional_text(String optional_text) {
        this.optional_text = optional_text;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOtp_code(String otp_code) {
        this.otp_code = otp_code;
    }

    /**
     * Overwrites any earlier value. Passing null erases it, and no hashing or transformation
     * happens on the way in.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The string is stored verbatim. An empty string and malformed JSON are accepted alike,
     * because nothing here inspects the content.
     */
    public void setPayment_json(String payment_json) {
        this.payment_json = payment_json;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setPay_via(String pay_via) {
        this.pay_via = pay_via;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPoints_rate(String points_rate) {
        this.points_rate = points_rate;
    }

    public void setPoints_used(String points_used) {
        this.points_used = points_used;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    public void setPost_transaction_id(String post_transaction_id) {
        this.post_transaction_id = post_transaction_id;
    }

    public void setPre_transaction_id(String pre_transaction_id) {
        this.pre_transaction_id = pre_transaction_id;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRefer_code(String refer_code) {
        this.refer_code = refer_code;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setRevert_api(String revert_api) {
        this.revert_api = revert_api;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocial_tokken(String social_tokken) {
        this.social_tokken = social_tokken;
    }

    public void setSocial_type(String social_type) {
        this.social_type = social_type;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setSub_cat(String sub_cat) {
        this.sub_cat = sub_cat;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public void setTest_series_id(String test_series_id) {
        this.test_series_id = test_series_id;
    }

    public void setTile_id(String tile_id) {
        this.tile_id = tile_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_likes(String user_likes) {
        this.user_likes = user_likes;
    }

    /**
     * Stores the Registration reference. Later changes made to that object elsewhere are seen
     * through getUser_registration_info, since no copy is taken.
     */
    public void setUser_registration_info(Registration user_registration_info) {
        this.user_registration_info = user_registration_info;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public void setView_time(String view_time) {
        this.view_time = view_time;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public void setStatus_join(String status_join) {
        this.status_join = status_join;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public void setRazorpay_order_id(String razorpay_order_id) {
        this.razorpay_order_id = razorpay_order_id;
    }

    /**
     * Stores the LocationInfo reference as given. Passing null removes it, and a non-null value is
     * subject to the serialization rule on the field.
     */
    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Replaces the whole map reference instead of merging entries. Entries from a previously set
     * map are gone from this object after the call.
     */
    public void setFinalResponse(HashMap<String, String> finalResponse) {
        this.finalResponse = finalResponse;
    }

    public void setLast_course_id(String last_course_id) {
        this.last_course_id = last_course_id;
    }

    public void setIs_registration(String is_registration) {
        this.is_registration = is_registration;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }

    public void setFirst_attempt(String first_attempt) {
        this.first_attempt = first_attempt;
    }

    /**
     * Returns the stored reference, or null if nothing was set. Like every getter here, it
     * supplies no default value.
     */
    public String getAnswers() {
        return answers;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getBank_ref() {
        return bank_ref;
    }

    public String getBookmark_id() {
        return bookmark_id;
    }

    public String getC_code() {
        return c_code;
    }

    public String getCategory() {
        return category;
    }

    public String getChat_node() {
        return chat_node;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_price() {
        return course_price;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getDams_password() {
        return dams_password;
    }

    public String getDams_tokken() {
        return dams_tokken;
    }

    public String getDams_username() {
        return dams_username;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDetail() {
        return detail;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_tokken() {
        return device_tokken;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getDrm_info() {
        return drm_info;
    }

    public String getEmail() {
        return email;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getFile() {
        return file;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFollowers_count() {
        return followers_count;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public String getFors() {
        return fors;
    }

    public String getGender() {
        return gender;
    }

    public String getGraduation_percent() {
        return graduation_percent;
    }

    public String getGraduation_year() {
        return graduation_year;
    }

    public String getId() {
        return id;
    }

    public String getInterested_course() {
        return interested_course;
    }

    public String getIp() {
        return ip;
    }

    public String getIs_course_register() {
        return is_course_register;
    }

    public String getIs_expert() {
        return is_expert;
    }

    public String getIs_mentor() {
        return is_mentor;
    }

    public String getIs_moderate() {
        return is_moderate;
    }

    public String getIs_social() {
        return is_social;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public String getLast_activity_id() {
        return last_activity_id;
    }

    /**
     * Returns the live list, not a copy. Adding to or clearing the result changes this model's
     * contents, and a null result means the list was never set.
     */
    public ArrayList<String> getQuestion_replied() {
        return question_replied;
    }

    public String getLat() {
        return lat;
    }

    public String getLayer() {
        return layer;
    }

    public String getLng() {
        return lng;
    }

    public String getM_pass() {
        return m_pass;
    }

    public String getMain_cat() {
        return main_cat;
    }

    public String getMain_id() {
        return main_id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMaster_id() {
        return master_id;
    }

    public String getMaster_id_level_one() {
        return master_id_level_one;
    }

    public String getMaster_id_level_two() {
        return master_id_level_two;
    }

    public String getMb() {
        return mb;
    }

    public String getMb_view_time() {
        return mb_view_time;
    }

    public String getTest_type() {
        return test_type;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getMy_course() {
        return my_course;
    }

    public String getName() {
        return name;
    }

    public String getOptional_text() {
        return optional_text;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtp_code() {
        return otp_code;
    }

    /**
     * Returns exactly what setPassword stored, or null if it was never set, with no transformation
     * applied.
     */
    public String getPassword() {
        return password;
    }

    public String getPayment_json() {
        return payment_json;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getPay_via() {
        return pay_via;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPoints_rate() {
        return points_rate;
    }

    public String getPoints_used() {
        return points_used;
    }

    public String getPost_count() {
        return post_count;
    }

    public String getPost_transaction_id() {
        return post_transaction_id;
    }

    public String getPre_transaction_id() {
        return pre_transaction_id;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getRating() {
        return rating;
    }

    public String getRefer_code() {
        return refer_code;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public String getRevert_api() {
        return revert_api;
    }

    public String getRoll_no() {
        return roll_no;
    }

    /**
     * Reads the camel-case socialId field. It is the only accessor pair here without an
     * underscore-style name.
     */
    public String getSocialId() {
        return socialId;
    }

    public String getSocial_tokken() {
        return social_tokken;
    }

    public String getSocial_type() {
        return social_type;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getStart() {
        return start;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getStream() {
        return stream;
    }

    public String getSub_cat() {
        return sub_cat;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getTax() {
        return tax;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    /**
     * test_id is also public, so this getter returns whatever the last direct write or setTest_id
     * call stored.
     */
    public String getTest_id() {
        return test_id;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    public String getTile_id() {
        return tile_id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_likes() {
        return user_likes;
    }

    /**
     * Returns the same Registration object that was set. Mutating it through the result changes
     * the object this model refers to.
     */
    public Registration getUser_registration_info() {
        return user_registration_info;
    }

    public String getVersion() {
        return version;
    }

    public String getVia() {
        return via;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_length() {
        return video_length;
    }

    public String getView_time() {
        return view_time;
    }

    public String getYear() {
        return year;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStatus_join() {
        return status_join;
    }

    public String getStream_name() {
        return stream_name;
    }

    public String getRazorpay_order_id() {
        return razorpay_order_id;
    }

    /**
     * Returns the stored LocationInfo reference, or null if it was never set.
     */
    public LocationInfo getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }


    public String getInfo() {
        return info;
    }

    /**
     * Returns the live map. Puts and removes on the result alter this model's finalResponse
     * directly.
     */
    public HashMap<String, String> getFinalResponse() {
        return finalResponse;
    }

    public String getLast_course_id() {
        return last_course_id;
    }

    public String getIs_registration() {
        return is_registration;
    }

    public String getSearch_content() {
        return search_content;
    }

    public String getFirst_attempt() {
        return first_attempt;
    }

    // Test requests of QuizWebView: the practice set, the feed question, the language and the time taken.
    private String practice_id, report_id, q_id, lang_id, time_spent;

    /**
     * The five setters below follow the same plain-assignment rule as the rest: the value is
     * stored as given, and null clears it.
     */
    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * Stores q_id independently of id, exam_id and test_id. Setting it does not fill any of those
     * fields.
     */
    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    /**
     * For example, setTime_spent("90") stores the text "90". This class fixes no unit or format
     * for it and does not check that it is numeric.
     */
    public void setTime_spent(String time_spent) {
        this.time_spent = time_spent;
    }
}
