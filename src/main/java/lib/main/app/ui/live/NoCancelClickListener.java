package lib.main.app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;

public final class NoCancelClickListener implements View.OnClickListener {

    public final LiveVodClass liveVodClass;

    public NoCancelClickListener(LiveVodClass liveVodClass) {
        this.liveVodClass = liveVodClass;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The "No" layout's cancel asks to change the doubt preference from No to Yes.
        liveVodClass.showDoubtChangeDialog("2");
    }
}
