/*
 * Shows quiz posts from the fan-wall feed grouped by creation date, for the dose passed through
 * newInstance and for a subject picked from a popup on the host NordeNix toolbar. onViewCreated
 * reads the dose id, binds a DayWiseFragmentAdapter to quizzesByDate and starts the first load.
 * loadFanWall is the one entry for requests and is reached again by pull-to-refresh, by a subject
 * choice, and by onResume when AppConstants.refreshPending is "true". getAPIB puts the stream,
 * dose, subject and last_post_id into the request. SuccessCallBack clears both date maps and
 * refills them, so each response replaces what was shown; ErrorCallBack shows a message only when
 * no dates are listed.
 */
package app.nordenix.affairs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.widget.PopupMenu;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.nordenix.activity.NordeNix;

import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;
import app.nordenix.adapter.DayWiseFragmentAdapter;
import app.util.AppHelpers;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class QuizFeedFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener {


    public RecyclerView quizRecycler;
    public TextView errorText;
    public LinearLayoutManager layoutManager;

    public DayWiseFragmentAdapter quizAdapter;
    private String tag_id;
    private String last_post_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context context;
    public String selectedSubject,currentDateKey,lastDateKey;
    public static final int START_INDEX = 0;
    public int currentPage;
    public int totalItemCount;
    public int visibleItemCount;
    public int pageOffset         = 0;
    public boolean hasMore = true;
    public int firstVisibleItem;
    public int loadThreshold;
    /**
     * The adapter reads quizzesByDate, which keeps one map instance that is cleared and refilled,
     * so the adapter's reference stays current; each date key's list is the same object in both
     * maps.
     */
    public LinkedHashMap<String, ArrayList<PostResponse>> postsByDate      = new LinkedHashMap<>();
    public LinkedHashMap<String, ArrayList<PostResponse>> quizzesByDate    = new LinkedHashMap<>();

    private ArrayList<PostResponse> quizList = new ArrayList<>();

    /**
     * Subject filter sent as tag_id; empty stands for the "all" choice.
     */
    private String subjectid = "";
    /**
     * Dose id from the arguments, put in the URL as dose_id; stays empty when the argument is
     * empty.
     */
    private String id = "";
    /**
     * Query prefix fixed to quiz posts; getAPIB appends the MAIN_CAT preference value as
     * exam_type.
     */
    private String urlKeyword = "?post_searching=user_post_type_quiz&exam_type=";


    public static QuizFeedFragment newInstance(String dose_id){
        Bundle args = new Bundle();
        QuizFeedFragment frag = new QuizFeedFragment();

        args.putString("dose_id",dose_id);
        frag.setArguments(args);
        return frag;
    }


    private void initView(View view){
        quizRecycler         = (RecyclerView) view.findViewById(R.id.study_quizRV);
        errorText            = (TextView)view.findViewById(R.id.errorTV);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor and offset restarts the feed from its first post. The
                // spinner is hidden right after the request starts, not when it finishes.
                last_post_id = "";
                pageOffset = 0;
                loadFanWall(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        layoutManager=new LinearLayoutManager(context);
        quizRecycler.setLayoutManager(layoutManager);

    }
    @Override
    public void ErrorCallBack(String error, String url, String tag) {
        // quizzesByDate is emptied at the start of each success callback, so this checks whether
        // the last successful load left any dates, and only then does the error replace the list.
        // The text "No Feeds found." (case ignored) is shown as the noquizfound string; any other
        // error is shown as given.
        if (quizzesByDate.size() < 1) {
            errorText.setVisibility(View.VISIBLE);
            if (error.equalsIgnoreCase("No Feeds found.")){
                errorText.setText(getContext().getResources().getString(R.string.noquizfound));
            }
            else {
                errorText.setText(error);
            }
            quizRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void SuccessCallBack(JSONObject response, String url, String tag, boolean loadMore) throws JSONException {
        // Both maps are cleared and the adapter notified before status is checked, so a false
        // status or an empty data array leaves an empty list. quizAdapter must already exist;
        // onViewCreated creates it before its own loadFanWall call.
        quizzesByDate.clear();
        postsByDate.clear();
        quizAdapter.notifyDataSetChanged();
        if (response.optBoolean("status")) {
            quizList.clear();
            quizzesByDate.clear();

            JSONArray dataArray=response.getJSONArray("data");

            AppConstants.searchQuery = "";
            if(dataArray.length()>0)
            {
                pageOffset = 0;
                postsByDate.clear();
                // The item count less 10: 25 items give 15, 6 items give -4.
                loadThreshold = dataArray.length() - 10;
                for (int i = 0; i < dataArray.length(); i++) {
                    if(dataArray.get(i)!=null) {
                        PostResponse postResponse = AppHelpers.parseJsonArrayItem(dataArray, i, new Gson(), PostResponse.class);
                        // Ends as the id of the last array element of any type, and getAPIB sends
                        // it as the cursor on the next request.
                        last_post_id = postResponse.getId();
                        if ((postResponse.getPost_type()).equalsIgnoreCase("user_post_type_quiz")) {
                            // creation_time is parsed as epoch milliseconds (a non-numeric value
                            // throws NumberFormatException) and formatted as a date only, so posts
                            // of one day share a key; LinkedHashMap keeps keys in the order each
                            // date's first post arrived.
                            currentDateKey = DateUtils.formatDateTime(activity, Long.parseLong(postResponse.getCreation_time()), DateUtils.FORMAT_SHOW_DATE);
                            if(postsByDate.containsKey(currentDateKey)){
                                postsByDate.get(currentDateKey).add(postResponse);
                            } else {
                                // A new date's list is put into both maps as one object, so posts
                                // added later through postsByDate.get also appear in
                                // quizzesByDate. Quizzes dated A, B, A give two keys, with A
                                // holding two posts in both maps.
                                ArrayList<PostResponse> innerArrayList = new ArrayList<>();
                                innerArrayList.add(postResponse);
                                postsByDate.put(currentDateKey, innerArrayList);
                                if(innerArrayList.size() != 0)
                                    quizzesByDate.put(currentDateKey, innerArrayList);
                            }
                        }
                    }
                }

                // Notified once, after all posts are grouped; the list is shown and the error
                // hidden only when the data array had items.
                quizAdapter.notifyDataSetChanged();
                quizzesByDate.toString();
                Integer quizDateCount = quizzesByDate.size();
                Integer postDateCount = postsByDate.size();

                if (quizRecycler.getVisibility() == View.GONE) quizRecycler.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
            }
        }
        else{

            // A false status passes auth_code and message to RetrofitResponse.GetApiData, with the
            // context saved in onAttach.
            RetrofitResponse.GetApiData(context, response.optString("auth_code"), response.optString("message"));

        }
    }

    /**
     * Always the fan-wall endpoint; the query and body come from the current field values, so
     * callers set last_post_id and subjectid first.
     */
    public void loadFanWall(boolean progress) {
        requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", progress, false, false);
    }

    @Override
    public Call<ResponseBody> getAPIB(String endPoint, String pageURL, WebInterface webInterface) {
        // the quiz posts of the stream (MAIN_CAT) and dose, of the chosen subject, after the last one
        return webInterface.API_FEED_CALL(endPoint + urlKeyword + SharedPreference.getInstance().getString("MAIN_CAT") + "&dose_id=" + id,
                ApiBody.of("user_id", Helper.getUserID(), "last_post_id", last_post_id, "tag_id", subjectid));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ibt_fragment_quiz, null);
        initView(v);

        return v;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Without a subject master list the click does nothing and no reload happens.
        if(SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master() != null) {
            for (int j = 0; j < SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master().size(); j++) {
                // Titles are matched by text against subject names, and a match sets the toolbar
                // subtitle and subjectid. The "all" entry is only tested inside this loop, so it
                // takes effect only when the subject list has at least one entry.
                if (item.getTitle().equals(SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master().get(j).getName())) {
                    ((NordeNix) activity).toolbarSubtitle.setText(String.format("%s", item.getTitle()));
                    subjectid = SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master().get(j).getId();
                    break;
                }
                else if(item.getTitle().equals(getString(R.string.all))){
                    ((NordeNix) activity).toolbarSubtitle.setText(String.format("%s", item.getTitle()));
                    subjectid = "";
                    break;
                }
            }
            // Each click that reaches here, even one that matched nothing, resets the cursor and
            // reloads the first page for the current subjectid.
            last_post_id = "";
            loadFanWall(true);
            return false;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // refreshPending is a shared string flag; it is set back to "false" before loading, so one
        // refresh request gives one reload.
        if (AppConstants.refreshPending.equals("true")) {

            AppConstants.refreshPending = "false";
            last_post_id = "";
            loadFanWall(true);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppConstants.searchQuery = "";
        // getArguments must be non-null here, which newInstance ensures; an empty dose_id leaves
        // id as the empty string.
        if (!TextUtils.isEmpty(getArguments().getString("dose_id")))
            id = getArguments().getString("dose_id");

        // Bound before any load so SuccessCallBack can notify it. When postsByDate already holds
        // dates the list is rebound and no request is made; otherwise the first page is loaded.
        quizAdapter = new DayWiseFragmentAdapter(activity, quizzesByDate, this);
        quizRecycler.setAdapter(quizAdapter);

        if(postsByDate.size() > 0){
            quizAdapter = new DayWiseFragmentAdapter(activity, quizzesByDate, this);
            quizRecycler.setAdapter(quizAdapter);
        }
        else{
          loadFanWall(true); //since enter first time no content is created.
        }
        ((NordeNix) activity).downArrow.setVisibility(View.VISIBLE);
        ((NordeNix) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
        ((NordeNix) activity).toolbarSubtitle.setText(getResources().getString(R.string.all));
        ((NordeNix) activity).titleLayout.setOnClickListener(new View.OnClickListener() {

            // The popup is rebuilt on each tap, with the "all" entry first and then each subject
            // name; onMenuItemClick matches clicks against these same titles.
            @Override
            public void onClick(View v) {

                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(activity, ((NordeNix) activity).toolbarSubtitle, Gravity.LEFT);
                popup.getMenu().add(getResources().getString(R.string.all));
                // Like onMenuItemClick, this loop checks the subject master list for
                // null.
                if (SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master() != null)
                for(int k=0;k<SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master().size();k++)
                    popup.getMenu().add(SharedPreference.getInstance().getMasterHitResponse().getCourse_subject_master().get(k).getName());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(QuizFeedFragment.this);
                popup.show();
            }
        });
    }

}
