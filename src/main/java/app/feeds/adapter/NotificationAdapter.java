/*
 * Shows notifications in a RecyclerView, each with its message and a relative creation time, where
 * a phrase of "0 minutes ago" is shown as "Just Now". A message longer than 100 characters is cut
 * short and followed by a "Read More" link. ReadMoreSpan and ReadLessSpan then switch the same
 * holder between the full and short forms by calling back into linkText and bindMessage. A
 * load-more holder variant has a button that sets the fragment's cursor from the last
 * notification's id and asks the fragment to load the list.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telvofen.PostDetailFragment;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.Response.NotificationResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Read by position while binding; the load-more button also reads its last element to set the
     * fragment's cursor.
     */
    public ArrayList<NotificationResponse> notifications;
    public Activity activity;
    public PostDetailFragment fragment;

    /**
     * Serves both row kinds. viewState 0 looks up the notification views and creates a NetworkCall
     * that reports back to this holder. Any other value looks up only the load-more button, so the
     * other kind's fields stay null.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {
        public RelativeLayout notifyLayout;
        public TextView messageText, timeText;
        public ImageView image, imageText;
        public Button loadMoreButton;
        public NetworkCall networkCall;
        public Activity activity;
        public int lastId;

        @Override
        public void ErrorCallBack(String message, String apiName, String errorType) {

        }

        @Override
        public void SuccessCallBack(JSONObject response, String apiName, String message, boolean error) throws JSONException {

        }

        public NotificationViewHolder(View view, Activity activity, int viewState) {
            super(view);
            if (viewState == 0) {
                this.activity = activity;
                networkCall = new NetworkCall(this, activity);
                messageText = (TextView) view.findViewById(R.id.descriptionTV);
                notifyLayout = (RelativeLayout) view.findViewById(R.id.notifyRL);
                timeText = (TextView) view.findViewById(R.id.timeTV);
                image = (ImageView) view.findViewById(R.id.imageIV);
                imageText = (ImageView) view.findViewById(R.id.imageIVText);
            } else {
                loadMoreButton = (Button) view.findViewById(R.id.loadMoreBtn);
                loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continue loading after the last notification in the list
                        fragment.notificationCursor = ((NotificationResponse) AppHelpers.getOffsetFromEnd(notifications, -1)).getId();
                        fragment.loadList(false);
                    }
                });
            }
        }

        @Override
        public Call<ResponseBody> getAPIB(String apiHits, String apiName, WebInterface webInterface) {

            return null;
        }


    }

    // Sets the message text of the view holder.
    public static void bindMessage(NotificationAdapter adapter, NotificationResponse notificationData, NotificationViewHolder viewHolder) {
        // Public static route for ReadLessSpan, a separate class that cannot call the private
        // setMessageText, to reapply the short form with its link.
        adapter.setMessageText(notificationData, viewHolder);
    }

    //Method composes messages
    public String buildMessage(String flag,String value, int success){
        // Appends the localized phrase for the flag to value: for example, flag "post_like" with
        // value X gives X followed by the liked-your-post string. An unknown flag leaves message
        // null. When success is 0 the text is wrapped in "<b>" and "</b>"; otherwise it is
        // returned plain.
        String message = null;
        switch (flag){
            case "following":message = value + activity.getString(R.string.following_you);break;
            case "post_comment": message = value + activity.getString(R.string.commented_your_post);break;
            case "post_like": message = value + activity.getString(R.string.liked_your_post);break;
            case "post_share": message = value + activity.getString(R.string.shared_your_post); break;
            case "post_tagged_on": message = value + activity.getString(R.string.tagged_in_post);break;
            case "comment_tagged_on": message = value + activity.getString(R.string.tagged_in_comment);break;
        }
        if (success==0) return AppHelpers.concatThreeStrings("<b>",message,"</b>") ;
        else return message;
    }

    public NotificationAdapter(ArrayList<NotificationResponse> notifications, Activity context, PostDetailFragment fragment) {
        this.activity = context;
        this.fragment = fragment;
        this.notifications = notifications;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the notification row and any other type the load-more row; the same
        // type goes to the holder so it looks up the views that layout has.
        View v = LayoutInflater.from(parent.getContext())
                .inflate((viewType==0)? R.layout.single_row_notification : R.layout.single_row_loadmore, parent, false);
        return new NotificationViewHolder(v, activity, viewType);
    }


    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            NotificationResponse notification = this.notifications.get(position);
            // Capitalizes the performer's name on the shared response object itself, so the change
            // stays in place for later binds.
            notification.getAction_performed_by().setName(Helper.CapitalizeText( notification.getAction_performed_by().getName()));

            holder.notifyLayout.setTag(holder);
            setMessageText(notification, holder);
            // The creation time is parsed as milliseconds, and a non-numeric value throws
            // NumberFormatException. DateUtils turns it into a phrase relative to now, and a
            // phrase equal to "0 minutes ago" is replaced by "Just Now".
            CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(Long.parseLong(notification.getCreation_time())).equals("0 minutes ago")?"Just Now":DateUtils.getRelativeTimeSpanString(Long.parseLong(notification.getCreation_time()));
            holder.timeText.setText(relativeTime);
        }


    }
    /**
     * For a message over 100 characters, AppHelpers.appendSubstring is given the bounds 0 and 100
     * and the suffix "...". A styled, underlined " Read More" is then appended and the text
     * switches to the small size. Shorter messages are shown unchanged with no link.
     */
    private void setMessageText(NotificationResponse notification, NotificationViewHolder viewHolder) {
        String originalString = notification.getMessages();
        // Long messages are shortened and get a "Read More" link
        if (notification.getMessages().length() > 100) {
            originalString =
                    AppHelpers.appendSubstring(originalString, 0, 100, new StringBuilder(), "...");

            Spanned htmlMessage = Html.fromHtml("<font color='#33A2D9'> <u>Read More</u></font>");
            CharSequence partOne = TextUtils.concat(originalString, htmlMessage);
            viewHolder.messageText.setText(partOne);
            viewHolder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    activity.getResources().getDimension(R.dimen.small_text_size));

            // The span keeps the adapter, holder and notification so that a click expands this
            // exact row.
            ReadMoreSpan readMoreSpan = new ReadMoreSpan(this, viewHolder, notification);
            linkText(viewHolder.messageText, "Read More", readMoreSpan);
        } else {
            viewHolder.messageText.setText(notification.getMessages());
        }

    }

    /**
     * Makes the first occurrence of textToClick in the TextView's current text clickable, then
     * sets LinkMovementMethod so taps reach the span. If the text is absent, indexOf returns -1
     * and setSpan throws on the negative start.
     */
    public void linkText(TextView tv, String textToClick, ClickableSpan span) {

        SpannableString clickableText = new SpannableString(tv.getText());

        int start = tv.getText().toString().indexOf(textToClick);
        int end = start + textToClick.length();
        clickableText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(clickableText, TextView.BufferType.SPANNABLE);
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

}
