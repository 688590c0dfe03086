/*
 * Shows a list of videos for the stream whose id is stored under main_cat_id, and keeps the list
 * itself in the host NordeNix activity's videos field so it lasts longer than this fragment's
 * view. onAttach stores the host, onCreateView inflates the layout and sets up the RecyclerView,
 * and onViewCreated either binds an adapter to videos the host already holds or requests the
 * tag-list endpoint. SuccessCallBack appends parsed Video objects to that shared list and binds a
 * new adapter. ErrorCallBack shows the error text only while the list is empty. Favourite changes
 * reported by the adapter are written back into the same list.
 */
package app.nordenix.affairs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.nordenix.activity.NordeNix;
import com.quarofen.app.model.Video;

import app.ui.base.BaseFragment;
import app.video.listener.FavouriteListener;
import app.nordenix.adapter.VideoAdapter;

import com.google.gson.Gson;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NordeNixVideoFragment extends BaseFragment implements FavouriteListener {

    public RecyclerView videoRecycler;
    private VideoAdapter adapter;
    private Context context;
    /**
     * Host activity, set in onAttach; its videos list is what the adapter shows and what
     * SuccessCallBack fills.
     */
    public NordeNix nordeNix;
    private TextView errorTV;

    public static NordeNixVideoFragment newInstance(){
        Bundle args = new Bundle();

        NordeNixVideoFragment frag = new NordeNixVideoFragment();

        frag.setArguments(args);
        return frag;
    }

    private void initView(View view){
        // Runs from onCreateView, so both views exist before onViewCreated binds an adapter or
        // starts a request.
        videoRecycler   = (RecyclerView) view.findViewById(R.id.ibt_daily_dose_RV);
        errorTV         = (TextView)view.findViewById(R.id.errorTV);

        videoRecycler.setLayoutManager(new LinearLayoutManager(context));

    }
    @Override
    public void ErrorCallBack(String error, String url, String tag) {
        // An empty shared list means there is nothing to show, so the error text replaces the
        // list; when videos are already held they stay visible and the error is not shown.
        if (nordeNix.videos.size() < 1) {
            errorTV.setVisibility(View.VISIBLE);
            videoRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void SuccessCallBack(JSONObject response, String url, String tag, boolean loadMore) throws JSONException {
            // Only the tag-list endpoint is handled; a response for any other url has no effect.
            switch (url){
                case "video/Video_channel/get_videos_for_tag_list":
                    // When status is false, the response's auth_code and message go to
                    // RetrofitResponse.GetApiData together with the host activity.
                    if(response.optBoolean("status")) {

                        JSONArray responseArr = response.getJSONArray("data");

                        // Each element is mapped to a Video with Gson and appended, so the list
                        // keeps what it already held; a 3-item response on a list of 5 gives 8.
                        for(int i=0;i<responseArr.length();i++){
                            JSONObject object = responseArr.getJSONObject(i);
                            Gson jsonMapper = new Gson();
                            Video video = jsonMapper.fromJson(object.toString(),Video.class);
                            nordeNix.videos.add(video);
                        }

                        // A new adapter is built over the shared list on each success, instead of
                        // notifying the one already bound.
                        adapter = new VideoAdapter(nordeNix, nordeNix.videos, context, this);
                        videoRecycler.setAdapter(adapter);
                        if (videoRecycler.getVisibility() == View.GONE) videoRecycler.setVisibility(View.VISIBLE);
                        errorTV.setVisibility(View.GONE);
                    }
                    else
                    RetrofitResponse.GetApiData(nordeNix, response.optString("auth_code"), response.optString("message"));

                break;
            }

    }

    @Override
    public Call<ResponseBody> getAPIB(String endPoint, String pageURL, WebInterface webInterface) {
        Objects.requireNonNull(endPoint);
        // the video lectures of the stream chosen on the daily-dose tab
        return webInterface.API_FEED_CALL(endPoint, ApiBody.of("user_id", Helper.getUserID(), "tag_id", SharedPreference.getInstance().getString("main_cat_id")));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be NordeNix, or this cast throws ClassCastException.
        nordeNix = (NordeNix) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ibt_fragment_daily_dose_current_affair, null);
        initView(v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Videos the host already holds are bound without a new request; only an empty list starts
        // a load.
        if (!nordeNix.videos.isEmpty()){
            adapter = new VideoAdapter(nordeNix, nordeNix.videos, context, this);
            videoRecycler.setAdapter(adapter);
        }
        else
            requestApi("video/Video_channel/get_videos_for_tag_list", "", true, false, false);
    }

    @Override
    public void onFavouriteChanged(int position, String action) {
        // The position indexes nordeNix.videos directly, so adapter positions must match that
        // list.
        nordeNix.videos.get(position).setIs_favourite(action);
        // Rebinds every row so the changed favourite flag shows.
        adapter.notifyDataSetChanged();
    }
}
