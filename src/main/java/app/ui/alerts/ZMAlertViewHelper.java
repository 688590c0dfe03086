/*
 * Two static style hooks for a ZMAlertView.a builder; both method bodies are empty.
 */
package app.ui.alerts;

import us.zoom.uicommon.widget.view.ZMAlertView;

public final class ZMAlertViewHelper {
    public static void configureDestructiveStyle(ZMAlertView.a builder) {
    }

    public static void configureDefaultStyle(ZMAlertView.a builder) {
    }
}
