/*
 * Click handler that closes the AllCurrentAfairList activity it holds; the clicked view is
 * ignored, so any view can share one instance.
 */
package app.dashboard.screens;

import android.view.View;

import com.quarofen.app.dashboard.AllCurrentAfairList;

public final class FinishActivityListener implements View.OnClickListener {
    public final AllCurrentAfairList activity;

    @Override
    public final void onClick(View it) {
        {
            activity.finish();
        }
    }

    public FinishActivityListener(AllCurrentAfairList activity) {
        this.activity = activity;
    }
}
