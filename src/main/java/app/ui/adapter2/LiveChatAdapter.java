/*
 * Binds a list of chatPojo messages into a RecyclerView. The type string picks one row layout for
 * the whole list: "trans" shows every message in an admin-style row, and any other value shows
 * chat rows that separate the user's own messages from everyone else's. Both bind paths load an
 * avatar with Glide, format the date text as milliseconds, and hide the optional footer when the
 * last row is bound. The adapter reads the caller's list directly, so the caller's changes appear
 * after a notify call.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.video.model.chatPojo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelpers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    private static final String TAG = "LiveAdapter";
    /**
     * onCreateViewHolder replaces this with the parent's context, so Glide loads use the
     * RecyclerView's context instead of the one passed in.
     */
    public Context context;

    /**
     * The list is held by reference, not copied. getItemCount and every bind read it live, so
     * bound positions must stay within its current size.
     */
    public ArrayList<chatPojo> chatList;
    /**
     * Only the four-argument constructor sets this. When it is null, both bind methods skip the
     * footer step.
     */
    public RelativeLayout footerLayout;
    /**
     * This must be non-null before the first layout pass, because getItemViewType calls equals on
     * it. The no-argument constructor leaves it null.
     */
    public String type;

    /**
     * Holds the views of recycler_trans_chat_layout. Every message in a "trans" list is shown
     * through this single block.
     */
    public static class AdminViewHolder extends RecyclerView.ViewHolder {
        public TextView usernameView;
        public TextView timeView;
        public ImageView iconView;
        public TextView messageView;
        public LinearLayout containerLayout;
        public AdminViewHolder(View view) {
            super(view);
            this.usernameView = (TextView) view.findViewById(R.id.tv_username);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.iconView = (ImageView) view.findViewById(R.id.iv_admin);
            this.messageView = (TextView) view.findViewById(R.id.tv_admin);
            this.containerLayout = (LinearLayout) view.findViewById(R.id.ll_admin);

        }
    }
    /**
     * Holds both halves of recycler_chat_layout: the own-message block inside ll_user and the
     * other-sender block inside ll_admin. bindChatMessage shows exactly one of them per row.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {

         public ImageView ownAvatarView;
        public TextView ownNameView;
        public TextView ownMessageView;
        public TextView ownTimeView;

         public ImageView otherAvatarView;
        public TextView otherNameView;
        public TextView adminMessageView;
        public TextView otherTimeView;

        public TextView adminNameView;

        public LinearLayout ownContainerLayout;
        public LinearLayout otherContainerLayout;

        public ChatViewHolder(View view) {
            super(view);
            this.ownNameView = (TextView) view.findViewById(R.id.tv_username1);
            this.otherNameView = (TextView) view.findViewById(R.id.tv_username);
            this.otherTimeView = (TextView) view.findViewById(R.id.tv_time);
            this.ownTimeView = (TextView) view.findViewById(R.id.tv_time1);
            this.ownAvatarView = (ImageView) view.findViewById(R.id.iv_user);
            this.otherAvatarView = (ImageView) view.findViewById(R.id.iv_admin);
            this.ownMessageView = (TextView) view.findViewById(R.id.tv_user);
            this.adminNameView = (TextView) view.findViewById(R.id.tv_admin);
            this.ownContainerLayout = (LinearLayout) view.findViewById(R.id.ll_user);
            this.otherContainerLayout = (LinearLayout) view.findViewById(R.id.ll_admin);

            this.adminMessageView = (TextView) view.findViewById(R.id.messageAdminTextView);
        }
    }
    public LiveChatAdapter() {
    }

    public LiveChatAdapter(Context context, String type, ArrayList<chatPojo> chatList) {
        this.context = context;
        this.chatList = chatList;
        this.type = type;
    }

    public LiveChatAdapter(Context context, String type, ArrayList<chatPojo> chatList, RelativeLayout footerLayout) {
        this.context = context;
        this.chatList = chatList;
        this.type = type;
        this.footerLayout = footerLayout;

    }
    private void bindAdminMessage(AdminViewHolder holder, int position) {
        // hides the footer once the last message is bound
        if (this.footerLayout != null && this.footerLayout.getVisibility() == View.VISIBLE && position > 0) {
            // Because of the position > 0 guard, a one-message list never hides the footer here.
            // With five messages, binding position 4 hides it, and nothing in this class shows it
            // again.
            if (position == this.chatList.size() - 1) {
                this.footerLayout.setVisibility(View.GONE);
            }
        }
        RequestBuilder requestBuilder;
        // A non-empty picture URL is loaded remotely and passed, with the grey profile drawable,
        // to AppHelpers.applyRequestSize. An empty URL loads that drawable directly.
        if (!this.chatList.get(position).getProfile_picture().equals("")) {
            requestBuilder = Glide.with(this.context).load(this.chatList.get(position).getProfile_picture());
            requestBuilder = AppHelpers.applyRequestSize(R.drawable.profile_grey, requestBuilder);
        } else {
            requestBuilder = Glide.with(this.context).load(Integer.valueOf(R.drawable.profile_grey));
        }
        // into runs on every bind, so a recycled row's earlier avatar request is replaced instead
        // of left showing the previous sender.
        requestBuilder.into(holder.iconView);
        holder.containerLayout.setVisibility(View.VISIBLE);
        holder.messageView.setText(this.chatList.get(position).getMessage());
        holder.usernameView.setText(this.chatList.get(position).getName());

        try {
            // The date text is parsed as epoch milliseconds and formatted with a 12-hour clock and
            // AM/PM marker, using the Locale from Helper.getAMPM().
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a", Helper.getAMPM());
            Date resultdate = new Date(Long.parseLong(this.chatList.get(position).getDate()));
            holder.timeView.setText(sdf.format(resultdate));
        } catch (Exception e) {
            holder.timeView.setText(this.chatList.get(position).getDate());
        }
    }

    /**
     * A message counts as someone else's when its id differs from Helper.getUserID() or its type
     * is "admin" in any letter case. So an admin message appears on the other side even when it
     * carries the user's own id.
     */
    public void bindChatMessage(ChatViewHolder holder, int position) {
        // hides the footer once the last message is bound
        if (this.footerLayout != null && this.footerLayout.getVisibility() == View.VISIBLE && position > 0) {
            if (position == this.chatList.size() - 1) {
                this.footerLayout.setVisibility(View.GONE);
            }
        }
        RequestBuilder requestBuilder;
        if (!chatList.get(position).getId().equals(Helper.getUserID()) || chatList.get(position).getType().equalsIgnoreCase("admin")) {
            if (!chatList.get(position).getProfile_picture().equals("")) {
                requestBuilder = Glide.with(context).load(chatList.get(position).getProfile_picture());
                requestBuilder = AppHelpers.applyRequestSize(R.drawable.profile_grey, requestBuilder);
            } else {
                requestBuilder = Glide.with(context).load(Integer.valueOf(R.drawable.profile_grey));
            }
            requestBuilder.into(holder.otherAvatarView);
            // Each branch sets the visibility of both blocks, because a recycled holder keeps
            // whatever the previous row set.
            holder.ownContainerLayout.setVisibility(View.GONE);
            holder.ownMessageView.setVisibility(View.GONE);
            holder.otherContainerLayout.setVisibility(View.VISIBLE);
            // The message is trimmed here; the admin layout shows it as stored.
            holder.adminMessageView.setText(chatList.get(position).getMessage().trim());
            holder.otherNameView.setText(chatList.get(position).getName());
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a", Helper.getAMPM());
                Date resultdate = new Date(Long.parseLong(chatList.get(position).getDate()));
                holder.otherTimeView.setText(sdf.format(resultdate));
            } catch (Exception e) {
                holder.otherTimeView.setText(chatList.get(position).getDate());
            }
        } else {
            RequestBuilder ownAvatarBuilder;
            holder.otherContainerLayout.setVisibility(View.GONE);
            holder.ownContainerLayout.setVisibility(View.VISIBLE);
            holder.ownMessageView.setVisibility(View.VISIBLE);
            holder.ownMessageView.setText(chatList.get(position).getMessage().trim());
            holder.ownNameView.setText(chatList.get(position).getName());
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a", Helper.getAMPM());
                Date resultdate = new Date(Long.parseLong(chatList.get(position).getDate()));
                holder.ownTimeView.setText(sdf.format(resultdate));
            } catch (Exception e) {
                holder.ownTimeView.setText(chatList.get(position).getDate());
            }

            // The own avatar comes from the logged-in user stored in SharedPreference, not from
            // the message, so own rows show the current profile picture.
            if (!SharedPreference.getInstance().getLoggedInUser().getProfile_picture().equals("")) {
                ownAvatarBuilder = Glide.with(context).load(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                ownAvatarBuilder = AppHelpers.applyRequestSize(R.drawable.profile_grey, ownAvatarBuilder);
            } else {
                ownAvatarBuilder = Glide.with(context).load(Integer.valueOf(R.drawable.profile_grey));
            }
            ownAvatarBuilder.into(holder.ownAvatarView);
        }
    }
    /**
     * Returns the same value for every position: 1 when type is "trans", otherwise 0. A list
     * therefore never mixes the two layouts.
     */
    @Override
    public int getItemViewType(int position) {
       if(this.type.equals("trans")) {
           return 1;
       }
       return 0;
    }
    @Override
    public int getItemCount() {
        return this.chatList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view;
        // viewType 1 matches getItemViewType's value for "trans"; any other value builds a chat
        // row.
        if(viewType == 1) {
            view = AppHelpers.inflateView(parent, R.layout.recycler_trans_chat_layout, parent, false);
            return new AdminViewHolder(view);
        }
         view = AppHelpers.inflateView(parent, R.layout.recycler_chat_layout, parent, false);
        return new ChatViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts match because onCreateViewHolder and this method both branch on the same
        // getItemViewType result.
        if(getItemViewType(position) == 1) {
            bindAdminMessage((AdminViewHolder)holder, position);
        }   else {
            bindChatMessage((ChatViewHolder)holder, position);
        }
    }

}
