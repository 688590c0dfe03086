/*
 * Renders a mixed feed in a RecyclerView, turning each post's post_type (or, when that is null,
 * its segment_type) into a numeric view type that picks both the inflated layout and the holder
 * class. Ordinary post kinds are handed to FeedPostView, while the suggestion rows (people,
 * experts, banner, videos, courses) ignore the post and pull their data from the hosting
 * FeedsActivity on every bind. The compose row opens a bottom sheet that either collects a mobile
 * number and requests an OTP, or lists the kinds of post to create. The posts list is shared by
 * the adapter and every holder: click listeners look it up by adapter position when clicked, so
 * applyPostChange and setPosts must keep the list and RecyclerView's notifications in step.
 * Suggestion and view-all rows cast the activity to FeedsActivity or BaseABNavActivity, so the
 * adapter only works under a host of those types.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.IBTPostIntro;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.Banner;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.People;
import com.quarofen.app.model.Video;
import com.rilixtech.CountryCodePicker;

import app.ui.base.AppConstants;
import app.course.curriculum.view.FeedPostView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The holders are inner, non-static classes, so each one reads the adapter's context, activity and
 * posts fields directly instead of receiving them.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Stored by reference in the constructor and in setPosts. Holders index into it by adapter
     * position, so any direct change to it must be followed by the matching notify call.
     */
    public ArrayList<PostResponse> posts;
    /**
     * Used to build the placeholder View, the bottom-sheet dialogs and banner thumbnails.
     */
    public Context context;
    /**
     * Target of every Intent and of the casts to FeedsActivity and BaseABNavActivity in the
     * suggestion rows.
     */
    public Activity activity;


    public FeedAdapter(Context context, ArrayList<PostResponse> posts, Activity activity) {
        this.context = context;
        this.posts = posts;
        this.activity = activity;
    }

    /**
     * Finds the post whose id equals data's id and either replaces it (mode 0) or removes it (mode
     * 1). Null data, any other mode, or an id that matches nothing changes nothing. Posts with a
     * null id never match. Example: ids [a, b, c] with data id b and mode 1 removes index 1, calls
     * notifyItemRemoved(1) and leaves [a, c].
     */
    public void applyPostChange(PostResponse data, int mode) {
        if (data != null) {

            switch (mode) {
                case 0:  // for updating the values
                    for (int i = 0; i < posts.size(); i++) {
                        if (posts.get(i).getId() != null && posts.get(i).getId().equals(data.getId())) {
                            posts.set(i, data);
                            // The payload form of onBindViewHolder is not overridden here, so
                            // RecyclerView falls back to a full rebind of this row.
                            notifyItemChanged(i, data);
                            // Jumping i to the end stops the loop at the first match, so only the
                            // first post with a duplicated id is replaced.
                            i = posts.size();
                        }
                    }
                    break;
                case 1: // for removing the post
                    for (int i = 0; i < posts.size(); i++) {
                        if (posts.get(i).getId() != null && posts.get(i).getId().equals(data.getId())) {
                            posts.remove(i);
                            notifyItemRemoved(i);
                            // Stops right after the removal, so the shifted indices are never read
                            // and at most one post is removed per call.
                            i = posts.size();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Swaps in a new list and redraws every row. No diffing is done, so per-row animations are
     * lost.
     */
    public void setPosts(ArrayList<PostResponse> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Requires a non-null posts list, because RecyclerView asks for this count as soon as the
        // adapter is attached.
        return posts.size();
    }

    /**
     * Tests the strings in a fixed order and returns the first match, codes 1 to 13 for post_type
     * values. Only when post_type is null does segment_type decide, giving 14 for "concept" and 15
     * for "question". Every code returned here must have a branch in onCreateViewHolder and in
     * onBindViewHolder, or the holder cast there fails.
     */
    @Override
    public int getItemViewType(int position) {

        if (posts.get(position).getPost_type() != null && posts.get(position).getPost_type().equals("user_post_type_mcq")) {

            return 1;
        }
        // Normal and video posts share code 2, and with it the same FeedHolder layout.
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_normal") || posts.get(position).getPost_type().equals("user_post_type_video"))) {

            return 2;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_people"))) {

            return 3;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_banner"))) {

            return 4;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_livestream"))) {

            return 5;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_expert_people"))) {

            return 6;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_lets_talk"))) {

            return 7;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_suggested_videos"))) {

            return 8;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_suggested_courses"))) {

            return 9;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_vocab"))) {

            return 10;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_current_affair"))) {

            return 11;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_article"))) {

            return 12;
        }
        if (posts.get(position).getPost_type() != null && (posts.get(position).getPost_type().equals("user_post_type_quiz"))) {
            return 13;
        }
        // segment_type is consulted only when post_type is null. A post with any non-null,
        // unmatched post_type falls through to 69 even if its segment_type is "question".
        if (posts.get(position).getPost_type() == null && (posts.get(position).getSegment_type() != null && posts.get(position).getSegment_type().equals("concept"))) {
            return 14;
        }
        if (posts.get(position).getPost_type() == null && (posts.get(position).getSegment_type() != null && posts.get(position).getSegment_type().equals("question"))) {
            return 15;
        }

        // unknown types get an empty placeholder row
        return 69;
    }

    /**
     * Overwritten on every bind, so it holds the position most recently bound, which under
     * scrolling need not be the last visible row.
     */
    public int lastPosition;


    /**
     * Recomputes the view type from the post and casts the holder to the class that
     * onCreateViewHolder built for that code. Code 69 has no branch here, so placeholder rows are
     * never bound.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        lastPosition = position;
        final int viewType = getItemViewType(position);
        if (viewType == 5) {
            LiveStreamHolder liveHolder = (LiveStreamHolder) holder;
            PostResponse post = posts.get(position);

            // The player area is forced visible and the preview is stretched to fill it on each
            // bind.
            liveHolder.playerLayout.setVisibility(View.VISIBLE);
            liveHolder.videoImage.setScaleType(ImageView.ScaleType.FIT_XY);


            // The capitalised name is written back into the shared post object, so the stored post
            // itself changes every time this row binds.
            post.getPost_owner_info().setName(Helper.CapitalizeText(post.getPost_owner_info().getName()));
            // Shows the owner name in bold upper case followed by the plain word LIVE, parsed as
            // HTML.
            liveHolder.nameText.setText(Html.fromHtml(new StringBuilder().append("<b>").append(post.getPost_owner_info().getName().toUpperCase()).append("</b> LIVE").toString()));
            // Exactly one of the two avatar views is shown: the remote picture when a URL exists,
            // otherwise the initials drawable from Helper.GetDrawable, and default_pic when that
            // returns null.
            if (!TextUtils.isEmpty(post.getPost_owner_info().getProfile_picture())) {
                liveHolder.profileImage.setVisibility(View.VISIBLE);
                liveHolder.profileInitials.setVisibility(View.GONE);
                Helper.setThumbnailImage(liveHolder.profileImage.getContext(), post.getPost_owner_info().getProfile_picture(), liveHolder.profileImage.getContext().getResources().getDrawable(R.mipmap.default_pic), liveHolder.profileImage);
            } else {
                Drawable initialsDrawable = Helper.GetDrawable(post.getPost_owner_info().getName(), activity, post.getPost_owner_info().getId());
                if (initialsDrawable != null) {
                    liveHolder.profileImage.setVisibility(View.GONE);
                    liveHolder.profileInitials.setVisibility(View.VISIBLE);


                    liveHolder.profileInitials.setImageDrawable(initialsDrawable);
                } else {
                    liveHolder.profileImage.setVisibility(View.VISIBLE);
                    liveHolder.profileInitials.setVisibility(View.GONE);
                    liveHolder.profileImage.setImageResource(R.mipmap.default_pic);
                }
            }

        } else if (viewType == 3) {
            PeopleSuggestionHolder peopleHolder = (PeopleSuggestionHolder) holder;
            // Rows 3 and 6 share one holder class. The argument picks the list: 1 is people you
            // may know, 0 is experts.
            peopleHolder.loadPeople(1);


        } else if (viewType == 4) {
            PeopleSuggestionHolder peopleHolder = (PeopleSuggestionHolder) holder;
            // The banner comes from the host activity on every bind, not from the post at this
            // position.
            Banner banner = ((FeedsActivity) activity).getRandomBanner();
            peopleHolder.bindBanner(banner);


        } else if (viewType == 6) {
            PeopleSuggestionHolder peopleHolder = (PeopleSuggestionHolder) holder;
            peopleHolder.loadPeople(0);
        } else if (viewType == 8) {
            VideoSuggestionHolder videoHolder = (VideoSuggestionHolder) holder;
            // Video and course rows read their suggestion lists from FeedsActivity at bind time,
            // so the post itself supplies nothing.
            videoHolder.loadData();

        } else if (viewType == 9) {
            CourseSuggestionHolder courseHolder = (CourseSuggestionHolder) holder;
            courseHolder.loadData();

        } else if (viewType == 7) {

            PostCreateHolder createHolder = (PostCreateHolder) holder;
            PostResponse post = posts.get(position);
            // The post here only supplies the owner's name and id, and only for the initials
            // fallback.
            createHolder.bindProfileImage(post);




        } else if (viewType == 1 || viewType == 2 || viewType == 10 || viewType == 11 || viewType == 12 || viewType == 13 || viewType == 14) {
            FeedHolder feedHolder = (FeedHolder) holder;
            PostResponse post = posts.get(position);

            // Every plain post kind, including segment type 14, is bound by FeedPostView, which
            // receives the view type and position along with the post.
            feedHolder.helper.bindPost(post, viewType, position);


        } else if (viewType == 15) {
            final QuestionHolder questionHolder = (QuestionHolder) holder;
            final PostResponse post = posts.get(position);
            // The label is built from the bound post, but the click below looks the post up again
            // by current position.
            questionHolder.questionText.setText(new StringBuilder().append("Question:-  ").append(posts.get(position).getQuestion()).toString());
            questionHolder.questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position when clicked instead of capturing the bound one, so the
                    // right post opens after items above have been inserted or removed.
                    // NO_POSITION is returned while the row is being removed or its layout is
                    // pending.
                    int pos = questionHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // QuizWebView receives the question's report id and q_id as extras.
                    Intent intent = new Intent(activity,QuizWebView.class);
                    intent.putExtra("report_id",posts.get(pos).getReport_id());
                    intent.putExtra("q_id",posts.get(pos).getQ_id());
                    activity.startActivity(intent);
                }
            });

            questionHolder.optionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }


    }

    /**
     * Groups the codes by layout: 3, 4 and 6 share the people layout, and 8 and 9 share one
     * suggestion layout with different holders. Every other code, 69 included, gets a blank View.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == 1 || viewType == 2 || viewType == 10 || viewType == 11 || viewType == 12 || viewType == 13 || viewType == 14) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_feeds, parent, false);
            return new FeedHolder(view);
        } else if (viewType == 3 || viewType == 4 || viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_people_you_m_k, parent, false);
            return new PeopleSuggestionHolder(view);
        } else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_livestream, parent, false);
            return new LiveStreamHolder(view);
        } else if (viewType == 7) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_lets_talk, parent, false);
            return new PostCreateHolder(view);
        } else if (viewType == 8) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feeds_suggested_videos, parent, false);
            return new VideoSuggestionHolder(view);

        } else if (viewType == 9) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feeds_suggested_videos, parent, false);
            return new CourseSuggestionHolder(view);
        } else if (viewType == 15) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
            return new QuestionHolder(view);
        } else {
            // A bare View with no content, so unknown post types occupy a row but show nothing.
            view = new View(context);
        }


        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the placeholder.
        return new RecyclerView.ViewHolder(view) {
        };

    }


    /**
     * Builds one FeedPostView per holder and binds its views once. Later binds only change the
     * data through bindPost. The holder passes itself as the delete listener, so a delete inside
     * FeedPostView reaches the adapter.
     */
    public class FeedHolder extends RecyclerView.ViewHolder implements FeedPostView.PostDeleteListener {


        public FeedPostView helper;

        public FeedHolder(View v) {
            super(v);
            helper = new FeedPostView(activity, this);
            helper.bindViews(v);

        }

        @Override
        public void onPostDeleted(PostResponse post) {
            // The removal matches by post id through mode 1, not by this holder's position, so it
            // still works if positions have shifted.
            applyPostChange(post, 1);
        }


    }

    /**
     * Serves three view types (people you may know, experts and banner) from one layout that has
     * both a people section and a banner section. As a network callback it also sends the banner
     * hit-count request.
     */
    public class PeopleSuggestionHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {


        public RecyclerView peopleRecycler;
        public ArrayList<People> people;
        public PeopleAdapter adapter;
        public TextView adHeading,adText, viewAllView, peopleTitle;
        public ImageView imageView;
        public LinearLayout bannerLayout;
        public RelativeLayout pymkLayout, mainLayout;
        public Button actionButton;
        /**
         * Set just before each hit-count request, because getAPIB reads the banner id from it
         * instead of taking a parameter.
         */
        public Banner lastBanner;
        /**
         * Built in the field initializer, which runs after super(v), with this holder as its
         * callback.
         */
        public NetworkCall networkCall = new NetworkCall(this, activity);


        public PeopleSuggestionHolder(View v) {
            super(v);
            peopleTitle = (TextView) v.findViewById(R.id.peopleknownTV1);
            mainLayout = v.findViewById(R.id.mainRelativeL);
            imageView = (ImageView) v.findViewById(R.id.imageIV);
            adText = v.findViewById(R.id.advertismentText);
            adHeading=v.findViewById(R.id.adheading);
            peopleRecycler = v.findViewById(R.id.peopleRV);
            pymkLayout = v.findViewById(R.id.pymkRL);
            viewAllView = (TextView) v.findViewById(R.id.peopleknownViewAll);
            bannerLayout = (LinearLayout) v.findViewById(R.id.bannerLL);
            actionButton = v.findViewById(R.id.actionbtn);

            // A horizontal list lets the suggested people scroll sideways inside a vertical feed
            // row.
            LinearLayoutManager goesLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            peopleRecycler.setLayoutManager(goesLinearLayoutManager);


        }

        /**
         * Called by NetworkCall to build the request. The body carries the user id and
         * lastBanner's id, so lastBanner must be set before NetworkAPICall.
         */
        @Override
        public Call<ResponseBody> getAPIB(String url, String tag, WebInterface webInterface) {
            // the banner hit count of the banner last tapped
            return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "banner_id", lastBanner.getId()));
        }

        @Override
        public void ErrorCallBack(String errorMsg, String url, String tag) {

        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String url, String tag, boolean successMsg) throws JSONException {

        }


        /**
         * Builds a fresh PeopleAdapter on each call. Type 0 passes null as the fourth argument,
         * type 1 passes "list_view_all", and loadPeople only ever passes 0 or 1. An empty list
         * hides the title and leaves the previous adapter in place.
         */
        public void showPeople(ArrayList<People> people_s, int type) {

            if (people_s.size() > 0) {
                if (type == 0)
                    adapter = new PeopleAdapter(people_s, activity, "people_list_feed", null, 0);
                if (type == 1)
                    adapter = new PeopleAdapter(people_s, activity, "people_list_feed", "list_view_all", 0);
                peopleRecycler.setAdapter(adapter);
                peopleTitle.setVisibility(View.VISIBLE);
            } else {
                peopleTitle.setVisibility(View.GONE);
            }

        }

        /**
         * A non-null banner fills the image, heading, button text and body and hides the people
         * title and view-all link. A null banner hides the banner block. The two click listeners
         * are attached in both cases.
         */
        public void bindBanner(final Banner banner) {
            if (banner != null) {
                bannerLayout.setVisibility(View.VISIBLE);
                Helper.setThumbnailImage(context, banner.getImage_link(), context.getResources().getDrawable(R.mipmap.landscape_placeholder), imageView);
                peopleTitle.setVisibility(View.GONE);
                viewAllView.setVisibility(View.GONE);
                adHeading.setText(banner.getBanner_title());
                actionButton.setText(banner.getButton_text());
                adText.setText(banner.getText());
            } else {
                bannerLayout.setVisibility(View.GONE);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // type_link picks the target: "1" opens the web link, "2" opens
                    // CourseActivity, "3" opens StudyActivtiy. Any other value opens nothing, but
                    // the hit count is still sent.
                    if (banner.getType_link().equals("1")) {
                        Helper.GoToWebViewActivity(activity, banner.getWeb_link());

                    } else if (banner.getType_link().equals("2")) {
                        Intent i = new Intent(activity, CourseActivity.class);
                        i.putExtra("frag_type", "single_study");
                        // The course id travels through the SharedPreference key "id" rather than
                        // an intent extra.
                        SharedPreference.getInstance().putString("id", banner.getCourse_link());
                        activity.startActivity(i);
                    } else if (banner.getType_link().equals("3")) {
                        Course c = new Course();
                        // A bare Course is built whose id is the banner's study_type, and it is
                        // passed as the "course_data" extra.
                        c.setId(banner.getStudy_type());

                        Intent i = new Intent(activity, StudyActivtiy.class);
                        i.putExtra("course_data", c);

                        activity.startActivity(i);

                    }
                    // The banner is recorded before the call, because getAPIB reads the banner id
                    // from lastBanner.
                    lastBanner = banner;
                    networkCall.NetworkAPICall("fanwall/Fan_wall_banner/update_banner_hit_count", "", true);
                }
            });

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Repeats the image click exactly, so the action button and the image lead to
                    // the same destination and both count a hit.
                    if (banner.getType_link().equals("1")) {
                        Helper.GoToWebViewActivity(activity, banner.getWeb_link());

                    } else if (banner.getType_link().equals("2")) {
                        Intent i = new Intent(activity, CourseActivity.class);
                        i.putExtra("frag_type", "single_study");
                        SharedPreference.getInstance().putString("id", banner.getCourse_link());
                        activity.startActivity(i);
                    } else if (banner.getType_link().equals("3")) {
                        Course c = new Course();
                        c.setId(banner.getStudy_type());

                        Intent i = new Intent(activity, StudyActivtiy.class);
                        i.putExtra("course_data", c);

                        activity.startActivity(i);

                    }

                    lastBanner = banner;
                    networkCall.NetworkAPICall("fanwall/Fan_wall_banner/update_banner_hit_count", "", true);
                }
            });

        }

        /**
         * Type 0 loads experts and type 1 loads people you may know, each from FeedsActivity with
         * argument 0. View-all asks again with argument 1 and sends that list to PostActivity. The
         * banner section of the shared layout is always hidden for these rows.
         */
        public void loadPeople(final int type) {
            people = new ArrayList<>();

            if (type == 0) {
                people = ((FeedsActivity) activity).getExperts(0);
                peopleTitle.setText(activity.getString(R.string.meet_the_expert));
            } else if (type == 1) {
                people = ((FeedsActivity) activity).getPeopleYouMayKnow(0);
                peopleTitle.setText(activity.getString(R.string.people_you_may_know));
            }

            viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(activity, PostActivity.class);
                    // View-all sends a different frag_type for experts and for people, and always
                    // sets common_people_type to 1.
                    if (type == 0) {
                        i.putExtra("frag_type", "list_expert_view_all");
                        ArrayList<People> people = ((FeedsActivity) activity).getExperts(1);
                        i.putExtra("people_list_common", people);
                    } else if (type == 1) {
                        i.putExtra("frag_type", "list_view_all");
                        ArrayList<People> people = ((FeedsActivity) activity).getPeopleYouMayKnow(1);
                        i.putExtra("people_list_common", people);
                    }
                    i.putExtra("common_people_type", 1);
                    activity.startActivity(i);
                }
            });

            bannerLayout.setVisibility(View.GONE);
            // Example: an empty list hides the whole people section and the view-all link, then
            // showPeople also hides the title. A non-empty list shows both before the adapter is
            // attached.
            if (people != null && people.size() == 0) {
                pymkLayout.setVisibility(View.GONE);
                viewAllView.setVisibility(View.GONE);
            } else {
                pymkLayout.setVisibility(View.VISIBLE);
                viewAllView.setVisibility(View.VISIBLE);
            }
            showPeople(people, type);
        }
    }


    /**
     * Holds the two views of a type 15 row. The text and click handling are set in
     * onBindViewHolder on every bind.
     */
    public class QuestionHolder extends RecyclerView.ViewHolder{
        public ImageView optionIcon;
        public TextView questionText;
        public FeedPostView helper;

        public QuestionHolder(View v) {
            super(v);
            questionText =v.findViewById(R.id.textquestion);
            optionIcon = v.findViewById(R.id.optionTV);

        }

    }


    /**
     * Everything starts hidden, so the row shows nothing until loadData finds at least one video.
     */
    public class VideoSuggestionHolder extends RecyclerView.ViewHolder {


        public RecyclerView videosRecycler;
        public ArrayList<Video> videos;
        public TextView titleView, viewAllView;
        public ImageView imageView;
        public RelativeLayout mainLayout;


        public VideoSuggestionHolder(View v) {
            super(v);
            mainLayout = (RelativeLayout) v.findViewById(R.id.mainRelativeL);
            titleView = (TextView) v.findViewById(R.id.textTV);
            imageView = (ImageView) v.findViewById(R.id.imageIV);
            viewAllView = (TextView) v.findViewById(R.id.ViewAll);
            videosRecycler = v.findViewById(R.id.commonRV);
            mainLayout.setVisibility(View.GONE);
            viewAllView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            videosRecycler.setVisibility(View.GONE);
            LinearLayoutManager videosLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            videosRecycler.setLayoutManager(videosLinearLayoutManager);


        }

        /**
         * A new VideoAdapter is attached on each call. An empty list only hides the inner list.
         */
        public void showVideos(ArrayList<Video> video) {

            if (video.size() > 0) {

                VideoAdapter adapter = new VideoAdapter(activity, video);
                videosRecycler.setAdapter(adapter);
                videosRecycler.setVisibility(View.VISIBLE);
            } else {
                videosRecycler.setVisibility(View.GONE);
            }

        }

        /**
         * View-all switches the host's drawer to "Videos" and sets the "tag_video" preference to
         * true.
         */
        public void loadData() {
            viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((BaseABNavActivity) activity).handleDrawerItem("Videos");
                    SharedPreference.getInstance().putBoolean("tag_video", true);

                }
            });
            // The activity's suggestions are copied into a new list held by this holder, so later
            // changes to the activity's list do not reach a row that is already bound.
            videos = new ArrayList<>();

            videos.addAll(((FeedsActivity) activity).getSuggestedVideos());

            // With no videos the row and its view-all link stay hidden. Otherwise the list is
            // attached and the title, link and row are shown.
            if (videos != null && videos.size() == 0) {
                mainLayout.setVisibility(View.GONE);
                viewAllView.setVisibility(View.GONE);
            } else {
                showVideos(videos);
                mainLayout.setVisibility(View.VISIBLE);
                viewAllView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Mirrors VideoSuggestionHolder for courses. The title text is set once here because every
     * course row shows the same heading.
     */
    public class CourseSuggestionHolder extends RecyclerView.ViewHolder {


        public RecyclerView coursesRecycler;
        public ArrayList<Course> courses;
        public TextView titleView, viewAllView;
        public ImageView imageView;
        public RelativeLayout mainLayout;


        public CourseSuggestionHolder(View v) {
            super(v);
            mainLayout = (RelativeLayout) v.findViewById(R.id.mainRelativeL);
            titleView = (TextView) v.findViewById(R.id.textTV);
            imageView = (ImageView) v.findViewById(R.id.imageIV);
            viewAllView = (TextView) v.findViewById(R.id.ViewAll);
            coursesRecycler = v.findViewById(R.id.commonRV);
            mainLayout.setVisibility(View.GONE);
            viewAllView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            coursesRecycler.setVisibility(View.GONE);
            titleView.setText(activity.getResources().getString(R.string.suggested_courses));
            LinearLayoutManager coursesLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            coursesRecycler.setLayoutManager(coursesLinearLayoutManager);


        }

        /**
         * Attaches a new CourseAdapter each time. An empty list hides only the inner list.
         */
        public void showCourses(ArrayList<Course> courses) {

            if (courses.size() > 0) {

                CourseAdapter adapter = new CourseAdapter(activity, courses);
                coursesRecycler.setAdapter(adapter);
                coursesRecycler.setVisibility(View.VISIBLE);
            } else {
                coursesRecycler.setVisibility(View.GONE);
            }

        }

        /**
         * View-all switches the drawer to "Courses" and, unlike the video row, sets no preference
         * flag.
         */
        public void loadData() {
            viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((BaseABNavActivity) activity).handleDrawerItem("Courses");

                }
            });
            courses = new ArrayList<>();

            // Copies the host's suggested courses into this holder's own list before the empty
            // check.
            courses.addAll(((FeedsActivity) activity).getSuggestedCourses());

            // Example: zero suggested courses keep the row hidden. One or more attach the adapter
            // and show the title, link and row.
            if (courses != null && courses.size() == 0) {
                mainLayout.setVisibility(View.GONE);
                viewAllView.setVisibility(View.GONE);
            } else {
                showCourses(courses);
                mainLayout.setVisibility(View.VISIBLE);
                viewAllView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * All listeners are attached once here and look up the post by getAdapterPosition when
     * clicked, so they keep working after the holder is rebound to another live post.
     */
    public class LiveStreamHolder extends RecyclerView.ViewHolder {


        public RelativeLayout imageLayout, playerLayout;
        public ImageView liveBadge, videoImage, profileImage, profileInitials;
        public TextView nameText;


        public LiveStreamHolder(View v) {
            super(v);

            imageLayout = (RelativeLayout) v.findViewById(R.id.imageRL);
            liveBadge = (ImageView) v.findViewById(R.id.liveIV);
            videoImage = (ImageView) v.findViewById(R.id.video_image);
            profileImage = (ImageView) v.findViewById(R.id.profilepicIV);
            profileInitials = (ImageView) v.findViewById(R.id.profilepicIVText);
            playerLayout = v.findViewById(R.id.mn_videoplayer);
            nameText = (TextView) v.findViewById(R.id.nameTV);


            // The name and the avatar area both open the stream owner's profile.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Helper.GoToProfileActivity(activity, posts.get(getAdapterPosition()).getPost_owner_info().getId(), false);
                }
            });
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.GoToProfileActivity(activity, posts.get(getAdapterPosition()).getPost_owner_info().getId(), false);

                }
            });
            playerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player area and the live badge both open the post's HLS link in the
                    // video activity in "live" mode.
                    int lastSelectedPosition = getAdapterPosition();

                    Helper.GoToVideoActivity(activity, posts.get(lastSelectedPosition).getHlslink(), "live");
                }
            });
            liveBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastSelectedPosition = getAdapterPosition();
                    Helper.GoToVideoActivity(activity, posts.get(lastSelectedPosition).getHlslink(), "live");
                }
            });

        }
    }

    /**
     * The compose row. Its verify click fills mobileNumber and countryCode before starting the OTP
     * request, and getAPIB and SuccessCallBack then read them. The dialog field is shared with
     * menuClickListener, which dismisses it.
     */
    public class PostCreateHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {


        public ImageView profileImage, profileInitials;
        public RelativeLayout imageLayout;
        public CardView upperPanel;
        private String mobileNumber, countryCode;
        public BottomSheetDialog dialog;


        public PostCreateHolder(View v) {
            super(v);
            upperPanel = (CardView) v.findViewById(R.id.upperPanelFeed);
            imageLayout = v.findViewById(R.id.imageRL);
            profileImage = (ImageView) v.findViewById(R.id.profilepicIV);
            profileInitials = (ImageView) v.findViewById(R.id.profilepicIVText);

            upperPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A new dialog is built on every tap and stored in the field so the menu
                    // listener can dismiss the one currently shown.
                    dialog = new BottomSheetDialog(context);

                    // users without a mobile number must add one before posting
                    if (TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getMobile().trim())) {
                        dialog.setContentView(R.layout.dialog_change_mobile_number);

                        // These views exist only in the mobile-number layout, which is why they
                        // are looked up on the dialog after setContentView.
                        final EditText newNumberET = dialog.findViewById(R.id.mobileET);
                        Button verifyBtn = dialog.findViewById(R.id.verifyBtn);
                        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
                        final CountryCodePicker get_mobileNumber_CCP = dialog.findViewById(R.id.ccp);

                        verifyBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepts exactly 10 characters and checks nothing else, so an
                                // 11-character or 9-character entry shows the toast instead.
                                if (!TextUtils.isEmpty(newNumberET.getText()) && newNumberET.getText().toString().length() == 10) {
                                    // Both values are saved before the request because getAPIB
                                    // reads them when NetworkCall builds the call.
                                    countryCode = get_mobileNumber_CCP.getSelectedCountryCode();
                                    mobileNumber = newNumberET.getText().toString();
                                    // A new NetworkCall per verify tap, with this holder as
                                    // callback. The dialog closes at once and the result arrives
                                    // in SuccessCallBack or ErrorCallBack.
                                    NetworkCall networkCall = new NetworkCall(PostCreateHolder.this, activity);
                                    networkCall.NetworkAPICall("user/mobile_auth/send_otp_for_mobile_change", "", true);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(activity, activity.getString(R.string.mobileverification_verificationmessage), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    } else {
                        // Users who already have a mobile number get the post-type menu instead.
                        // All five entries share menuClickListener.
                        dialog.setContentView(R.layout.feed_bottom_sheet);

                        LinearLayout bs_post_a_query_LL = dialog.findViewById(R.id.bs_post_a_query_LL);
                        LinearLayout bs_share_mcq_LL = dialog.findViewById(R.id.bs_share_mcq_LL);
                        LinearLayout bs_share_info_LL = dialog.findViewById(R.id.bs_share_info_LL);
                        LinearLayout bs_share_exam_exp_LL = dialog.findViewById(R.id.bs_share_exam_exp_LL);
                        LinearLayout bs_upload_videos_LL = dialog.findViewById(R.id.bs_upload_videos_LL);

                        bs_post_a_query_LL.setOnClickListener(menuClickListener);
                        bs_share_mcq_LL.setOnClickListener(menuClickListener);
                        bs_share_info_LL.setOnClickListener(menuClickListener);
                        bs_share_exam_exp_LL.setOnClickListener(menuClickListener);
                        bs_upload_videos_LL.setOnClickListener(menuClickListener);
                        dialog.show();

                        // While "first_post" is false the intro activity opens over the sheet on
                        // every tap. Nothing here sets the flag.
                        if (!SharedPreference.getInstance().getBoolean("first_post")) {
                            Intent i = new Intent(activity, IBTPostIntro.class);
                            activity.startActivity(i);
                        }
                    }
                }
            });
        }

        /**
         * Maps each menu entry to the code passed to PostActivity: query 4, MCQ 1, info 5, exam
         * experience 3, videos 2. The dialog is dismissed after any click.
         */
        public View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.bs_post_a_query_LL:
                        Helper.GoToPostActivity(activity, null, "post_frag", 4);
                        break;
                    case R.id.bs_share_mcq_LL:
                        Helper.GoToPostActivity(activity, null, "post_frag", 1);
                        break;
                    case R.id.bs_share_info_LL:
                        Helper.GoToPostActivity(activity, null, "post_frag", 5);
                        break;
                    case R.id.bs_share_exam_exp_LL:
                        Helper.GoToPostActivity(activity, null, "post_frag", 3);
                        break;
                    case R.id.bs_upload_videos_LL:
                        Helper.GoToPostActivity(activity, null, "post_frag", 2);
                        break;
                }
                dialog.dismiss();
            }
        };

        @Override
        public Call<ResponseBody> getAPIB(String url, String tag, WebInterface webInterface) {
            // The OTP request carries the user id plus the number and country code captured by the
            // last verify tap.
            return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "mobile", mobileNumber, "c_code", countryCode));
        }

        @Override
        public void ErrorCallBack(String errorMsg, String url, String tag) {
            // Failures are shown to the user as a short toast with the error message.
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String url, String tag, boolean successMsg) throws JSONException {
            // The status field is compared as the string "true". On success the number and country
            // code are copied into AppConstants and the OTP screen opens with the returned
            // otp_code in mode 3. A missing "data" object makes getJSONObject throw the declared
            // JSONException.
            if (jsonObject.optString("status").equals("true")) {
                SharedPreference.getInstance().getLoggedInUser();
                AppConstants.countryCode = countryCode;
                AppConstants.mobileNumber = mobileNumber;
                String otp_code = jsonObject.getJSONObject("data").getString("otp_code");
                Helper.GoToOtpVerificationActivity(activity, otp_code, 3, "otpverification", false);
            } else {
                // Any other status passes auth_code and message to RetrofitResponse.GetApiData,
                // using empty strings when they are absent.
                RetrofitResponse.GetApiData(context, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            }
        }

        /**
         * Redraws the whole adapter from inside the holder, since notifyDataSetChanged belongs to
         * the enclosing adapter.
         */
        public void refreshFeed() {
            notifyDataSetChanged();
        }

        /**
         * Shows the logged-in user's own picture from preferences when one is stored. Otherwise it
         * falls back to initials built from the bound post's owner, and to the thumbnail
         * placeholder when no initials drawable is returned.
         */
        public void bindProfileImage(PostResponse post) {

            if (!TextUtils.isEmpty(SharedPreference.getInstance().getString(AppConstants.profilePictureKey))) {
                profileImage.setVisibility(View.VISIBLE);
                profileInitials.setVisibility(View.GONE);
                Helper.setThumbnailImage(profileImage.getContext(), SharedPreference.getInstance().getString(AppConstants.profilePictureKey), profileImage.getContext().getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImage);
            } else {
                Drawable initialsDrawable = Helper.GetDrawable(post.getPost_owner_info().getName(), activity, post.getPost_owner_info().getId());
                if (initialsDrawable != null) {
                    profileImage.setVisibility(View.GONE);
                    profileInitials.setVisibility(View.VISIBLE);


                    profileInitials.setImageDrawable(initialsDrawable);
                } else {
                    profileImage.setVisibility(View.VISIBLE);
                    profileInitials.setVisibility(View.GONE);
                    profileImage.setImageResource(R.mipmap.thumbnail_placeholder);
                }
            }

        }
    }


}
