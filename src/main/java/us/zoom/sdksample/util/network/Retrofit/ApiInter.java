/*
 * Constant relative endpoint paths; as interface fields they are implicitly public, static and
 * final.
 */
package us.zoom.sdksample.util.network.Retrofit;

public interface ApiInter {
    String API_GET_VIDEO_STATUS = "notification_genrator/activity_logger/video_logs";

        String API_USER_LAT_LONG = "lat_long/get_lat_long_data_v2";

    String API_USER_LIVE_TRACKING = "Lat_long/user_live_tracking";


}
