/*
 * OkHttp interceptor that copies each outgoing request, sets user id, JWT, language, device type,
 * version code and authorization headers from static AppController and Const values read per call,
 * and proceeds down the chain.
 */
package app.network.interceptors;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import us.zoom.sdksample.Const;
import us.zoom.sdksample.util.network.Retrofit.AppController;

public final class AuthHeaderInterceptor implements Interceptor {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String id = AppController.id;
        // header() replaces any existing value of the same name; a null or empty Jwtt is sent as
        // an empty string.
        return chain.proceed(chain.request().newBuilder().header(Const.USERID, AppController.id)
                .header(Const.Jwt, !TextUtils.isEmpty(AppController.Jwtt) ? AppController.Jwtt : "")
                .header(Const.LANG, AppController.Langut).header(Const.DEVICE_TYPE_HEADER, Const.DEVICE_TYPE_ANDROID)
                .header(Const.VERSION_CODE_HEADER, AppController.versionn).header(Const.AUTHORIZATION, Const.bearerFromJNI()).build());
    }
}
