/*
 * Orders chatPojo items by the natural ordering of their getDate values, so sorting with INSTANCE
 * puts smaller dates first; items of any other type fail the casts.
 */
package app.chat;

import com.quarofen.app.video.model.chatPojo;

import java.util.Comparator;

public final  class ChatDateComparator2 implements Comparator {
    public static final ChatDateComparator2 INSTANCE = new ChatDateComparator2();

    public ChatDateComparator2() {
    }

    @Override
    public final int compare(Object firstItem, Object secondItem) {
        chatPojo first = (chatPojo) firstItem;
        chatPojo second = (chatPojo) secondItem;
        return first.getDate().compareTo(second.getDate());
    }
}
