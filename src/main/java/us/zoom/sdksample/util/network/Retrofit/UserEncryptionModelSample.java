/*
 * Holds a flat set of optional values, nearly all text, in one Serializable object so a caller can
 * fill in whichever subset it needs. Nothing is computed: each getter returns its field unchanged
 * and each setter overwrites it, with no checks, defaults or links between fields. Every field
 * starts null, so a value exists only after its setter runs or, for public fields, after a direct
 * assignment. Several fields are public and also have accessors, so both routes read and write the
 * same storage. The list and map fields are shared by reference with whoever passes them in or
 * reads them out.
 */
package us.zoom.sdksample.util.network.Retrofit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members; adding, removing
 * or renaming a member changes it, and bytes written before the change then fail to deserialize
 * with InvalidClassException. equals and hashCode are not overridden, so two instances holding
 * identical values still compare unequal.
 */
public class UserEncryptionModelSample implements Serializable {


    /**
     * Any text is accepted, including an empty string, and it is kept apart from null, so a caller
     * testing for "not set" has to check both.
     */
    private String id;
    private String user_id;
    /**
     * This field, pre_transaction_id and transaction_id are three independent slots; setting one
     * leaves the other two as they were.
     */
    private String post_transaction_id;
    private String pre_transaction_id;
    /**
     * Stored exactly as given, with no trimming or case folding, so "ab" and "AB" are different
     * values.
     */
    private String c_code;
    private String drm_info;
    /**
     * Latitude is kept as text, for example "28.61", so callers that need a number must parse it;
     * Double.parseDouble throws NullPointerException while the field is still unset.
     */
    private String lat;
    /**
     * Independent of lat; nothing requires the two coordinates to be set together, so one can be
     * null while the other holds a value.
     */
    private String lng;
    private String layer;
    /**
     * An amount held as text, so "18" and "18.0" are stored as different values, and any
     * arithmetic needs parsing first.
     */
    private  String tax;
    private String payment_mode;
    /**
     * Kept as one unparsed string; this class never reads its contents, so malformed JSON is
     * stored and returned unchanged.
     */
    private String payment_json;
    private String platform;
    /**
     * Public and also reachable through getFirst_attempt and setFirst_attempt; after a direct
     * write such as model.first_attempt = "1", the getter returns "1".
     */
    public String first_attempt;
    public String stream;
    /**
     * Time values in this class are plain strings with no parsing, so comparing two of them
     * compares text, where "9" sorts after "10".
     */
    private String creation_time;
    private String transaction_id;
    private String profile_picture;
    private String video_length;
    private String video_id;
    /**
     * Separate from total_time; nothing keeps remaining_time at or below total_time, so "50"
     * remaining against "30" total is accepted.
     */
    private String remaining_time;
    private String total_time;
    private String model;
    private String manufacturer;
    private String os_version;
    private String optional_text;
    private String app_name;
    /**
     * A flag held as text, so "1", "true" and "yes" are all distinct values; readers and writers
     * have to agree on one form.
     */
    private String is_moderate;
    private String user_likes;
    public String search_content;
    private String stream_id;
    private String entity_id;
    private String category;
    /**
     * Public like first_attempt; the getFile and setFile accessors below act on this same field.
     */
    public String file;
    private String is_course_register;
    private String device_model;
    private String year;
    private String device_type;
    /**
     * Distinct from the public device_token field further down; each has its own accessors, and
     * setting one leaves the other null.
     */
    private String device_tokken;
    public String last_course_id;
    public String fors;
    public String test_series_id;
    public String title;
    public String coupon_applied;
    public String info;
    public String test_id;
    /**
     * Starts null rather than empty, so calling size() or iterating before setQuestion_replied
     * throws NullPointerException.
     */
    private ArrayList<String> question_replied;
    public String time;
    private String detail;
    public String file_id;
    public String description;
    /**
     * Public, with getDevice_token and setDevice_token operating on the same storage; it is not
     * linked to device_tokken.
     */
    public String device_token;
    private String rating;
    private String feedback;


    /**
     * Reads test_type, which is declared after this method; Java lets members refer to a field
     * anywhere in the class body, whatever the declaration order.
     */
    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    /**
     * Public, so a direct assignment bypasses setTest_type, and getTest_type then returns whatever
     * was written last by either route.
     */
    public String test_type;
    /**
     * Null until assigned; getFinalResponse hands back this same map instance, so entries added
     * through the getter change the model's own map.
     */
    public HashMap<String, String> finalResponse;
    /**
     * Several public fields declared together; each has its own getter and setter below, and those
     * accessors use this same storage.
     */
    public String is_registration,url,via,subject_id,sub_id,main_id,start;
    /**
     * Each name here is its own private field with its own accessor pair; sharing one declaration
     * does not give them a shared value.
     */
    private String version,last_activity_id,token,mobile,device_id,type,main_cat,sub_cat,tile_id,answers,status,revert_api;
    private  String start_time,end_time;
    private  String master_id,master_id_level_one,master_id_level_two;
    /**
     * Counts stored as text, for example "120"; adding one means parsing to 120, adding to get 121
     * and writing back "121" with a setter.
     */
    private String post_count,followers_count,following_count;

    /**
     * Because start is public, this may return a value assigned directly to the field rather than
     * one passed through setStart.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    private  String is_expert,config_id,speciality;
    private  String topic_id;
    private  String gender;
    /**
     * Each of these is a separate private string; password, m_pass and dams_password never mirror
     * one another, so setting one leaves the others unchanged.
     */
    private  String is_social,socialId,stream_name,father_name,email,password,refer_code,interested_course,dams_tokken,m_pass,dams_username,dams_password;
    /**
     * Public, with getMessage and setMessage reading and writing this same field.
     */
    public  String message;
    private String view_time;
    private  String bookmark_id,entity_type;
    /**
     * Price and points values are text, so "100" and "100.00" count as different strings until a
     * caller parses them.
     */
    private  String points_used,points_rate,coupon_id,course_price,course_type,chat_node;
    /**
     * Every name on this line is an independent private field, each with a getter and setter
     * further down; for example otp and otp_code are separate slots.
     */
    private String bank_ref,college_name,course_id,designation,error_msg,exam_id,graduation_percent,graduation_year,ip,is_mentor,language,language_id,mb,mb_view_time,my_course,name,otp,otp_code,pay_via,razorpay_order_id,roll_no,social_tokken,social_type,status_join,teacher_id;


    /**
     * Sits apart from setTest_id further down; both act on the public test_id field.
     */
    public String getTest_id() {
        return test_id;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public String getPre_transaction_id() {
        return pre_transaction_id;
    }

    /**
     * Accepts null as well as text, so passing null clears the value and getPre_transaction_id
     * then returns null again.
     */
    public void setPre_transaction_id(String pre_transaction_id) {
        this.pre_transaction_id = pre_transaction_id;
    }

    public String getPoints_used() {
        return points_used;
    }

    public void setPoints_used(String points_used) {
        this.points_used = points_used;
    }

    public String getPoints_rate() {
        return points_rate;
    }

    public void setPoints_rate(String points_rate) {
        this.points_rate = points_rate;
    }

    public String getBookmark_id() {
        return bookmark_id;
    }

    public void setBookmark_id(String bookmark_id) {
        this.bookmark_id = bookmark_id;
    }

    /**
     * Overwrites test_id with no check, the same value a direct write to the public field would
     * leave.
     */
    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    public String getConfig_id() {
        return config_id;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIs_social() {
        return is_social;
    }

    public void setIs_social(String is_social) {
        this.is_social = is_social;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the string exactly as given, with no hashing or trimming, and getPassword returns
     * that same string.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getRefer_code() {
        return refer_code;
    }

    public void setRefer_code(String refer_code) {
        this.refer_code = refer_code;
    }

    public String getInterested_course() {
        return interested_course;
    }

    public void setInterested_course(String interested_course) {
        this.interested_course = interested_course;
    }

    public String getDams_tokken() {
        return dams_tokken;
    }

    public void setDams_tokken(String dams_tokken) {
        this.dams_tokken = dams_tokken;
    }

    public String getM_pass() {
        return m_pass;
    }

    public void setM_pass(String m_pass) {
        this.m_pass = m_pass;
    }

    public String getDams_username() {
        return dams_username;
    }

    public void setDams_username(String dams_username) {
        this.dams_username = dams_username;
    }

    public String getDams_password() {
        return dams_password;
    }

    public void setDams_password(String dams_password) {
        this.dams_password = dams_password;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getPost_count() {
        return post_count;
    }

    /**
     * No numeric check is made, so non-numeric text such as "many" is accepted and returned
     * unchanged.
     */
    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    public String getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(String followers_count) {
        this.followers_count = followers_count;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getMain_id() {
        return main_id;
    }

    /**
     * main_id is public, so this setter and a direct field write are interchangeable.
     */
    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public String getMain_cat() {
        return main_cat;
    }

    public void setMain_cat(String main_cat) {
        this.main_cat = main_cat;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getMaster_id_level_one() {
        return master_id_level_one;
    }

    public void setMaster_id_level_one(String master_id_level_one) {
        this.master_id_level_one = master_id_level_one;
    }

    public String getMaster_id_level_two() {
        return master_id_level_two;
    }

    public void setMaster_id_level_two(String master_id_level_two) {
        this.master_id_level_two = master_id_level_two;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * end_time is not compared with start_time, so an end earlier than the start is stored as
     * given.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRevert_api() {
        return revert_api;
    }

    public void setRevert_api(String revert_api) {
        this.revert_api = revert_api;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLast_activity_id() {
        return last_activity_id;
    }

    public void setLast_activity_id(String last_activity_id) {
        this.last_activity_id = last_activity_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_cat() {
        return sub_cat;
    }

    public void setSub_cat(String sub_cat) {
        this.sub_cat = sub_cat;
    }

    public String getTile_id() {
        return tile_id;
    }

    public void setTile_id(String tile_id) {
        this.tile_id = tile_id;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getC_code() {
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public String getDrm_info() {
        return drm_info;
    }

    public void setDrm_info(String drm_info) {
        this.drm_info = drm_info;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Any string is accepted, including text that is not a number or lies outside the -90 to 90
     * latitude range.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getPayment_json() {
        return payment_json;
    }

    public void setPayment_json(String payment_json) {
        this.payment_json = payment_json;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFirst_attempt() {
        return first_attempt;
    }

    public void setFirst_attempt(String first_attempt) {
        this.first_attempt = first_attempt;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getOptional_text() {
        return optional_text;
    }

    public void setOptional_text(String optional_text) {
        this.optional_text = optional_text;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getIs_moderate() {
        return is_moderate;
    }

    public void setIs_moderate(String is_moderate) {
        this.is_moderate = is_moderate;
    }

    public String getUser_likes() {
        return user_likes;
    }

    public void setUser_likes(String user_likes) {
        this.user_likes = user_likes;
    }

    public String getSearch_content() {
        return search_content;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getIs_course_register() {
        return is_course_register;
    }

    public void setIs_course_register(String is_course_register) {
        this.is_course_register = is_course_register;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_tokken() {
        return device_tokken;
    }

    public void setDevice_tokken(String device_tokken) {
        this.device_tokken = device_tokken;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getLast_course_id() {
        return last_course_id;
    }

    public void setLast_course_id(String last_course_id) {
        this.last_course_id = last_course_id;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made by the caller are visible to
     * every later reader.
     */
    public HashMap<String, String> getFinalResponse() {
        return finalResponse;
    }

    /**
     * Keeps the caller's map instance; later changes the caller makes to that map show through
     * getFinalResponse, and passing null restores the unset state.
     */
    public void setFinalResponse(HashMap<String, String> finalResponse) {
        this.finalResponse = finalResponse;
    }

    public String getBank_ref() {
        return bank_ref;
    }

    public void setBank_ref(String bank_ref) {
        this.bank_ref = bank_ref;
    }

    public String getChat_node() {
        return chat_node;
    }

    public void setChat_node(String chat_node) {
        this.chat_node = chat_node;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDevice_token() {
        return device_token;
    }

    /**
     * Writes only device_token; device_tokken keeps its own value.
     */
    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFors() {
        return fors;
    }

    public void setFors(String fors) {
        this.fors = fors;
    }

    public String getGraduation_percent() {
        return graduation_percent;
    }

    public void setGraduation_percent(String graduation_percent) {
        this.graduation_percent = graduation_percent;
    }

    public String getGraduation_year() {
        return graduation_year;
    }

    public void setGraduation_year(String graduation_year) {
        this.graduation_year = graduation_year;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIs_mentor() {
        return is_mentor;
    }

    public void setIs_mentor(String is_mentor) {
        this.is_mentor = is_mentor;
    }

    public String getIs_registration() {
        return is_registration;
    }

    public void setIs_registration(String is_registration) {
        this.is_registration = is_registration;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public String getMb_view_time() {
        return mb_view_time;
    }

    public void setMb_view_time(String mb_view_time) {
        this.mb_view_time = mb_view_time;
    }

    public String getMy_course() {
        return my_course;
    }

    public void setMy_course(String my_course) {
        this.my_course = my_course;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOtp_code() {
        return otp_code;
    }

    public void setOtp_code(String otp_code) {
        this.otp_code = otp_code;
    }

    public String getPay_via() {
        return pay_via;
    }

    public void setPay_via(String pay_via) {
        this.pay_via = pay_via;
    }

    public String getPost_transaction_id() {
        return post_transaction_id;
    }

    public void setPost_transaction_id(String post_transaction_id) {
        this.post_transaction_id = post_transaction_id;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object's list; the
     * result is null if nothing was set.
     */
    public ArrayList<String> getQuestion_replied() {
        return question_replied;
    }

    /**
     * Keeps the caller's list instance rather than copying it, so later edits by the caller show
     * up here.
     */
    public void setQuestion_replied(ArrayList<String> question_replied) {
        this.question_replied = question_replied;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRazorpay_order_id() {
        return razorpay_order_id;
    }

    public void setRazorpay_order_id(String razorpay_order_id) {
        this.razorpay_order_id = razorpay_order_id;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public String getSocial_tokken() {
        return social_tokken;
    }

    public void setSocial_tokken(String social_tokken) {
        this.social_tokken = social_tokken;
    }

    public String getSocial_type() {
        return social_type;
    }

    public void setSocial_type(String social_type) {
        this.social_type = social_type;
    }

    public String getStatus_join() {
        return status_join;
    }

    public void setStatus_join(String status_join) {
        this.status_join = status_join;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    public void setTest_series_id(String test_series_id) {
        this.test_series_id = test_series_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * user_id is separate from id; a caller that needs both must set each one.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getView_time() {
        return view_time;
    }

    /**
     * Like the other time fields, the value is stored as text with no format check.
     */
    public void setView_time(String view_time) {
        this.view_time = view_time;
    }
}
