/*
 * Shows the signed-in user's courses. On view creation it binds its views, then posts the user ID
 * as AES-encrypted JSON to the my-course endpoint and decrypts the reply. On a true status it maps
 * each entry of data.course_list into a Courselist with Gson, stores them in courseList and passes
 * them to CourseListAdapter2 through refreshCourses. The callback stops the shimmer on both
 * success and failure. daysBetween is a separate helper that turns a start date and a target date
 * into text such as "12 Days".
 */
package app.dashboard.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.quarofen.app.model.Courselist;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.UserEncryptionModel;

import app.course.adapter.CourseListAdapter2;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCornerFragment extends Fragment {
    public ArrayList<Course> courses;
    public RecyclerView courseRecycler;
    private ShimmerFrameLayout shimmerView;
    /**
     * Set only by the network callback; showCourses reads it, so it must be assigned before
     * refreshCourses is called.
     */
    public ArrayList<Courselist> courseList;
    public TextView errorText;
    public View rootView;


    /**
     * Both strings must use the yyyy-MM-dd format. The start point is the later of prev_dateString
     * and today, and the result is the whole-day count from that start to current_dateString. For
     * example, a past start and a target ten days after today give "10 Days", and a target before
     * the start gives a negative count.
     */
    public String daysBetween(String prev_dateString, String current_dateString) {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date inputdate = null;
        Date currentdate = null;
        Date picDate = null;
        try {
            inputdate = myFormat.parse(prev_dateString);
            currentdate = myFormat.parse(current_dateString);
            // Formatting today and parsing it back drops the time of day, so today compares at
            // midnight just like the parsed inputs.
            picDate = myFormat.parse(myFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year;
        int month;
        int day;
        // A future start date is used as it is, while a start of today or earlier is replaced by
        // today, so days that have already passed are not counted.
        if (inputdate.after(picDate)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(inputdate);
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);

        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(picDate);
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);

        }
        int currentyear;
        int currentmonth;
        int currentday;
        Calendar current = Calendar.getInstance();
        current.setTime(currentdate);
        currentyear = current.get(Calendar.YEAR);
        currentmonth = current.get(Calendar.MONTH);
        currentday = current.get(Calendar.DAY_OF_MONTH);
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();
        // clear() resets every field first, so only year, month and day set each instant and both
        // fall at midnight.
        date1.clear();
        date1.set(year, month, day);
        date2.clear();
        date2.set(currentyear, currentmonth, currentday);
        long diffInMillis = date2.getTimeInMillis() - date1.getTimeInMillis();
        // For example, a ten-day gap gives 864,000,000 ms divided by 86,400,000, which is 10.0.
        float dayCount = (float) diffInMillis / (24 * 60 * 60 * 1000); // Convert milliseconds to days
        // Rounding to the nearest whole day absorbs an hour gained or lost at a daylight-saving change.
        return new StringBuilder("").append(Math.round(dayCount)).append(" Days").toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my_corner, container, false);

        // bind Views Here
        bindViews();
        // This must follow bindViews, because the callback uses courseRecycler, shimmerView and
        // errorText.
        loadCourses();

        return rootView;
    }


    private void loadCourses() {
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface apiInterface = AppController.getRetrofitInstance(WebInterface.class);
            // The request body is the user ID serialized to JSON by Gson, then AES-encrypted with
            // the key and IV derived from the native token and sent with a JSON media type.
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            Gson mapper =new Gson();
            String req_data = mapper.toJson(model);
            Call<ResponseBody> call = apiInterface.API_GET_MY_COURSE_DATA(RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), req_data)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The shimmer is stopped before the body is checked, so it ends whatever the
                    // reply contains.
                    Helper.StopShimmer(shimmerView, courseRecycler);
                    if (response.body() != null) {
                        try {
                            String res_data = response.body().string();
                            JSONObject object = null;
                            try {
                                object = new JSONObject(AES.decrypt(res_data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                object.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A null object means the decrypted text was not valid JSON, and that
                            // case shows the security toast.
                            if (object == null) {
                                Helper.showToastSecurity(getActivity());
                            } else {
                                String TAG = getActivity().getLocalClassName();
                                String data = object.toString();
                                // status is compared as the string "true", and optString turns a
                                // boolean true into that same text, so either form from the server
                                // passes.
                                if (object.optString("status").equals("true")) {
                                    // getJSONObject and getJSONArray throw if data or course_list
                                    // is missing; the outer catch only logs the exception, and
                                    // courseList is left as it was.
                                    JSONObject jsonobject_2 = object.getJSONObject("data");
                                    JSONArray jsonarray_2 = jsonobject_2.getJSONArray("course_list");
                                    // A fresh list replaces any earlier one on each successful
                                    // reply.
                                    courseList = new ArrayList<>();
                                    for (int i = 0; i < jsonarray_2.length(); i++) {
                                        // Each array element is turned back into JSON text and
                                        // parsed by Gson into one Courselist.
                                        Courselist courselist = mapper.fromJson(jsonarray_2.get(i).toString(), Courselist.class);
                                            courseList.add(courselist);
                                    }
                                    MyCornerFragment.refreshCourses(MyCornerFragment.this);
                                } else {
                                    // A false status passes auth_code and message to
                                    // RetrofitResponse.GetApiData for shared handling.
                                    RetrofitResponse.GetApiData(getActivity(), object.optString("auth_code"), object.optString("message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Helper.StopShimmer(shimmerView, courseRecycler);
                    // getActivity() returns null once the fragment is detached, so the toast is
                    // skipped in that case.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static entry point that simply runs showCourses on the given fragment.
     */
    public static void refreshCourses(MyCornerFragment myCornerFragment) {
        myCornerFragment.showCourses();
    }

    private void showCourses() {
        // With zero courses nothing changes: no adapter is set and the view visibility is left as
        // the layout defines it.
        if(courseList.size()>0){
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            courseRecycler.setLayoutManager(manager);
            CourseListAdapter2 adapter = new CourseListAdapter2(getActivity(), courseList,true,false);
            courseRecycler.setAdapter(adapter);
            // The error text is hidden and the list is shown only when at least one course was
            // loaded.
            errorText.setVisibility(View.GONE);
            courseRecycler.setVisibility(View.VISIBLE);
        }

    }

    private void bindViews() {
        errorText = (TextView) rootView.findViewById(R.id.errorTV);
        courseRecycler = (RecyclerView) rootView.findViewById(R.id.courseListRV);
        shimmerView = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view);
    }
}
