/*
 * Holds a runnable that, when run on the main looper, resumes the AutoHideController's auto-hide,
 * turns seeking off and sets visibleFlag to TRUE. detach removes any pending run of that runnable
 * from the handler. destroy drops the handler, controller and target, so detach must come first or
 * the removal is skipped.
 */
package app.cast.controls;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.player2.PlayerController;
import video.engine.core.player.events.sources.UiEventSource;
import app.player.config.PlayerConfig;
import player.controls.AutoHideController;

/**
 * Detached with {@link #detach()}.
 * Destroyed through {@link #destroy()}.
 */

public final class AutoHideMenu extends ControlPresenter
{
    public PlayerController controller;
    public Handler handler;
    public AutoHideController menuTarget;
    private final int hideDelayMs;
    public MutableLiveData<Boolean> visibleFlag;
    public Runnable hideRunnable;

    public AutoHideMenu(PlayerController controller, AutoHideController menuTarget, UiEventSource eventDispatcher)
    {
        super(eventDispatcher);
        this.hideDelayMs = 1000;
        this.hideRunnable = new Runnable() {
            @Override
            public final void run()
            {
                AutoHideMenu menu = AutoHideMenu.this;
                // Reaches menuTarget through the static accessor, so the target must still be set
                // when the runnable runs.
                AutoHideMenu.getController(menu).resumeAutoHide();
                AutoHideMenu.getController(menu).setSeeking(false);
                AutoHideMenu.getVisibleState(menu).setValue(Boolean.TRUE);
            }
        };
        this.visibleFlag = new MutableLiveData<>();
        this.controller = controller;
        this.menuTarget = menuTarget;
        // The handler is on the main looper, so the runnable's LiveData setValue happens on the
        // main thread, as LiveData requires.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void detach()
    {
        super.detach();
        Handler currentHandler = this.handler;
        // The handler is null after destroy, and the callback removal is skipped then.
        if (currentHandler != null)
        {
            currentHandler.removeCallbacks(this.hideRunnable);
        }
    }

    @Override
    public final void destroy()
    {
        super.destroy();
        this.handler = null;
        this.controller = null;
        this.menuTarget = null;
    }

    @Override
    public final void attach(PlayerConfig config)
    {
        super.attach(config);
    }

    public static AutoHideController getController(AutoHideMenu menu)
    {
        return menu.menuTarget;
    }

    public static MutableLiveData getVisibleState(AutoHideMenu menu)
    {
        return menu.visibleFlag;
    }

}
