/*
 * Gives ExoPlayer a data source factory that reads media from the app's assets; each
 * createDataSource call returns a new AssetDataSource built on the stored Context.
 */
package app.playback.error;

import android.content.Context;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class AssetFactory implements DataSource.Factory {
  private final Context context;

  public AssetFactory(Context context) {
    this.context = context;
  }

  @Override
  public DataSource createDataSource() {
    return new AssetDataSource(context);
  }
}
