package d.p.f.flags;

/**
 * Simple implementation of the Flags interface for storing enabled and visible states.
 *
 * <p>This class provides a straightforward implementation of Flags using private boolean
 * fields and final getters/setters.</p>
 *
 * @see Flags
 */
public final class FlagState implements Flags {

    /**
     * Both flags are independent; setting one never changes the other.
     */
    private boolean enabled;
    private boolean visible;

    /**
     * Creates a new FlagState with both enabled and visible set to false.
     */
    public FlagState() {

        // Both start false, so a new state is hidden and disabled until a caller sets them.
        this.enabled = false;
        this.visible = false;
    }

    /**
     * Sets whether the flagged component is enabled.
     *
     * @param enabled true to enable, false to disable
     */
    @Override
    public final void setEnabled(boolean enabled) {

        this.enabled = enabled;
    }

    /**
     * Checks whether the flagged component is enabled.
     *
     * @return true if enabled, false otherwise
     */
    @Override
    public final boolean isEnabled() {

        return enabled;
    }

    /**
     * Sets whether the flagged component is visible.
     *
     * @param visible true to make visible, false to hide
     */
    @Override
    public final void setVisible(boolean visible) {

        this.visible = visible;
    }

    /**
     * Checks whether the flagged component is visible.
     *
     * @return true if visible, false otherwise
     */
    @Override
    public final boolean isVisible() {

        return visible;
    }

}
