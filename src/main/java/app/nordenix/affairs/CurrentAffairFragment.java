/*
 * Loads a paged feed of posts, filtered by the query that readArguments builds from the fragment
 * arguments, and groups them by display date for a DayWiseQuizAdapter. loadFanWall passes the
 * request tag to requestApi. getAPIB adds urlKeyword and the last_post_id cursor, and
 * SuccessCallBack merges the parsed posts into postsByDate and refreshes the adapter. A null
 * cursor marks a first page, whose non-empty reply replaces all groups; any other value is sent to
 * fetch the next page. Swipe-to-refresh resets the cursor and scrollPage, and the scroll listener
 * requests a further page near the end of the list.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nordenix.adapter.CurrentAffairAdapter;
import app.nordenix.adapter.DayWiseQuizAdapter;
import app.ui.base.BaseFragment;
import app.util.AppHelpers;


import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.nordenix.activity.NordeNix;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CurrentAffairFragment extends BaseFragment {

    /**
     * 0 until the scroll listener has requested one more page, then 1. Here only the refresh
     * listener sets it back to 0, so scrolling fetches at most one extra page per refresh.
     */
    public int scrollPage = 0;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager layoutManager;
    public ArrayList<PostResponse> posts = new ArrayList<>();
    public RecyclerView recyclerView;
    public CurrentAffairAdapter currentAdapter;
    /**
     * Keyed by the date string formatted for the device locale. LinkedHashMap keeps groups in the
     * order their first post arrived. The adapter holds this same map, so changes show after
     * notifyDataSetChanged.
     */
    public LinkedHashMap<String, ArrayList<PostResponse>> postsByDate = new LinkedHashMap<>();
    public DayWiseQuizAdapter adapter;
    public NordeNix nordeNixActivity;
    private boolean loading = true;
    private int visibleItemCount, firstVisibleItem;
    private String last_post_id, tag_id;
    private TextView errorTV;
    /**
     * readArguments sets this. For example, url_key "polity", dose_id "7" and MAIN_CAT "3" give
     * "?post_searching=polity&exam_type=3&dose_id=7". Without a dose_id the value ends in
     * "&exam_type=".
     */
    private String urlKeyword = "?post_searching=", searchedQuery;
    private static final int PAGE_START = 0;
    private int totalItemCount;
    private int previousTotalItemCount;
    /**
     * Set in SuccessCallBack to the reply's post count minus 10. A reply with fewer than 10 posts
     * makes it negative.
     */
    private int visibleThreshold;

    /**
     * Stays empty unless the arguments carry a non-empty dose_id.
     */
    private String dose_id="";

    public CurrentAffairFragment() {
    }

    /**
     * Always requests the same tag. The cursor and filters come from fields that getAPIB reads, so
     * set last_post_id before calling.
     */
    private void loadFanWall(boolean callBackDontCare) {

        String api;

        api = "fanwall/fan_wall/get_fan_wall_for_user";


        requestApi(api, "", callBackDontCare, false, false);
    }

    private void initView(View inflate) {
        recyclerView = (RecyclerView) inflate.findViewById(R.id.ibt_daily_dose_RV);
        errorTV = (TextView) inflate.findViewById(R.id.errorTV);
        swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the next reply count as a first page, which empties
                // postsByDate before refilling it.
                last_post_id = null;
                scrollPage = 0;
                loadFanWall(true);
                // The spinner is hidden at once, before any reply arrives; the callbacks update
                // the list and errorTV later.
                swipeRefresh.setRefreshing(false);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


    }

    /**
     * Needs the arguments set through newInstance: without them getArguments() returns null and
     * the first getString call throws NullPointerException. Must run before any request, because
     * getAPIB appends urlKeyword.
     */
    private void readArguments() {
        Bundle args = getArguments();
        urlKeyword = "?post_searching=" + args.getString("url_key")+"&exam_type=";
        if(!TextUtils.isEmpty(args.getString("dose_id"))) {
            dose_id=args.getString("dose_id");
            urlKeyword = urlKeyword + SharedPreference.getInstance().getString("MAIN_CAT")+"&dose_id="+dose_id;
        }
    }

    /**
     * Stores both values as fragment arguments, so they survive the fragment being re-created;
     * readArguments reads them back.
     */
    public static CurrentAffairFragment newInstance(String query,String dose_id) {
        Bundle args = new Bundle();
        args.putString("url_key", query);
        args.putString("dose_id",dose_id);
        CurrentAffairFragment fragment = new CurrentAffairFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a NordeNix, or the cast throws ClassCastException.
        nordeNixActivity = (NordeNix) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate=inflater.inflate(R.layout.ibt_fragment_daily_dose_current_affair,null);
        // Arguments are read before initView, and before onViewCreated triggers the first request.
        readArguments();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps postsByDate itself, so groups kept from an earlier view are shown
        // without a new request. Only an empty map triggers loadFanWall.
        adapter = new DayWiseQuizAdapter(nordeNixActivity, postsByDate, nordeNixActivity.fragType);
        recyclerView.setAdapter(adapter);

        if (postsByDate.size() > 0) {
            adapter = new DayWiseQuizAdapter(nordeNixActivity, postsByDate, nordeNixActivity.fragType);
            recyclerView.setAdapter(adapter);
        } else {
            loadFanWall(true);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Taken from the layout manager on each scroll event and read back through the
                // static accessors below.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // With zero or one item, all paging logic is skipped.
                if (getTotalItemCount(CurrentAffairFragment.this)>1) {
                    if (isLoading(CurrentAffairFragment.this)) {

                        // The flag is cleared here, so the threshold test below runs in this same
                        // scroll event.
                        setLoading(CurrentAffairFragment.this, false);
                        setPreviousTotalItemCount(CurrentAffairFragment.this, getTotalItemCount(CurrentAffairFragment.this));
                    }


                    if (!isLoading(CurrentAffairFragment.this)) {
                        // Example: 20 items, 6 visible, first visible item 9 and threshold 5 give
                        // 14 <= 14, so the next page is requested.
                        if ((getTotalItemCount(CurrentAffairFragment.this) - getVisibleItemCount(CurrentAffairFragment.this))
                                <= (getFirstVisibleItem(CurrentAffairFragment.this) + getVisibleThreshold(CurrentAffairFragment.this))) {
                            // End has been reached; load the next page only once
                            if (scrollPage == 0) {
                                loadFeedPage(CurrentAffairFragment.this, false);
                                scrollPage = 1;
                            }

                            setLoading(CurrentAffairFragment.this, true);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void ErrorCallBack(String message, String requestTAG, String simpleName) {
        // A failed request keeps any loaded groups; the error text replaces the list only when
        // nothing has been loaded yet.
        Toast.makeText(nordeNixActivity, message, Toast.LENGTH_SHORT).show();
        if (postsByDate.size() < 1) {
            errorTV.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void SuccessCallBack(JSONObject responseBody, String requestTAG, String simpleName, boolean callBackDontCare) throws JSONException {
        // A reply with status true but an empty data array changes nothing, so an earlier error
        // text stays visible.
        if (responseBody.optBoolean("status")) {
            posts.clear();
            JSONArray data = responseBody.getJSONArray("data");
            if (data.length() > 0) {
                // A non-empty first-page response replaces every group; later pages add to them.
                if (last_post_id == null) {
                    postsByDate.clear();
                }
                // A page of 15 posts gives 5.
                visibleThreshold = data.length() - 10;
                for (int i = 0; i < data.length(); i++) {
                    if (data.get(i) != null) {

                        PostResponse singlePost=AppHelpers.parseJsonArrayItem(data, i, new Gson(), PostResponse.class);
                        // Overwritten for each post, so after the loop it holds the id of the
                        // reply's last post, which getAPIB sends as the cursor.
                        last_post_id = singlePost.getId();
                            String dateKey;
                            // Current-affair posts and all other types are grouped the same way:
                            // by creation date, and appended in reply order to that date's list.
                            if (singlePost.getPost_type() != null && singlePost.getPost_type().equalsIgnoreCase("user_post_type_current_affair")) {
                                 // creation_time must parse as epoch milliseconds; a non-numeric
                                 // value throws NumberFormatException out of SuccessCallBack.
                                 dateKey = DateUtils.formatDateTime(nordeNixActivity, Long.parseLong(singlePost.getCreation_time()), DateUtils.FORMAT_SHOW_DATE);

                                if (postsByDate.containsKey(dateKey)) {
                                    ArrayList<PostResponse> postsTemp = postsByDate.get(dateKey);
                                    postsTemp.add(singlePost);
                                } else {
                                    ArrayList<PostResponse> postsTemp = new ArrayList<>();
                                    postsTemp.add(singlePost);
                                    postsByDate.put(dateKey, postsTemp);
                                }

                            } else {
                                 dateKey = DateUtils.formatDateTime(nordeNixActivity, Long.parseLong(singlePost.getCreation_time()), DateUtils.FORMAT_SHOW_DATE);
                                if (postsByDate.containsKey(dateKey)) {
                                    ArrayList<PostResponse> postsTemp = postsByDate.get(dateKey);
                                    postsTemp.add(singlePost);
                                } else {
                                    ArrayList<PostResponse> postsTemp = new ArrayList<>();
                                    postsTemp.add(singlePost);
                                    postsByDate.put(dateKey, postsTemp);
                                }
                            }


                    }
                }
                // One full refresh after the whole page is merged; the adapter reads postsByDate
                // directly.
                adapter.notifyDataSetChanged();
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                errorTV.setVisibility(View.GONE);
            }


        } else {
            // The server's auth_code and message go to RetrofitResponse.GetApiData, and the groups
            // stay unchanged.
            RetrofitResponse.GetApiData(nordeNixActivity, responseBody.optString("auth_code"), responseBody.optString("message"));

        }
    }

    /**
     * last_post_id is null for the first page and after a refresh; otherwise it is the id of the
     * last post in the previous reply.
     */
    @Override
    public Call<ResponseBody> getAPIB(String requestTAG, String simpleName, WebInterface apiService) {
        // readArguments built the query: the post type, stream and dose
        return apiService.API_FEED_CALL(requestTAG + urlKeyword, ApiBody.of("user_id", Helper.getUserID(), "last_post_id", last_post_id));

    }

    /**
     * These static accessors let the anonymous scroll listener reach the fragment's private paging
     * state through an explicit fragment reference.
     */
    public static void loadFeedPage(CurrentAffairFragment currentAffairFragment, boolean callBackDontCare) {
        currentAffairFragment.loadFanWall(callBackDontCare);
    }

    /**
     * Each setter returns the value it just assigned.
     */
    public static boolean setLoading(CurrentAffairFragment currentAffairFragment, boolean loading) {
        return currentAffairFragment.loading = loading;
    }

    public static boolean isLoading(CurrentAffairFragment currentAffairFragment) {
        return currentAffairFragment.loading;
    }

    public static int setFirstVisibleItem(CurrentAffairFragment currentAffairFragment, int i) {
        return currentAffairFragment.firstVisibleItem = i;
    }

    public static int getFirstVisibleItem(CurrentAffairFragment currentAffairFragment) {
        return currentAffairFragment.firstVisibleItem;
    }

    public static int setTotalItemCount(CurrentAffairFragment currentAffairFragment, int i) {
        return currentAffairFragment.totalItemCount = i;
    }

    public static int getTotalItemCount(CurrentAffairFragment currentAffairFragment) {
        return currentAffairFragment.totalItemCount;
    }

    public static int setVisibleItemCount(CurrentAffairFragment currentAffairFragment, int i) {
        return currentAffairFragment.visibleItemCount = i;
    }

    public static int getVisibleItemCount(CurrentAffairFragment currentAffairFragment) {
        return currentAffairFragment.visibleItemCount;
    }

    public static int setPreviousTotalItemCount(CurrentAffairFragment currentAffairFragment, int previousTotalItemCount) {
        return currentAffairFragment.previousTotalItemCount = previousTotalItemCount;
    }

    public static int getVisibleThreshold(CurrentAffairFragment currentAffairFragment) {
        return currentAffairFragment.visibleThreshold;
    }
}
