package app.cast.controls;

import app.core.sdk.player.events.dispatch.EventBus;
import player.controls.AutoHideControl;

/**
 * Base for menus that control the auto-hide of their {@link AutoHideControl}.
 */
public abstract class MenuBase extends ControlPresenter
{

    private AutoHideControl autoHideHost;

    public MenuBase(EventBus eventDispatcher, AutoHideControl host)
    {
        super(eventDispatcher);
        this.autoHideHost = host;
    }

    @Override
    public void destroy()
    {
        super.destroy();
        this.autoHideHost = null;
    }

    /**
     * Resumes the host's auto-hide.
     */
    public final void resumeAutoHide()
    {
        // autoHideHost is null after destroy(), so resumeAutoHide() and pauseAutoHide() are valid only before it.
        this.autoHideHost.resumeAutoHide();
    }

    /**
     * Pauses the host's auto-hide.
     */
    public final void pauseAutoHide()
    {
        this.autoHideHost.pauseAutoHide();
    }

}
