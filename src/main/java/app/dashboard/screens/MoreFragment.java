/*
 * Shows the More screen as a list of entries loaded from the server. On view creation it binds its
 * views, then requests the page asynchronously. The reply is decrypted with AES, using a key and
 * vector both derived from the native token, and Gson maps it into MoreModel. The inner
 * MoreAdapter then fills the RecyclerView, and tapping a row opens a screen chosen by that item's
 * type string. The callback writes to moreList and shimmerView, so the view must be inflated and
 * bound before loadMore runs. Network and parse failures end in toasts or log output, never in a
 * thrown error.
 */
package app.dashboard.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.dashboard.AllCurrentAfairList;
import com.quarofen.app.dashboard.AllWebView;
import com.quarofen.app.newmodel.MoreModel;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreFragment extends Fragment {

    /**
     * These views are set by bindViews and stay null until onCreateView has inflated rootView.
     */
    public RecyclerView moreList;
    private ShimmerFrameLayout shimmerView;
    public TextView errorText;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching, because the fragment manager adds the returned
        // view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_more, container, false);

        // bind Views Here
        bindViews();
        // This must follow bindViews, because the response callback uses moreList and shimmerView.
        loadMore();

        return rootView;
    }


    private void loadMore() {
        // With no connection no request is sent and only a long toast appears; loadMore is called
        // only from onCreateView, so the list stays empty until the view is created again.
        if (Helper.isNetworkConnected(getActivity())) {


            WebInterface apiInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call = apiInterface.API_GET_MORE_PAGE();
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so the views can be touched directly inside them.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The shimmer is stopped before the body is checked, so it ends for empty,
                    // error and successful replies alike.
                    Helper.StopShimmer(shimmerView, moreList);
                    if (response.body() != null) {
                        try {
                            // string() consumes the whole body, so it is read once into res_data
                            // and not touched again.
                            String res_data = response.body().string();
                            JSONObject object = null;
                            try {
                                // The body is AES ciphertext; object is set only if decryption
                                // succeeds and its output parses as a JSON object.
                                object = new JSONObject(AES.decrypt(res_data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                object.toString();
                                Gson mapper =new Gson();
                                MoreModel model = mapper.fromJson(object.toString(), MoreModel.class);
                                // A false status skips the list and passes auth_code and message
                                // to RetrofitResponse.GetApiData for shared handling.
                                if(model.getStatus()){
                                    moreList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    MoreAdapter moreAdapter =new MoreAdapter(getActivity(), model);
                                    moreList.setAdapter(moreAdapter);
                                }else {
                                    RetrofitResponse.GetApiData(getActivity(), object.optString("auth_code"), object.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // object is still null here only when the JSONException path was
                            // taken, and that case shows the security toast.
                            if (object == null) {
                                Helper.showToastSecurity(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // getActivity() returns null once the fragment is detached, so the toast is
                    // skipped if the call fails after the user has left.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void bindViews() {
        errorText = (TextView) rootView.findViewById(R.id.errorTV);
        moreList = (RecyclerView) rootView.findViewById(R.id.courseListRV);
        shimmerView = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view);
    }

    /**
     * Adapter over the entries in model.getData(); each row shows a title and sends a tap to a
     * screen picked by the entry's type.
     */
    public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreViewHolder> {
        private final MoreModel mData;
        private final LayoutInflater mInflater;
        public MoreAdapter(Context context, MoreModel data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        @Override
        public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.layout_more_list, parent, false);
            return new MoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MoreViewHolder holder, int position) {
            holder.title.setText(mData.getData().get(position).getTitle());
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Video and heading open AllCurrentAfairList with a fixed Head extra, while
                    // test and weblink open AllWebView with the entry's title and a URL. Any other
                    // type does nothing on tap.
                    if(mData.getData().get(position).getType().equals("video")){
                        Intent intent = new Intent(getActivity(), AllCurrentAfairList.class);
                        intent.putExtra("Head","Video");
                        startActivity(intent);
                    }else if(mData.getData().get(position).getType().equals("test")){
                        Intent intent = new Intent(getActivity(), AllWebView.class);
                        intent.putExtra("Head",new StringBuilder("").append(mData.getData().get(position).getTitle()).toString());
                        // Joining with an empty string turns a null mcq URL into the text "null"
                        // rather than a null extra.
                        intent.putExtra("url","" + mData.getData().get(position).getMcqUrl());
                        getActivity().startActivity(intent);
                    }else if(mData.getData().get(position).getType().equals("heading")){
                        Intent intent = new Intent(getActivity(), AllCurrentAfairList.class);
                        intent.putExtra("Head","Heading Of The Day");
                        getActivity().startActivity(intent);
                    }else if(mData.getData().get(position).getType().equals("weblink")){
                        Intent intent = new Intent(getActivity(), AllWebView.class);
                        intent.putExtra("url", mData.getData().get(position).getUrl());
                        intent.putExtra("Head", mData.getData().get(position).getTitle());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            mData.getData().size();
            return mData.getData().size();
        }


        /**
         * Holds the row's title text and the card that receives taps, looked up once for each
         * inflated row.
         */
        public class MoreViewHolder extends RecyclerView.ViewHolder {

            public TextView  title;
            public CardView card;

            public MoreViewHolder(View itemView) {
                super(itemView);
                title =( TextView) itemView.findViewById(R.id.moretitle);
                card =(CardView) itemView.findViewById(R.id.cardContent);
            }
        }
    }
}
