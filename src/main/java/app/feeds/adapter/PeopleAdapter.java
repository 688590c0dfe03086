/*
 * Shows a list of People in one of three row types, chosen by listType, with a picture or
 * initials, follower or date text, and a follow button. Each holder sends its own follow or
 * unfollow request and keeps the row it tapped in requestPosition. It also writes that row to the
 * adapter-wide selectedPosition, which getAPIB reads. On success, updateFollow copies
 * requestPosition back into selectedPosition, updates the model's follow flag and follower count,
 * updates the lists held by FeedsActivity, and re-binds the row. mode 1 turns off row taps and
 * shows a follower count, and source selects the button style and hides the specialisation text.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import app.ui.base.AppConstants;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.People;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * This class will help to show all the people and their info in people list
 */

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.PeopleViewHolder> {
    /**
     * Changed in place: bind rewrites name and user_id, and updateFollow changes follow flags and
     * counts.
     */
    public ArrayList<People> people;

    public Activity activity;
    /**
     * With mode 1, row taps do nothing and bind fills followersText; other modes open the profile
     * on tap.
     */
    public int mode;
    /**
     * Only compared in getItemViewType, where equals is called on it, so it must not be null.
     */
    public String listType;
    /**
     * "list_expert_view_all" and "list_view_all" select the round button style and hide
     * specialisation text. Null or empty falls into the other style, because every use checks
     * TextUtils.isEmpty first.
     */
    public String source;
    /**
     * One position is shared by all holders. Each holder restores the row it requested here
     * before its callback updates the model.
     */
    public int selectedPosition;

    /***
     * @param people      this is list of people
     * @param activity    this is activity' object in which is used
     * @param listType    this is string which tell us list mode
     * @param feedsSource this is string which tell you form source for which you are using this constructor
     * @param mode        this is adapter mode
     */
    public PeopleAdapter(ArrayList<People> people, Activity activity, String listType, String feedsSource, int mode) {
        this.people = people;
        this.activity = activity;
        this.listType = listType;
        this.source = feedsSource;
        this.mode = mode;
    }

    /**
     * this method is use for styling the follow button in the row
     *
     * @param follow_button
     * @param state         follow state of click of user
     * @return styled follow button according to the state
     */
    public Button styleFollowButton(Button follow_button, int state) {
        follow_button.invalidate();
        // Example: source "list_view_all" with state 1 gives Following on reg_round_blue_bg in
        // white. A null source with state 0 gives Follow on bg_signup_border in blue.
        if (!TextUtils.isEmpty(source) && (source.equals("list_expert_view_all") || source.equals("list_view_all"))) {
            if (state == 1) {
                follow_button.setText(R.string.following);
                follow_button.setBackgroundResource(R.drawable.reg_round_blue_bg);
                follow_button.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                follow_button.setBackgroundResource(R.drawable.reg_round_white_bg);
                follow_button.setText(R.string.follow);
                follow_button.setTextColor(activity.getResources().getColor(R.color.blue));
            }
        } else {
            if (state == 1) {
                follow_button.setText(R.string.following);
                follow_button.setBackgroundResource(R.drawable.bg_signup_btn);
                follow_button.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                follow_button.setBackgroundResource(R.drawable.bg_signup_border);
                follow_button.setText(R.string.follow);
                follow_button.setTextColor(activity.getResources().getColor(R.color.blue));
            }
        }

        return follow_button;
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // View type 1 gets the expert follower layout; types 0 and 2 both use single_row_people.
        if (viewType == 1) {
            itemView = AppHelpers.inflateView(parent, R.layout.single_row_expert_follower, parent, false);
        } else {
            itemView = AppHelpers.inflateView(parent, R.layout.single_row_people, parent, false);
        }
        return new PeopleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        // Passes the view type so bind knows whether to copy id into user_id and whether to show
        // the date.
        holder.bind(people.get(position), getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on listType, so every row in one adapter has the same type:
        // "people_list_feed" gives 1, "people_list_feeds_common" gives 2, and anything else gives
        // 0.
        if (listType.equals("people_list_feed"))
            return 1;
        else if (listType.equals("people_list_feeds_common"))
            return 2;
        return 0;
    }

    /**
     * Each holder owns a NetworkCall with itself as callback, so the response comes back to the
     * holder that sent the request. The row it changes is the one that holder recorded when the
     * request was sent.
     */
    public class PeopleViewHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {
        public TextView nameText, dateText, specialisationText, followersText;
        public ImageView profileImage, initialsImage;
        public Button followButton;
        public NetworkCall networkCall;
        /**
         * The row this holder last sent a request for, set on tap and read back in updateFollow.
         */
        private int requestPosition;

        public PeopleViewHolder(View view) {
            super(view);
            networkCall = new NetworkCall(this, activity);
            nameText = (TextView) view.findViewById(R.id.nameTV);
            dateText = view.findViewById(R.id.dateTV);
            specialisationText = view.findViewById(R.id.specialisationTV);
            followersText = (TextView) view.findViewById(R.id.followersTV);
            profileImage = (ImageView) view.findViewById(R.id.imageIV);
            initialsImage = view.findViewById(R.id.imageIVText);
            followButton = view.findViewById(R.id.followBtn);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps open the profile only outside mode 1, using the current adapter
                    // position.
                    if (outerAdapter().mode != 1) {
                        Helper.GoToProfileActivity(activity, people.get(getAdapterPosition()).getUser_id(), false);
                        AppConstants.profilePictureUrl = people.get(getAdapterPosition()).getProfile_picture();
                    }
                }
            });

        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String from, String message, boolean isTaskDone) throws JSONException {

            // status must be the string "true"; otherwise the auth_code and message go to
            // RetrofitResponse.GetApiData and nothing changes.
            if (jsonObject.optString("status").equals("true")) {
                switch (from) {
                    case "user/user_follow/unfollow_user":
                        // The host's expertFollowing count is adjusted only when the activity is a
                        // PostActivity. It is decremented only while above zero, so it cannot go
                        // negative; a follow increments it without a check.
                        if (activity instanceof PostActivity && ((PostActivity) activity).expertFollowing > 0) {
                            ((PostActivity) activity).expertFollowing = ((PostActivity) activity).expertFollowing - 1;
                        }
                        updateFollow(0);
                        break;
                    case "user/user_follow/follow_user":
                        if (activity instanceof PostActivity) {
                            ((PostActivity) activity).expertFollowing = ((PostActivity) activity).expertFollowing + 1;
                        }
                        updateFollow(1);
                        break;
                }
            } else {
                RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            }

        }

        @Override
        public void ErrorCallBack(String errorMessage, String from, String message) {
            // Only a toast is shown: the model, the count and the button are left unchanged.
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }

        /**
         * If followers_count is present, the follow flag is toggled and the count moves by one,
         * parsed with Integer.parseInt, so it must be a numeric string; for example "12" becomes
         * "13" on follow and "11" on unfollow. Without a count, is_follow is set to "1" or "0"
         * instead.
         */
        public void updateFollow(int state) {
            selectedPosition = requestPosition;
            if (state == 1) {
                followButton = styleFollowButton(followButton, state);
                if (people.get(selectedPosition).getFollowers_count() != null) {
                    people.get(selectedPosition).setWatcher_following(true);
                    people.get(selectedPosition).setFollowers_count(String.valueOf(Integer.parseInt(people.get(selectedPosition).getFollowers_count()) + 1));

                } else {
                    people.get(selectedPosition).setIs_follow("1");
                }
                // && binds tighter than ||, so updateSuggestedPeopleFollow runs only when source
                // equalsIgnoreCase "list_view_all". A null, empty, "list_expert_view_all" or any
                // other source goes to updateExpertFollow.
                if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase("list_expert_view_all") || TextUtils.isEmpty(source) || !source.equalsIgnoreCase("list_view_all")) {
                    FeedsActivity.updateExpertFollow(people.get(selectedPosition), 1);
                } else {
                    FeedsActivity.updateSuggestedPeopleFollow(people.get(selectedPosition), 1);
                }
            } else {
                followButton = styleFollowButton(followButton, state);
                if (people.get(selectedPosition).getFollowers_count() != null) {
                    people.get(selectedPosition).setWatcher_following(false);
                    people.get(selectedPosition).setFollowers_count(String.valueOf(Integer.parseInt(people.get(selectedPosition).getFollowers_count()) - 1));
                } else {
                    people.get(selectedPosition).setIs_follow("0");
                }
                if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase("list_expert_view_all") || TextUtils.isEmpty(source) || !source.equalsIgnoreCase("list_view_all")) {
                    FeedsActivity.updateExpertFollow(people.get(selectedPosition), 0);
                } else {
                    FeedsActivity.updateSuggestedPeopleFollow(people.get(selectedPosition), 0);
                }
            }
            // Re-binds the row so bind restyles the button and refreshes the follower text from
            // the updated model.
            notifyItemChanged(selectedPosition);
        }

        @Override
        public Call<ResponseBody> getAPIB(String type, String param, WebInterface webInterface) {
            // follow_user and unfollow_user name the person of the row tapped
            return webInterface.API_FEED_CALL(type, ApiBody.of("user_id", Helper.getUserID(), "follower_id", people.get(selectedPosition).getId()));
        }

        /**
         * The parameter shadows the people field, so inside bind people is the single row item,
         * while the click listener reaches the list through outerAdapter().
         */
        public void bind(final People people, int viewType) {

            // The capitalised name is written back to the model, so each bind converts the stored
            // value again.
            people.setName(Helper.CapitalizeText(people.getName()));

            // For view types 1 and 2, user_id is overwritten with id, so the own-row checks below
            // compare the id; type 0 keeps the model's user_id.
            if (viewType != 0)
                people.setUser_id(people.getId());
            nameText.setText(people.getName());
            // Resets the image first so a recycled holder does not show the previous row's
            // picture.
            profileImage.setImageResource(R.mipmap.default_pic);

            if (!TextUtils.isEmpty(people.getProfile_picture())) {
                profileImage.setVisibility(View.VISIBLE);
                initialsImage.setVisibility(View.GONE);
                Helper.setThumbnailImage(profileImage.getContext(), people.getProfile_picture(), profileImage.getContext().getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImage);
            } else {
                // Helper.GetDrawable can return null here; in that case the default picture is
                // shown instead of initials.
                TextDrawable colorDrawable = Helper.GetDrawable(people.getName(), activity, people.getId());
                if (colorDrawable != null) {
                    profileImage.setVisibility(View.GONE);
                    initialsImage.setVisibility(View.VISIBLE);
                    initialsImage.setImageDrawable(colorDrawable);
                } else {
                    profileImage.setVisibility(View.VISIBLE);
                    initialsImage.setVisibility(View.GONE);
                    profileImage.setImageResource(R.mipmap.default_pic);
                }
            }

            // View-all sources hide the specialisation line; other sources reuse it for the
            // follower count followed by the followers string.
            if (!TextUtils.isEmpty(source) && (source.equals("list_expert_view_all") || source.equals("list_view_all"))) {
                specialisationText.setVisibility(View.GONE);
            } else
                specialisationText.setText(String.format("%s %s", people.getFollowers_count(), activity.getResources().getString(R.string.followers)));

            if (viewType == 0) {
                if (!TextUtils.isEmpty(people.getTime())) {
                    dateText.setVisibility(View.VISIBLE);
                    // The time is parsed with Long.parseLong as epoch milliseconds, so it must be
                    // numeric; the relative span is measured from now, and the text "0 minutes
                    // ago" is swapped for "Just Now".
                    dateText.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(people.getTime())).equals("0 minutes ago") ? "Just Now" : DateUtils.getRelativeTimeSpanString(Long.parseLong(people.getTime())));
                } else {
                    dateText.setVisibility(View.GONE);
                }

            }

            // followersText is filled or hidden only in mode 1; other modes leave it as the layout
            // or the last bind set it.
            if (mode == 1) {
                if (!TextUtils.isEmpty(people.getFollowers_count())) {
                    followersText.setVisibility(View.VISIBLE);
                    followersText.setText(String.format("%s %s", people.getFollowers_count(), activity.getResources().getString(R.string.followers)));
                } else
                    followersText.setVisibility(View.GONE);
            }


            // The own row shows the view label without restyling. Other rows are styled as
            // following when either isWatcher_following is true or is_follow is "1", and
            // getIs_follow is read only when the first is false.
            if (!TextUtils.isEmpty(people.getUser_id()) && (people.getUser_id().equals(Helper.getUserID())))
                followButton.setText(activity.getResources().getString(R.string.view));
            else
                followButton = ((people.isWatcher_following() || people.getIs_follow().equals("1"))) ? styleFollowButton(followButton, 1) : styleFollowButton(followButton, 0);

            // A new listener is set on every bind so it captures this row's item.
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(people.getUser_id()) && (people.getUser_id().equals(Helper.getUserID()))) {
                        Helper.GoToProfileActivity(activity, outerAdapter().people.get(getAdapterPosition()).getUser_id(), false);
                        AppConstants.profilePictureUrl = outerAdapter().people.get(getAdapterPosition()).getProfile_picture();
                    } else {
                        // Writes both the shared position that getAPIB reads and this holder's own
                        // copy, which updateFollow restores later.
                        selectedPosition = getAdapterPosition();
                        requestPosition = selectedPosition;
                        // A second own-profile check against getId covers type 0 rows, whose
                        // user_id was not replaced by the id.
                        if (outerAdapter().people.get(selectedPosition).getId().equals(Helper.getUserID())) {
                            Helper.GoToProfileActivity(activity, outerAdapter().people.get(selectedPosition).getId(), false);
                            return;
                        }
                        // Follow state is decided the same way as in bind, and the endpoint
                        // strings must match SuccessCallBack's case labels.
                        if (outerAdapter().people.get(selectedPosition).isWatcher_following() || outerAdapter().people.get(selectedPosition).getIs_follow().equals("1")) {
                            networkCall.NetworkAPICall("user/user_follow/unfollow_user", "", false);
                        } else {
                            networkCall.NetworkAPICall("user/user_follow/follow_user", "", false);
                        }
                    }
                }
            });


        }

        final PeopleAdapter outerAdapter() {
            return PeopleAdapter.this;
        }
    }
}
