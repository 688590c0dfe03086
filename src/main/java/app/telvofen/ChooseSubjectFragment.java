/*
 * Shows the subjects from the cached master response as tappable cards, after a sub-stream was
 * picked on the previous screen. Tapping a card or Skip stores the choice in the ChooseCatToPost
 * host, returns RESULT_OK with the host's selected sub-stream and the subject, and finishes the
 * activity. The picking flow therefore ends here rather than going back to earlier fragments. The
 * sub-exam layout is reused, with its select-all view turned into Skip and Done hidden.
 */
package app.telvofen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.BaseFragment;

import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.feeds.activity.ChooseCatToPost;
import com.quarofen.app.model.Course_subject_master;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChooseSubjectFragment extends BaseFragment {
    public Button doneButton;
    public LinearLayout subjectContainer;
    public TextView skipView, titleView;
    public Button extraButton;
    public ImageView backButton;
    public SubStreamResponse subStream;

    /**
     * Called from ChooseSubExamFragment's card taps; the sub-stream is stored as Serializable and
     * read back in onViewCreated.
     */
    public static ChooseSubjectFragment newInstance(SubStreamResponse subStream, String title) {
        ChooseSubjectFragment chooseSubjectFragment = new ChooseSubjectFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("SubStream", subStream);
        bundle.putSerializable("Title", title);
        chooseSubjectFragment.setArguments(bundle);

        return chooseSubjectFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here rather than in onViewCreated, so titleView and the buttons are
        // ready by the time onViewCreated uses them.
        View view = inflater.inflate(R.layout.ibt_fragment_choose_sub_exam, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        subjectContainer = (LinearLayout) view.findViewById(R.id.ibt_frag_choose_sub_exam_LL);
        skipView = (TextView) view.findViewById(R.id.select_all_exams);
        doneButton = (Button) view.findViewById(R.id.btn_done);
        titleView = (TextView) view.findViewById(R.id.title);
        // The select-all view becomes Skip, and Done is hidden, because one tap both chooses and
        // finishes.
        skipView.setText(getString(R.string.skip));
        skipView.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        backButton = (ImageView) view.findViewById(R.id.back);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subStream = (SubStreamResponse) getArguments().getSerializable("SubStream");
        titleView.setText(getString(R.string.selectsub));
        // Without a cached master response, no cards are built, leaving Skip and back as the only
        // actions.
        if (SharedPreference.getInstance().getMasterHitResponse() != null) {
            // The list comes from the cached master data and is not filtered by subStream, so
            // every sub-stream is offered the same subjects.
            for (final Course_subject_master subject : SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master()) {
                View viewItem = View.inflate(activity, R.layout.ibt_course_selection_single_item, null);
                viewItem.setTag(subject);
                CircleImageView imageView = (CircleImageView) viewItem.findViewById(R.id.profileImage);
                CircleImageView bgImageView = (CircleImageView) viewItem.findViewById(R.id.profileImageBG);
                TextView titleTV = (TextView) viewItem.findViewById(R.id.examsCategoryTitleTV);
                TextView subTV = (TextView) viewItem.findViewById(R.id.examsCategorySubtitleTV);
                LinearLayout itemMainLL = (LinearLayout) viewItem.findViewById(R.id.examsCategoryMainLL);
                titleTV.setText(subject.getName());
                if (!TextUtils.isEmpty(subject.getImage())) {
                    Helper.setThumbnailImage(activity, subject.getImage(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), imageView);
                } else {
                    imageView.setImageResource(R.mipmap.thumbnail_placeholder);
                }
                if (!TextUtils.isEmpty(subject.getColor())) {
                    // Color.parseColor throws IllegalArgumentException on a color string it cannot
                    // parse.
                    bgImageView.setImageDrawable(new ColorDrawable(Color.parseColor(subject.getColor())));
                }
                itemMainLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChooseCatToPost) activity).subjectMaster = subject;
                        // The result carries the host's selectedSubStream, set by
                        // ChooseSubExamFragment before this screen opened, plus the tapped
                        // subject, both as Serializable extras.
                        Intent intent = new Intent();
                        intent.putExtra("subCatsPrefs", ((ChooseCatToPost) activity).selectedSubStream);
                        intent.putExtra("subject", ((ChooseCatToPost) activity).subjectMaster);
                        activity.setResult(Activity.RESULT_OK, intent);
                        // Finishing the activity, rather than popping this fragment, hands the
                        // result back to whatever started the activity for a result.
                        activity.finish();
                    }
                });
                subjectContainer.addView(viewItem);
            }
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping returns an empty subject
                ((ChooseCatToPost) activity).subjectMaster = new Course_subject_master();
                // Sends the same two extras as a card tap, so the caller reads one result shape;
                // only the subject's contents differ.
                Intent intent = new Intent();
                intent.putExtra("subCatsPrefs", ((ChooseCatToPost) activity).selectedSubStream);
                intent.putExtra("subject", ((ChooseCatToPost)activity).subjectMaster);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    /**
     * The base class's network hooks are overridden with no-ops and getAPIB returns null, since
     * this screen takes its data from SharedPreference.
     */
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
}
