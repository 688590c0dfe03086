/*
 * Click span behind a notification's "Read More" link. It replaces the short text with the full
 * message, followed by "..." and a colored, underlined "Read Less" link, and sets the small text
 * size. It then attaches a ReadLessSpan that wraps this span, so the next click can collapse the
 * row again. Its adapter, holder and response fields are public, so ReadLessSpan can reach the
 * same row and notification.
 */
package app.feeds.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;

import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.Response.NotificationResponse;

public class ReadMoreSpan extends ClickableSpan {
    public final NotificationAdapter.NotificationViewHolder holder;
    public final NotificationResponse response;
    public final NotificationAdapter adapter;

    public ReadMoreSpan(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder holder,

                        NotificationResponse response) {
        this.adapter = adapter;
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(View widget) {
        holder.messageText.setText(response.getMessages());
        String originalString = AppHelpers.concatTwo(response.getMessages(), "...");
        Spanned htmlMessage = Html.fromHtml("<font color='#33A2D9'> <u>Read Less</u></font>");
        CharSequence partOne = TextUtils.concat(originalString, htmlMessage);
        holder.messageText.setText(partOne);
        holder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                adapter.activity.getResources().getDimension(R.dimen.small_text_size));

        ReadLessSpan readLessSpan = new ReadLessSpan(this);
        adapter.linkText(holder.messageText, "Read Less", readLessSpan);
    }
}
