/*
 * Confirms a newly made post by showing the coins earned, the logged-in user's name and picture,
 * the post text saved in SharedPreference, and a follow-up prompt chosen by the post type.
 * Arguments are read in onCreate and the views are filled in onViewCreated. One click handler
 * serves three views: OK hides the thanks card, Later goes to the feeds, and Share sends a link to
 * the post. Share turns the post id into a short dynamic link and passes an HTML and a plain-text
 * message carrying it to Helper.sendLink.
 */
package app.telvofen;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.ui.base.BaseFragment;
import app.util.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.Course_subject_master;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CongratulationFragment extends BaseFragment implements View.OnClickListener {
    public StreamResponse stream;
    public Course_subject_master subject;
    public Button laterButton, shareButton;
    public PostResponse post;
    public int newPostType;
    public TextView earnedCoinsView, askQueryView, postView, nameView, timeView, okView;
    public CardView extraCard, thanksCard;
    public Activity hostActivity;
    public ImageView profileImage;
    public String fragType;
    public static CongratulationFragment newInstance(StreamResponse stream, Course_subject_master subjectMaster, int newPostType, PostResponse postResponse) {
        Bundle args = new Bundle();
        CongratulationFragment fragment = new CongratulationFragment();
        args.putSerializable("stream", stream);
        args.putSerializable("subject", subjectMaster);
        args.putInt("new_post_type", newPostType);
        args.putSerializable("post", postResponse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only "frag_type", so onCreate leaves stream, subject and post null and newPostType 0,
     * the Bundle default for a missing int. The prompt then falls to the default case, and no
     * coins text is set.
     */
    public static CongratulationFragment newInstanceForType(String fragType) {
        Bundle args = new Bundle();
        CongratulationFragment fragment = new CongratulationFragment();
        args.putSerializable("frag_type", fragType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured at create time for the click handlers and the share listener.
        hostActivity = getActivity();
        // Both factories set arguments, so this branch is skipped only when the fragment is built
        // some other way.
        if (getArguments() != null) {
            stream = (StreamResponse) getArguments().getSerializable("stream");
            subject = (Course_subject_master) getArguments().getSerializable("subject");
            newPostType = getArguments().getInt("new_post_type");
            post = (PostResponse) getArguments().getSerializable("post");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_congratulation_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        laterButton = view.findViewById(R.id.laterBtn);
        shareButton = view.findViewById(R.id.shareBtn);
        okView = view.findViewById(R.id.okTV);
        earnedCoinsView = view.findViewById(R.id.earnedCoinsValue);
        thanksCard = view.findViewById(R.id.thanksCV);
        profileImage = view.findViewById(R.id.profilepicIVText);
        postView = view.findViewById(R.id.postTV);
        nameView = view.findViewById(R.id.nameTV);
        timeView = view.findViewById(R.id.timeTV);
        askQueryView = view.findViewById(R.id.askQueryTV);

        // Set only when post is present. %s takes the coins value as-is.
        if (post != null) {
            earnedCoinsView.setText(String.format("You Earned %s Coins!", post.getCoins_for_post()));
        }
        // The post text comes from SharedPreference under "text", not from post, so it shows
        // whatever was last stored there.
        postView.setText(SharedPreference.getInstance().getString("text"));
        // getLoggedInUser() is dereferenced directly, so a logged-in user must be stored.
        nameView.setText(SharedPreference.getInstance().getLoggedInUser().getName());
        Helper.setThumbnailImage(profileImage.getContext(), AppHelpers.getLoggedInProfilePicture(), profileImage.getContext().getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImage);

        // The prompt below the post depends on the type of the new post
        switch (newPostType) {

            case 1:
                askQueryView.setText(getString(R.string.create_mcq));
                break;

            case 3:
                askQueryView.setText(getString(R.string.shareexperience));
                break;

            case 5:
                askQueryView.setText(getString(R.string.shareinfo));
                break;

            // Every other type, including 0 from newInstanceForType, gets the ask-a-query prompt.
            default:
                askQueryView.setText(getString(R.string.askaqueryfriends));

        }

        okView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    @Override
    public void SuccessCallBack(JSONObject response, String error, String URL, boolean success) throws JSONException {

    }

    @Override
    public void ErrorCallBack(String error, String Message, String URL) {

    }

    @Override
    public Call<ResponseBody> getAPIB(String URL, String pyaload, WebInterface mWebInterface) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The fragment is the listener for all three views, so the view id selects the action.
        switch (v.getId()) {
            case R.id.okTV:
                // OK hides only the thanks card; the screen itself stays open.
                thanksCard.setVisibility(View.GONE);
                break;
            case R.id.shareBtn:
                // Shares the post given at creation; its id becomes the postId query value in the
                // link.
                shareReferenceLink(post.getId(), hostActivity);
                break;
            case R.id.laterBtn:
                // Later leaves for the feeds screen through Helper.
                Helper.GoToFeedsActivity(hostActivity);
                break;
        }
    }

    /**
     * Builds a long link carrying postID as a query parameter, asks Firebase Dynamic Links for a
     * short link on the set domain with default Android parameters, and hands the result to
     * Helper.sendLink. The listener is registered with the activity, so the Task API removes it
     * when that activity stops.
     */
    public void shareReferenceLink(String postID, Activity activity) {
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse("http://www.prepzone.example/?postId=" + postID)).setDynamicLinkDomain("links.prepzone.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).buildShortDynamicLink().addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    // The HTML form escapes the owner's name with htmlEncode before it goes into
                    // markup, while the plain form uses it raw. Both read the owner from the post
                    // field, not from the postID argument.
                    String reference = String.format("<p>Let's refer the post by %s on Prep Zone App.<a href=\"%s\">Click Here</a>!</p>", TextUtils.htmlEncode(post.getPost_owner_info().getName()), shortLink.toString());
                    String plainReference = new StringBuilder("Let's refer the post by ").append(post.getPost_owner_info().getName()).append(" on Prep Zone App. " + "Click on Link : ").append(shortLink.toString()).toString();
                    Helper.sendLink(activity, "Prep Zone Post Reference", plainReference, reference);
                } else {
                    // Any failed task, whatever its cause, only shows a toast; nothing is retried.
                    Toast.makeText(activity, "Link could not be generated please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
