package app.cast.controls;

import app.core.sdk.player.events.dispatch.EventBus;
import player.controls.AutoHideControl;

/**
 * Base for menus that control the auto-hide of their {@link AutoHideControl}.
 */
public abstract class MenuBase extends ControlPresenter
{

    private AutoHideControl host2;

    public MenuBase(EventBus eventDispatcher, AutoHideControl host)
    {
        super(eventDispatcher);
        this.host2 = host;
    }

    @Override
    public void destroy()
    {
        super.destroy();
        this.host2 = null;
    }

    /**
     * Resumes the host's auto-hide.
     */
    public final void hide()
    {
        // host2 is null after destroy(), so hide() and show() are valid only before it.
        this.host2.resumeAutoHide();
    }

    /**
     * Pauses the host's auto-hide.
     */
    public final void show()
    {
        this.host2.pauseAutoHide();
    }

}
