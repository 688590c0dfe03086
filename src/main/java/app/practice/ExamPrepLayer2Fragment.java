/*
 * Shows one exam-prep layer inside CourseActivity and fills a RecyclerView with quizzes, videos or
 * pdf entries fetched from an AES-encrypted master-data request. The item, list, content type,
 * title, Total and token come from the arguments bundle that newInstance builds and onCreate
 * reads. The pdf type is loaded when the view is created, while every other type is reloaded on
 * each onStart, and the decrypted list is handed to ExamPrepLayer3Adapter. Concept results are
 * instead passed to a new CourseActivity. Alongside this, each start stores the public IP, and
 * each resume while the static locationCheckState is "1" checks location services and permissions,
 * then stores the device location, address and Wi-Fi IP in SharedPreference.
 */
package app.practice;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;


import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarofen.app.Constent;
import com.quarofen.app.Practice.Model.PdfData;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MyLocation;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.ExamPrepItem;
import com.quarofen.app.model.Courses.Lists;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.Courses.Total;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;
import com.quarofen.app.model.FileMeta;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;

import app.course.adapter.ExamPrepLayer3Adapter;
import app.course.curriculum.view.ProgressDialog2;
import app.ui.base.AppConstants;
import app.util.AppHelpers;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamPrepLayer2Fragment extends Fragment {

    public Activity activity;
    public ExamPrepLayer3Adapter adapter;
    public ArrayList<FileMeta> fileList;
    public String contentType;
    public Lists lists;
    public ExamPrepItem secondExamPrepItem, examPrepItem;
    public TextView titleView;
    public ArrayList<Quiz_Basic_Info> quizList;
    public ArrayList<Video> videoList;
    public PdfData.PdfListData pdfData;
    public String title;
    public RecyclerView recyclerView;
    public Total total;
    /**
     * Placeholder until a location callback runs; it is then replaced with "address,lat,lng,ip"
     * text, or ",,," when no fix was returned.
     */
    public String lastKnownLocation = " , , , ,";
    /**
     * Last fix received; both stay 0.0 until the first non-null location, and the null-location
     * branch stores whatever values they still hold.
     */
    public double latitude, longitude;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
    /**
     * Code passed to AppPermissionsRunTime.checkPermission and matched in
     * onRequestPermissionsResult; results with any other code go to the superclass.
     */
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    public int counter = 0;
    /**
     * Guard so showPermissionSettingsDialog builds at most one dialog until an accepted Settings
     * tap sets it back to false.
     */
    public boolean settingsDialogShown = false;
    private ShimmerFrameLayout shimmerView;
    public String eToken;
    private SinglestudyModel singleStudy;
    private static final String TAG = "ExamPrepLayer2";
    /**
     * Static, so it is shared by every instance: "1" makes the next onResume run the location
     * check, and starting a dialog or a permission request sets it to "0" until
     * onRequestPermissionsResult restores "1".
     */
    public static String locationCheckState = "1";
    /**
     * Debounce time for the permission-settings button; the location-services dialog keeps its own
     * timestamp below so the two never block each other.
     */
    private long mLastClickTime = 0;
    private long locationDialogLastClickTime = 0;

    /**
     * Returns empty extras, so a ViewModel factory that reads the fragment's default creation
     * extras gets neither the arguments bundle nor the application from them.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Packs every argument under the keys that onCreate reads back; note that the Total is stored
     * under "test_type", and all objects must be Serializable.
     */
    public static ExamPrepLayer2Fragment newInstance(ExamPrepItem examPrepItem, Lists list, String contentType, String title, Total total, SinglestudyModel singleStudyModel, String eToken) {
        ExamPrepLayer2Fragment examPrepLayer2Fragment = new ExamPrepLayer2Fragment();
        Bundle args = new Bundle();
        args.putSerializable("examprep", examPrepItem);
        args.putSerializable("list", list);
        args.putSerializable("test_type", total);
        args.putString("title", title);
        args.putString("content_type", contentType);
        args.putString("etoken", eToken);
        args.putSerializable("single_study", singleStudyModel);
        examPrepLayer2Fragment.setArguments(args);
        return examPrepLayer2Fragment;
    }

    public void showPermissionSettingsDialog(final Activity activity) {
        // Stops a second dialog from stacking when a denied permission result arrives again before
        // the first dialog is answered.
        if (settingsDialogShown) return;  // Prevent re-opening
        settingsDialogShown = true;

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
            builder.setMessage("This Permission is required for this app. Go to settings and enable location permission.");
            builder.setPositiveButton(activity.getResources().getString(R.string.action_settings), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // A tap within 1000 ms of the last accepted one does nothing; for example, an
                    // accepted tap at 5000 ms makes a tap at 5600 ms return here, while one at
                    // 6100 ms goes through.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Reset only on an accepted tap, so a later denial can show the dialog again.
                    settingsDialogShown = false;  // allow next time

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Uses the activity field captured in onCreate, not the method parameter, to
                    // build the package URI for the app-details settings screen.
                    Uri uri = Uri.fromParts("package", ExamPrepLayer2Fragment.this.activity.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            Dialog dialog = builder.create();
            // Not cancelable, so the Settings button is the only way to close it.
            dialog.setCancelable(false);
            if (!dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Asks the Geocoder for a single match and joins its feature name, second address line,
     * locality, admin area, country and postal code with " ,  " separators; it returns an empty
     * string when there is no match or the lookup throws, for example when no geocoding backend or
     * network is available.
     */
    public String getAddressFromLocation(Location location) {
        // Geocoder is used to get the address from the coordinates and vice versa.
        final Geocoder geocoder = new Geocoder(activity, Locale.getDefault());

        try {

            // Retrieve the addresses from Geocoder using the user's coordinates
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            // If the address is not empty return the address
            if (!addresses.isEmpty()) {
                if (addresses.size() > 0) {
                    // return the first address
                    String address = addresses.get(0).getAddressLine(1);
                    // String concatenation turns any null part into the text null, so the result
                    // always keeps the same six-part shape.
                    return addresses.get(0).getFeatureName() + " " + address + " ,  " + addresses.get(0).getLocality() + " ,  " + addresses.get(0).getAdminArea() + " ,  " + addresses.get(0).getCountryName() + " ,  " + addresses.get(0).getPostalCode();
                } else {
                    return "";
                }
            } else {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();                                                            // Log the error and return empty string
            return "";
        }
    }

    /**
     * Runs the public-IP lookup off the main thread: onPreExecute shows ProgressDialog2 on the UI
     * thread, doInBackground does the network read on a worker thread, and onPostExecute dismisses
     * the dialog and stores the result under "ip".
     */
    public class IpFetchTask extends AsyncTask<Void, Void, Void> {
        private String ip = "N/A";
        public ProgressDialog2 progressDialog;

        public IpFetchTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Cleared before each run; the success path sets the parsed value, and each caught
            // exception sets "N/A".
            ip = null;
            progressDialog = new ProgressDialog2(activity);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... Unsued) {
            try {
                URL URL = new URL("https://api.ipify.org/?format=json");
                URLConnection Connect = URL.openConnection();
                InputStream Stream = Connect.getInputStream();
                String tmp = "";
                int ch = 0;
                // Reads one byte at a time and casts each byte to a char, so the body is treated
                // as single-byte text, which suits the short ASCII JSON this endpoint returns.
                while ((ch = Stream.read()) != -1) {
                    tmp = tmp + (char) ch;
                }
                // Reads the "ip" field of the JSON body; a missing field throws JSONException,
                // which stores "N/A".
                ip = (new JSONObject(tmp)).getString("ip");

            } catch (MalformedURLException e) {
                Log.wtf("Error", e.getMessage());
                ip = "N/A";
            } catch (IOException e) {
                e.getMessage();
                ip = "N/A";

            } catch (JSONException e) {
                Log.wtf("Error", e.getMessage());
                ip = "N/A";

            }
            return null;
        }

        @Override
        public void onPostExecute(Void Result) {
            super.onPostExecute(Result);
            progressDialog.dismiss();
            // Runs on the UI thread after doInBackground, so dismissing the dialog and writing the
            // preference happen after the fetch has ended.
            SharedPreference.getInstance().putString("ip", AppHelpers.newBuilderOf("").append(ip).toString());
        }
    }

    /**
     * Stores the Wi-Fi IP right away, then asks MyLocation for a fix; the anonymous callback
     * writes the location preferences whenever MyLocation delivers a result.
     */
    public void fetchLocation() {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        final String ipAddress = Formatter.formatIpAddress(connectionInfo.getIpAddress());
        SharedPreference.getInstance().putString("ip_address", ipAddress);

        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    String address = getAddressFromLocation(location);
                    lastKnownLocation = new StringBuilder().append(TextUtils.isEmpty(address) ? "" : address).append(",").append(latitude)
                            .append(",").append(longitude).append(",").append(TextUtils.isEmpty(ipAddress) ? "" : ipAddress).toString();
                    SharedPreference.getInstance().putString("last_known_location", lastKnownLocation);
                    SharedPreference.getInstance().putString("location_lat", AppHelpers.newBuilderOf("").append(latitude).toString());
                    SharedPreference.getInstance().putString("location_lng", new StringBuilder().append("").append(longitude).toString());

                } else {
                    // With no fix, the text becomes four empty fields, and the lat and lng keys
                    // are written again from the previous fix, or as "0.0" if there has never been
                    // one.
                    lastKnownLocation = ",,,";
                    SharedPreference.getInstance().putString("last_known_location", lastKnownLocation);
                    SharedPreference.getInstance().putString("location_lat", AppHelpers.newBuilderOf("").append(latitude).toString());
                    SharedPreference.getInstance().putString("location_lng", new StringBuilder().append("").append(longitude).toString());

                }
            }
        };

        MyLocation myLocation = new MyLocation();
        myLocation.getLocation(activity, locationResult);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captures the host activity used by every later method and reads the arguments;
        // contentType must arrive through them, because onViewCreated, initView and onStart all
        // call methods on it.
        super.onCreate(savedInstanceState);
        activity = getActivity();
        quizList = new ArrayList<>();
        videoList = new ArrayList<>();
        if (getArguments() != null) {
            lists = (Lists) getArguments().getSerializable("list");
            total = (Total) getArguments().getSerializable("test_type");
            contentType = getArguments().getString("content_type");
            title = getArguments().getString("title");
            eToken = getArguments().getString("etoken");
            examPrepItem = (ExamPrepItem) getArguments().getSerializable("examprep");
            singleStudy = (SinglestudyModel) getArguments().getSerializable("single_study");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam_prep_layer2, container, false);
    }

    /**
     * Binds the views and sets a vertical list; only the pdf type loads here, once per view
     * creation, while the other types load from onStart.
     */
    private void initView(View view) {
        titleView = view.findViewById(R.id.titleExamPrep);
        recyclerView = view.findViewById(R.id.examPrepLayerRV);
        shimmerView = view.findViewById(R.id.shimmer_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        if (contentType.equalsIgnoreCase("pdf")) {
            API_GET_MASTER_DATA_FIRST();
        }
    }

    /**
     * Builds a UserEncryptionModel for layer "3", serializes it with Gson, posts it encrypted, and
     * then decrypts the reply, parses it by content type and calls setupContentAdapter; offline it
     * only stops the shimmer and shows a toast.
     */
    private void API_GET_MASTER_DATA_FIRST() {

        if (Helper.isNetworkConnected(activity)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();

            switch (contentType) {
                case "test":
                    // For tests, both main_id and sub_id are the list's id, and test_type comes
                    // from the list's first Total.
                    userEncryptionModel.setUser_id(Helper.getUserID());
                    userEncryptionModel.setId(SharedPreference.getInstance().getString("id"));
                    userEncryptionModel.setIs_expert(Helper.getIsExpert());
                    userEncryptionModel.setLayer("3");
                    userEncryptionModel.setMain_id(lists.getId());
                    userEncryptionModel.setSub_id(lists.getId());

                    // Requires lists.getTotal() to hold at least one entry whenever the content
                    // type is "test".
                    userEncryptionModel.setTest_type(lists.getTotal().get(0).getId());
                    break;
                // Every non-test type, including pdf, concept and video, sends the list's id as
                // topic_id.
                default:
                    userEncryptionModel.setUser_id(Helper.getUserID());
                    userEncryptionModel.setId(SharedPreference.getInstance().getString("id"));
                    userEncryptionModel.setIs_expert(Helper.getIsExpert());
                    userEncryptionModel.setLayer("3");
                    userEncryptionModel.setTopic_id(lists.getId());
                    break;
            }

            // These tile and revert fields come from SharedPreference keys written elsewhere and
            // are sent for every content type.
            userEncryptionModel.setType(SharedPreference.getInstance().getString("tile_type"));
            userEncryptionModel.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            userEncryptionModel.setRevert_api(SharedPreference.getInstance().getString("revert_api"));

            // This same Gson instance is reused inside the callback to turn each list element into
            // a model object.
            Gson mapppe = new Gson();
            String jsonObject = mapppe.toJson(userEncryptionModel);

            // The request body is the AES-encrypted JSON of the model
            Call<ResponseBody> encryptedResponse = webInterface.API_GET_MASTER_DATA(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()),
                            AES.generateVector(Constent.tokenFromJNI()), jsonObject)));

            encryptedResponse.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Stopped before the body check, so the placeholder also stops when the body
                    // is null, for example on a non-2xx reply.
                    Helper.StopShimmer(shimmerView, recyclerView);
                    if (response.body() != null) {
                        JSONObject data = null;
                        try {
                            String stringResponse = response.body().string();
                            // Decrypts with the same key and vector that encrypted the request; if
                            // decryption or parsing throws, data stays null and the security toast
                            // below is shown.
                            data = new JSONObject(AES.decrypt(stringResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            System.out.println("data--" + data);
                            data.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (data != null) {
                                // Status is compared as the string "true"; any other value passes
                                // the server's auth_code and message to
                                // RetrofitResponse.GetApiData.
                                if (data.optString("status").equals("true")) {
                                    JSONObject dataObj = data.getJSONObject("data");

                                    // IF CONTENT TYPE IS QUIZ
                                    if (contentType.equalsIgnoreCase("test")) {

                                        // Replaced on each successful reply, and each element of
                                        // data.list is turned back into JSON text and parsed by
                                        // Gson into a Quiz_Basic_Info.
                                        quizList = new ArrayList<>();
                                        for (int i = 0; i < dataObj.optJSONArray("list").length(); i++) {
                                            Quiz_Basic_Info quizBasicInfo = mapppe.fromJson(dataObj.optJSONArray("list").get(i).toString(), Quiz_Basic_Info.class);
                                            quizList.add(quizBasicInfo);

                                        }
                                    } else if (contentType.equalsIgnoreCase("concept")) {
                                        // Concept items are gathered as FileMeta and later sent to
                                        // a new CourseActivity rather than shown in this list.
                                        fileList = new ArrayList<>();
                                        for (int i = 0; i < dataObj.optJSONArray("list").length(); i++) {
                                            FileMeta lists = mapppe.fromJson(dataObj.optJSONArray("list").get(i).toString(), FileMeta.class);
                                            fileList.add(lists);

                                        }

                                    } else if (contentType.equalsIgnoreCase("pdf")) {
                                        // For pdf, the whole data object is parsed, not just its
                                        // list, because PdfListData wraps the list that the
                                        // adapter later reads through getList().
                                        pdfData = mapppe.fromJson(dataObj.toString(), PdfData.PdfListData.class);

                                    } else {
                                        // Any content type other than test, concept or pdf is
                                        // treated as video.
                                        videoList = new ArrayList<>();
                                        for (int i = 0; i < dataObj.optJSONArray("list").length(); i++) {
                                            Video lists = mapppe.fromJson(dataObj.optJSONArray("list").get(i).toString(), Video.class);
                                            videoList.add(lists);

                                        }

                                    }
                                    // setupContentAdapter picks the view from CourseActivity's
                                    // contentType field, not from this fragment's contentType.
                                    setupContentAdapter();
                                } else {
                                    RetrofitResponse.GetApiData(activity, data.optString("auth_code"), data.optString("message"));
                                }
                            } else {
                                Helper.showToastSecurity(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Helper.StopShimmer(shimmerView, recyclerView);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No request is sent without a network connection, so the shimmer is stopped here to
            // avoid an endless placeholder.
            Helper.StopShimmer(shimmerView, recyclerView);
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        // Each start fetches the public IP again, and each non-pdf type reloads its list, so
        // coming back from a child screen shows fresh data.
        super.onStart();
        new IpFetchTask().execute();
        if (!contentType.equalsIgnoreCase("pdf")) {

            Helper.StartShimmer(shimmerView, recyclerView);

            // Empties the list instance the previous adapter was given before a new list is
            // allocated for the next reply.
            quizList.clear();
            quizList = new ArrayList<>();

            videoList.clear();
            videoList = new ArrayList<>();

            // Marks the shared data flag as not yet loaded before the new request; the title stays
            // hidden until a test result sets it again.
            AppConstants.dataLoaded = "false";
            titleView.setVisibility(View.GONE);
            RefreshDataList();
        }
    }

    private void RefreshDataList() {
        API_GET_MASTER_DATA_FIRST();
    }


    /**
     * Casts the host to CourseActivity, so this fragment must only be attached to that activity.
     */
    private void setupContentAdapter() {

        if (((CourseActivity) activity).contentType.equals("concept")) {
            titleView.setVisibility(View.GONE);
            // Concept results open a new CourseActivity, with the FileMeta list under
            // "study_concept" and frag_type "concepts", instead of being listed here.
            Intent description = new Intent(activity, CourseActivity.class);
            description.putExtra("study_concept", fileList);
            description.putExtra("frag_type", "concepts");
            activity.startActivity(description);
        } else {
            if (((CourseActivity) activity).contentType.equals("test")) {
                if (titleView.getVisibility() == View.GONE) {
                    titleView.setVisibility(View.VISIBLE);
                }
                // The header text comes from the Total passed in the arguments, so total must be
                // non-null for tests.
                titleView.setText(total.getText());
                adapter = new ExamPrepLayer3Adapter(activity, quizList, singleStudy, shimmerView, recyclerView);
                recyclerView.setAdapter(adapter);

                // Restores the saved scroll position only if it does not exceed the list size; for
                // example, with 5 quizzes, position 7 returns early and position 3 scrolls.
                if (quizList.size() < AppConstants.scrollPosition) {
                    return;
                }
                recyclerView.getLayoutManager().scrollToPosition(AppConstants.scrollPosition);

            } else if (((CourseActivity) activity).contentType.equals("pdf")) {
                titleView.setVisibility(View.GONE);
                // The pdf adapter gets the list held inside PdfListData and two empty strings, and
                // no scroll position is restored.
                adapter = new ExamPrepLayer3Adapter(activity, pdfData.getList(), singleStudy, "", "", shimmerView, recyclerView);
                recyclerView.setAdapter(adapter);

            } else {
                titleView.setVisibility(View.GONE);
                // The video adapter also gets the activity's content type and the eToken from the
                // arguments.
                adapter = new ExamPrepLayer3Adapter(activity, videoList, ((CourseActivity) activity).contentType, singleStudy, shimmerView, recyclerView, eToken);
                recyclerView.setAdapter(adapter);
                if (videoList.size() < AppConstants.scrollPosition) {
                    return;
                }
                recyclerView.getLayoutManager().scrollToPosition(AppConstants.scrollPosition);
            }


        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts at the top; the scroll-restore checks in setupContentAdapter
        // compare list sizes against this shared value.
        AppConstants.scrollPosition = 0;

        // Concept leaves the toolbar as it is, video uses the list's title, and other types use
        // the title argument only when it is not empty.
        if (!contentType.equals("concept")) {
            if (contentType.equals("video")) {
                ((CourseActivity) activity).setToolbarTitle(lists.getTitle());
            } else {
                if (!TextUtils.isEmpty(title)) {
                    ((CourseActivity) activity).setToolbarTitle(title);
                }
            }
        }

        // Called last, so the pdf request starts only after the toolbar title has been set.
        initView(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Reset for any request code, so the next onResume runs the location check again.
        locationCheckState = "1";
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            // An empty result array means the request was interrupted, so the same permissions are
            // requested again.
            if (grantResults.length <= 0) {
                AppPermissionsRunTime.checkPermission(activity, permissionList, REQUEST_CODE_PERMISSION_MULTIPLE);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                showPermissionSettingsDialog(activity);
            }


        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the shared state is "1"; both branches set it to "0", so later resumes
        // skip the check until a permission result resets it.
        if (locationCheckState.equals("1")) {
            final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // The services dialog appears only when both the GPS and network providers are off; if
            // either is on, the code goes straight to the permission check.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showLocationServicesDialog();
            } else {
                requestLocationPermissions();
            }
        }
    }

    private void showLocationServicesDialog() {
        // Set before the dialog is built, so resuming after the location settings screen does not
        // show the dialog again.
        locationCheckState = "0";
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
            alert.setMessage("Location access is mandatory to continue using Prepwise App Owning to security concerns, sharing your location information, while using Brightpath app is mandatory. The app uses your location information to enhance its security checks and never shares it with any 3rd party.") // dialog message
                    .setCancelable(false)
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Both buttons of this dialog share locationDialogLastClickTime, so a tap on
                            // either one blocks the other for 1000 ms.
                            if (SystemClock.elapsedRealtime() - locationDialogLastClickTime < 1000) {
                                return;
                            }
                            locationDialogLastClickTime = SystemClock.elapsedRealtime();
                            // Opens the system location-source settings so the user can turn a
                            // provider on.
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("Don’t Allow", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            if (SystemClock.elapsedRealtime() - locationDialogLastClickTime < 1000) {
                                return;
                            }
                            locationDialogLastClickTime = SystemClock.elapsedRealtime();
                            // Declining leads to a second dialog that offers settings once more or
                            // closes the screen.
                            showUnableToProceedDialog();
                        }
                    });
            Dialog alertDialog = alert.create();
            if (alertDialog != null && !alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Has no debounce: Allow opens the location settings and Cancel finishes the host activity.
     */
    private void showUnableToProceedDialog() {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
            alert.setMessage("Unable to proceed further without location permission.")
                    .setCancelable(false)
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
            // Not cancelable, so the user must choose one of the two buttons.
            Dialog alertDialog = alert.create();
            if (alertDialog != null && !alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Asks for coarse and then fine location; fetchLocation runs right away only when
     * checkPermission returns true, and otherwise it runs from onRequestPermissionsResult after a
     * grant.
     */
    private void requestLocationPermissions() {
        locationCheckState = "0";
        permissionList = new ArrayList<>();
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_ACCESS_COARSE_LOCATION);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_ACCESS_FINE_LOCATION);

        if (AppPermissionsRunTime.checkPermission(activity, permissionList,
                REQUEST_CODE_PERMISSION_MULTIPLE)) {
            fetchLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Helper.StopShimmer(shimmerView, recyclerView);

    }
}
