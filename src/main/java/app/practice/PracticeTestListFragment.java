/*
 * Lists the practice tests for one category chosen in PracticeChildFragment. newInstance packs the
 * course type (under the key "position"), the category, the sub-category and the selected
 * Course_Data into the arguments. onViewCreated sets up the activity toolbar, reads those values,
 * titles the screen with the category name and calls loadCourses. loadCourses sends an encrypted
 * request and maps the decrypted "data" array to Courselist rows shown by CourseListAdapter2. The
 * BaseFragment callbacks are left empty and getAPIB returns null; only loadCourses' own callback
 * handles results.
 */
package app.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.model.Course_Data;
import com.quarofen.app.model.Courselist;
import com.quarofen.app.model.UserEncryptionModel;

import app.ui.base.BaseFragment;
import app.course.adapter.CourseListAdapter2;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PracticeTestListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PracticeTestListFragment extends BaseFragment {

    /**
     * courseType is read from the "position" argument, which holds the course type and not an
     * index.
     */
    public String category, subCategory, courseType;
    public CourseListAdapter2 courseAdapter;
    public RecyclerView courseRecycler;
    /**
     * Created in onViewCreated before loadCourses; each successful reply adds its rows to this
     * list.
     */
    private ArrayList<Courselist> courseDataArrayList;
    /**
     * Must be present when onViewCreated runs, since the toolbar title is read from its category
     * info.
     */
    private Course_Data courseData;
    private ShimmerFrameLayout shimmerView;

    public PracticeTestListFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PracticeTestListFragment.
     */
    public static PracticeTestListFragment newInstance(String position, String category, String sub_cat, Course_Data data) {
        // Values are stored as Serializable but read back with getString, which works because each
        // one is a String.
        Bundle args = new Bundle( );
        args.putSerializable("category", category);
        args.putSerializable("position", position);
        args.putSerializable("sub_cat", sub_cat);
        args.putSerializable("course_data", data);
        PracticeTestListFragment fragment = new PracticeTestListFragment( );
        fragment.setArguments(args);
        return fragment;

    }


    /**
     * Depends on the inherited activity field being a BaseABNavActivity context, and on
     * shimmerView and courseRecycler, which onViewCreated sets before calling this.
     */
    private void loadCourses() {

        if (Helper.isNetworkConnected(activity)) {

            WebInterface apiService =
                    AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel( );
            model.setUser_id(Helper.getUserID( ));
            model.setCourse_type(courseType);
            model.setMain_cat(category);
            // The sub-category is the category id passed in from
            // PracticeChildFragment.openCourseDetail.
            model.setSub_cat(subCategory);

            Gson requestMapper = new Gson( );
            String requestJson = requestMapper.toJson(model);
            Call<ResponseBody> call = apiService.API_GET_ALL_CATEGORY_DATA_EXAM(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI( )), AES.generateVector(Constent.tokenFromJNI( )), requestJson)));
            call.enqueue(new Callback<ResponseBody>( ) {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Unlike the landing list, the reply is handled right away with no delay, so
                    // the shimmer stops on every reply, including ones with a null body.
                    Helper.StopShimmer(shimmerView, courseRecycler);
                    Gson mapper = new Gson( );

                    if (response.body( ) != null) {

                        JSONObject object = null;
                        String code;
                        try {
                            // The body can be read only once, so it is saved before decryption.
                            code = response.body( ).string( );
                        } catch (IOException e) {
                            e.printStackTrace( );
                            // An unreadable body ends here with a load error message.
                            Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show( );
                            return;
                        }
                        try {
                            // If decryption or parsing fails, object stays null and the security
                            // toast is shown below.
                            object = new JSONObject(AES.decrypt(code, AES.generatekey(Constent.tokenFromJNI( )), AES.generateVector(Constent.tokenFromJNI( ))));
                        } catch (Exception e) {
                            e.printStackTrace( );
                        }
                        try {
                            if (object != null) {
                                String mStatus = "";
                                mStatus = object.optString("status");
                                if (mStatus.equals("true")) {

                                    // Each element is mapped to a Courselist by Gson, and the
                                    // adapter is built only after all rows are added.
                                    JSONArray mJSONArray = object.optJSONArray("data");
                                    for (int i = 0; i < mJSONArray.length( ); i++) {
                                        Courselist courselist = mapper.fromJson(mJSONArray.get(i).toString( ), Courselist.class);
                                        courseDataArrayList.add(courselist);
                                    }
                                    courseAdapter = new CourseListAdapter2(activity, courseDataArrayList, true, true);
                                    courseRecycler.setAdapter(courseAdapter);

                                } else {
                                    // On a non-true status the list stays empty; auth_code and
                                    // message go to RetrofitResponse.GetApiData.
                                    String message = object.optString("message");
                                    String auth_code = object.optString("auth_code");
                                    RetrofitResponse.GetApiData(activity, auth_code, message);

                                }
                            } else {
                                Helper.showToastSecurity(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace( );
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Helper.StopShimmer(shimmerView, courseRecycler);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show( );
                }
            });
        } else {
            // When offline no request is sent and the list stays empty.
            Helper.StopShimmer(shimmerView, courseRecycler);
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show( );

        }

    }

    /**
     * Hides the activity toolbar that onViewCreated set up for this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy( );
        ((BaseABNavActivity) activity).toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView( );
    }

    @Override
    public void onPause() {
        super.onPause( );
        // Stops the shimmer if the screen is left before the reply arrives.
        Helper.StopShimmer(shimmerView, courseRecycler);
    }

    @Override
    public void onResume() {
        super.onResume( );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ibt_fragment_view_all_practice_test, null);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Navigation goes back to the feeds activity and restores the arrow and subtitle that
        // openCourseDetail hid.
        super.onViewCreated(view, savedInstanceState);
        ((BaseABNavActivity) activity).toolbar.setNavigationIcon(R.drawable.ibt_back);
        ((BaseABNavActivity) activity).toolbar.setNavigationOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Helper.GoToFeedsActivity(getActivity( ));
                ((BaseABNavActivity) activity).downArrow.setVisibility(View.VISIBLE);
                ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
                ((BaseABNavActivity) activity).toolbarTitle.setVisibility(View.GONE);

            }
        });
        ((BaseABNavActivity) activity).setupActionBar( );
        // Allocated before loadCourses runs, because the response callback adds to it.
        courseDataArrayList = new ArrayList<>( );
        courseRecycler = view.findViewById(R.id.courseListRV);
        shimmerView = view.findViewById(R.id.shimmer_view);
        Helper.StartShimmer(shimmerView, courseRecycler);
        courseRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Arguments are read before the title is set, since courseData comes from them.
        if (getArguments( ) != null) {
            readArguments(getArguments( ));
        }
        ((BaseABNavActivity) activity).toolbarTitle.setVisibility(View.VISIBLE);
        ((BaseABNavActivity) activity).toolbarTitle.setText(courseData.getCategory_info( ).getName( ));
        ((BaseABNavActivity) activity).subtitleText.setText(courseData.getCategory_info( ).getName( ));
        // Called last so the recycler, the shimmer and the request values are all in place when
        // the callback runs.
        loadCourses();
    }

    /**
     * Empty: this fragment handles its results in loadCourses' own Callback.
     */
    @Override
    public void SuccessCallBack(JSONObject response, String jsonResponse, String auth_code, boolean isStudyTimeResponse) throws JSONException {

    }

    @Override
    public void ErrorCallBack(String error, String auth_code, String api) {

    }

    /**
     * Returns null; no request is built through this path here.
     */
    @Override
    public Call<ResponseBody> getAPIB(String token, String encmodel, WebInterface apiService) {
        return null;
    }

    /**
     * Without the "course_data" key, courseData stays null.
     */
    private void readArguments(Bundle args) {
        category = args.getString("category");
        subCategory = args.getString("sub_cat");
        courseType = args.getString("position");
        if (args.containsKey("course_data")) {
            courseData = (Course_Data) args.getSerializable("course_data");
        }
    }
}
