package us.zoom.sdksample.util.network.Retrofit;

import m.d0;
import m.f0;

import r.b.a;
import r.b.o_2;

import retrofit2.Call;

/**
 * A Call runs only when executed or enqueued, and each Call runs once; clone it to retry.
 */
public interface WebInterface {

    @o_2("lat_long/get_lat_long_data_v2")
    Call<f0> API_GET_CURRENT_LAT_LONG(
            @a d0 body
    );



    @o_2("Lat_long/user_live_tracking")
    Call<f0> API_GET_CURRENT_LAT_LONG_UPDATE(
            @a d0 body
    );

    @o_2("notification_genrator/activity_logger/video_logs")
    Call<f0> API_GET_VIDEO_STATUS(
            @a d0 body
    );



}
