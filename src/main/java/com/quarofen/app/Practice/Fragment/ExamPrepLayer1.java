/*
 * Fragment inside CourseActivity that lists exam-prep content for one subject or test. newInstance
 * packs its inputs into arguments, and onCreate reads them back. When its view exists, it either
 * reuses a passed-in ExamPrepItem for tests or fetches layer-2 data with an encrypted JSON request
 * and decrypts the reply. Concept and pdf results go to a ConceptAdapter; other results go to an
 * ExamPrepAdapter. A shimmer placeholder covers the list until one of these paths stops it. The
 * host must be a CourseActivity, because the code casts to it.
 */
package com.quarofen.app.Practice.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.ExamPrepItem;
import com.quarofen.app.model.Courses.Lists;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.UserEncryptionModel;

import app.course.adapter.ConceptAdapter;
import app.course.adapter.ExamPrepAdapter;
import app.course.curriculum.view.ProgressDialog2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamPrepLayer1 extends Fragment{
    public RecyclerView examPrepLayerRV;
    public ExamPrepAdapter examPrepLayer1Adapter;
    public ConceptAdapter examPrepLayer2Adapter;
    public Activity activity;
    public Lists list;
    private SinglestudyModel singlestudyModel;
    private ShimmerFrameLayout shimmerView;
    public String contentType;
    public String title;
    /**
     * prevexamPrepItem is the item passed in through the arguments; examPrepItem holds the most
     * recently fetched response.
     */
    public ExamPrepItem prevexamPrepItem , examPrepItem;
    public TextView titleExamPrep;
    public ProgressDialog2 progress;
    public String main_id;

    public ExamPrepLayer1() {}

    /**
     * Arguments go into a Bundle so the system can recreate the fragment with the same inputs. The
     * three model types must therefore be Serializable, and the keys must match the ones read in
     * onCreate.
     */
    public static ExamPrepLayer1 newInstance(ExamPrepItem result, Lists list, String contentType,String title,SinglestudyModel singlestudyModel) {
        ExamPrepLayer1 fragment = new ExamPrepLayer1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("examprep", result);
        bundle.putSerializable("single_study",singlestudyModel);
        bundle.putSerializable("list", list);
        bundle.putString("title", title);
        bundle.putString("content_type", contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once, while the fragment is already attached. Every later cast, toast and
        // adapter uses this reference.
        activity=super.getActivity();
        // Create the fragment through newInstance. Without arguments, contentType stays null and
        // the switch in the request method throws a NullPointerException.
        if (getArguments() != null) {
            list  = (Lists) getArguments().getSerializable("list");
            contentType=getArguments().getString("content_type");
            title=getArguments().getString("title");
            prevexamPrepItem  = (ExamPrepItem) getArguments().getSerializable("examprep");
            singlestudyModel = (SinglestudyModel) getArguments().getSerializable("single_study");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam_prep_layer1, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The toolbar title is only replaced when a non-empty title was passed.
        if (!TextUtils.isEmpty(title)){
            ((CourseActivity)activity).setToolbarTitle(title);
        }


    }

    private void initView(View view){
        titleExamPrep = view.findViewById(R.id.titleExamPrep);
        examPrepLayerRV = view.findViewById(R.id.examPrepLayerRV);

        shimmerView = view.findViewById(R.id.shimmer_view);
        // The placeholder runs until the reused item is shown, the request ends or the fragment
        // pauses.
        Helper.StartShimmer(shimmerView,examPrepLayerRV);


        examPrepLayerRV.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        // The request is skipped only when all three hold: an item was passed, the activity's
        // testThird flag is set, and the content type is "test". Because contentType is checked
        // last, it is read only after the first two pass.
        if (prevexamPrepItem!=null && ((CourseActivity)activity).testThird && contentType.equals("test")){
            InitLayer2ListAdapter(prevexamPrepItem);
            // No request runs on this path, so the placeholder is stopped right away.
            Helper.StopShimmer(shimmerView,examPrepLayerRV);
        }else {
            RefreshDataList();
        }
    }

    private void RefreshDataList(){
        API_GET_MASTER_DATA_FIRST();
    }

    private void API_GET_MASTER_DATA_FIRST() {
        // Offline, no request is made; the placeholder stops and a long toast asks the user to
        // retry.
        if (Helper.isNetworkConnected(activity)) {
            WebInterface retrofitInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel incription = new UserEncryptionModel();
            // Both branches set the same user fields and layer "2". They differ only in where the
            // list id goes: main_id for tests, subject_id for every other type.
            switch (contentType) {
                case "test":
                    incription.setUser_id(Helper.getUserID());
                    incription.setId(SharedPreference.getInstance().getString("id"));
                    incription.setIs_expert(Helper.getIsExpert());
                    incription.setLayer("2");
                    incription.setMain_id(list.getId());
                    break;
                default:
                    incription.setUser_id(Helper.getUserID());
                    incription.setId(SharedPreference.getInstance().getString("id"));
                    incription.setIs_expert(Helper.getIsExpert());
                    incription.setLayer("2");
                    incription.setSubject_id(list.getId());
                    break;
            }

            // These three values come from shared preferences, not from the arguments, so they
            // reflect whatever was last stored under those keys.
            incription.setType(SharedPreference.getInstance().getString("tile_type"));
            incription.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            incription.setRevert_api(SharedPreference.getInstance().getString("revert_api"));
            Gson jsonMapper = new Gson();
            // Gson turns the model into JSON text. That text is encrypted with a key and a vector
            // both generated from the same token, then sent as a JSON-typed body.
            String payload = jsonMapper.toJson(incription);
            retrofitInterface.API_GET_MASTER_DATA(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), payload))).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Stopped before the body is checked, so any response, including an unusable
                    // one, removes the placeholder.
                    Helper.StopShimmer(shimmerView,examPrepLayerRV);
                    // Retrofit gives a null body for unsuccessful HTTP codes; in that case nothing
                    // is shown and no toast appears.
                    if (response.body() != null) {
                        JSONObject jobject = null;
                        try {
                            // Decrypted with the same key and vector used for the request. A
                            // failure to read, decrypt or parse is only printed and leaves jobject
                            // null.
                            String decrypted = AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            try {
                                jobject = new JSONObject(decrypted);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // A null jobject, from any failure above, ends in the security toast
                            // rather than the load-failure toast.
                            if (jobject != null) {
                                // optString turns a JSON boolean true into "true" as well, so both
                                // "status": true and "status": "true" pass.
                                if (jobject.optString("status").equals("true")) {
                                    // If "data" is a JSON object, optString returns its JSON text,
                                    // which Gson then parses into the item.
                                    examPrepItem = jsonMapper.fromJson(jobject.optString("data"), ExamPrepItem.class);
                                    // Fetched "test" data goes through the default branch to
                                    // ExamPrepAdapter, whereas a reused test item goes to
                                    // ConceptAdapter.
                                    switch (contentType) {
                                        case "concept":
                                        case "pdf":
                                            InitLayer2ListAdapter(examPrepItem);
                                            break;
                                        default:
                                            InitListAdapter(examPrepItem);
                                            break;
                                    }
                                } else {
                                    // A non-true status hands the server's auth_code and message
                                    // to RetrofitResponse.GetApiData, which decides what to show.
                                    RetrofitResponse.GetApiData(activity, jobject.optString("auth_code"), jobject.optString("message"));
                                }
                            } else {
                                Helper.showToastSecurity(activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failures stop the placeholder and show a short load-failure toast.
                    Helper.StopShimmer(shimmerView,examPrepLayerRV);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Helper.StopShimmer(shimmerView,examPrepLayerRV);
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Public, and passes this fragment to ExamPrepAdapter. The header always shows the list's
     * title.
     */
    public void InitListAdapter(ExamPrepItem examPrepItem) {
        titleExamPrep.setText(list.getTitle());
        examPrepLayer1Adapter = new ExamPrepAdapter(activity,examPrepItem,this,singlestudyModel);
        examPrepLayerRV.setAdapter(examPrepLayer1Adapter);
    }

    private void InitLayer2ListAdapter(ExamPrepItem examPrepItem){
        ((CourseActivity)activity).setToolbarTitle(title);
        // This checks the activity's contentType, not the fragment's. The header text is set when
        // that is "concept" or the item carries a list; otherwise it keeps its layout value.
        if (((CourseActivity)activity).contentType.equals("concept") || examPrepItem.getList()!=null){
            titleExamPrep.setText(list.getTitle());
        }
        examPrepLayer2Adapter = new ConceptAdapter(activity,examPrepItem,this,singlestudyModel);
        examPrepLayerRV.setAdapter(examPrepLayer2Adapter);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause means the placeholder does not keep running while the fragment is off
        // screen, even if a request is still pending.
        Helper.StopShimmer(shimmerView,examPrepLayerRV);
    }
}
