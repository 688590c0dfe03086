package lib.main.app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;

public final class FabClickListener implements View.OnClickListener {

    public final LiveVodClass liveVodClass;

    public FabClickListener(LiveVodClass liveVodClass) {
        this.liveVodClass = liveVodClass;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Opens the tools dialog (notepad, calculator).
        liveVodClass.showToolsDialog(view);
    }
}
