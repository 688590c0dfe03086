/*
 * Shows a date-grouped feed of one post type from the fan wall, for the dose given in the
 * arguments: vocabulary when url_key contains user_post_type_vocab, articles otherwise.
 * onCreateView reads the arguments before initView, so urlKeyword and dose_id are set before
 * onViewCreated binds a DayWiseQuizAdapter to postsByDate and starts loading. Paging uses
 * last_post_id as a cursor: a first page, or one after pull-to-refresh nulls the cursor, clears
 * postsByDate, and later pages append to it. A scroll listener asks for the next page near the end
 * of the list, and pageRequested keeps this to one request at a time.
 */
package app.nordenix.affairs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.nordenix.activity.NordeNix;

import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;
import app.nordenix.adapter.DayWiseQuizAdapter;
import app.util.AppHelpers;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VocabFeedFragment extends BaseFragment {

    private String last_post_id;
    public RecyclerView feedRecycler;
    private TextView errorTV;
    public LinearLayoutManager feedLayoutManager;

    private DayWiseQuizAdapter newVocabDoseAdapter;
    private Context context;
    /**
     * Host activity from onAttach; used as the Context for date formatting, for the adapter and
     * for error handling, and its fragType is passed to the adapter.
     */
    public NordeNix nordeNix;
    private String tag_id,searchedQuery,dose_id = "";
    public String lastDateKey;
    private static final int PAGE_START=0;
    /**
     * How close to the end the scroll listener starts a load; it starts at 5, and each non-empty
     * page resets it to that page's size less 10.
     */
    private int visibleThreshold=5;
    private int previousTotalItemCount,totalItemCount, visibleItemCount, firstVisibleItem;
    private boolean loading=true;
    private int currentPage = PAGE_START;
    /**
     * 0 while a next-page request may be sent and 1 after one is sent; a non-empty page, an error
     * or pull-to-refresh sets it back to 0.
     */
    public int pageRequested = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Maps a date label to that day's posts, in the order each date's first post arrived; the
     * adapter holds this same map.
     */
    public LinkedHashMap<String, ArrayList<PostResponse>> postsByDate      = new LinkedHashMap<>();
    /**
     * readArguments replaces this with the post type from url_key; getAPIB appends the MAIN_CAT
     * preference value as exam_type.
     */
    private String urlKeyword = "?post_searching=";
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 3;

    public static VocabFeedFragment newInstance(String postType,String dose_id){
        Bundle args = new Bundle();
        args.putString("url_key",postType);
        args.putString("dose_id",dose_id);
        VocabFeedFragment frag = new VocabFeedFragment();
        frag.setArguments(args);
        return frag;
    }


    private void initView(View view){

        feedRecycler = (RecyclerView) view.findViewById(R.id.ibt_daily_dose_RV);
        errorTV      = (TextView)view.findViewById(R.id.errorTV);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null cursor makes the next non-empty response clear postsByDate before adding,
                // so a refresh replaces the feed. The spinner is hidden right after the request
                // starts.
                last_post_id = null;
                pageRequested = 0;
                loadFeed(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        feedLayoutManager=new LinearLayoutManager(context);
        feedRecycler.setLayoutManager(feedLayoutManager);

    }

    private void readArguments(){
        Bundle args = getArguments();

        // With url_key user_post_type_vocab the prefix becomes
        // ?post_searching=user_post_type_vocab&exam_type=, which also turns on vocab filtering in
        // SuccessCallBack; getArguments must be non-null, which newInstance ensures.
        urlKeyword = "?post_searching=" + args.getString("url_key") + "&exam_type=";
        if (!TextUtils.isEmpty(args.getString("dose_id")))
            dose_id = args.getString("dose_id");

    }


    @Override
    public void ErrorCallBack(String error, String url, String tag) {
        // Clearing pageRequested lets the next scroll try again. The no_content text replaces the
        // list only when no dates were loaded, so posts already loaded stay on screen.
        pageRequested = 0;
        if(postsByDate.size() < 1) {
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(context.getResources().getString(R.string.no_content));
            feedRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void SuccessCallBack(JSONObject response, String url, String tag, boolean loadMore) throws JSONException {

            if (response.optBoolean("status")) {

                JSONArray dataArray = response.getJSONArray("data");

                AppConstants.searchQuery = "";

                // An empty data array leaves postsByDate and pageRequested as they were, but the
                // list is still notified and shown below.
                if (dataArray.length() > 0) {
                    pageRequested = 0;
                    // A cursor that fails Helper.isStringValid, such as the initial null or the
                    // null set by refresh, marks a first page, so old dates are dropped; otherwise
                    // posts join the existing date groups.
                    if(!Helper.isStringValid(last_post_id))
                        postsByDate.clear();
                    // A 30-post page gives a threshold of 20; a page of fewer than 10 posts gives
                    // a negative one.
                    visibleThreshold = dataArray.length() - 10;
                        for (int i = 0; i < dataArray.length(); i++) {
                            if (dataArray.get(i) != null) {
                                PostResponse postResponse = AppHelpers.parseJsonArrayItem(dataArray, i, new Gson(), PostResponse.class);
                                // The next request sends the id of the last array element of any
                                // type, including posts skipped by the type filter below.
                                last_post_id = postResponse.getId();
                                // urlKeyword decides the filter: vocab posts when it names
                                // user_post_type_vocab, otherwise article posts only, and other
                                // types are dropped. creation_time is parsed as epoch milliseconds
                                // (non-numeric text throws NumberFormatException) and formatted as
                                // a date-only key, so a post joins a group with the same date even
                                // across pages.
                                if(urlKeyword.contains("user_post_type_vocab")) {
                                    if ((postResponse.getPost_type()).equalsIgnoreCase("user_post_type_vocab")) {
                                        String currentDateKey = DateUtils.formatDateTime(nordeNix, Long.parseLong(postResponse.getCreation_time()), DateUtils.FORMAT_SHOW_DATE);
                                        if (postsByDate.containsKey(currentDateKey)) {
                                            postsByDate.get(currentDateKey).add(postResponse);
                                        } else {
                                            ArrayList<PostResponse> innerArrayList = new ArrayList<>();
                                            innerArrayList.add(postResponse);
                                            postsByDate.put(currentDateKey, innerArrayList);
                                        }
                                    }
                                }
                                else{
                                    if ((postResponse.getPost_type()).equalsIgnoreCase("user_post_type_article")) {
                                        String currentDateKey = DateUtils.formatDateTime(nordeNix, Long.parseLong(postResponse.getCreation_time()), DateUtils.FORMAT_SHOW_DATE);
                                        if (postsByDate.containsKey(currentDateKey)) {
                                            postsByDate.get(currentDateKey).add(postResponse);
                                        } else {
                                            ArrayList<PostResponse> innerArrayList = new ArrayList<>();
                                            innerArrayList.add(postResponse);
                                            postsByDate.put(currentDateKey, innerArrayList);
                                        }
                                    }
                                }
                            }
                        }

                }

            // For every true status, with or without new data, the adapter is notified, the list
            // shown and the error hidden.
            newVocabDoseAdapter.notifyDataSetChanged();
            if (feedRecycler.getVisibility() == View.GONE)
                feedRecycler.setVisibility(View.VISIBLE);
            errorTV.setVisibility(View.GONE);

            } else {

                // A false status hands auth_code and message to RetrofitResponse.GetApiData with
                // the host.
                RetrofitResponse.GetApiData(nordeNix, response.optString("auth_code"), response.optString("message"));

            }

    }


    /**
     * The one entry for requests; getAPIB supplies the type, the dose and the current cursor, so
     * last_post_id must be set first.
     */
    private void loadFeed(boolean progress) {
        requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", progress, false, false);
    }

    @Override
    public Call<ResponseBody> getAPIB(String endPoint, String pageURL, WebInterface webInterface) {
        Objects.requireNonNull(endPoint);
        // the posts of the type and dose, after the last one
        return webInterface.API_FEED_CALL(endPoint + urlKeyword + SharedPreference.getInstance().getString("MAIN_CAT") + "&dose_id=" + dose_id,
                ApiBody.of("user_id", Helper.getUserID(), "last_post_id", last_post_id));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        nordeNix = (NordeNix) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ibt_fragment_daily_dose_current_affair, null);
        readArguments();
        initView(v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound before loading so SuccessCallBack can notify it; when postsByDate already holds
        // dates the list is rebound without a request.
        newVocabDoseAdapter = new DayWiseQuizAdapter(nordeNix, postsByDate, nordeNix.fragType);
        feedRecycler.setAdapter(newVocabDoseAdapter);

        if(postsByDate.size() > 0){
            newVocabDoseAdapter = new DayWiseQuizAdapter(nordeNix, postsByDate , nordeNix.fragType);
            feedRecycler.setAdapter(newVocabDoseAdapter);
        }
        else{
            loadFeed(true); //since enter first time no content is created.
        }


        feedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                {
                    visibleItemCount = feedLayoutManager.getChildCount();
                    totalItemCount=feedLayoutManager.getItemCount();
                    firstVisibleItem=feedLayoutManager.findFirstVisibleItemPosition();
                    // More is requested when the rows beyond the visible ones are no more than
                    // firstVisibleItem plus visibleThreshold. With 40 items, 8 visible, the first
                    // at 25 and a threshold of 10, 32 <= 35, so a page loads.
                    if(totalItemCount>1) {
                        // loading is cleared on the scroll after it is set, so the check below
                        // runs on each scroll; the pageRequested test is what limits requests.
                        if (loading) {
                            loading = false;
                            previousTotalItemCount = totalItemCount;
                        }
                        if (!loading && (totalItemCount - visibleItemCount)
                                <= (firstVisibleItem + visibleThreshold)) {

                            // Only one request is in flight until a non-empty response or a failure
                            // resets pageRequested. An empty page leaves it at 1, so no further pages are
                            // requested.
                            if(pageRequested == 0){
                                loadFeed(false);
                                pageRequested = 1;
                            }
                            loading = true;

                        }
                    }
                }




            }
        });



    }

}
