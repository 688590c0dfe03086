/*
 * Declares three Retrofit POST endpoints, each sending a caller-built RequestBody unchanged and
 * returning the raw ResponseBody for the caller to parse.
 */
package us.zoom.sdksample.util.network.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface WebInterface {

    /**
     * Each returned Call sends its request only when execute or enqueue is called.
     */
    @POST("lat_long/get_lat_long_data_v2")
    Call<ResponseBody> API_GET_CURRENT_LAT_LONG(
            @Body RequestBody body
    );



    @POST("Lat_long/user_live_tracking")
    Call<ResponseBody> API_GET_CURRENT_LAT_LONG_UPDATE(
            @Body RequestBody body
    );

    @POST("notification_genrator/activity_logger/video_logs")
    Call<ResponseBody> API_GET_VIDEO_STATUS(
            @Body RequestBody body
    );



}
