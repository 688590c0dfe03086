package com.quarofen.app.Utils;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.FirebaseApp;
import com.quarofen.app.R;
import androidx.multidex.MultiDexApplication;

/**
 * The application: holds the app context for SharedPreference and the network code, and builds
 * the players' default data source factory.
 */
public class MadeEasyApplication extends MultiDexApplication {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public DataSource.Factory buildDataSourceFactory() {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)));
        return new DefaultDataSource.Factory(this, http);
    }
}
