package app.network.interceptors;

import android.text.TextUtils;

import java.io.IOException;

import m.e0;
import m.x;

import us.zoom.sdksample.Const;
import us.zoom.sdksample.util.network.Retrofit.AppController;

public final class AuthHeaderInterceptor implements x {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final e0 intercept(x.a chain) throws IOException {
        String id = AppController.id;
        // Every request gets user id, token, language, device type, version code and bearer
        // headers; a null or empty Jwtt is sent as an empty value.
        return chain.d(chain.request().n().n(Const.USERID, AppController.id)
                .n(Const.Jwt, !TextUtils.isEmpty(AppController.Jwtt) ? AppController.Jwtt : "")
                .n(Const.LANG, AppController.Langut).n(Const.DEVICE_TYPE_HEADER, Const.DEVICE_TYPE_ANDROID)
                .n(Const.VERSION_CODE_HEADER, AppController.versionn).n(Const.AUTHORIZATION, Const.bearerFromJNI()).b());
    }
}
