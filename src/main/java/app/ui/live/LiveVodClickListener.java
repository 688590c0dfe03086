/*
 * Click listener that stores doubt mode "1" on the given LiveVodClass and then applies it; the
 * clicked view is not used.
 */
package app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;

public final class LiveVodClickListener implements View.OnClickListener {

    public final LiveVodClass liveVodClass;

    public LiveVodClickListener(LiveVodClass liveVodClass) {
        this.liveVodClass = liveVodClass;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        liveVodClass.setDoubtMode("1");
        liveVodClass.applyDoubtMode("1");
    }
}
