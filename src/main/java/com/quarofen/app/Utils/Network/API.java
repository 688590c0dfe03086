/*
 * Holds the string constants the app's network code uses: relative server paths for courses, test
 * series, feed posts, comments, notifications, registration and payments, plus storage folder
 * names and fixed payment-gateway values. Fields of an interface are implicitly public, static and
 * final, so every entry is a shared constant and nothing here holds per-instance state. All
 * entries but one are string literals, which Java treats as compile-time constants and copies into
 * each class that reads them, so a changed path only takes effect in classes that are recompiled.
 * The one computed entry, the upload file name, is evaluated at run time instead.
 */
package com.quarofen.app.Utils.Network;

import com.quarofen.app.Utils.Helper;

import java.util.Calendar;

public interface API {

    /**
     * Test-series paths mix the folder spellings Test_series and test_series; each is sent exactly
     * as written, and URL paths are case-sensitive by standard, so the casing of an entry should
     * not be normalised without checking the server.
     */
    String API_COMPLETE_INFO_TESTSERIES="courses/Test_series/save_test";
    String API_GET_USER_GIVEN_TESTSERIES="courses/Test_series/get_user_given_test_series";
    String API_GET_USER_RESULT="courses/test_series/top_list";
    String API_GET_USER_LEADERBOARD_RESULT="courses/Test_series/get_test_series_basic_result";
    String API_GET_COMPLETE_INFO_TEST_SERIES="courses/test_series/get_test_series_with_id";
    String API_ADD_QUES_ANS_BOOKMARK="courses/test_series/bookmark_question";
    String API_GET_SOLUTION_TESTSERIES="courses/Test_series/get_test_series_result";

    String API_APPLY_COUPON_CODE = "courses/course/apply_coupon_code";

    String API_GET_COURSE_CATEGORY = "courses/exam/get_course_category";
    /**
     * The category levels are separate routes under one folder: the basic list, then level_one and
     * level_two variants that extend the same final segment name.
     */
    String API_GET_COURSE_LIST_ZERO_LEVEL = "user/User_category_handling/get_category_basic";
    String API_GET_COURSE_LIST_FIRST_LEVEL = "user/User_category_handling/get_category_basic_level_one";
    String API_GET_COURSE_LIST_SECOND_LEVEL = "user/User_category_handling/get_category_basic_level_two";
    String API_GET_COURSE_INTERESTED_IN = "user/User_category_handling/get_intersted_courses";
    String API_GET_FAV_VIDEOS = "video/Video_channel/get_favourite_video_list";

    String API_GET_REWARD_POINTS = "user/user_reward/get_user_rewards";
    String API_GET_REWARD_TRANSACTION = "user/user_reward/get_reward_transaction";
    String API_GET_NOTIFICATION_COUNT = "notification_genrator/activity_logger/all_notification_counter";
    String API_ALL_NOTIFICATION_READ = "notification_genrator/activity_logger/set_all_read";
    String API_SINGLE_NOTIFICATION = "firebase/sent_custom_push";
    String API_ALLSTUDENT_NOTIFICATION = "firebase/sent_push_to_offline_students";

    String API_COMPLETE_COURSE_PAYMENT = "courses/Course/complete_course_transaction";

    String API_UPDATE_DAMS_TOKEN = "user/registration/update_dams_id_user";
    /**
     * Unlike the neighbouring entries this is a storage location of the form bucket/folder, not a
     * server route; the other S3 names below use the same bucket and differ only in the folder.
     */
    String API_AMAZON_S3_BUCKET_NAME_FEEDBACK = "example-media-bucket/feedback_images";
    String API_GET_COURSE_FEEDBACK = "feedback/course_feedback_data";

    String API_AMAZON_S3_BUCKET_NAME_ADMIT_CARD_IMAGES = "example-media-bucket/admit_card";

    String API_SINGLE_COMMENT_DATA = "user/post_comment/get_single_comment_data";
    /**
     * Ends with a slash, unlike most paths, so text appended by concatenation becomes a further
     * path segment instead of merging into the last one; API_GET_USER below ends the same way.
     */
    String API_GET_TAG_LISTS = "user/post_meta_tags/get_list_tags/";
    String API_GET_INSTRUCTOR_DATA = "courses/Instructor/get_instructor_profile";

    /**
     * The category, landing-page and search routes each come as a plain and an _EXAM pair whose
     * paths differ only in the suffix on the last segment.
     */
    String API_GET_ALL_CATEGORY_DATA = "courses/course/get_all_category_data";
    String API_GET_ALL_CATEGORY_DATA_EXAM = "courses/course/get_all_category_data_exam";
    String API_GET_LANDING_PAGE_DATA = "courses/course/get_landing_page_data";
    String API_GET_LANDING_PAGE_DATA_EXAM = "courses/course/get_landing_page_data_exam";
    String API_SEARCH_COURSE = "courses/Course/search_course";
    String API_SEARCH_COURSE_EXAM = "courses/Course/search_course_exam";
    String API_GET_MY_COURSE_DATA = "courses/my_courses/get_list_of_my_courses";
    String API_SINGLE_COURSE_INFO_RAW = "courses/course/get_single_course_info_raw";
    String API_GET_COURSE_REVIEW_LIST = "courses/Course_rating_reviews/get_list_of_reviews";
    /**
     * Course and instructor reviews use parallel add, list, edit and delete routes in two
     * different folders; both list routes end in get_list_of_reviews, so only the folder tells
     * them apart.
     */
    String API_ADD_REVIEW_COURSE = "courses/Course_rating_reviews/add_review_to_course";
    String API_EDIT_USER_COURSE_REVIEWS = "courses/Course_rating_reviews/edit_review_to_course";
    String API_DELETE_USER_COURSE_REVIEWS = "courses/Course_rating_reviews/delete_review_from_course";
    String API_ADD_INSTRUCTOR_REVIEW_COURSE = "courses/course_instructor_reviews/add_review_to_instructor";
    String API_GET_INSTRUCTOR_REVIEW_LIST = "courses/course_instructor_reviews/get_list_of_reviews";
    String API_EDIT_USER_INSTRUCTOR_REVIEWS = "courses/course_instructor_reviews/edit_review_to_instructor";
    String API_DELETE_USER_INSTRUCTOR_REVIEWS = "courses/course_instructor_reviews/delete_review_from_instructor";
    String API_GET_FAQ_DATA = "courses/Course/get_faq";

    String API_FEEDBACK_REPLIED = "feedback/feedback_replied";
    String API_AMAZON_S3_BUCKET_NAME_FANWALL_IMAGES = "example-media-bucket/app_fanwall_images";
    String API_AMAZON_S3_BUCKET_NAME_PROFILE_IMAGES = "example-media-bucket/app_profile_images";
   String API_AMAZON_S3_BUCKET_NAME_VIDEO_IMAGES = "example-media-bucket/video_thumbnails";
    /**
     * Not a literal, so it is computed once when the interface is first initialised; reading this
     * field triggers that, while reading a literal constant does not. It joins Helper.getUserID(),
     * the text sample_ and the current epoch time in milliseconds, for example user 42 at time
     * 1000 gives 42sample_1000. The value then stays fixed for the life of the process, so every
     * use gets the same name and a later change of user does not alter it.
     */
    String API_AMAZON_S3_FILE_NAME_CREATION = Helper.getUserID() + "sample_" + Calendar.getInstance().getTimeInMillis();
    String API_AMAZON_S3_BUCKET_NAME_DOCUMENT = "example-media-bucket/app_doc_folder";

    /**
     * These two routes carry a _v2 suffix in the final segment, so the route version is part of
     * the path rather than a parameter.
     */
    String API_GET_FILE_LIST_CURRICULUM = "courses/Course/get_course_topic_v2";
    String API_GET_TOPIC_DETAIL = "courses/Course/get_topic_detail_v2";
    String API_UPDATE_VIDEO_VIEW = "courses/course/update_video_view_time";
    String MAKE_LEARNER = "courses/course/complete_element";
    String API_USER_PROFILE_WITH_TOKEN = "user/user_profile/user_profile_with_token";
    String API_GET_VIDEO_STATUS = "notification_genrator/activity_logger/video_logs";
    String API_BOOKMARK = "courses/exam/set_video_bookmark";
    /**
     * API_OTP and API_CHANGE_PASSWORD_OTP below hold the same path; both reach one route, and
     * editing one constant leaves the other unchanged.
     */
    String API_OTP = "user/mobile_auth/send_verification_otp";
    String API_UPDATE_MOBILE_NUMBER = "user/User_mobile_change/update_mobile_number";
    String API_UPDATE_PASSWORD_WITH_OTP = "user/registration/update_password_via_otp";
    String API_CHANGE_PASSWORD_OTP = "user/mobile_auth/send_verification_otp";
    String API_UPDATE_PROFILE_PICTURE = "user/Profile_picture/update_profile_picture";
    String API_GET_VIDEO_COMMENT = "video/video_comment/get_video_comment";
    String API_GET_COMMENT_LIST = "user/post_comment/get_post_comment";
    String API_ADD_COMMENT = "user/post_comment/add_comment";
    String API_EDIT_COMMENT = "user/post_comment/update_comment";
    String API_DELETE_COMMENT = "user/post_comment/delete_comment";

    String API_DELETE_VIDEO_COMMENT = "video/video_comment/delete_comment";
    String API_EDIT_VIDEO_COMMENT = "video/video_comment/update_comment";
    String API_ADD_VIDEO_COMMENT = "video/video_comment/add_comment";

    String API_OTP_FOR_MOBILE_CHANGE = "user/mobile_auth/send_otp_for_mobile_change";
    String API_USER_MOBILE_CHANGE_UPDATE_EMAIL = "user/user_mobile_change/update_email";
    /**
     * Same path as API_GET_VIDEO_COMMENT, so both names reach the video comment route.
     */
    String API_GET_POST_COMMENT = "video/video_comment/get_video_comment";
    String API_DELETE_POST = "user/Post_delete/delete_post";
    String API_SET_POST_AS_PINNED = "user/post_pinning/pin_a_post";
    String API_SET_POST_AS_UNPINNED = "user/Post_pinning/pin_a_post_remove";
    String API_GET_USER_NOTIFICATIONS = "notification_genrator/activity_logger/get_user_activities";
    String API_POST_NORMAL_VIDEO = "user/post_text/add_post";

    /**
     * These three hold fixed values rather than route paths.
     */
    String API_INDUSTRYTYPE_ID = "Retail";
    String API_CHANNELID = "WAP";
    String API_SERVER_TYPE = "LIVE";
    String API_DAILY_DOSE = "fanwall/master_hit/daily_dose_menu";
    String API_REQUEST_VIDEO_LINK = "fanwall/fan_wall/video_link_new";
    String API_REQUEST_VIDEO_LICENSE = "fanwall/fan_wall/video_licence";
    String API_PEOPLE_YOU_MAY_KNOW = "fanwall/people_you_may_know/get_list";


    /**
     * A template with three %s slots that String.format fills in order: merchant ID, order ID,
     * server; for example the arguments M1, O7, LIVE give
     * ...TxnStatus.php?MID=M1&ORDERID=O7&SERVER=LIVE. The values are inserted unencoded, so they
     * must already be URL-safe.
     */
    String API_FINAL_TRANSACTION_FOR_PAYTM = "Paytm/TxnStatus.php?MID=%s&ORDERID=%s&SERVER=%s";
    /**
     * Has one %s slot, for SERVER; String.format ignores extra arguments and throws
     * MissingFormatArgumentException when none is given.
     */
    String API_GET_CHECKSUM_FOR_PAYTM = "Paytm/generateChecksum.php?SERVER=%s";
    String API_PAYTM_WEBSITE = "DEFAULT";
    /**
     * The only absolute URL here; it ends with ORDER_ID= so an order ID appended directly
     * completes the query, for example appending O7 yields ...ORDER_ID=O7.
     */
    String API_CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

    /**
     * Paid and free course enrolment use separate routes.
     */
    String API_INITIALIZE_COURSE_PAYMENT = "courses/Course/initialize_course_transaction";
    String API_MAKE_FREE_COURSE_TRANSACTION = "courses/Course/free_course_transaction";
    String API_CCAVENUE_GET_RSA = "payment_request/get_rsa";
    String API_CCAVENUE_REDIRECT_URL = "payment_request/process_status";

    String API_VIDEO_FEEDBACK = "courses/exam/video_feedback";
    String API_CHANGE_NOTIFICATION_STATE = "notification_genrator/activity_logger/make_activity_viewed";
    String API_GET_USER_ZOOM_JOIN_URL = "lat_long/user_zoom_join_url";
    String API_GET_SINGLE_VIDEO_DATA = "video/Video_channel/get_single_video_data";
    String API_GET_USER_ZOOM_JOIN_WEBINAR_URL = "lat_long/user_zoom_webinar_join_url";
    String API_GET_SINGLE_CAT_VIDEO_DATA = "video/Video_channel/get_videos_for_tag_list";
    String API_ADD_VIEW_VIDEO = "video/Video_channel/add_video_counter";
    String API_USER_LIVE_TRACKING = "Lat_long/user_live_tracking";
    String API_ADD_FAV = "video/Video_channel/add_favourite_video";
    String API_REMOVE_FAV = "video/Video_channel/remove_favourite_video";
    String API_LIKE_VIDEO = "video/Video_like/like_video";
    String API_DISLIKE_VIDEO = "video/Video_like/dislike_video";
    String API_SUBMIT_ANSWER_POST_MCQ = "user/post_mcq/answer_post_mcq";
    String API_SHARE_POST = "user/post_share/share_post";
    String API_LIKE_POST = "user/post_like/like_post";
    String API_DISLIKE_POST = "user/post_like/dislike_post";
    String API_HIDE_POST = "user/Post_hide/hide_post";
    String API_REPORT_POST = "user/Post_report_abuse/report";
    String API_GET_FEEDS_FOR_USER = "fanwall/fan_wall/get_fan_wall_for_user";
    String API_FOLLOW = "user/user_follow/follow_user";
    String API_UNFOLLOW = "user/user_follow/unfollow_user";
    String API_EDIT_NORMAL_POST = "user/post_text/edit_post";
    String API_EDIT_MCQ_POST = "user/post_mcq/edit_mcq";
    String API_SINGLE_POST_FOR_USER = "fanwall/fan_wall/get_single_post_data_for_user";
    String API_UPDATE_DEVICE_TOKEN = "user/registration/update_device_info";
    String API_ADD_BOOKMARK = "user/post_bookmarks/add_to_bookmarks";
    String API_REMOVE_BOOKMARK = "user/post_bookmarks/remove_from_bookmarks";
    String API_POST_MCQ = "user/post_mcq/add_mcq";
    String API_SUGGESTED_POST = "fanwall/Fan_wall/suggested_post";
    String API_SUBMIT_QUERY = "user/user_queries/submit_query";
    String API_FEEDS_BANNER = "fanwall/Fan_wall_banner/get_fan_wall_banner";
    String API_GET_REPORT_ABUSE_LIST = "user/Post_report_abuse/get_all_report_reasons";
    String API_GET_PREFERENCES = "user/registration/get_prefrences";
    String API_EDIT_NOTIFICATION_SETTING = "user/registration/edit_user_notification";
    String API_GET_NOTIFICATION_SETTING = "user/registration/user_notification_settings";
    String API_EDIT_ALLOW_TAGGING = "user/registration/allow_tagging";
    String API_MAKE_AN_EXPERT = "user/user_expert_control/make_user_expert";
    String API_LIKES_COUNT_LIST = "user/post_like/get_post_like_users";
    String API_UPDATE_BANNER_HIT_COUNT = "fanwall/Fan_wall_banner/update_banner_hit_count";
    /**
     * API_GUEST is the bare user/registration folder and API_REGISTER_USER adds /index to it; many
     * registration routes below share this folder.
     */
    String API_GUEST = "user/registration";
    String API_REGISTER_USER = "user/registration/index";
    String API_USER_DAMS_VERIFICATION = "user/dams_user_verification/user_verification";
    String API_GET_MASTER_REGISTRATION_HIT = "user/registration/get_all_category_db";
    String API_USER_DAMS_LOGIN_AUTHENTICATION = "user/registration/dams_auth";
    String API_USER_LOGIN_AUTHENTICATION = "user/registration/login_authentication";
    String API_USER_LAT_LONG = "lat_long/get_lat_long_data_v2";
    String API_FOLLOWING_LIST = "user/user_follow/following_list";
    String API_FOLLOWERS_LIST = "user/user_follow/followers_list";
    String API_GET_USER_LIST_BASED_CATEGORY = "user/User_follow/users_list";
    String API_STREAM_REGISTRATION = "user/registration/stream_registration";
    String API_REMOVE_EXPERT = "user/user_expert_control/remove_user_expert";
    String API_GET_USER = "user/registration/get_active_user/";
    String API_GET_MME_EXPERT_LIST = "user/user_follow/mme_expert_list";
    String API_GET_MENTOR_DETAIL = "user/registration/set_mentor";
    String API_GET_MENTOR_LIST = "user/user_follow/mme_mentor_list";
    String API_GET_APP_VERSION = "version/version/get_version";

    String API_GET_TEST_STATE = "courses/test_series/get_test_state";
    String API_GET_PRACTICE_STATUS = "courses/Test_series/get_practice_status";

    String API_STUDY_SLIDER_IMAGES = "slider/get_slider";

    String API_GET_LIVE_STREAM = "fanwall/live_stream/top_video_stream";

    //Dashboard
    String API_SUBJECTIVE_QUESTIONS = "courses/test_series/retrieve_subjective_copies";
    /**
     * Subjective copies are retrieved and submitted through courses/test_series, while their
     * result comes from the courses/test_web folder in API_SUBJECTIVE_RESULT.
     */
    String API_SUBJECTIVE_SUBMIT = "courses/test_series/submit_subjective_copies";
    String API_GET_CONCEPT_DATA_FIRST = "courses/exam/get_concept";
    String API_GET_TEST_DATA_FIRST = "courses/exam/get_test_data";
    String API_GET_PDF_DATA_FIRST = "courses/exam/get_pdf_data";
    String API_GET_VIDEO_DATA_FIRST = "courses/exam/get_video_data";
    String API_GET_PRACTICE_DATA_FIRST = "courses/exam/get_practice";
    String API_GET_BASIC_COURSE = "courses/exam/get_basic_data";
    String API_SUBJECTIVE_RESULT = "courses/test_web/subjective_result";
    String API_GET_MASTER_DATA = "courses/exam_new/get_master_data";
    String API_CAMPAIGN_MANAGEMENT = "courses/exam/campaign_management";
    String API_GET_MASTER_HIT = "fanwall/master_hit/content";
    String SAVE_EXAM_PREFERENCE = "user/registration/update_user_prefrences";
    String update_doubt_session_status = "courses/Exam/doubt_session_status";

    //Studymaterial
    String HEADING_OF_THE_DAY = "current_affairs/headline_of_the_day";
    String API_CURRENT_AFFAIR_HOME = "current_affairs/current_affair_list";
    String VIDEO_LIST = "current_affairs/video_list";
    String MORE_PAGE = "current_affairs/more_page";
    String API_CURRENT_AFFAIR_LIST = "current_affairs/all_current_affair_list";
    /**
     * Sits under live_vod_new, outside the current_affairs folder shared by the entries just above
     * it.
     */
    String Live_class_video = "live_vod_new/test_live_vod";

    //jwplayer
    String get_token_jwplayer = "jwplayer/Jwplayer/generate_jwt_token";

}
