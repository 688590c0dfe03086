/*
 * Click span behind a notification's "Read Less" link. It puts the full message back, then
 * reapplies the short form with a new "Read More" link through NotificationAdapter.bindMessage. It
 * uses the adapter, holder and notification held by the ReadMoreSpan it wraps.
 */
package app.feeds.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

public class ReadLessSpan extends ClickableSpan {
    public final ReadMoreSpan readMoreSpan;

    public ReadLessSpan(ReadMoreSpan readMoreSpan) {
        this.readMoreSpan = readMoreSpan;
    }

    @Override
    public void onClick(View widget) {
        readMoreSpan.holder.messageText.setText(readMoreSpan.response.getMessages());
        NotificationAdapter.bindMessage(readMoreSpan.adapter, readMoreSpan.response, readMoreSpan.holder);
    }
}
