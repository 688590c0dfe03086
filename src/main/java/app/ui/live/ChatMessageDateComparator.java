/*
 * Stateless raw comparator, shared through INSTANCE, that sorts chatPojo objects by the natural
 * ordering of getDate().
 */
package app.ui.live;

import com.quarofen.app.video.model.chatPojo;

import java.util.Comparator;

public final class ChatMessageDateComparator implements Comparator {

    public static final ChatMessageDateComparator INSTANCE = new ChatMessageDateComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((chatPojo) first).getDate().compareTo(((chatPojo) second).getDate());
    }
}
