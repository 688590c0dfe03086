package lib.main.app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;

public final class NoClickListener implements View.OnClickListener {

    public final LiveVodClass liveVodClass;

    public NoClickListener(LiveVodClass liveVodClass) {
        this.liveVodClass = liveVodClass;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stores doubt mode "2" (No), then applies that same value.
        liveVodClass.setDoubtMode("2");
        liveVodClass.applyDoubtMode("2");
    }
}
