/*
 * Lists posts in a RecyclerView; each row shows a thumbnail, headline, relative age, like and
 * comment counts, and share, bookmark and open-article actions. A bookmark tap stores the row in
 * selectedPost, selectedPosition and selectedHolder, then starts a NetworkCall. NetworkCall asks
 * getAPIB for the request and reports back through SuccessCallBack, which redraws the icon and
 * updates the post's flag via setBookmarkIcon. The three fields hold one pending selection, so a
 * second tap before the first reply overwrites them and that reply is applied to the newer row.
 */
package app.nordenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.nordenix.affairs.NordeNixArticleFragment;
import app.util.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.nordenix.activity.NordeNix;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PostBookmarkAdapter extends RecyclerView.Adapter<PostBookmarkAdapter.PostViewHolder> implements NetworkCall.MyNetworkCallBack {
    public ArrayList<PostResponse> posts;

    public Context context;
    public Activity activity;
    public NetworkCall networkCall;
    /**
     * Set by the bookmark click together with selectedPosition and selectedHolder. getAPIB and
     * setBookmarkIcon read selectedPosition to pick the post, and setBookmarkIcon reads
     * selectedHolder to pick the icon to redraw.
     */
    public PostResponse selectedPost;
    public int selectedPosition;
    public PostBookmarkAdapter.PostViewHolder selectedHolder;

    /**
     * Keeps only the list and context; activity and networkCall stay unset. Only the Activity
     * constructor creates the NetworkCall that the bookmark click uses.
     */
    public PostBookmarkAdapter(ArrayList<PostResponse> posts, Context context, Fragment fragmentFanwall) {
        this.posts = posts;
        this.context = context;
    }
    public PostBookmarkAdapter(ArrayList<PostResponse> posts, Activity activity) {
        this.posts = posts;
        this.activity = activity;
        // The adapter registers itself as the callback, so replies for both bookmark tags come
        // back to SuccessCallBack below.
        networkCall=new NetworkCall(this,activity);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(activity).inflate(R.layout.ibt_single_item_vocab_dose,null));
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        holder.bind(posts.get(position),activity);
        // Stores the holder on its own bookmark icon, so the click handler can get it back with
        // view.getTag() and keep it as selectedHolder.
        holder.bookmarkIcon.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void ErrorCallBack(String message, String requestTAG, String simpleName) {

    }

    @Override
    public void SuccessCallBack(JSONObject responseBody, String requestTAG, String simpleName, boolean callBackDontCare) throws JSONException {
        switch (requestTAG)
        {
            case "user/post_bookmarks/remove_from_bookmarks":
                // status is compared as text; a JSON boolean true also reads as "true" through
                // optString.
                if(responseBody.optString("status").equals("true")) {

                    posts.get(selectedPosition).setIs_bookmarked(false);
                    PostResponse popularPosts=AppHelpers.parseJsonObjectField(responseBody, "data", new Gson(), PostResponse.class);

                    setBookmarkIcon(0);

                }else{
                    // On a rejected removal, the server's auth_code and message go to
                    // RetrofitResponse.GetApiData, and the early return skips the success toast.
                    RetrofitResponse.GetApiData(activity, responseBody.optString("auth_code"), responseBody.optString("message"));
                    return;
                }
                Toast.makeText(activity, responseBody.optString("message"), Toast.LENGTH_SHORT).show();
                break;
            case "user/post_bookmarks/add_to_bookmarks":
                if(responseBody.optString("status").equals("true")) {

                    setBookmarkIcon(1);

                }else{

                    // A rejected add returns without a toast, and the icon keeps its unbookmarked
                    // look.
                    return;
                }
                Toast.makeText(activity, responseBody.optString("message"), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public Call<ResponseBody> getAPIB(String requestTAG, String simpleName, WebInterface apiService) {
        // Both tags send the same body. The post id is read from posts at selectedPosition when
        // the call is built, so the click must set selectedPosition before NetworkAPICall. Any
        // other tag yields null.
        switch (requestTAG) {
            case "user/post_bookmarks/add_to_bookmarks":
            case "user/post_bookmarks/remove_from_bookmarks":
                return apiService.API_FEED_CALL(requestTAG, ApiBody.of("user_id", Helper.getUserID(), "post_id", posts.get(selectedPosition).getId()));
        }
        return null;
    }

    /**
     * Any value other than 1 takes the unbookmarked branch. The method redraws selectedHolder's
     * icon and updates the post at selectedPosition, so both must refer to the same row.
     */
    public void setBookmarkIcon(int add){
        if(add == 1) {
            selectedHolder.bookmarkIcon.setImageResource(R.mipmap.yellowbookmarked);
            posts.get(selectedPosition).setIs_bookmarked(true);
        }else{
            selectedHolder.bookmarkIcon.setImageResource(R.drawable.ibt_bookmark);
            posts.get(selectedPosition).setIs_bookmarked(false);
        }
    }


    public class PostViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail,bookmarkIcon,shareIcon;
        public TextView titleText, dayText, likesText, commentsText;
        public PostResponse post;
        public RelativeLayout nordeNixLayout;

        public PostViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ibt_single_vd_iv);
            bookmarkIcon= (ImageView)itemView.findViewById(R.id.ibt_single_vd_iv_bookmark);
            shareIcon = (ImageView) itemView.findViewById(R.id.ibt_single_vd_iv_share);
            titleText = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_title);
            dayText = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_day);
            likesText = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_likes);
            commentsText = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_comments);
            nordeNixLayout = (RelativeLayout) itemView.findViewById(R.id.ibt_daily_dose_vocabRL);

        }
        /**
         * Fills every view from item and attaches all three click listeners again on each bind, so
         * a recycled holder acts on its current post.
         */
        public void bind(final PostResponse item, final Activity activity) {

            post = item;
            item.getPost_data();

            titleText.setText(item.getPost_headline());
            String imgName=item.getDisplay_picture().replace("/post_display/","/post_display_100/");
            Helper.setThumbnailImage(activity,imgName,activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder),thumbnail);

            String strDate = DateUtils.formatDateTime(activity, Long.parseLong(item.getCreation_time()), DateUtils.FORMAT_SHOW_DATE);
            String strTime = DateUtils.formatDateTime(activity, Long.parseLong(item.getCreation_time()), DateUtils.FORMAT_SHOW_TIME);
            // creation_time must be a decimal string of epoch milliseconds, or Long.parseLong
            // throws NumberFormatException. getRelativeTimeSpanString compares it with the current
            // time, giving text such as "3 hours ago".
            CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(Long.parseLong(item.getCreation_time()));
            dayText.setText(timeAgo);

            // A count of "0" or "1" picks the singular string resource and anything else the
            // plural. The label comes first, so "5" gives the likes string, a space, then 5.
            likesText.setText(String.format("%s %s", (item.getLikes().equals("0") || item.getLikes().equals("1")) ? activity.getResources().getString(R.string.like) : activity.getResources().getString(R.string.likes),item.getLikes()));
            commentsText.setText(String.format("%s %s", (item.getComments().equals("0") || item.getComments().equals("1")) ? activity.getResources().getString(R.string.comment) : activity.getResources().getString(R.string.comments),item.getComments()));

            // The host activity must be a NordeNix, or the cast throws ClassCastException.
            nordeNixLayout.setOnClickListener(new View.OnClickListener() {
                // Replaces container_study with the article fragment and adds the transaction to
                // the back stack, so Back returns to this list.
                @Override
                public void onClick(View v) {
                    ((NordeNix)(activity)).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container_study, NordeNixArticleFragment.newInstance(item))
                            .addToBackStack("user_post_type_article")
                            .commit();
                }
            });

            // The icon is set from is_bookmarked on every bind, because a recycled holder may
            // still show the previous post's state.
            if(item.is_bookmarked()) {
                bookmarkIcon.setImageResource(R.mipmap.yellowbookmarked);
            }else{
                bookmarkIcon.setImageResource(R.drawable.ibt_bookmark);
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.shareContentExternally(item.getId(),item.getPost_headline(),activity);
                }
            });

            bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A holder whose item was removed, or that is waiting for layout, reports
                    // NO_POSITION; the tap is then ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPost=item;
                    selectedPosition = getAdapterPosition();
                    selectedHolder = (PostViewHolder)view.getTag();

                    // Add or remove is chosen from the flag at tap time; setBookmarkIcon changes
                    // the flag only after a successful reply.
                    if(item.is_bookmarked()){
                        networkCall.NetworkAPICall("user/post_bookmarks/remove_from_bookmarks", "", false);

                    }else{
                        networkCall.NetworkAPICall("user/post_bookmarks/add_to_bookmarks", "", false);

                    }
                }
            });

        }

        /**
         * Builds a deep link carrying post_id and shortens it through Firebase Dynamic Links. On
         * success it passes an HTML body and a plain-text body to Helper.sendLink; on failure it
         * shows a toast. The owner name in both bodies comes from the holder's post field set by
         * bind, not from post_id, so the holder must be bound first.
         */
        public void shareLink(String post_id, final Activity context, final View view) {
            Uri deepLink = Uri.parse("https://www.prep-portal.example/?postId=" + post_id);

            // Because the listener is registered with an Activity, Tasks removes it when that
            // activity stops, and no result is delivered after that.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(deepLink)
                    .setDynamicLinkDomain("links.example")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(context, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                String text = "<p>" + "Let's refer the post by " + post.getPost_owner_info().getName() + " on Prep Portal App." + "<a href=\""+shortLink.toString() + "\">Click Here</a>" + "!</p>";
                                String text_mail = "Let's refer the post by " + post.getPost_owner_info().getName() + " on Prep Portal App. Click on Link : " + shortLink.toString();
                                Helper.sendLink(context, "Prep Portal Post Reference", text_mail, text);

                            } else {

                                Toast.makeText(context, "Link could not be generated please try again!", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
        }

    }

}
