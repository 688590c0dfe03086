package com.quarofen.app.Utils.Network.retrofit;

import androidx.multidex.MultiDexApplication;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarofen.app.Constent;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MadeEasyApplication;
import com.quarofen.app.Utils.SharedPreference;

import app.util.AppHelpers;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application subclass that also builds Retrofit services. Every call sets the interceptors of the
 * one static builder below again and builds a client from it.
 */
public class AppController extends MultiDexApplication {
    private static final String TAG = AppController.class.getSimpleName();
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).connectTimeout(60, TimeUnit.MINUTES).readTimeout(60, TimeUnit.MINUTES);
    public static String id = null;

    static {
        System.loadLibrary("native");
    }

    public static <S> S getRetrofitInstance(Class<S> serviceClass) {
        // Uses Helper.getUser_id() when there is no logged-in user or its id is null. The
        // interceptor reads this static field per request, so it sends whatever the latest call
        // stored.
        id = (SharedPreference.getInstance().getLoggedInUser() == null || SharedPreference.getInstance().getLoggedInUser().getId() == null) ? Helper.getUser_id() : SharedPreference.getInstance().getLoggedInUser().getId();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        httpClient.interceptors().clear();
        httpClient.addInterceptor(loggingInterceptor).callTimeout(2, TimeUnit.MINUTES).connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS);

        // Session headers, on every client built from here
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // Values are read each time a request passes through, so a changed jwt or language
                // takes effect without a new client. Jwt is sent as "" when the stored jwt is
                // empty.
                Request.Builder newRequest = request.newBuilder()
                        .header("Userid", id)
                        .header("Jwt", !AppHelpers.isPrefEmpty("jwt") ? SharedPreference.getInstance().getString("jwt") : "")
                        .header("Lang", String.valueOf(SharedPreference.getInstance().getInt("language")))
                        .header("Devicetype", "1")
                        .header("Version", String.valueOf(Helper.getVersionCode(MadeEasyApplication.getAppContext())))
                        .header("Authorization", Constent.bearerFromJNI());

                return chain.proceed(newRequest.build());
            }
        });

        OkHttpClient client = httpClient.build();

        // Maps camelCase fields to snake_case JSON keys, e.g. field userId ↔ key user_id.
        Gson mapper = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Constent.baseUrlFromJNI();
        Constent.mainUrlFromJNI();
        // Retrofit rejects a base URL that does not end with "/", so the joined string must end
        // with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI())
                .addConverterFactory(GsonConverterFactory.create(mapper))
                .client(client)
                .build();

        return retrofit.create(serviceClass);
    }
}
