package app.course.curriculum.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.feeds.adapter.ReportReasonAdapter;
import app.ui.base.AppConstants;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * One post card of the feed, the profile and the post screen: owner, time, headline, text and
 * picture, with like, comment, share, bookmark and the owner's delete (others report). The card
 * keeps the post object up to date, so the lists showing it need no reload.
 */
public class FeedPostView implements NetworkCall.MyNetworkCallBack {

    public interface PostDeleteListener {
        void onPostDeleted(PostResponse post);
    }

    /** A share that waited for the storage permission. */
    private static Runnable pendingClick;

    public Activity activity;
    public PostDeleteListener listener;
    public PostResponse post;
    public int viewType, position;
    public View cardView;
    public ImageView profileImage, postImage, bookmarkIcon, optionIcon;
    public TextView nameText, timeText, headlineText, postText, likeText, commentText, shareText;
    public String reportReason;
    public AlertDialog reportDialog;
    public NetworkCall networkCall;

    public FeedPostView(Activity activity, PostDeleteListener listener) {
        this.activity = activity;
        this.listener = listener;
        networkCall = new NetworkCall(this, activity);
    }

    public static void performPendingClick() {
        if (pendingClick != null) {
            Runnable click = pendingClick;
            pendingClick = null;
            click.run();
        }
    }

    public static void onPermissionsGranted() {
        performPendingClick();
    }

    public void bindViews(View v) {
        cardView = v;
        profileImage = v.findViewById(R.id.postProfileIV);
        nameText = v.findViewById(R.id.postOwnerTV);
        timeText = v.findViewById(R.id.postTimeTV);
        headlineText = v.findViewById(R.id.postHeadlineTV);
        postText = v.findViewById(R.id.postTextTV);
        postImage = v.findViewById(R.id.postImageIV);
        likeText = v.findViewById(R.id.postLikeTV);
        commentText = v.findViewById(R.id.postCommentTV);
        shareText = v.findViewById(R.id.postShareTV);
        bookmarkIcon = v.findViewById(R.id.postBookmarkIV);
        optionIcon = v.findViewById(R.id.postOptionIV);

        View.OnClickListener openProfile = view -> {
            if (post.getPost_owner_info() != null) {
                Helper.GoToProfileActivity(activity, post.getPost_owner_info().getId(), false);
            }
        };
        profileImage.setOnClickListener(openProfile);
        nameText.setOnClickListener(openProfile);
        View.OnClickListener openComments = view -> {
            AppConstants.updatedPostPosition = position;
            Helper.GoToPostActivity(activity, post, "comment");
        };
        postText.setOnClickListener(openComments);
        commentText.setOnClickListener(openComments);
        likeText.setOnLongClickListener(view -> {
            Helper.GoToPostActivity(activity, post, "like_list");
            return true;
        });
        likeText.setOnClickListener(view -> toggleLike());
        bookmarkIcon.setOnClickListener(view -> networkCall.NetworkAPICall(post.is_bookmarked() ? "user/post_bookmarks/remove_from_bookmarks" : "user/post_bookmarks/add_to_bookmarks", "", false));
        shareText.setOnClickListener(view -> {
            final String shareId = post.getId();
            final String shareBody = TextUtils.isEmpty(post.getPost_headline()) ? postText.getText().toString() : post.getPost_headline();
            final WeakReference<Activity> shareActivity = new WeakReference<>(activity);
            pendingClick = () -> {
                Activity host = shareActivity.get();
                if (host != null) {
                    Helper.shareContentExternally(shareId, shareBody, host);
                }
            };
            // below Android 13 the share waits for the storage permission; from 13 on it is never granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                performPendingClick();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        });
        optionIcon.setOnClickListener(this::showOptions);
    }

    public void bindPost(PostResponse post, int viewType, int position) {
        this.post = post;
        this.viewType = viewType;
        this.position = position;
        String name = post.getPost_owner_info() == null ? "" : post.getPost_owner_info().getName();
        nameText.setText(Helper.CapitalizeText(name));
        String picture = post.getPost_owner_info() == null ? null : post.getPost_owner_info().getProfile_picture();
        if (!TextUtils.isEmpty(picture)) {
            Helper.setThumbnailImage(activity, picture, activity.getResources().getDrawable(R.mipmap.default_pic), profileImage);
        } else {
            Drawable d = Helper.GetDrawable(name, activity, post.getPost_owner_info() == null ? "" : post.getPost_owner_info().getId());
            if (d != null) {
                profileImage.setImageDrawable(d);
            } else {
                profileImage.setImageResource(R.mipmap.default_pic);
            }
        }
        timeText.setText(TextUtils.isEmpty(post.getCreation_time()) ? "" : DateUtils.getRelativeTimeSpanString(Long.parseLong(post.getCreation_time())));
        headlineText.setVisibility(TextUtils.isEmpty(post.getPost_headline()) ? View.GONE : View.VISIBLE);
        headlineText.setText(post.getPost_headline());
        postText.setText(post.getPost_data() == null ? "" : post.getPost_data().getText());
        if (!TextUtils.isEmpty(post.getDisplay_picture())) {
            postImage.setVisibility(View.VISIBLE);
            Helper.setThumbnailImage(activity, post.getDisplay_picture(), activity.getResources().getDrawable(R.mipmap.landscape_placeholder), postImage);
        } else {
            postImage.setVisibility(View.GONE);
        }
        showLikes();
        setCommentsCount(post);
        bookmarkIcon.setImageResource(post.is_bookmarked() ? R.mipmap.yellowbookmarked : R.mipmap.bookmark_color);
    }

    private static String count(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    private void showLikes() {
        String likes = count(post.getLikes());
        likeText.setText(String.format("%s %s", likes, activity.getString(likes.equals("1") ? R.string.like : R.string.likes)));
        likeText.setSelected("1".equals(post.getIs_liked()));
    }

    public void setCommentsCount(PostResponse post) {
        this.post = post;
        String comments = count(post.getComments());
        commentText.setText(String.format("%s %s", comments, activity.getString(comments.equals("1") ? R.string.comment : R.string.comments)));
    }

    /** The count changes at once; the server's answer puts the real count on the card. */
    private void toggleLike() {
        boolean liked = "1".equals(post.getIs_liked());
        int likes = Integer.parseInt(count(post.getLikes()));
        post.setIs_liked(liked ? "0" : "1");
        post.setLikes(String.valueOf(liked ? Math.max(0, likes - 1) : likes + 1));
        showLikes();
        networkCall.NetworkAPICall(liked ? "user/post_like/dislike_post" : "user/post_like/like_post", "", false);
    }

    private void showOptions(View anchor) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        boolean own = post.getPost_owner_info() != null && Helper.getUserID().equals(post.getPost_owner_info().getId());
        menu.getMenu().add(activity.getString(own ? R.string.delete_post : R.string.report_post));
        menu.setOnMenuItemClickListener(item -> {
            if (own) {
                networkCall.NetworkAPICall("fanwall/fan_wall/delete_post", "", true);
            } else {
                showReportDialog();
            }
            return true;
        });
        menu.show();
    }

    private void showReportDialog() {
        MasterFeedsHitResponse master = SharedPreference.getInstance().getMasterHitResponse();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ReportReasonAdapter(activity, master == null ? new java.util.ArrayList<>() : master.getReport_reasons(), this));
        reportDialog = new AlertDialog.Builder(activity).setTitle(R.string.report_post).setView(list)
                .setPositiveButton(R.string.report_post, (d, w) -> {
                    if (!TextUtils.isEmpty(reportReason)) {
                        networkCall.NetworkAPICall("fanwall/fan_wall/report_post", "", true);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    public void setReportReason(String reasonId) {
        reportReason = reasonId;
    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String payload, WebInterface webInterface) {
        return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "post_id", post.getId(), "reason_id", reportReason));
    }

    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String payload, boolean showprogress) throws JSONException {
        if (!response.optString("status").equals("true")) {
            RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
            return;
        }
        JSONObject data = response.optJSONObject("data");
        switch (apiName) {
            case "user/post_like/like_post":
            case "user/post_like/dislike_post":
                if (data != null) {
                    post.setLikes(data.optString("likes", post.getLikes()));
                    showLikes();
                }
                break;
            case "user/post_bookmarks/add_to_bookmarks":
            case "user/post_bookmarks/remove_from_bookmarks":
                post.setIs_bookmarked(apiName.endsWith("add_to_bookmarks"));
                bookmarkIcon.setImageResource(post.is_bookmarked() ? R.mipmap.yellowbookmarked : R.mipmap.bookmark_color);
                break;
            case "fanwall/fan_wall/delete_post":
                listener.onPostDeleted(post);
                break;
            case "fanwall/fan_wall/report_post":
                Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void ErrorCallBack(String errordata, String apiName, String payload) {
        if (apiName.startsWith("user/post_like/")) {
            // the like did not reach the server: the card goes back to what it was
            boolean liked = "1".equals(post.getIs_liked());
            int likes = Integer.parseInt(count(post.getLikes()));
            post.setIs_liked(liked ? "0" : "1");
            post.setLikes(String.valueOf(liked ? Math.max(0, likes - 1) : likes + 1));
            showLikes();
        }
        Toast.makeText(activity, errordata, Toast.LENGTH_SHORT).show();
    }
}
