package app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class CloseClickListener implements View.OnClickListener {

    public static final CloseClickListener INSTANCE = new CloseClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Closes the reply preview above the chat input.
        LiveAwsActivity.overlayLayout.setVisibility(View.GONE);
    }
}
