/*
 * Both static callbacks accept a command edit listener plus text or a selection range, and do
 * nothing with them.
 */
package app.command.edit;

import com.belrozo.videobox.view.CommandEditText;

public final class CommandEditCallbacks {

    public static void onCommandText(CommandEditText.CommandEditListener listener, String text) {
    }

    public static void onCommandSelection(CommandEditText.CommandEditListener listener, int start, int end) {
    }
}
