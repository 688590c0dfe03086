/*
 * Declares the Retrofit endpoints that AppController.getRetrofitInstance turns into a working
 * proxy; each relative path below resolves against its base URL. Methods take one of three shapes:
 * a prebuilt @Body RequestBody (RetrofitResponse sends an AES-encrypted string this way),
 * @FormUrlEncoded @Field parameters sent as key=value pairs, or a caller-supplied @Url. Methods
 * returning ResponseBody hand back raw bytes for the caller to parse, while JsonObject returns are
 * parsed by the Gson converter. Several Java overloads share one path and differ only in the form
 * fields they send.
 */
package com.quarofen.app.Utils.Network.retrofit;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import retrofit2.Call;

/**
 * Only one API_GET_APP_VERSION overload declares identity headers. For every other method, the
 * Userid, Jwt, Lang, Devicetype, Version and Authorization headers come only from AppController's
 * interceptor.
 */
public interface WebInterface {
    @GET
    Call<ResponseBody> API_GET_USER(@Url String url);

    /**
     * Sends 14 form fields. The wire keys are the annotation strings, so spellings such as
     * device_tokken must stay as written; renaming a Java parameter changes nothing on the wire.
     * Retrofit leaves out any field whose argument is null.
     */
    @FormUrlEncoded
    @POST("user/registration")
    Call<JsonObject> API_GUEST(@Field("name") String name, @Field("email") String email, @Field("password") String password, @Field("mobile") String mobile, @Field("c_code") String c_code, @Field("is_social") String is_social,
                                @Field("device_type") String device_type, @Field("device_tokken") String device_tokken, @Field("father_name") String father_name, @Field("college_name") String college_name, @Field("graduation_percent") String graduation_percent,
                                @Field("graduation_year") String graduation_year, @Field("location") String location, @Field("stream") String stream);

    /**
     * Body-style methods like this one send the RequestBody's bytes and media type unchanged; the
     * Gson converter does not write them.
     */
    @POST("jwplayer/Jwplayer/generate_jwt_token")
    Call<ResponseBody> API_GET_Media(@Body RequestBody info);

    @POST("current_affairs/current_affair_list")
    Call<ResponseBody> GetCurrentAffairHome(@Body RequestBody info);

    @POST("current_affairs/headline_of_the_day")
    Call<ResponseBody> HEADING_OF_THE_DAY(@Body RequestBody info);

    /**
     * user/registration/index is also targeted by API_REGISTER_USER's body overload and its three
     * form overloads, five methods in all. Which payload is sent depends only on which method the
     * caller picks.
     */
    @POST("user/registration/index")
    Call<ResponseBody> API_SOCIAL_REGISTER(@Body RequestBody info);

    @POST("user/registration/stream_registration")
    Call<ResponseBody> API_STREAM_REGISTRATION(@Body RequestBody info);

    @POST("user/mobile_auth/send_verification_otp")
    Call<ResponseBody> API_GOTP(@Body RequestBody info);

    /**
     * The only fixed-path GET. The request carries nothing but the path and the interceptor
     * headers.
     */
    @GET("user/registration/get_all_category_db")
    Call<ResponseBody> API_GET_MASTER_REGISTRATION_HIT();

    @POST("user/registration/get_prefrences")
    Call<ResponseBody> API_GET_PREFERENCES(@Body RequestBody info);

    @POST("user/registration/login_authentication")
    Call<ResponseBody> API_USER_LOGIN_AUTHENTICATION(@Body RequestBody info);

    @POST("user/registration/update_password_via_otp")
    Call<ResponseBody> API_UPDATE_PASSWORD_WITH_OTP(@Body RequestBody info);

    /**
     * Like API_USER_PROFILE_WITH_TOKEN, API_FEEDS_BANNER and API_USER_DAMS_VERIFICATION, this POST
     * takes no arguments. Retrofit sends an empty body, so the headers are the only user data in
     * the request.
     */
    @POST("current_affairs/more_page")
    Call<ResponseBody> API_GET_MORE_PAGE();

    /**
     * The body counterpart of the form-encoded API_REGISTER_USER overloads further down. Java
     * picks this one when the only argument is a RequestBody.
     */
    @POST("user/registration/index")
    Call<ResponseBody> API_REGISTER_USER(@Body RequestBody info);

    @POST("user/Profile_picture/update_profile_picture")
    Call<ResponseBody> API_UPDATE_PROFILE_PICTURE(@Body RequestBody info);

    @POST("user/user_profile/user_profile_with_token")
    Call<ResponseBody> API_USER_PROFILE_WITH_TOKEN();

    @POST("feedback/feedback_replied")
    Call<ResponseBody> API_FEEDBACK_REPLIED(@Body RequestBody info);

    @POST("live_vod_new/test_live_vod")
    Call<ResponseBody> Live_class_video(@Body RequestBody info);

    @POST("current_affairs/video_list")
    Call<ResponseBody> VIDEO_LIST(@Body RequestBody info);

    @POST("courses/exam/get_basic_data")
    Call<ResponseBody> API_GET_BASIC_COURSE(@Body RequestBody info);

    @POST("courses/exam/get_course_category")
    Call<ResponseBody> API_GET_COURSE_CATEGORY(@Body RequestBody info);

    @POST("courses/exam/get_concept")
    Call<ResponseBody> API_GET_CONCEPT_DATA_FIRST(@Body RequestBody info);

    @POST("courses/test_series/get_test_series_with_id")
    Call<ResponseBody> API_GET_COMPLETE_INFO_TEST_SERIES(@Body RequestBody info);

    @POST("courses/exam_new/get_master_data")
    Call<ResponseBody> API_GET_MASTER_DATA(@Body RequestBody info);

    @POST("fanwall/master_hit/content")
    Call<ResponseBody> API_GET_MASTER_HIT(@Body RequestBody info);

    @POST("courses/Course/initialize_course_transaction")
    Call<ResponseBody> API_INITIALIZE_COURSE_PAYMENT(@Body RequestBody info);

    @POST("courses/exam/campaign_management")
    Call<ResponseBody> API_CAMPAIGN_MANAGEMENT(@Body RequestBody info);

    @POST("courses/Course/complete_course_transaction")
    Call<ResponseBody> API_COMPLETE_COURSE_PAYMENT(@Body RequestBody info);

    @POST("courses/course/get_landing_page_data_exam")
    Call<ResponseBody> API_GET_LANDING_PAGE_DATA_EXAM(@Body RequestBody info);

    /**
     * Paths are sent exactly as written. This one starts lat_long, while the next starts Lat_long,
     * so copying a path must keep its case.
     */
    @POST("lat_long/get_lat_long_data_v2")
    Call<ResponseBody> API_GET_CURRENT_LAT_LONG(@Body RequestBody info);

    @POST("Lat_long/user_live_tracking")
    Call<ResponseBody> API_GET_CURRENT_LAT_LONG_UPDATE(@Body RequestBody info);

    /**
     * Three overloads share courses/exam/get_practice, and Java picks one by argument count. Three
     * arguments send user_id, id and layer; four add subject_id; six add main_id, sub_id and
     * test_type. The parameter named user_for is sent under the key id.
     */
    @FormUrlEncoded
    @POST("courses/exam/get_practice")
    Call<JsonObject> API_GET_PRACTICE_DATA_FIRST(@Field("user_id") String user_id, @Field("id") String user_for, @Field("layer") String layer);

    @FormUrlEncoded
    @POST("courses/exam/get_practice")
    Call<JsonObject> API_GET_PRACTICE_DATA_FIRST(@Field("user_id") String user_id, @Field("id") String user_for, @Field("layer") String layer, @Field("subject_id") String subject_id);

    @FormUrlEncoded
    @POST("courses/exam/get_practice")
    Call<JsonObject> API_GET_PRACTICE_DATA_FIRST(@Field("user_id") String user_id, @Field("id") String user_for, @Field("layer") String layer, @Field("main_id") String main_id, @Field("sub_id") String sub_id,
                                                  @Field("test_type") String test_type);


    @POST("courses/course/get_all_category_data_exam")
    Call<ResponseBody> API_GET_ALL_CATEGORY_DATA_EXAM(@Body RequestBody info);

    @POST("courses/my_courses/get_list_of_my_courses")
    Call<ResponseBody> API_GET_MY_COURSE_DATA(@Body RequestBody info);

    /**
     * This method and API_SEARCH_COURSE_EXAM take the same three fields and differ only in the
     * path.
     */
    @FormUrlEncoded
    @POST("courses/Course/search_course")
    Call<JsonObject> API_SEARCH_COURSE(@Field("user_id") String user_id, @Field("search_content") String search_content, @Field("last_course_id") String last_course_id);

    @FormUrlEncoded
    @POST("courses/Course/search_course_exam")
    Call<JsonObject> API_SEARCH_COURSE_EXAM(@Field("user_id") String user_id, @Field("search_content") String search_content, @Field("last_course_id") String last_course_id);

    @FormUrlEncoded
    @POST("courses/course/get_landing_page_data")
    Call<JsonObject> API_GET_LANDING_PAGE_DATA(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("courses/course/get_single_course_info_raw")
    Call<JsonObject> API_SINGLE_COURSE_INFO_RAW(@Field("user_id") String user_id, @Field("course_id") String course_id);

    /**
     * This path and the webinar one below both take an opaque body; only the path tells the two
     * requests apart.
     */
    @POST("lat_long/user_zoom_join_url")
    Call<ResponseBody> API_REQUEST_ZOOM_JOIN_URL(@Body RequestBody info);


    @POST("lat_long/user_zoom_webinar_join_url")
    Call<ResponseBody> API_REQUEST_ZOOM_JOIN_WEBINAR_URL(@Body RequestBody info);

    @POST("fanwall/fan_wall/video_licence")
    Call<ResponseBody> API_REQUEST_VIDEO_LICENSE(@Body RequestBody info);

    @POST("fanwall/fan_wall/video_link_new")
    Call<ResponseBody> API_REQUEST_VIDEO_LINK(@Body RequestBody info);

    @POST("courses/exam/set_video_bookmark")
    Call<ResponseBody> API_USER_BOOKMARK(@Body RequestBody info);

    @POST("feedback/course_feedback_data")
    Call<ResponseBody> API_GET_COURSE_FEEDBACK(@Body RequestBody info);

    /**
     * The form-encoded calls return JsonObject, so a reply body that is not JSON fails in the
     * converter and reaches the callback's onFailure.
     */
    @FormUrlEncoded
    @POST("courses/course/apply_coupon_code")
    Call<JsonObject> API_APPLY_COUPON_CODE(@Field("user_id") String user_id, @Field("course_id") String course_id, @Field("coupon_code") String coupon_code);

    @POST("courses/test_series/bookmark_question")
    Call<ResponseBody> addQuesAnsBookmark(@Body RequestBody info);

    @POST("courses/course/update_video_view_time")
    Call<ResponseBody> API_UPDATE_VIDEO_VIEW(@Body RequestBody info);

    @POST("user/user_queries/submit_query")
    Call<ResponseBody> API_SUBMIT_QUERY(@Body RequestBody info);

    @POST("notification_genrator/activity_logger/all_notification_counter")
    Call<ResponseBody> API_GET_NOTIFICATION_COUNT(@Body RequestBody info);

    @POST("firebase/sent_custom_push")
    Call<ResponseBody> API_SINGLE_NOTIFICATION(@Body RequestBody info);

    @POST("notification_genrator/activity_logger/get_user_activities")
    Call<ResponseBody> API_GET_USER_NOTIFICATIONS(@Body RequestBody info);

    /**
     * API_GET_LOGOUT_STATUS uses this method. Its body is the AES-encrypted JSON of a
     * UserEncryptionModel, sent with a JSON media type.
     */
    @POST("notification_genrator/activity_logger/video_logs")
    Call<ResponseBody> API_GET_VIDEO_STATUS(@Body RequestBody info);

    /**
     * This retrieve path and the Submitanswer path after it both take prebuilt bodies, so the
     * caller decides the format of each.
     */
    @POST("courses/test_series/retrieve_subjective_copies")
    Call<ResponseBody> API_GET_SUBJECTIVE_QUESTIONS(@Body RequestBody info);

    @POST("courses/test_series/submit_subjective_copies")
    Call<ResponseBody> Submitanswer(@Body RequestBody info);

    @POST("current_affairs/all_current_affair_list")
    Call<ResponseBody> GetCurrentAffairList(@Body RequestBody info);

    @FormUrlEncoded
    @POST("courses/Course/get_faq")
    Call<JsonObject> API_GET_FAQ_DATA(@Field("user_id") String user_id, @Field("course_id") String course_id);

    /**
     * Sends the user, the video, the rating as point and the subject's main_id.
     */
    @FormUrlEncoded
    @POST("courses/exam/video_feedback")
    Call<JsonObject> API_VIDEO_FEEDBACK(@Field("user_id") String user_id, @Field("id") String id, @Field("point") String point, @Field("main_id") String main_id);

    @POST("courses/Exam/doubt_session_status")
    Call<ResponseBody> API_Doubt_Management(@Body RequestBody info);

    @POST("fanwall/Fan_wall_banner/get_fan_wall_banner")
    Call<ResponseBody> API_FEEDS_BANNER();

    /**
     * API_UNFOLLOW and API_FOLLOW send the same two fields, user_id and follower_id, and only the
     * path picks the action. Swapping the two methods inverts the result.
     */
    @FormUrlEncoded
    @POST("user/user_follow/unfollow_user")
    Call<JsonObject> API_UNFOLLOW(@Field("user_id") String user_id, @Field("follower_id") String follower_id);

    @FormUrlEncoded
    @POST("user/user_follow/follow_user")
    Call<JsonObject> API_FOLLOW(@Field("user_id") String user_id, @Field("follower_id") String follower_id);

    /**
     * The make and remove expert calls follow the same pattern: identical user_id and user_for
     * fields on two paths.
     */
    @FormUrlEncoded
    @POST("user/user_expert_control/make_user_expert")
    Call<JsonObject> API_MAKE_AN_EXPERT(@Field("user_id") String user_id, @Field("user_for") String user_for);

    @FormUrlEncoded
    @POST("user/user_expert_control/remove_user_expert")
    Call<JsonObject> API_REMOVE_EXPERT(@Field("user_id") String user_id, @Field("user_for") String user_for);

    /**
     * The 15-argument overload adds otp, dams_tokken, location and refer_code to the 11 fields of
     * the overload below. The 3-argument overload sends only email, mobile and is_social. Since
     * every parameter is a String, the argument count alone selects the method.
     */
    @FormUrlEncoded
    @POST("user/registration/index")
    Call<JsonObject> API_REGISTER_USER(@Field("name") String name, @Field("otp") String otp, @Field("email") String email, @Field("password") String password, @Field("mobile") String mobile, @Field("c_code") String c_code,
                                        @Field("is_social") String is_social, @Field("social_type") String social_type, @Field("social_tokken") String social_tokken, @Field("device_type") String device_type,
                                        @Field("device_tokken") String device_tokken, @Field("dams_tokken") String dams_tokken, @Field("profile_picture") String profile_picture, @Field("location") String location, @Field("refer_code") String refer_code);

    /**
     * Parameters are bound by position. This method takes mobile before c_code, while
     * API_UPDATE_MOBILE_NUMBER takes c_code before mobile, so reusing one call site's argument
     * order for the other sends the values under swapped keys.
     */
    @FormUrlEncoded
    @POST("user/mobile_auth/send_otp_for_mobile_change")
    Call<JsonObject> API_OTP_FOR_MOBILE_CHANGE(@Field("user_id") String user_id, @Field("mobile") String mobile, @Field("c_code") String c_code);

    @FormUrlEncoded
    @POST("user/User_mobile_change/update_mobile_number")
    Call<JsonObject> API_UPDATE_MOBILE_NUMBER(@Field("user_id") String user_id, @Field("c_code") String c_code, @Field("mobile") String mobile);

    /**
     * The tagging and notification-setting calls each send user_id plus the option being read or
     * changed; status, option and option_value are passed through as given.
     */
    @FormUrlEncoded
    @POST("user/registration/allow_tagging")
    Call<JsonObject> API_EDIT_ALLOW_TAGGING(@Field("user_id") String user_id, @Field("status") String status);

    @FormUrlEncoded
    @POST("user/registration/user_notification_settings")
    Call<JsonObject> API_GET_NOTIFICATION_SETTING(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("user/registration/edit_user_notification")
    Call<JsonObject> API_EDIT_NOTIFICATION_SETTING(@Field("user_id") String user_id, @Field("option") String option, @Field("option_value") String option_value);

    @FormUrlEncoded
    @POST("user/registration/index")
    Call<JsonObject> API_REGISTER_USER(@Field("email") String email, @Field("mobile") String mobile, @Field("is_social") String is_social);

    @FormUrlEncoded
    @POST("user/registration/index")
    Call<JsonObject> API_REGISTER_USER(@Field("name") String name, @Field("email") String email, @Field("password") String password, @Field("mobile") String mobile, @Field("c_code") String c_code,
                                        @Field("is_social") String is_social, @Field("social_type") String social_type, @Field("social_tokken") String social_tokken, @Field("device_type") String device_type,
                                        @Field("device_tokken") String device_tokken, @Field("profile_picture") String profile_picture);

    @FormUrlEncoded
    @POST("user/user_mobile_change/update_email")
    Call<JsonObject> API_USER_MOBILE_CHANGE_UPDATE_EMAIL(@Field("user_id") String user_id, @Field("email") String email);

    /**
     * When the service comes from AppController.getRetrofitInstance, its interceptor sets these
     * same six header names with header(), which replaces the values passed here.
     */
    @POST("version/version/get_version")
    Call<ResponseBody> API_GET_APP_VERSION(@Header("Userid") String userid, @Header("Jwt") String jwt, @Header("Lang") String lang, @Header("Devicetype") String deviceType,
                                           @Header("Version") String version, @Header("Authorization") String authorization, @Body RequestBody info);

    /**
     * Carries only the body; the version request gets all its headers from the interceptor.
     */
    @POST("version/version/get_version")
    Call<ResponseBody> API_GET_APP_VERSION(@Body RequestBody info);

    @POST("user/dams_user_verification/user_verification")
    Call<JsonObject> API_USER_DAMS_VERIFICATION();

    /**
     * Sends six form fields, including refer_code, with no user_id; an argument passed as null is
     * left out.
     */
    @FormUrlEncoded
    @POST("user/registration/dams_auth")
    Call<JsonObject> API_USER_DAMS_LOGIN_AUTHENTICATION(@Field("dams_username") String dams_username, @Field("dams_password") String dams_password, @Field("is_social") String is_social,
                                                         @Field("device_type") String device_type, @Field("device_tokken") String device_tokken, @Field("refer_code") String refer_code);

    /**
     * No user_id field is sent, so the device token is tied to a user only through the interceptor
     * headers.
     */
    @FormUrlEncoded
    @POST("user/registration/update_device_info")
    Call<JsonObject> API_UPDATE_DEVICE_TOKEN(@Field("device_type") String device_type, @Field("device_tokken") String device_tokken);

    /**
     * Sends subject_id, message, type and name as form fields; any argument passed as null is left
     * out of the body.
     */
    @FormUrlEncoded
    @POST("firebase/sent_push_to_offline_students")
    Call<JsonObject> API_ALLSTUDENT_NOTIFICATION(@Field("subject_id") String subject_id, @Field("message") String message, @Field("type") String type, @Field("name") String name);

    /**
     * The key prefrences is sent spelled as written, and the value is passed through as a single
     * string.
     */
    @FormUrlEncoded
    @POST("user/registration/update_user_prefrences")
    Call<JsonObject> SAVE_EXAM_PREFERENCE(@Field("user_id") String user_id, @Field("prefrences") String prefrences);

    /**
     * API_GET_USER_RESULT and API_GET_SOLUTION_TESTSERIES send the same user_id and
     * test_segment_id pair to different paths.
     */
    @FormUrlEncoded
    @POST("courses/test_series/top_list")
    Call<JsonObject> API_GET_USER_RESULT(@Field("user_id") String user_id, @Field("test_segment_id") String test_segment_id);

    @FormUrlEncoded
    @POST("courses/Test_series/get_test_series_result")
    Call<JsonObject> API_GET_SOLUTION_TESTSERIES(@Field("user_id") String user_id, @Field("test_segment_id") String test_segment_id);

    @FormUrlEncoded
    @POST("courses/Test_series/get_user_given_test_series")
    Call<JsonObject> API_GET_USER_GIVEN_TESTSERIES(@Field("user_id") String user_id);

    /**
     * Sends six fields. sort_by, page_segment and search_content go out exactly as the caller
     * passes them.
     */
    @FormUrlEncoded
    @POST("video/Video_channel/get_videos_for_tag_list")
    Call<JsonObject> API_GET_SINGLE_CAT_VIDEO_DATA(@Field("user_id") String user_id, @Field("sub_cat") String sub_cat, @Field("last_video_id") String last_video_id, @Field("sort_by") String sort_by,
                                                    @Field("page_segment") String page_segment, @Field("search_content") String search_content);

    /**
     * The review calls come in course and instructor pairs for list, add, edit and delete. Each
     * pair sends the same fields apart from course_id versus instructor_id, and the path picks the
     * target.
     */
    @FormUrlEncoded
    @POST("courses/course_instructor_reviews/get_list_of_reviews")
    Call<JsonObject> API_GET_INSTRUCTOR_REVIEW_LIST(@Field("user_id") String user_id, @Field("instructor_id") String instructor_id, @Field("last_review_id") String last_review_id);

    @FormUrlEncoded
    @POST("courses/Course_rating_reviews/delete_review_from_course")
    Call<JsonObject> API_DELETE_USER_COURSE_REVIEWS(@Field("user_id") String user_id, @Field("course_id") String course_id);

    @FormUrlEncoded
    @POST("courses/course_instructor_reviews/delete_review_from_instructor")
    Call<JsonObject> API_DELETE_USER_INSTRUCTOR_REVIEWS(@Field("user_id") String user_id, @Field("instructor_id") String instructor_id);

    @FormUrlEncoded
    @POST("courses/Course_rating_reviews/get_list_of_reviews")
    Call<JsonObject> API_GET_COURSE_REVIEW_LIST(@Field("user_id") String user_id, @Field("course_id") String course_id, @Field("last_review_id") String last_review_id);

    @FormUrlEncoded
    @POST("courses/course_instructor_reviews/edit_review_to_instructor")
    Call<JsonObject> API_EDIT_USER_INSTRUCTOR_REVIEWS(@Field("user_id") String user_id, @Field("instructor_id") String instructor_id, @Field("rating") String rating, @Field("text") String text);

    @FormUrlEncoded
    @POST("courses/Course_rating_reviews/edit_review_to_course")
    Call<JsonObject> API_EDIT_USER_COURSE_REVIEWS(@Field("user_id") String user_id, @Field("course_id") String course_id, @Field("rating") String rating, @Field("text") String text);

    /**
     * The curriculum and free-transaction calls both send only user_id and course_id, so the path
     * alone picks the operation.
     */
    @FormUrlEncoded
    @POST("courses/Course/get_course_topic_v2")
    Call<JsonObject> API_GET_FILE_LIST_CURRICULUM(@Field("user_id") String user_id, @Field("course_id") String course_id);

    @FormUrlEncoded
    @POST("courses/Course/free_course_transaction")
    Call<JsonObject> API_MAKE_FREE_COURSE_TRANSACTION(@Field("user_id") String user_id, @Field("course_id") String course_id);

    @FormUrlEncoded
    @POST("courses/course_instructor_reviews/add_review_to_instructor")
    Call<JsonObject> API_ADD_INSTRUCTOR_REVIEW_COURSE(@Field("user_id") String user_id, @Field("instructor_id") String instructor_id, @Field("rating") String rating, @Field("text") String text);

    @FormUrlEncoded
    @POST("courses/Course_rating_reviews/add_review_to_course")
    Call<JsonObject> API_ADD_REVIEW_COURSE(@Field("user_id") String user_id, @Field("course_id") String course_id, @Field("rating") String rating, @Field("text") String text);

    /**
     * Returns the parsed profile as a JsonObject; the instructor is identified by instructor_id
     * and the viewer by user_id.
     */
    @FormUrlEncoded
    @POST("courses/Instructor/get_instructor_profile")
    Call<JsonObject> API_GET_INSTRUCTOR_DATA(@Field("user_id") String user_id, @Field("instructor_id") String instructor_id);

    @FormUrlEncoded
    @POST
    Call<JsonObject> API_GET_FEEDS_FOR_USER(@Url String url, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST
    Call<JsonObject> API_GET_FEEDS_FOR_USER(@Url String url, @Field("user_id") String user_id, @Field("last_post_id") String last_post_id, @Field("search_text") String search_text);

    @FormUrlEncoded
    @POST
    Call<JsonObject> API_GET_FEEDS_FOR_USER(@Url String url, @Field("user_id") String user_id, @Field("last_post_id") String last_post_id, @Field("tag_id") String tag_id, @Field("search_text") String search_text);

    /**
     * The form counterpart of API_GET_ALL_CATEGORY_DATA_EXAM. It posts to a different path and
     * sends user_id and cat_id.
     */
    @FormUrlEncoded
    @POST("courses/course/get_all_category_data")
    Call<JsonObject> API_GET_ALL_CATEGORY_DATA(@Field("user_id") String user_id, @Field("cat_id") String cat_id);

    /**
     * Submits a test series as a prebuilt body; the reply comes back unparsed as a ResponseBody.
     */
    @POST("courses/test_series/save_test_series")
    Call<ResponseBody> API_SUBMIT_TEST_SERIES(@Body RequestBody info);


    /**
     * An AES-bodied call to a path that has no method of its own: the feed, profile, daily-dose and
     * checkout calls (the paths NetworkCall's callers name, e.g. "fanwall/fan_wall/get_fan_wall_for_user").
     */
    @POST
    Call<ResponseBody> API_FEED_CALL(@Url String url, @Body RequestBody info);
}
