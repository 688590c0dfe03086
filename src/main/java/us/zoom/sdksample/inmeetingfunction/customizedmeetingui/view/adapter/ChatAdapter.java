/*
 * Renders a list of chat messages in a RecyclerView, with one layout for every row chosen by the
 * type string given to the constructor: "trans" picks the layout held by MyViewHolder2, and any
 * other value picks the bubble layout in MyViewHolder. For the bubble layout, setData puts the
 * signed-in user's own non-admin messages in a right-hand bubble and all others in a left-hand
 * one. Identity and the user's own picture come from static fields on InitAuthSDKActivity.
 * mContext is replaced in onCreateViewHolder and then used for Glide image loads during binding.
 */
package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;

import us.zoom.sdksample.R;
import us.zoom.sdksample.model.chatPojo;
import us.zoom.sdksample.ui.InitAuthSDKActivity;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    private static final String TAG = "LiveAdapter";
    /**
     * Kept as the caller's own list, so getItemCount reads its live size and it must not be null.
     */
    public ArrayList<chatPojo> dataSet;

    public String type;
    public Context mContext;

    public ChatAdapter(Context context, String type, ArrayList<chatPojo> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        this.type = type;

    }

    @Override public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result ignores position, so all rows share one view type; the match is
        // case-sensitive and a null type throws here.
        if(type.equals("trans"))
        return 1;
        else
            return 0;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==1){
        MyViewHolder2 myViewHolder=(MyViewHolder2) holder;
        }
        else{
            setData((MyViewHolder)holder, position);
        }

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwrites the constructor's context with the parent's, which is the one Glide receives
        // in setData.
        mContext = parent.getContext();
        if(viewType==1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_trans_chat_layout, parent, false);
            return new MyViewHolder2(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_chat_layout_sample, parent, false);
            return new MyViewHolder(view);
        }
    }

    public void setData(MyViewHolder holder, int position) {
        // A row counts as the user's own only if its id equals InitAuthSDKActivity.userid and its
        // type is not "admin" in any letter case. For example, a message with the user's id but
        // type "Admin" still goes to the left bubble.
        if (dataSet.get(position).getId().equals(InitAuthSDKActivity.userid)&&!dataSet.get(position).getType().equalsIgnoreCase("admin"))
        {
            holder.rightchat.setVisibility(View.VISIBLE);
            holder.leftchat.setVisibility(View.GONE);
            holder.tv_username2.setText(dataSet.get(position).getName());
            holder.message.setText(dataSet.get(position).getMessage());
            holder.tv_time2.setText(dataSet.get(position).getDate());
            // Own messages take the picture from the static profilepic field rather than from the
            // message; an empty value shows the default image without calling Glide.
            if(!InitAuthSDKActivity.profilepic.equals(""))
                Glide.with(mContext).load(InitAuthSDKActivity.profilepic).apply(new RequestOptions()
                        .placeholder(R.mipmap.default_profile_img)).into(holder.ivUser);
            else
                holder.ivUser.setImageResource(R.mipmap.default_profile_img);
        }else
        {
           // Other senders use the picture stored on the message itself, with the default image as
           // a placeholder while Glide loads.
           if(!dataSet.get(position).getProfile_picture().equals(""))
                Glide.with(mContext).load(dataSet.get(position).getProfile_picture()).apply(new RequestOptions()
                        .placeholder(R.mipmap.default_profile_img)).into(holder.iv_admin);
            else
               holder.iv_admin.setImageResource(R.mipmap.default_profile_img);
            // Both bubbles get their visibility set on every bind because holders are reused, so a
            // row that last showed the right bubble would otherwise keep it visible.
            holder.leftchat.setVisibility(View.VISIBLE);
            holder.rightchat.setVisibility(View.GONE);
            holder.tv_username.setText(dataSet.get(position).getName());
            holder.messagel.setText(dataSet.get(position).getMessage());
            holder.tv_time1.setText(dataSet.get(position).getDate());
        }
    }
    /**
     * Holds both bubbles of one row, and setData shows only one of them at a time.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView time, timee,message,tv_username2,tv_time1,tv_time2,messagel,tv_username,timeTV,tittleTV;
        public RelativeLayout rightchat,leftchat;
        public ImageView iv_admin,ivUser,deleteIV;


        /**
         * Views are looked up once per created holder, so binding only sets text, images and
         * visibility.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_username2=view.findViewById(R.id.tv_username2);
            time=view.findViewById(R.id.time);
            messagel=view.findViewById(R.id.messagel);
            message=view.findViewById(R.id.message);
            tv_username=view.findViewById(R.id.tv_username);
            leftchat=view.findViewById(R.id.leftchat);
            iv_admin=view.findViewById(R.id.iv_admin);
            ivUser=view.findViewById(R.id.ivUser);
            rightchat=view.findViewById(R.id.rightchat);
            tv_time2=view.findViewById(R.id.tv_time2);
            tv_time1=view.findViewById(R.id.tv_time1);


        }
    }
    /**
     * Holds the views of the layout used when type is "trans".
     */
    public static class MyViewHolder2 extends RecyclerView.ViewHolder {

        public TextView tv_username, tv_time,tvAdmin;
        public ImageView ivAdmin;
        public LinearLayout llAdmin;

        public MyViewHolder2(View view) {
            super(view);
            tv_username = view.findViewById(R.id.tv_username);
            tv_time = view.findViewById(R.id.tv_time);
            ivAdmin = view.findViewById(R.id.iv_admin);
            tvAdmin = view.findViewById(R.id.tv_admin);
            llAdmin = view.findViewById(R.id.ll_admin);
            }
    }
 }
