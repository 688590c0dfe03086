/*
 * Shows one post in detail: the headline, the HTML body in a WebView, a thumbnail and the posting
 * time, plus share, bookmark and back controls. newInstance stores the post under "post",
 * onCreateView reads it back and looks up the views, and onViewCreated fills them and wires the
 * clicks. A bookmark click sends a request keyed by its endpoint path. getAPIB builds the body for
 * that path, and SuccessCallBack, switching on the same path, flips the post's bookmark flag and
 * icon. The host toolbar is hidden in onViewCreated and shown again in onDestroy.
 */
package app.nordenix.affairs;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.nordenix.activity.NordeNix;

import java.util.Objects;

import app.ui.base.BaseFragment;
import app.util.AppHelpers;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Detail screen for one PostResponse passed in the arguments under "post", with bookmarking and a
 * back button. It must be hosted by NordeNix, whose toolbar it hides while shown.
 */
public class NordeNixArticleFragment extends BaseFragment {

    /**
     * These stay null until initView runs in onCreateView, so bindPost and the click listeners set
     * up later depend on that order.
     */
    public WebView descriptionWebView;
    public TextView titleView;
    public ImageView thumbnailView;
    public TextView dateView;
    public TextView extraTextView;
    public ImageView backButton;
    public ImageView shareView;
    public ImageView bookmarkView;


    /**
     * Read from the arguments by loadPost. Its bookmark flag decides which endpoint a bookmark
     * click calls, and successful responses rewrite it.
     */
    public PostResponse post;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the layout root's own layout_ attributes are not applied against
        // the container.
        View v = inflater.inflate(R.layout.ibt_fragment_article_daily_dose_detail, null);
        // Both the post and the view references must be ready here, because onViewCreated binds
        // them right after this returns.
        loadPost();
        initView(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NordeNix) activity).toolbarLayout.setVisibility(View.GONE);
        bindPost();
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.shareContentExternally(post.getId(), post.getPost_headline(), activity);
            }
        });

        bookmarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current flag picks the endpoint, so repeated taps alternate between add and
                // remove once each reply has updated the flag. The request body is built in
                // getAPIB.
                if (post.is_bookmarked()) {
                    requestApi("user/post_bookmarks/remove_from_bookmarks", "", true, false, false);
                } else {
                    requestApi("user/post_bookmarks/add_to_bookmarks", "", true, false, false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        (( NordeNix ) activity).toolbarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ErrorCallBack(String tag, String url, String output) {

    }

    @Override
    public void SuccessCallBack(JSONObject json, String tag, String url, boolean needAuth) throws JSONException {
        switch (tag) {
            case "user/post_bookmarks/add_to_bookmarks":
                String status = json.optString("status");
                // Only the string "true" counts as success. On add success the post is marked
                // bookmarked and the message is toasted. Any other status resets the icon to
                // unbookmarked and returns without a toast.
                if (status.equals("true")) {
                    updateBookmarkIcon(1);
                } else {
                    updateBookmarkIcon(0);
                    return;
                }
                Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
                break;

            case "user/post_bookmarks/remove_from_bookmarks":
                status = json.optString("status");
                if (status.equals("true")) {
                    // The flag is cleared here, and updateBookmarkIcon(0) clears it again while
                    // switching the icon. On failure, auth_code and message go to
                    // RetrofitResponse.GetApiData and no toast is shown.
                    post.setIs_bookmarked(false);
                    PostResponse post_ = AppHelpers.parseJsonObjectField(json, "data", new Gson(), PostResponse.class);
                    updateBookmarkIcon(0);
                } else {
                    RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                    return;
                }
                Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String tag, WebInterface web) {
        // A null url throws here. Both bookmark paths send the same body of user id and post id,
        // and any other url yields null.
        switch (Objects.requireNonNull(url)) {
            case "user/post_bookmarks/add_to_bookmarks":
            case "user/post_bookmarks/remove_from_bookmarks":
                return web.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "post_id", post.getId()));
        }
        return null;
    }

    private void loadPost() {
        // Expects arguments set by newInstance. Without them getArguments() is null and this line
        // throws.
        post = (PostResponse) getArguments().getSerializable("post");
    }

    public static NordeNixArticleFragment newInstance(PostResponse post) {
        Bundle args = new Bundle();
        // putSerializable takes a Serializable, so PostResponse must implement it to be passed
        // this way.
        args.putSerializable("post", post);
        NordeNixArticleFragment fragment = new NordeNixArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindPost() {
        titleView.setText(post.getPost_headline());
        // With a null base URL the WebView treats the HTML as loaded from about:blank, and
        // relative links in it do not resolve against any site.
        descriptionWebView.loadDataWithBaseURL(null, post.getPost_data().getText(), "text/html", "UTF-8", null);
        Helper.setThumbnailImage(activity,
                post.getDisplay_picture(),
                getResources().getDrawable(R.mipmap.thumbnail_placeholder),
                thumbnailView);
        // creation_time must be a decimal string of epoch milliseconds, or parseLong throws
        // NumberFormatException. FORMAT_SHOW_TIME renders only the clock time, in the device's
        // locale and time zone.
        CharSequence timeAgo = DateUtils.formatDateTime(activity, Long.parseLong(post.getCreation_time()), DateUtils.FORMAT_SHOW_TIME);
        DateUtils.formatDateTime(activity, Long.parseLong(post.getCreation_time()), DateUtils.FORMAT_SHOW_DATE);
        // The initial icon follows the flag that came with the post. After that,
        // updateBookmarkIcon keeps icon and flag together.
        if (post.is_bookmarked()) {
            bookmarkView.setImageResource(R.mipmap.yellowbookmarked);
        } else {
            bookmarkView.setImageResource(R.drawable.ibt_bookmark);
        }
        // Shown as the postedby string, a space, then the formatted time.
        dateView.setText(getResources().getString(R.string.postedby) + " " + timeAgo);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    private void initView(View v) {
        titleView = v.findViewById(R.id.ibt_dd_detail_title);
        descriptionWebView = v.findViewById(R.id.ibt_dd_detail_desc);
        thumbnailView = v.findViewById(R.id.ibt_dd_detail_iv);
        bookmarkView = v.findViewById(R.id.article_bookmark);
        dateView = v.findViewById(R.id.ibt_dd_detail_date);
        backButton = v.findViewById(R.id.iv_back);
        shareView = v.findViewById(R.id.article_share_iv);
    }

    /**
     * 1 means bookmarked and every other value means not bookmarked. The icon and
     * post.is_bookmarked are always set together, so they cannot drift apart through this method.
     */
    public void updateBookmarkIcon(int status) {
        if (status == 1) {
            bookmarkView.setImageResource(R.mipmap.yellowbookmarked);
            post.setIs_bookmarked(true);
        } else {
            bookmarkView.setImageResource(R.drawable.ibt_bookmark);
            post.setIs_bookmarked(false);
        }
    }

    /**
     * Builds a Firebase dynamic link whose deep link carries the post id as postId, then asks for
     * a short form asynchronously. The listener is bound to the given activity's lifecycle. On
     * success the short link goes into a share message, and on failure a toast asks the user to
     * retry.
     */
    public void shareDynamicLink(String id, Activity activity) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://posts.example/?postId=" + id))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            // An HTML body with a clickable anchor and a plain-text body with the
                            // raw link are both built, so Helper.sendLink can use whichever the
                            // target supports. Both include the post owner's name.
                            String body_htm = String.format("<p>Let's refer the post by %s on Learn Point App." + "<a href=\"%s\">Click Here</a>!</p>", post.getPost_owner_info().getName(), shortLink.toString());
                            String body = "Let's refer the post by " + post.getPost_owner_info().getName() + " on Learn Point App. Click on Link : " + shortLink.toString();
                            Helper.sendLink(activity, "Learn Point Post Reference", body, body_htm);
                        } else {
                            // Error
                            Toast.makeText(activity, "Link could not be generated please try again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
