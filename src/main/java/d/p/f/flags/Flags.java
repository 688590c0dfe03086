package d.p.f.flags;

/**
 * Interface for managing enabled and visible flag states.
 *
 * <p>Implementations of this interface track boolean flags that indicate
 * whether something is enabled and whether it is visible.</p>
 *
 * @see FlagState
 */
public interface Flags {

    /**
     * Sets whether the flagged component is enabled.
     *
     * @param enabled true to enable, false to disable
     */
    void setEnabled(boolean enabled);

    /**
     * Checks whether the flagged component is enabled.
     *
     * @return true if enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * Sets whether the flagged component is visible.
     *
     * @param visible true to make visible, false to hide
     */
    void setVisible(boolean visible);

    /**
     * Checks whether the flagged component is visible.
     *
     * @return true if visible, false otherwise
     */
    boolean isVisible();

}
