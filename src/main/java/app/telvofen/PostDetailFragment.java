/*
 * Shows a single post with its comments, or a paged list of comments, likers, notifications,
 * reward transactions or people, chosen by the "frag_type" string that the factory methods put in
 * the arguments. onCreate reads the arguments, and onViewCreated binds the views, picks which
 * panel and recycler view are visible for that list type, and starts the first load. loadList maps
 * the list type to an API name for requestApi; getAPIB builds the request body from the fragment's
 * fields, and SuccessCallBack and ErrorCallBack dispatch on the same API name. Each list keeps a
 * cursor, the id of its last loaded item: an empty cursor (or "0" for people) means first page, so
 * the list and adapter are replaced, while any other value appends and notifies. Changes reach the
 * feed screen through FeedsActivity's static flags plus the post stored in SharedPreference.
 */
package app.telvofen;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.curriculum.view.FeedPostView;
import app.feeds.adapter.CommentAdapter;
import app.feeds.adapter.NotificationAdapter;
import app.feeds.adapter.PeopleAdapter;
import app.feeds.adapter.RewardTransactionAdapter;
import app.ui.base.BaseFragment;
import app.util.AppHelpers;

import com.nex3z.flowlayout.FlowLayout;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Response.NotificationResponse;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.common.BaseABNoNavActivity;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.Comment;
import com.quarofen.app.model.People;
import com.quarofen.app.model.RewardTransaction;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.rilixtech.CountryCodePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FeedPostView.PostDeleteListener so that the post card built in showPost can report a
 * deletion back through onPostDeleted.
 */
public class PostDetailFragment extends BaseFragment implements FeedPostView.PostDeleteListener {

    public SharedPreference preferences = SharedPreference.getInstance();
    /**
     * True while a page request is pending; both scroll listeners read and write it, so it stops
     * one scroll burst from asking for the same page twice.
     */
    private boolean loading = true;
    /**
     * Shared by both scroll listeners; previousTotalItemCount holds the item count at which the
     * last page arrived, and a new comment resets it to 0.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount, previousTotalItemCount = 0;
    public ArrayList<RewardTransaction> rewards;
    public ArrayList<NotificationResponse> notifications;
    public ArrayList<Comment> comments;
    public Activity hostActivity;
    public PostResponse post;
    public Comment singleComment;
    public ArrayList<People> people;
    public NestedScrollView nestedScrollView;
    public RecyclerView commentRecyclerView;
    public RecyclerView outerRecyclerView;
    public LinearLayout noDataLayout, postRowView;
    public CommentAdapter commentAdapter;
    public NotificationAdapter notificationAdapter;
    public RewardTransactionAdapter rewardAdapter;
    public PeopleAdapter peopleAdapter;
    public LinearLayoutManager layoutManager;
    public TextView errorTextView, outerErrorTextView;
    public EditText commentEditText;
    public String listType, commentText, postId, commentId;
    public ImageButton postCommentButton;
    /**
     * Only peopleCursor starts at "0" here; onViewCreated sets the other three to "". Scrolling
     * sets a cursor to the id of the last loaded item, and getAPIB sends it as "last_id".
     */
    public String notificationCursor, commentCursor, rewardCursor, lastQuery, peopleCursor = "0";
    /**
     * Read from "common_people_type"; a value of 1 makes showPeople use the list passed in the
     * arguments with the "people_list_feeds_common" adapter mode.
     */
    public int peopleListType = 0;
    public View rootView;
    /**
     * Created in showPost, so it stays null until a post is shown; callers check for null before
     * updating the comment count.
     */
    public FeedPostView postCardController;
    public LinearLayout postCardLayout, writeCommentLayout;
    public FlowLayout taggedPeopleLayout;
    public LinearLayout addUserTagLayout;
    public ArrayList<People> taggedPeople;
    public String taggedPeopleIds;
    /**
     * Set once the post is shown; in the "comment" list type, showComments fills the list only
     * after this is true.
     */
    public boolean commentsLoaded = false;
    public String errorMessage;
    /**
     * Number of rows from the end at which the scroll listeners ask for the next page.
     */
    private int visibleThreshold = 2;
    /**
     * Filled from the mobile number dialog, sent by getAPIB, and copied into the logged-in user
     * when the update succeeds.
     */
    private String mobileNumber, countryCode;

    /**
     * Appends the person to taggedPeople and a chip to taggedPeopleLayout in the same step, so a
     * person's index in the list matches its chip's child index in the layout.
     */
    public void addTaggedPerson(People people) {
        if (taggedPeople == null) {
            taggedPeople = new ArrayList<>();
        }
        taggedPeople.add(people);
        View tagView = View.inflate(hostActivity, R.layout.single_textview_people_tag, null);
        TextView nameTV = tagView.findViewById(R.id.nameTV);
        ImageView deleteIV = tagView.findViewById(R.id.deleteIV);
        nameTV.setText(people.getName());
        // The person is kept as the view tag so that the delete handler can find it again without
        // holding a reference to the loop variable.
        tagView.setTag(people);
        deleteIV.setTag(people);
        deleteIV.setOnClickListener(v -> {
            People currentTagPerson = (People) v.getTag();
            // The index is read before removal; because list and layout grow in step, removing the
            // layout child at the same index drops the matching chip.
            int index = taggedPeople.indexOf(currentTagPerson);
            taggedPeople.remove(currentTagPerson);
            taggedPeopleLayout.removeViewAt(index);
        });
        taggedPeopleLayout.addView(tagView);
    }

    /**
     * Reads the typed text and the tagged ids into fields that getAPIB sends with
     * "user/post_comment/add_comment".
     */
    public void submitComment() {
        commentText = Helper.GetText(commentEditText);
        taggedPeopleIds = "";
        if (taggedPeople != null && taggedPeople.size() > 0) {
            for (People people : taggedPeople) {
                // Builds a comma-separated id string, e.g. ids 5 and 9 give "5,9". It is reset to
                // "" on each submit and by a successful add_comment response.
                taggedPeopleIds = TextUtils.isEmpty(taggedPeopleIds) ? people.getId() : taggedPeopleIds + "," + people.getId();
            }
        }
        // A non-empty text passes directly; with empty text the outcome rests on
        // Helper.DataNotValid.
        boolean allValid = !TextUtils.isEmpty(commentText) || Helper.DataNotValid(getContext(), commentEditText);
        if (allValid) {
            // Stays disabled until the add_comment result arrives; both the success and the error
            // callbacks turn it back on, which blocks a second submit of the same comment.
            postCommentButton.setEnabled(false);
            requestApi("user/post_comment/add_comment", "", true,
                    false, false);
        }
    }

    public void focusCommentInput() {
        Helper.ShowKeyboard(hostActivity);
        commentEditText.requestFocus();
    }

    //on notifications fetch Successfully, we need to update views
    public void showNotifications() {
        // Acts only on the first page (empty cursor); with a non-empty cursor the views are left
        // as they are.
        if (TextUtils.isEmpty(notificationCursor)) {
            if (notifications.size() > 0) {
                notificationAdapter = new NotificationAdapter(notifications, hostActivity, this);
                outerRecyclerView.setAdapter(notificationAdapter);
                outerErrorTextView.setVisibility(View.GONE);
                outerRecyclerView.setVisibility(View.VISIBLE);
            } else {
                outerErrorTextView.setText(errorMessage);
                outerErrorTextView.setVisibility(View.VISIBLE);
                outerRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    //on rewards fetch Successfully, we need to update views
    public void showRewards() {
        // Empty cursor means a first page, so a new adapter is set; otherwise SuccessCallBack
        // appended to the same rewards list the adapter already holds, so notifying is enough.
        if (TextUtils.isEmpty(rewardCursor)) {
            if (rewards.size() > 0) {
                rewardAdapter = new RewardTransactionAdapter(rewards);
                outerRecyclerView.setAdapter(rewardAdapter);
                outerErrorTextView.setVisibility(View.GONE);
                outerRecyclerView.setVisibility(View.VISIBLE);
            } else {
                outerErrorTextView.setText(errorMessage);
                outerErrorTextView.setVisibility(View.VISIBLE);
                outerRecyclerView.setVisibility(View.GONE);
            }
        } else {
            rewardAdapter.notifyDataSetChanged();
        }
    }

    //on like list fetch Successfully, we need to update views
    public void showPeople() {
        // Type 1 shows the ready list from the arguments; other types page through the like list,
        // where peopleCursor "0" marks the first page.
        if (peopleListType == 1) {
            if (people.size() > 0) {
                peopleAdapter = new PeopleAdapter(people, hostActivity, "people_list_feeds_common", listType, 0);
                outerRecyclerView.setAdapter(peopleAdapter);
                outerErrorTextView.setVisibility(View.GONE);
                outerRecyclerView.setVisibility(View.VISIBLE);
            } else {
                outerErrorTextView.setText(errorMessage);
                outerErrorTextView.setVisibility(View.VISIBLE);
                outerRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // Past the first page the like list was appended in place, so the existing adapter
            // only needs notifying.
            if (!peopleCursor.equals("0")) {
                peopleAdapter.notifyDataSetChanged();
            } else {
                if (people.size() > 0) {
                    peopleAdapter = new PeopleAdapter(people, hostActivity, "people_list_common", null, 0);
                    outerRecyclerView.setAdapter(peopleAdapter);
                    outerErrorTextView.setVisibility(View.GONE);
                    outerRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    outerErrorTextView.setText(errorMessage);
                    outerErrorTextView.setVisibility(View.VISIBLE);
                    outerRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Also carries a comment id, which lets the "comment" type reach a post through
     * get_single_comment_data when neither a post nor a post id is given.
     */
    public static Fragment newInstance(PostResponse postResponse, String listType, String commentId, String postId) {
        Fragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("post", postResponse);
        args.putString("frag_type", listType);
        args.putSerializable("comment_id", commentId);
        args.putString("post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Opens a people list from a list handed in, with no post; onCreate then leaves postId null.
     */
    public static Fragment newPeopleInstance(String listType, int peopleListType, ArrayList<People> people) {
        Fragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putString("frag_type", listType);
        args.putInt("common_people_type", peopleListType);
        args.putSerializable("people_list_common", people);
        fragment.setArguments(args);
        return fragment;
    }

    //get instance of login fragment using pre-defined id
    public static PostDetailFragment newInstance(PostResponse postResponse, String listType, String postId) {
        // No comment id here, so the "comment" type shows the given post directly or fetches it by
        // postId.
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("post", postResponse);
        args.putString("frag_type", listType);
        args.putString("post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the list type is set, which suits lists that need no post, such as notifications or
     * reward transactions.
     */
    public static PostDetailFragment newInstance(String listType) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putString("frag_type", listType);
        fragment.setArguments(args);
        return fragment;
    }

    //handling api- api responses in case of an error
    @Override
    public void ErrorCallBack(String error_msg, String error_for_function, String token_status) {
        // Error handling depends on which API failed; the name is the same string passed to
        // requestApi.
        switch (error_for_function) {
            case "notification_genrator/activity_logger/get_user_activities":
            case "user/post_comment/get_post_comment":
            case "user/user_reward/get_reward_transaction":
            case "user/post_like/get_post_like_users":
                // The error text replaces the list only when every cursor is at its first page, so
                // a failed later page keeps the rows already shown.
                if (TextUtils.isEmpty(notificationCursor) && TextUtils.isEmpty(commentCursor) && peopleCursor.equals("0") && TextUtils.isEmpty(rewardCursor)) {
                    errorMessage = error_msg;
                    // The "comment_list" type keeps its panel as is here; other types show
                    // errorMessage through showError.
                    if (!"comment_list".equals(listType))
                        showError();
                    if (error_msg.contains("Something went wrong"))
                        Helper.showErrorLayoutForNoNav(error_for_function, hostActivity, 1, 2);
                }
                break;
            case "user/post_comment/add_comment":
                Toast.makeText(hostActivity, error_msg, Toast.LENGTH_SHORT).show();
                // Re-enables the send button disabled in submitComment so the user can try again.
                postCommentButton.setEnabled(true);
                break;
            default:
                if (error_msg.contains("Something went wrong"))
                    Helper.showErrorLayoutForNoNav(error_for_function, hostActivity, 1, 2);
                break;
        }
        // Checked after the switch, so a network error message brings up this layout whichever API
        // failed, possibly after the layout call above.
        if (error_msg.equalsIgnoreCase(getResources().getString(R.string.internet_error_message)))
            Helper.showErrorLayoutForNoNav(error_for_function, hostActivity, 1, 1);
    }

    /**
     * Receives parsed responses; each case reads "status" and "data" for its API name, and the
     * block after the switch runs for every name except the three read calls listed there.
     */
    @Override
    public void SuccessCallBack(JSONObject jsonObject, String apiName, String message, boolean isFromHttpCache) throws JSONException {
        Gson mapper = new Gson();
        // A successful status clears an error layout left by an earlier failed request.
        if (jsonObject.optBoolean("status")) {
            // this is for if previous request has error and then we got succes in this request
            Helper.showErrorLayoutForNoNav(null, hostActivity, 0, 0);
        }
        switch (apiName) {
            case "user/user_reward/get_reward_transaction":
                if (jsonObject.optString("status").equals("true")) {
                    JSONArray dataarray = jsonObject.getJSONArray("data");
                    // First page starts a new list; a later page, e.g. cursor "57", appends the
                    // returned rows after those already loaded.
                    if (TextUtils.isEmpty(rewardCursor)) {
                        rewards = new ArrayList<>();
                    }
                    if (dataarray.length() > 0) {
                        for (int i = 0; i < dataarray.length(); i++) {
                            RewardTransaction rewardTransaction = AppHelpers.parseJsonArrayItem(dataarray, i, mapper, RewardTransaction.class);
                            rewards.add(rewardTransaction);
                        }
                    }
                } else {
                    // On a false status the auth code and message go to
                    // RetrofitResponse.GetApiData, and showRewards still runs with whatever list
                    // is held.
                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                showRewards();
                break;
            case "user/post_like/get_post_like_users":
                if (jsonObject.optString("status").equals("true")) {
                    JSONArray dataarray = jsonObject.getJSONArray("data");
                    // "0" marks the first page of likers, so the list is replaced rather than
                    // appended.
                    if (peopleCursor.equals("0")) {
                        people = new ArrayList<>();
                    }
                    if (dataarray.length() > 0) {
                        for (int i = 0; i < dataarray.length(); i++) {
                            People person = AppHelpers.parseJsonArrayItem(dataarray, i, mapper, People.class);
                            people.add(person);
                        }
                    }
                    showPeople();
                } else {
                    // A failed like list goes through ErrorCallBack with the server message, with
                    // the callback's message passed as the token status.
                    ErrorCallBack(jsonObject.optString("message"), apiName, message);
                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                break;
            case "user/post_comment/get_post_comment":
                if (jsonObject.optString("status").equals("true")) {
                    JSONArray dataarray = jsonObject.getJSONArray("data");
                    // Empty commentCursor means the first page, so a new list replaces the old one
                    // before the rows are added.
                    if (TextUtils.isEmpty(commentCursor)) {
                        comments = new ArrayList<>();
                    }
                    if (dataarray.length() > 0) {
                        for (int i = 0; i < dataarray.length(); i++) {
                            Comment comment = AppHelpers.parseJsonArrayItem(dataarray, i, mapper, Comment.class);
                            comments.add(comment);
                        }
                    }
                } else {
                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                showComments();
                break;
            case "user/post_comment/add_comment":
                // After a comment is added, the tags, composer text and comment paging state are
                // reset so that the reload below is treated as a fresh first page.
                taggedPeople = new ArrayList<>();
                taggedPeopleLayout.removeAllViews();
                taggedPeopleIds = "";
                // Clearing the cursor and scroll counters lets showComments build a new adapter
                // and lets the scroll listener compare against a zero count again.
                commentCursor = "";
                firstVisibleItem = 0;
                previousTotalItemCount = 0;
                visibleItemCount = 0;
                commentEditText.setText("");
                postCommentButton.setEnabled(true);
                // The response data is the updated post, whose comment count drives the card and
                // the choice below.
                post = mapper.fromJson(jsonObject.getJSONObject("data").toString(), PostResponse.class);
                commentRecyclerView.smoothScrollToPosition(0);
                if (postCardController != null) {
                    postCardController.setCommentsCount(post);
                }
                // A non-empty count other than "0" reloads the comments; otherwise the "no
                // comments" text goes to the panel that matches the list type.
                if (!TextUtils.isEmpty(post.getComments()) && !post.getComments().equals("0")) {
                    loadList(true);
                } else {
                    if (listType.equals("comment")) {
                        errorTextView.setVisibility(View.VISIBLE);
                        commentRecyclerView.setVisibility(View.GONE);
                        errorTextView.setText(hostActivity.getString(R.string.no_comments_found));
                    } else if (listType.equals("comment_list")) {
                        outerErrorTextView.setVisibility(View.VISIBLE);
                        outerRecyclerView.setVisibility(View.GONE);
                        outerErrorTextView.setText(hostActivity.getString(R.string.no_comments_found));
                    }
                }
                break;
            case "notification_genrator/activity_logger/get_user_activities":
                if (jsonObject.optString("status").equals("true")) {
                    JSONArray dataarray = jsonObject.getJSONArray("data");
                    // Clearing rather than replacing keeps the same list object that the
                    // notification adapter holds; every response replaces the whole list.
                    if (notifications != null) {
                        notifications.clear();
                    } else {
                        notifications = new ArrayList<>();
                    }
                    if (dataarray.length() > 0) {
                        for (int i = 0; i < dataarray.length(); i++) {
                            NotificationResponse notificationResponse = AppHelpers.parseJsonArrayItem(dataarray, i, mapper, NotificationResponse.class);
                            notifications.add(notificationResponse);
                        }
                    }
                } else {
                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                showNotifications();
                break;
            case "fanwall/fan_wall/get_single_post_data_for_user":
                // A post id waiting in preferences is cleared here, and the feed is flagged for a
                // refresh.
                if (!AppHelpers.isPrefEmpty("postId")) {
                    SharedPreference.getInstance().putString("postId", "");
                    FeedsActivity.refreshFeedsPending = true;
                }
                if (jsonObject.optString("status").equals("true")) {
                    // On success the post card row is shown and showPost loads comments;
                    // commentsLoaded lets showComments fill the list.
                    post = AppHelpers.parseJsonObjectField(jsonObject, "data", mapper, PostResponse.class);
                    postRowView.setVisibility(View.VISIBLE);
                    showPost(rootView);
                    commentsLoaded = true;
                } else {
                    // On failure the composer and post card are hidden and the server message
                    // takes their place.
                    errorTextView.setVisibility(View.VISIBLE);
                    commentRecyclerView.setVisibility(View.GONE);
                    writeCommentLayout.setVisibility(View.GONE);
                    postCardLayout.setVisibility(View.GONE);
                    errorTextView.setText(jsonObject.optString("message"));
                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                break;
            case "user/post_comment/get_single_comment_data":
                if (jsonObject.optString("status").equals("true")) {
                    // Resolves a comment to its post: the comment's post id is stored, then the
                    // post itself is requested, which lands in the case above.
                    singleComment = AppHelpers.parseJsonObjectField(jsonObject, "data", mapper, Comment.class);
                    postId = singleComment.getPost_id();
                    requestApi("fanwall/fan_wall/get_single_post_data_for_user", "", true,
                            false, false);
                } else {
                    errorTextView.setVisibility(View.VISIBLE);
                    commentRecyclerView.setVisibility(View.GONE);
                    writeCommentLayout.setVisibility(View.GONE);
                    postCardLayout.setVisibility(View.GONE);
                    errorTextView.setText(jsonObject.optString("message"));
                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                break;
            case "notification_genrator/activity_logger/set_all_read":
                if (jsonObject.optString("status").equals("true")) {
                    // Marks each loaded notification as read locally (view state 1) and zeroes the
                    // stored count instead of reloading from the server.
                    notificationCursor = "";
                    if (notifications.size() > 0) {
                        for (NotificationResponse activity : notifications) {
                            activity.setView_state(1);
                        }
                    }
                    SharedPreference.getInstance().putInt("notification_count", 0);
                } else {
                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                showNotifications();
                break;
            case "user/User_mobile_change/update_mobile_number":
                Toast.makeText(hostActivity, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                // On success the stored logged-in user gets the country code and number typed in
                // the dialog, so the mobile checks before commenting pass next time.
                if (jsonObject.optBoolean("status")) {
                    User user = SharedPreference.getInstance().getLoggedInUser();
                    user.setC_code(countryCode);
                    user.setMobile(mobileNumber);
                    SharedPreference.getInstance().setLoggedInUser(user);
                }
                break;
            default:
                break;
        }
        // Runs for every other API name, successful or not, storing the current post for the feed
        // screen; in lists opened without a post that value is null.
        if (!apiName.equals("notification_genrator/activity_logger/get_user_activities") && !apiName.equals("user/post_comment/get_post_comment") && !apiName.equals("fanwall/fan_wall/get_single_post_data_for_user")) {
            FeedsActivity.pendingPostUpdate = true;
            preferences.setPost(post);
        }
    }

    @Override
    public void onPostDeleted(PostResponse currentPost) {
        FeedsActivity.pendingPostLike = true;
        preferences.setPost(currentPost);
        hostActivity.finish();
    }

    @Override
    public Call<ResponseBody> getAPIB(String apiType, String typeApi, WebInterface service) {
        // The fields come from the screen: the post or comment, the page cursor of the list shown,
        // the comment written and the people tagged in it, the new mobile number.
        String cursor = apiType.contains("post_like") ? peopleCursor : apiType.contains("reward") ? rewardCursor : apiType.contains("comment") ? commentCursor : notificationCursor;
        // Every API gets the same keys; the ones it does not use carry whatever the fields hold,
        // which may be null.
        return service.API_FEED_CALL(apiType, ApiBody.of("user_id", Helper.getUserID(), "post_id", postId, "comment_id", commentId,
                "last_id", cursor, "comment", commentText, "tagged_people", taggedPeopleIds, "mobile", mobileNumber, "c_code", countryCode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument read below replaces this default list and is null when the factory put no
        // list in.
        people = new ArrayList<>();
        if (getArguments() != null) {
            post = (PostResponse) getArguments().getSerializable("post");
            listType = getArguments().getString("frag_type");
            // a post given (as the like list gets it) names its own id
            postId = post != null ? post.getId() : getArguments().getString("post_id");
            people = (ArrayList) getArguments().getSerializable("people_list_common");
            // getInt gives 0 when the key is absent, so non-people instances get the paged branch
            // of showPeople.
            peopleListType = getArguments().getInt("common_people_type");
            commentId = getArguments().getString("comment_id");
        }
        // Held as the context for every toast, adapter, dialog and cast to the host activity
        // types.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout holds both the post-with-comments panel and the outer list panel;
        // onViewCreated decides which one is visible.
        return inflater.inflate(R.layout.fragment_common, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Resets the notification cursor and marks all notifications read; the response updates
        // the loaded list locally.
        if (item.getItemId() == R.id.readallIM) {
            notificationCursor = "";
            requestApi("notification_genrator/activity_logger/set_all_read", "", true,
                    false, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen left an updated post in preferences; it is shown again and the flag is
        // cleared.
        if (FeedsActivity.pendingPostUnlike) {
            if (SharedPreference.getInstance().getPost() != null) {
                post = SharedPreference.getInstance().getPost();
                showPost(rootView);
            }
            FeedsActivity.pendingPostUnlike = false;
        }
        // pendingPostUpdate is not cleared here, and the "comment_list" type skips it because that
        // type has no post card.
        if (FeedsActivity.pendingPostUpdate && !listType.equalsIgnoreCase("comment_list")) {
            if (SharedPreference.getInstance().getPost() != null) {
                post = SharedPreference.getInstance().getPost();
                // Clearing the cursor makes the comment reload that showPost starts count as a
                // first page.
                commentCursor = "";
                showPost(rootView);
            }
        }
    }

    public void loadList(boolean showLoader) {
        String type = "";
        // Both comment types use the same API; notifications take their own encrypted request, and
        // types with no mapping, such as "list_view_all", return without a request.
        if (listType.equals("comment") || listType.equals("comment_list")) {
            type = "user/post_comment/get_post_comment";
        } else if (listType.equals("like_list")) {
            type = "user/post_like/get_post_like_users";
        } else if (listType.equals("notification")) {
            loadNotifications();
            return;
        } else if (listType.equals("reward_transaction_fragment")) {
            type = "user/user_reward/get_reward_transaction";
        } else {
            return;
        }
        requestApi(type, "", showLoader, false, false);
    }

    /**
     * Sends the user id and a fixed last activity id as JSON, encrypted with a key and vector both
     * made from Constent.tokenFromJNI, and decrypts the reply the same way.
     */
    private void loadNotifications() {
        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            userEncryptionModel.setLast_activity_id("2");
            Gson mapper = new Gson();
            String mainObject = mapper.toJson(userEncryptionModel);
            Call<ResponseBody> call = webInterface.API_GET_USER_NOTIFICATIONS(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), mainObject)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = null;
                            try {
                                // Any decryption or parse error leaves jsonObject null, which the
                                // next check turns into a security toast.
                                jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (jsonObject == null) {
                                Helper.showToastSecurity(hostActivity);
                                return;
                            } else {
                                // A true status replaces the loaded notifications and shows them;
                                // any other status reveals the no-data layout.
                                if (jsonObject.optString("status").equals("true")) {
                                    JSONArray dataarray = jsonObject.getJSONArray("data");
                                    if (notifications != null) {
                                        notifications.clear();
                                    } else {
                                        notifications = new ArrayList<>();
                                    }
                                    if (dataarray.length() > 0) {
                                        for (int i = 0; i < dataarray.length(); i++) {
                                            JSONObject object = dataarray.getJSONObject(i);
                                            NotificationResponse notificationResponse = mapper.fromJson(object.toString(), NotificationResponse.class);
                                            notifications.add(notificationResponse);
                                        }
                                    }
                                    showNotifications();
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    hideProgress();
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Network failure hides the loader and shows a short "unable to load" toast.
                    hideProgress();
                    Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    //on post information fetched successfully, we need to update the views
    public void showPost(View mainView) {
        // A comment count other than "0" loads the first comment page; otherwise the "no comments"
        // text shows in the inner panel.
        if (!post.getComments().equals("0"))
            loadList(true);
        else {
            errorTextView.setVisibility(View.VISIBLE);
            commentRecyclerView.setVisibility(View.GONE);
            errorTextView.setText(hostActivity.getString(R.string.no_comments_found));
        }
        // The post type string maps to a number passed to bindPost: mcq 1, normal 2, quiz 13, and
        // 0 for any other type.
        int postType = 0;
        String kicker = "<b>";
        if (post.getPost_type().equals("user_post_type_mcq")) {
            postType = 1;
        } else if (post.getPost_type().equals("user_post_type_normal")) {
            postType = 2;
        } else if (post.getPost_type().equals("user_post_type_quiz")) {
            postType = 13;
        }
        // The title is "<b>Your</b> post" for the user's own post, else the owner's name;
        // String.valueOf on the parsed HTML drops the bold styling, leaving e.g. "Your post".
        if (post.getUser_id().equals(Helper.getUserID())) {
            kicker += "Your</b> post";
        } else {
            kicker += post.getPost_owner_info().getName() + "'s</b> post";
        }

        CharSequence title = Html.fromHtml(kicker);

        // The host activity must be a BaseABNoNavActivity, or this cast throws.
        BaseABNoNavActivity noNavActivity = (BaseABNoNavActivity) hostActivity;
        noNavActivity.setToolbarTitle(String.valueOf(title));

        ((BaseABNoNavActivity) hostActivity).setToolbarTitle(String.valueOf(title));
        // A new card controller is bound on each call; passing this fragment lets the card's
        // delete action reach onPostDeleted.
        postCardController = new FeedPostView(hostActivity, this);
        postCardController.bindViews(mainView);
        postCardController.bindPost(post, postType, 0);


    }

    /*on comments fetched successfully, we need to update the views
    it includes handling of comment list as well */
    public void showComments() {
        // The "comment" type fills the inner recycler view and needs commentsLoaded;
        // "comment_list" fills the outer one. Other types leave both unchanged.
        if (listType.equals("comment")) {
            if (TextUtils.isEmpty(commentCursor)) {
                if (comments.size() > 0 && commentsLoaded) {
                    commentAdapter = new CommentAdapter(comments, hostActivity);
                    commentRecyclerView.setAdapter(commentAdapter);
                    errorTextView.setVisibility(View.GONE);
                    commentRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    errorTextView.setText(errorMessage);
                    errorTextView.setVisibility(View.VISIBLE);
                    commentRecyclerView.setVisibility(View.GONE);
                }
            } else {
                // Later pages were appended to the list the adapter already holds, so notifying
                // redraws them.
                commentAdapter.notifyDataSetChanged();
            }
        } else if (listType.equals("comment_list")) {
            if (TextUtils.isEmpty(commentCursor)) {
                if (comments.size() > 0) {
                    commentAdapter = new CommentAdapter(comments, hostActivity);
                    outerRecyclerView.setAdapter(commentAdapter);
                    outerErrorTextView.setVisibility(View.GONE);
                    outerRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    outerErrorTextView.setText(errorMessage);
                    outerErrorTextView.setVisibility(View.VISIBLE);
                    outerRecyclerView.setVisibility(View.GONE);
                }
            } else {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Lists and cursors are set before any load, so the first responses see empty cursors and
        // build new adapters.
        comments = new ArrayList<>();
        rewards = new ArrayList<>();
        notifications = new ArrayList<>();
        rewardCursor = "";
        notificationCursor = "";
        commentCursor = "";
        rootView = view;
        postRowView = (LinearLayout) view.findViewById(R.id.feeds_single_row_CV);
        postRowView.setVisibility(View.GONE);
        errorTextView = (TextView) view.findViewById(R.id.errorTV);
        outerErrorTextView = (TextView) view.findViewById(R.id.outerrorTV);
        commentEditText = (EditText) view.findViewById(R.id.writecommentET);
        postCommentButton = (ImageButton) view.findViewById(R.id.postcommentIBtn);
        taggedPeopleLayout = (FlowLayout) view.findViewById(R.id.taggedpeoplecommentFL);
        addUserTagLayout = (LinearLayout) view.findViewById(R.id.addusertagLL);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollV);
        commentRecyclerView = (RecyclerView) view.findViewById(R.id.commonRV);
        outerRecyclerView = (RecyclerView) view.findViewById(R.id.outercommonRV);
        noDataLayout = (LinearLayout) view.findViewById(R.id.llnodata);
        writeCommentLayout = (LinearLayout) view.findViewById(R.id.writecommentLL);
        // Same id as postRowView, so both fields point at one view, and the latest visibility call
        // on either of them decides.
        postCardLayout = (LinearLayout) view.findViewById(R.id.feeds_single_row_CV);

        // One layout manager is attached to whichever recycler view the list type uses, and both
        // scroll listeners read it.
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        if (listType.equals("comment_list")) {
            outerRecyclerView.setLayoutManager(layoutManager);
            writeCommentLayout.setVisibility(View.VISIBLE);
            postRowView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            outerErrorTextView.setVisibility(View.GONE);
        } else if (listType.equals("comment")) {
            commentRecyclerView.setLayoutManager(layoutManager);
            writeCommentLayout.setVisibility(View.VISIBLE);
            postCardLayout.setVisibility(View.GONE);
            postRowView.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.VISIBLE);
            outerErrorTextView.setVisibility(View.GONE);
            outerRecyclerView.setVisibility(View.GONE);
        } else {
            outerRecyclerView.setLayoutManager(layoutManager);
            writeCommentLayout.setVisibility(View.GONE);
            postRowView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
        }
        try {
            // Pages the outer list. For example, with 20 rows, 8 visible and the first visible at
            // 10, 20 - 8 = 12 is at most 10 + 2, so the id of row 19 becomes the cursor and the
            // next page is requested.
            outerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Paging starts only once more than one item is loaded, and goes on once a
                    // requested page has added rows.
                    if (totalItemCount > 1) {
                        if (loading && totalItemCount > previousTotalItemCount) {
                            loading = false;
                            previousTotalItemCount = totalItemCount;
                        }

                        if (!loading && (totalItemCount - visibleItemCount)
                                <= (firstVisibleItem + visibleThreshold)) {
                            // The cursor is set from the list matching the type; people types
                            // opened with a ready list reach loadList, which sends no request for
                            // them.
                            if (listType.equals("notification"))
                                notificationCursor = notifications.get(totalItemCount - 1).getId();
                            else if (listType.equals("reward_transaction_fragment"))
                                rewardCursor = rewards.get(totalItemCount - 1).getId();
                            else if (listType.equals("like_list")) {
                                peopleCursor = people.get(totalItemCount - 1).getId();
                            } else if (listType.equals("comment_list")) {
                                commentCursor = comments.get(totalItemCount - 1).getId();
                            }
                            // Requests without a loader; loading stays true until a page raises
                            // the row count above previousTotalItemCount.
                            loadList(false);
                            loading = true;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pages the inner comment list used by the "comment" type, with the same threshold rule as
        // the outer listener.
        commentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (loading && (totalItemCount > previousTotalItemCount)) {
                    loading = false;
                    previousTotalItemCount = totalItemCount;
                }

                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // only the last loaded comment is used as the cursor
                    for (int i = 0; i < totalItemCount; i++) {
                        if (listType.equals("comment"))
                            commentCursor = comments.get(totalItemCount - 1 - i).getId();
                        break;
                    }
                    loadList(false);
                    loading = true;
                }
            }
        });
        // Opens the tag picker with the people already tagged; the host must be a PostActivity for
        // the cast to succeed.
        addUserTagLayout.setOnClickListener(v -> {
            TagPeopleDialogFragment fragment = (TagPeopleDialogFragment) Fragment.instantiate(
                    hostActivity,
                    TagPeopleDialogFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("already_tagged_people", taggedPeople);
            fragment.setArguments(bundle);
            fragment.show(((PostActivity) hostActivity).getSupportFragmentManager(), "dialog");
        });

        // Picks the first load for the list type; "comment_list" sets up its composer, then falls
        // through to loadList with the other paged lists.
        switch (listType) {
            case "comment":
                writeCommentLayout.setVisibility(View.VISIBLE);
                postCardLayout.setVisibility(View.GONE);
                // Without a post, a post id fetches the post; with neither, a comment id leads to
                // the post through get_single_comment_data.
                if (post == null && postId != null) {
                    requestApi("fanwall/fan_wall/get_single_post_data_for_user", "", true,
                            false, false);
                } else if (post == null && postId == null && commentId != null) {
                    requestApi("user/post_comment/get_single_comment_data", "", true,
                            false, false);
                } else {
                    // A post from the arguments is shown directly, and its id becomes postId for
                    // the comment calls.
                    commentsLoaded = true;
                    postRowView.setVisibility(View.VISIBLE);
                    postId = post.getId();
                    showPost(rootView);
                }
                break;
            case "comment_list":
                writeCommentLayout.setVisibility(View.VISIBLE);
                postCardLayout.setVisibility(View.GONE);
            case "like_list":
            case "notification":
            case "reward_transaction_fragment":
                loadList(true);
                break;
            // These types show the people list from the arguments and make no request.
            case "list_view_all":
            case "list_expert_view_all":
                showPeople();
                break;
        }


        // When the stored user has no mobile number, tapping the comment box opens the number
        // dialog.
        commentEditText.setOnClickListener(v -> {

            if (TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getMobile().toString().trim())) {

                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                dialog.setContentView(R.layout.dialog_change_mobile_number);
                EditText mobileET = dialog.findViewById(R.id.mobileET);
                Button verifyBtn = dialog.findViewById(R.id.verifyBtn);
                Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
                CountryCodePicker ccp = dialog.findViewById(R.id.ccp);

                verifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accepts exactly ten characters; the country code and number are stored
                        // in fields before the request so that getAPIB can send them.
                        if (!TextUtils.isEmpty(mobileET.getText()) && mobileET.getText().toString().length() == 10) {

                            countryCode = ccp.getSelectedCountryCode();
                            mobileNumber = mobileET.getText().toString();
                            requestApi("user/User_mobile_change/update_mobile_number", "", true,
                                    false, false);
                            dialog.dismiss();

                        } else {
                            AppHelpers.showToast(hostActivity, R.string.mobileverification_verificationmessage, hostActivity, Toast.LENGTH_SHORT);

                        }
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        });
        Helper.CaptializeFirstLetter(commentEditText);
        // The send button makes the same mobile check; only a user with a stored number reaches
        // submitComment.
        postCommentButton.setOnClickListener(v -> {
            if(TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getMobile().trim())) {
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                dialog.setContentView(R.layout.dialog_change_mobile_number);
                EditText mobileET = dialog.findViewById(R.id.mobileET);
                Button verifyBtn = dialog.findViewById(R.id.verifyBtn);
                Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
                CountryCodePicker ccp = dialog.findViewById(R.id.ccp);
                verifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same ten-character rule as the dialog opened from the comment box.
                        if (!TextUtils.isEmpty(mobileET.getText()) && mobileET.getText().toString().length() == 10) {

                            countryCode = ccp.getSelectedCountryCode();
                            mobileNumber = mobileET.getText().toString();
                            requestApi("user/User_mobile_change/update_mobile_number", "", true,
                                    false, false);
                            dialog.dismiss();

                        } else {
                            AppHelpers.showToast(hostActivity, R.string.mobileverification_verificationmessage, hostActivity, Toast.LENGTH_SHORT);

                        }
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }else {
                submitComment();}
        });
    }

    public void showError() {
        // The "comment" type uses the inner panel; every other type shows the error in the outer
        // panel.
        if (listType.equalsIgnoreCase("comment")) {
            errorTextView.setVisibility(View.VISIBLE);
            commentRecyclerView.setVisibility(View.GONE);
            errorTextView.setText(errorMessage);
        } else {
            outerErrorTextView.setVisibility(View.VISIBLE);
            outerRecyclerView.setVisibility(View.GONE);
            outerErrorTextView.setText(errorMessage);
        }
    }

    /**
     * Action 1 adds one to the post's comment count and 0 subtracts one, e.g. "4" becomes "5" or
     * "3"; any other action keeps it, and a non-numeric count makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void updateCommentCount(int action) {
        String countAsString = post.getComments();
        if (action == 1) {
            countAsString = String.valueOf(Integer.valueOf(countAsString) + 1);
        } else if (action == 0) {
            countAsString = String.valueOf(Integer.valueOf(countAsString) - 1);
        }
        // The count is kept as a string on the post and then pushed to the card when one has been
        // bound.
        post.setComments(countAsString);
        if (postCardController != null) {
            postCardController.setCommentsCount(post);
        }
    }

}
