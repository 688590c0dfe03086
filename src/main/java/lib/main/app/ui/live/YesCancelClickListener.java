package lib.main.app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;

public final class YesCancelClickListener implements View.OnClickListener {

    public final LiveVodClass liveVodClass;

    public YesCancelClickListener(LiveVodClass liveVodClass) {
        this.liveVodClass = liveVodClass;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The "Yes" layout's cancel asks to change the doubt preference from Yes to No.
        liveVodClass.showDoubtChangeDialog("1");
    }
}
