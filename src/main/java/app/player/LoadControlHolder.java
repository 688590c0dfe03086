/*
 * Gives access to the player's ExoPlayer LoadControl so it can be replaced, and offers a switch
 * for chunkless preparation that can only be turned on.
 */
package app.player;

import com.google.android.exoplayer2.LoadControl;

public interface LoadControlHolder {
    LoadControl getLoadControl();

    void setLoadControl(LoadControl loadControl);

    boolean isChunkLessPreparationEnabled();

    void enableChunkLessPreparation();
}
