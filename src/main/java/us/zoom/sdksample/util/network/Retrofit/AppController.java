/*
 * Builds Retrofit service proxies whose requests carry per-session headers. getRetrofitInstance
 * stores the session values in static fields, rebuilds the shared OkHttp client with logging and
 * header interceptors, and creates the service. addAuthHeaders reads those fields when each
 * request runs, so every request carries the values from the latest getRetrofitInstance call, not
 * necessarily those given when its service was made.
 */
package us.zoom.sdksample.util.network.Retrofit;

import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import us.zoom.sdksample.Const;

public class AppController extends MultiDexApplication {
    private static final String TAG = AppController.class.getSimpleName();

    /**
     * These stay null until the first getRetrofitInstance call.
     */
    public static String id, versionn, Jwtt, Langut;

    /**
     * One builder is shared by all calls; each call sets its interceptors again before building.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()

            .proxy(Proxy.NO_PROXY)
            .connectTimeout(60, TimeUnit.MINUTES).readTimeout(60, TimeUnit.MINUTES);



    public static <S> S getRetrofitInstance(Class<S> serviceClass, String userId, String jwt, String langauge, String version_name) {

        id = userId;
        versionn = version_name;
        Jwtt = jwt;
        Langut=langauge;

        // The call, connect, read and write timeouts set below replace the 60-minute values the
        // shared builder started with.
        OkHttpClient client = null;
        Retrofit retrofit;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // Clearing first keeps interceptors from piling up on the shared builder, one logging and
        // header pair per call.
        httpClient.interceptors().clear();
        // the session headers go on the client built here
        client = httpClient.addInterceptor(loggingInterceptor).addInterceptor(AppController::addAuthHeaders)
                .callTimeout(2, TimeUnit.MINUTES).connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                .build();

        // Maps camelCase fields to snake_case JSON keys, e.g. errorMsg to error_msg.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        // Retrofit requires the joined base URL to end with a slash, or build throws.
        retrofit = new Retrofit.Builder()
                .baseUrl(Const.baseUrlFromJNI() + Const.mainUrlFromJNI())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

         new StringBuilder("Languttttttttttreturn  ").append((Object) retrofit.create(serviceClass)).append(" mmmmmmmmmmmmm").toString();
        return retrofit.create(serviceClass);

    }

    // Adds the user, auth, language, device and version headers to each request
    public static Response addAuthHeaders(Interceptor.Chain chain) throws IOException {
        // header() replaces any earlier value of that name. A null or empty token becomes an empty
        // string, but a null id, language or version makes header() throw.
        return chain.proceed(chain.request()
                .newBuilder().header(Const.USERID, id)
                .header(Const.Jwt, !TextUtils.isEmpty(Jwtt) ? Jwtt : "")
                .header(Const.LANG, Langut)
                .header(Const.DEVICE_TYPE_HEADER, Const.DEVICE_TYPE_ANDROID)
                .header(Const.VERSION_CODE_HEADER, versionn)
                .header(Const.AUTHORIZATION, Const.bearerFromJNI())

                .build());
    }
}
