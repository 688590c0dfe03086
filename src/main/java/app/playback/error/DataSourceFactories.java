/*
 * Builds ExoPlayer data source factories. HTTP requests get a user agent carrying the app's
 * version name and Android release, default connect and read timeouts, optional extra headers and
 * the caller's cross-protocol redirect setting, and the bandwidth meter observes transfers.
 */
package app.playback.error;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Map;

/** Media source configuration factory */
public final class DataSourceFactories {


  public static DataSource.Factory createDataSourceFactory(
          Context context,
          Map<String, String> headers,
          DefaultBandwidthMeter bandwidthMeter,
          boolean  allowCrossProtocolRedirects
  ) {

    String app = "ExoPlayerDemo";
    String ver = getAppVersion(context);
    String rel = Build.VERSION.RELEASE;
    // The format is name/version (Linux;Android release) library, where version is the package's
    // versionName or ? when the package lookup fails.
    String userAgent = String.format("%s/%s (Linux;Android %s) %s", app, ver, rel, "ExoPlayerLib/2.16.1");
    DefaultHttpDataSource.Factory httpFactory =
        new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setTransferListener(bandwidthMeter)
                .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
                .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)
                .setAllowCrossProtocolRedirects(
                        allowCrossProtocolRedirects
                );

    // Null headers leave the default request properties unset.
    if (headers != null) {
      httpFactory.setDefaultRequestProperties(headers);
    }

    // The default factory serves non-HTTP URIs such as files and assets itself and hands HTTP ones
    // to httpFactory, with the bandwidth meter listening to both.
    return new DefaultDataSourceFactory(context, bandwidthMeter, httpFactory);
  }

  private static String getAppVersion(Context context) {
    String ver = "?";
    try {
      String pkg = context.getPackageName();
      ver = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
    }catch (PackageManager.NameNotFoundException e) {
      // version stays "?"
    }
    return ver;
  }

}
