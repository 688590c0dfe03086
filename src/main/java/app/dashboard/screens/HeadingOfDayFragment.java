/*
 * Shows a paged, single-column list of daily headings fetched from a remote endpoint, and opens a
 * tapped card's headline link in AllWebView. onCreateView builds the list around the shared items
 * list, requests the first page at offset 0, and attaches a scroll listener that raises rangeStart
 * by 10 and sets loading before each further request. Each request sends a JSON object holding the
 * offset, encrypted before sending; the reply is decrypted, parsed into HeadingOfDay and appended
 * to items. The loading flag and endReached together gate requests: a reply clears loading, a
 * failed scroll load rolls the offset back, and a false status with no data sets both so no more
 * pages are asked for.
 */
package app.dashboard.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.dashboard.AllWebView;
import com.quarofen.app.newmodel.CModel;
import com.quarofen.app.newmodel.HeadingOfDay;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeadingOfDayFragment extends Fragment {
    public View rootView;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public HeadingAdapter adapter;
    /**
     * True while a scroll-triggered page is pending, and left true after the last page so the
     * scroll listener's check keeps failing.
     */
    public boolean loading = false;
    /**
     * Becomes 1 when the server answers with a false status and empty data; the scroll listener
     * only loads while it is 0.
     */
    public int endReached = 0;
    /**
     * Offset sent as start_range, e.g. 0, 10, 20; a scroll load that fails or finds no network
     * steps it back by 10, so after a failed load at 20 the next scroll asks for 20 again.
     */
    public int rangeStart = 0;
    /**
     * Shared by reference with the adapter, so each addAll must be followed by
     * notifyDataSetChanged for the new rows to appear.
     */
    public ArrayList<HeadingOfDay.Datum> items;
    public TextView errorText;
    public HeadingOfDay heading;
    public HeadingOfDayFragment() {
        // Required empty public constructor
    }

    /**
     * Requests one page at rangeStart and appends it to items. Without a network connection a
     * toast is shown and a page asked for by scrolling is given back, so it can be asked for again.
     */
    private void loadHeadings() {
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);

            CModel cModel = new CModel();
            // The offset goes out as text, e.g. rangeStart 20 becomes "20".
            cModel.setStart_range(new StringBuilder("").append(rangeStart).toString());
            String strCategory = new Gson().toJson(cModel);

            // Key and vector are both derived from the same token, and the reply below is
            // decrypted with that same pair, so both sides must change together.
            Call<ResponseBody> chNames = service.HEADING_OF_THE_DAY
                    (RequestBody.create(MediaType
                            .parse("application/json; charset=utf-8"), AES.encrypt
                            (AES.generatekey(Constent.tokenFromJNI()),AES.generateVector(Constent.tokenFromJNI()),strCategory)));

            // Retrofit runs the call in the background and delivers these callbacks on the main
            // thread, where the adapter can be updated directly.
            chNames.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Cleared before parsing so every reply, even one that fails to parse, lets
                    // scrolling load again; only the empty last-page branch sets it back.
                    loading = false;
                    if (response.body() != null) {
                        try {
                            String str = response.body().string();
                            // The JSONObject is kept beside the Gson result because auth_code and
                            // message are read from it in the error branches.
                            JSONObject jsonObject = new JSONObject(AES.decrypt(str,AES.generatekey(Constent.tokenFromJNI()),AES.generateVector(Constent.tokenFromJNI())));
                            HeadingOfDay result = new Gson().fromJson(jsonObject.toString(), HeadingOfDay.class);
                            if (result.getStatus()) {
                                items.addAll(result.getData());
                                adapter.notifyDataSetChanged();
                                // Only the first page scrolls to the top; later pages leave the
                                // user where they were.
                                if (rangeStart == 0) {
                                    recyclerView.smoothScrollToPosition(0);
                                }
                            }else {
                                // Status is false on this path; an empty data list marks the end
                                // of paging, while a non-empty one only reports the message.
                                if (!result.getStatus() && result.getData().isEmpty()) {
                                    // no more pages: stop further loading
                                    endReached = 1;
                                    loading = true;
                                    RetrofitResponse.GetApiData(getActivity(), jsonObject.optString("auth_code"),jsonObject.optString("message"));
                                } else {
                                    RetrofitResponse.GetApiData(getActivity(), jsonObject.optString("auth_code"),jsonObject.optString("message"));
                                }
                            }
                        } catch (Exception e) {
                            // Decryption, JSON and Gson failures are only printed, leaving the
                            // list as it was.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // loading is true here only for scroll loads, so a failed first page never
                    // pushes rangeStart below 0; e.g. a failed load at 30 resets it to 20.
                    if (loading) {
                        rangeStart -= 10;
                        loading = false;
                    }
                    // The call may fail after the fragment is detached, when getActivity() returns
                    // null, so the toast needs an attached activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else {
            // Same rollback as onFailure, since a scroll load without network never reaches the
            // server.
            if (loading) {
                rangeStart -= 10;
                loading = false;
            }
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void bindViews() {
        // Called after inflation, because both lookups read from rootView.
        errorText = rootView.findViewById(R.id.errorTV);
        recyclerView = rootView.findViewById(R.id.courseListRV);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        bindViews();
        items = new ArrayList<>();
        layoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(layoutManager);
        heading=new HeadingOfDay();
        adapter = new HeadingAdapter(getActivity(), items);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Runs with loading still false, so a failure of this first request leaves rangeStart at
        // 0.
        loadHeadings();

        // load the next 10 items once the list can't scroll further down
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom of the list, and also when the
                // content is shorter than the view.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading && endReached == 0) {
                        // Raised before the call so the request carries the new offset; both
                        // failure paths undo it.
                        rangeStart += 10;
                        loading = true;
                        loadHeadings();
                    }
                }
            }
        });
        return rootView;
    }


    /**
     * Non-static so it can reach the fragment's getActivity() and startActivity().
     */
    public class HeadingAdapter extends RecyclerView.Adapter<HeadingAdapter.HeadingViewHolder> {

        private final LayoutInflater mInflater;
        private final ArrayList<HeadingOfDay.Datum> mData;

        public HeadingAdapter(Context context, ArrayList<HeadingOfDay.Datum> data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        @Override
        public HeadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.layout_heading_of_the_day, parent, false);
            return new HeadingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HeadingAdapter.HeadingViewHolder holder, final int position) {
            // StringBuilder turns a null title or date into the text "null".
            holder.titleText.setText(new StringBuilder("").append(mData.get(position).getTitle()).toString());
            holder.dateText.setText(new StringBuilder("").append(mData.get(position).getDate()).toString());

            try {
                // Both caches are skipped, so every bind downloads the image again while the
                // placeholder shows; an exception while starting the load is swallowed.
                Glide.with(getActivity())
                        .load(mData.get(position).getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.landscape_placeholder)
                        .into(holder.imageView);
            } catch (Exception e) {
                String message = "" + e;
            }

            // Items are only ever appended, so the captured position still points at the same
            // entry when the card is tapped.
            holder.cardContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // AllWebView receives the link under "url" and the title under "Head".
                    Intent intent = new Intent(getActivity(), AllWebView.class);
                    intent.putExtra("url",mData.get(position).getHeadlineUrl());
                    intent.putExtra("Head",mData.get(position).getTitle());
                    mData.get(position).getHeadlineUrl();
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            mData.size();
            // Counts the shared list, so rows appended by loadHeadings show after the next
            // notifyDataSetChanged.
            return mData.size();
        }

        public class HeadingViewHolder extends RecyclerView.ViewHolder {
            public TextView dateText;
            public TextView titleText;
            public ImageView imageView;
            public TextView descText;
            public LinearLayout cardContent;

            public HeadingViewHolder(View itemView) {
                super(itemView);
                cardContent = itemView.findViewById(R.id.cardContent);
                titleText = itemView.findViewById(R.id.ibt_current_affair_title);
                imageView = itemView.findViewById(R.id.ibt_single_vd_iv);
                dateText = itemView.findViewById(R.id.ibt_current_date);
                descText = itemView.findViewById(R.id.sort_desc);
            }

        }
    }
}
