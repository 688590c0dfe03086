/*
 * Shows a list of people from FollowResponse records, each row with a name, a profile picture or
 * an initials drawable, and a follow button. Tapping a row opens that user's profile. Tapping the
 * follow button stores the tapped holder and its position in the adapter, disables the button, and
 * starts a follow or unfollow request through the adapter's single NetworkCall. The adapter is
 * that call's callback. getAPIB reads the stored position to build the request body, and
 * SuccessCallBack or ErrorCallBack re-enable the stored holder's button. A successful reply flips
 * the model flag and restyles the button, so one request is tracked at a time through
 * selectedHolder and selectedPosition.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.AppConstants;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.FollowResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FollowPeopleAdapter extends RecyclerView.Adapter<FollowPeopleAdapter.FollowPeopleViewHolder> implements NetworkCall.MyNetworkCallBack {

    /**
     * Held by reference and changed in place: onBindViewHolder rewrites names and
     * updateFollowState flips isWatcher_following.
     */
    public ArrayList<FollowResponse> followList;
    /**
     * One NetworkCall for the whole adapter, so every row's reply comes back to the same callbacks
     * and is matched to a row only through selectedHolder and selectedPosition.
     */
    public NetworkCall networkCall;

    /**
     * Set by followClickListener before a request is sent; read by getAPIB, both callbacks and
     * updateFollowState, so a callback arriving before any tap would find it unset.
     */
    public FollowPeopleViewHolder selectedHolder;
    public Activity activity;
    public int selectedPosition;

    public int pendingCount = 0;

    /**
     * The list is stored, not copied, and the NetworkCall is created with this adapter as its
     * callback.
     */
    public FollowPeopleAdapter(ArrayList<FollowResponse> followList, Activity activity) {
        this.followList = followList;
        this.activity = activity;
        networkCall = new NetworkCall(this, activity);
    }

    @Override
    public FollowPeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelpers.inflateView(parent, R.layout.single_row_people, parent, false);
        return new FollowPeopleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FollowPeopleViewHolder holder, int position) {
        FollowResponse followResponse = followList.get(position);

        // Writes the result of Helper.CapitalizeFirstLetterText back into the model, so the stored
        // name changes and later binds convert it again.
        if (followResponse.getViewable_user() != null)
            followResponse.getViewable_user().setName(Helper.CapitalizeFirstLetterText(followResponse.getViewable_user().getName()));

        if (followResponse.getViewable_user() != null)
            holder.nameText.setText(followResponse.getViewable_user().getName());

        // The picture path is taken only when a user exists and its picture string is non-empty;
        // getProfile_picture() is dereferenced directly, so for a present user it must not be
        // null.
        if (followResponse.getViewable_user() != null && !followResponse.getViewable_user().getProfile_picture().equals("") && !followResponse.getViewable_user().getProfile_picture().isEmpty() && !followResponse.getViewable_user().getProfile_picture().equals("")) {
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.initialsImage.setVisibility(View.GONE);
            Helper.setThumbnailImage(holder.profileImage.getContext(), followResponse.getViewable_user().getProfile_picture(), holder.profileImage.getContext().getResources().getDrawable(R.mipmap.thumbnail_placeholder), holder.profileImage);
        } else {
            holder.profileImage.setVisibility(View.GONE);
            holder.initialsImage.setVisibility(View.VISIBLE);
            // With no user, "a" is passed as both name and id so the initials drawable still gets
            // values.
            holder.initialsImage.setImageDrawable(Helper.GetDrawable(followResponse.getViewable_user() != null ? followResponse.getViewable_user().getName() : "a", activity, followResponse.getViewable_user() != null ? followResponse.getViewable_user().getId() : "a"));

        }

        // The holder is stored on the button so followClickListener can recover it from the
        // clicked view.
        holder.followButton.setTag(holder);
        if (followResponse.getViewable_user() != null) {
            // The signed-in user's own row gets no follow button.
            if (followResponse.getViewable_user().getId().equals(Helper.getUserID()))
                holder.followButton.setVisibility(View.GONE);
            else {
                holder.followButton.setVisibility(View.VISIBLE);
                // isWatcher_following true maps to state 1 (Following style); false maps to 0
                // (Follow style).
                holder.followButton = styleFollowButton(holder.followButton, (followResponse.isWatcher_following()) ? 1 : 0);
            }
        }
        // Rows without a user get no click listener, so a recycled holder cannot send a request
        // for a missing user.
        if (followResponse.getViewable_user() != null)
            holder.followButton.setOnClickListener(holder.followClickListener);
        else
            holder.followButton.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    /**
     * Restyles the stored holder's button directly instead of notifying the adapter, then updates
     * the model at selectedPosition. State 1 sets following to true; any other value sets it to
     * false.
     */
    public void updateFollowState(int state) {
        FollowResponse followResponse;
        if (state == 1) {
            selectedHolder.followButton = styleFollowButton(selectedHolder.followButton, state);
            followResponse = followList.get(selectedPosition);
            followResponse.setWatcher_following(true);
        } else {
            selectedHolder.followButton = styleFollowButton(selectedHolder.followButton, state);
            followResponse = followList.get(selectedPosition);
            followResponse.setWatcher_following(false);
        }
    }

    /**
     * follow_user and unfollow_user name the person of the row tapped.
     */
    @Override
    public Call<ResponseBody> getAPIB(String type, String param, WebInterface webInterface) {
        // type is passed straight through as the endpoint. user_id is the signed-in user, and
        // follower_id is read from the row at selectedPosition, which must still hold a non-null
        // user.
        return webInterface.API_FEED_CALL(type, ApiBody.of("user_id", Helper.getUserID(), "follower_id", followList.get(selectedPosition).getViewable_user().getId()));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String from, String message, boolean isDone) throws JSONException {

        // Re-enabled before the status is checked, so the button becomes usable again on both
        // success and failure replies.
        selectedHolder.followButton.setEnabled(true);
        // status is compared as the string "true". from selects the state to apply, and any other
        // endpoint changes nothing.
        if (jsonObject.optString("status").equals("true")) {
            switch (from) {
                case "user/user_follow/unfollow_user":
                    updateFollowState(0);
                    break;
                case "user/user_follow/follow_user":
                    updateFollowState(1);
                    break;
            }
        } else {
            // On a failed status the auth_code and message go to RetrofitResponse.GetApiData, and
            // the follow state is left unchanged.
            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            String response = " " + jsonObject;
        }

    }

    @Override
    public void ErrorCallBack(String errorMessage, String from, String message) {
        // Transport errors re-enable the button and show the message; the model and the button
        // style stay as they were.
        selectedHolder.followButton.setEnabled(true);
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * State 1 gives Following text, a blue background and white text; any other state gives Follow
     * text, a white background and blue text. The same Button is returned, so callers that assign
     * the result keep the same reference.
     */
    public Button styleFollowButton(Button follow_button, int state) {
        follow_button.invalidate();
        if (state == 1) {
            follow_button.setText(R.string.following);
            follow_button.setBackgroundResource(R.drawable.reg_round_blue_bg);
            follow_button.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            follow_button.setBackgroundResource(R.drawable.reg_round_white_bg);
            follow_button.setText(R.string.follow);
            follow_button.setTextColor(activity.getResources().getColor(R.color.blue));
        }
        return follow_button;
    }

    public class FollowPeopleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public Button followButton;
        public ImageView profileImage, initialsImage;
        public View.OnClickListener followClickListener;

        public FollowPeopleViewHolder(final View itemView) {
            super(itemView);
            followButton = (Button) itemView.findViewById(R.id.followBtn);
            nameText = (TextView) itemView.findViewById(R.id.nameTV);
            profileImage = (ImageView) itemView.findViewById(R.id.imageIV);
            initialsImage = (ImageView) itemView.findViewById(R.id.imageIVText);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up by its adapter position at click time rather than the
                    // position it was bound at, so the right item is used after insertions or
                    // removals above it.
                    if (followList.get(getAdapterPosition()).getViewable_user() != null) {
                        Helper.GoToProfileActivity(activity, followList.get(getAdapterPosition()).getViewable_user().getId(), false);
                        // The picture URL of the opened profile is kept in the static
                        // AppConstants.profilePictureUrl.
                        AppConstants.profilePictureUrl = followList.get(getAdapterPosition()).getViewable_user().getProfile_picture();
                    } else
                        Toast.makeText(activity, "user does't exit", Toast.LENGTH_LONG).show();
                }
            });


            followClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recovers the holder stored on the tag at bind time; the request and the
                    // replies work on this holder's button.
                    selectedHolder = (FollowPeopleViewHolder) view.getTag();
                    selectedPosition = getAdapterPosition();
                    // The button stays disabled until SuccessCallBack runs, so repeat taps cannot
                    // send duplicate requests; the progress dialog keeps other rows from being
                    // tapped meanwhile, as the selected fields track one request.
                    selectedHolder.followButton.setEnabled(false);
                    // The current model flag chooses the endpoint. These strings must match the
                    // case labels in SuccessCallBack, or a reply would change nothing.
                    if (followList.get(selectedPosition).isWatcher_following())
                        networkCall.NetworkAPICall("user/user_follow/unfollow_user", "", true);
                    else
                        networkCall.NetworkAPICall("user/user_follow/follow_user", "", true);
                }
            };

        }

    }
}
