/*
 * One static method takes a reaction listener and returns without effect.
 */
package app.message.view;

import com.belrozo.videobox.view.mm.ReactionEmojiSampleView;

public final class ReactionEmojiCallbacks {

    public static void onReactionSelected(ReactionEmojiSampleView.ReactionEmojiListener listener) {
    }
}
