/*
 * Hosts one course-related screen, chosen by the "frag_type" intent extra. initViews copies the
 * extras into fields, and getFragment reads those same fields to build the matching fragment, so
 * it depends on initViews having run first. getFragment also sets the toolbar title for some
 * types. Location permission results are passed to every attached fragment. A granted location
 * permission starts getLocation, which reverse-geocodes the position through getCurrentAddress and
 * saves the address, coordinates and Wi-Fi IP in SharedPreference. A denied one shows a dialog
 * that leads to the app's system settings.
 */
package com.quarofen.app.courses.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quarofen.app.Constent;
import com.quarofen.app.Practice.Fragment.ExamPrepLayer1;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MyLocation;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.BaseABNoNavActivity;
import com.quarofen.app.model.Course_Data;
import com.quarofen.app.model.Courselist;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.CourseCategory;
import com.quarofen.app.model.Courses.ExamPrepItem;
import com.quarofen.app.model.Courses.Lists;
import com.quarofen.app.model.Courses.Reviews;
import com.quarofen.app.model.Courses.SingleCourseData;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.Courses.Total;
import com.quarofen.app.model.FileMeta;
import com.quarofen.app.model.Video;

import app.practice.ExamPrepLayer2Fragment;
import app.practice.SingleStudyFragment;
import app.practice.StudyConceptFragment;
import app.practice.VideoWatchFragment;
import app.course.invoice.CourseInvoiceFragment;
import app.course.invoice.CourseListFragment;
import app.course.invoice.CourseReviewsFragment;
import app.course.invoice.CurriculumFragment;
import app.course.invoice.InstructorFragment;
import app.course.invoice.SingleCourseFragment;
import app.course.pdf.PdfFragment;
import app.util3.SuccessfulPaymentFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CourseActivity extends BaseABNoNavActivity {

    /**
     * frag_type starts as "" so that, when the intent has no extras, the switch in getFragment
     * matches no case and returns null.
     */
    private String image, frag_type = "", path = "";
    /**
     * Holds the placeholder until the getLocation callback replaces it with "address,lat,lng,ip"
     * or ",,,".
     */
    public String id, title, contentType, address = " , , , ,";
    /**
     * Four empty slots by default. initViews replaces the array with the
     * "Successful_payment_detail" extra, which is null when the intent lacks that key.
     */
    public String[] paymentDetail = new String[4];
    public boolean testThird = false;
    public String stringExtra;
    public boolean  isPurchased;
    public ArrayList<FileMeta> fileMetaArrayList;
    public CourseCategory courseCategory;
    public Course course;
    public String cat, subCat, main_id;
    public Courselist courselist;
    public Lists lists;
    public Total  totals;
    public SingleCourseData singleCourseData;
    public SinglestudyModel singleStudy;
    public Reviews[] reviews;
    public ExamPrepItem examPrepItem;
    public ArrayList<Video> videoArrayList;
    public int position;
    /**
     * Both location permissions, asked for again when a permission result arrives with no grants.
     */
    private ArrayList<AppPermissionsRunTime.MyPermissionConstants> myPermissionConstantsArrayList = new ArrayList<>(List.of(
            AppPermissionsRunTime.MyPermissionConstants.PERMISSION_ACCESS_COARSE_LOCATION, AppPermissionsRunTime.MyPermissionConstants.PERMISSION_ACCESS_FINE_LOCATION));
    private Course_Data courseData;
    private ArrayList<Courselist> courseDataArrayList;
    /**
     * Shared with the hosted fragments' own permission requests, which is why
     * onRequestPermissionsResult forwards this code to them.
     */
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    private int multiplePermissionCounter = 0;
    /**
     * Stay 0.0 until a location arrives; the no-location branch of getLocation stores whatever
     * values are current.
     */
    public double eventLat, eventLong;
    /**
     * Set while the permission dialog is up so repeated denials do not stack dialogs. Only a
     * settings tap that passes the one-second check clears it.
     */
    public boolean isLocOn = false;
    private long mLastClickTime = 0;

    @Override
    public boolean addBackButton() {
        return true;
    }

    /**
     * Calls finish() when the device lacks classic Bluetooth or Bluetooth LE. finish() only
     * schedules the close, so initViews keeps running after this returns.
     */
    public void Permission() {

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            finish();
        }

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            finish();
        }
    }

    /**
     * Shows at most one non-cancelable dialog at a time. Its only button opens this app's system
     * settings page so the user can enable location there.
     */
    public void aDialogOnPermissionDenied(final Activity activity) {
        if (isLocOn) {
            return;
        }
        isLocOn = true;
        // Any failure while building or showing the dialog is swallowed. isLocOn then stays true,
        // which blocks later dialogs.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
            builder.setMessage("This Permission is required for this app. Go to settings and enable location permission.");
            builder.setPositiveButton(activity.getResources().getString(R.string.action_settings), new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // ignore repeated taps within one second
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            isLocOn = false;
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The "package" URI with this app's package name makes the settings
                            // intent open this app's details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            if (!alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Asks the Geocoder for at most one address for the position and joins its fields. Returns ""
     * when there is no match or when geocoding throws, for example when no geocoder backend or
     * network is available.
     */
    public String getCurrentAddress(Location location) {
        String completeAddress = "";
        String streetNumber = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (!addresses.isEmpty()) {
                if (addresses.size() > 0) {
                    String knownName = addresses.get(0).getFeatureName();
                    // Reads the second address line, index 1, not the first.
                    streetNumber = addresses.get(0).getAddressLine(1);
                    String locality = addresses.get(0).getLocality();
                    String city = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String postal_code = addresses.get(0).getPostalCode();
                    // Missing fields are concatenated as "null". For example, fields Park, Main
                    // St, Pune, MH, India, 411001 give "Park Main St ,  Pune ,  MH ,  India ,
                    // 411001".
                    completeAddress = knownName + " " + streetNumber
                            + " ,  " + locality + " ,  " + city + " ,  " + country + " ,  " + postal_code;
                    return completeAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return completeAddress;
    }

    @Override
    public Fragment getFragment() {

        // Cases are matched exactly, including case and spaces. Any other value, including "",
        // makes the method return null.
        switch (frag_type) {

            case "exampreplast":
                // Passes the value from Constent.tokenFromJNI() along with the exam prep extras.
                return ExamPrepLayer2Fragment.newInstance(examPrepItem, lists, contentType, title, totals, singleStudy, Constent.tokenFromJNI());

            case "pdf":
                return PdfFragment.newInstance(frag_type, path);

            case "course_invoice":
                setToolbarTitle(getString(R.string.Invoice));
                // the course detail sends its course under "course_des", the course home under "single_study"
                return singleStudy == null && singleCourseData != null ? CourseInvoiceFragment.newInstance(singleCourseData)
                        : CourseInvoiceFragment.newInstanceFromStudy(singleStudy);

            case "examprep":
                return ExamPrepLayer1.newInstance(examPrepItem, lists, contentType, title, singleStudy);

            case "videoexamprep":
                return VideoWatchFragment.newInstance(videoArrayList, position, singleStudy);

            case "faq":
                setToolbarTitle(getString(R.string.faq_title));
                // "faq" is the only case that builds the list from a single Course; "All Courses",
                // "My Courses", "seeall_course_list" and "My Scorecard" build it from the
                // CourseCategory.
                return CourseListFragment.newCourseInstance(frag_type, course);

            case "All Courses":
            case "My Courses":
                setToolbarTitle(getString(R.string.mycourse));
                return CourseListFragment.newCategoryInstance(frag_type, courseCategory);

            case "singemadeeasy-appsquadz/vod_live_chat/l_course":
                return SingleCourseFragment.newInstance(course);

            // The key begins with a space, so the sender must use " Instr_Reviews" with that space
            // for this case to match.
            case " Instr_Reviews":
                setToolbarTitle("All Reviews");
                return CourseReviewsFragment.newInstance(frag_type, singleCourseData);

            case " Reviews":
                setToolbarTitle("All Reviews");
                return CourseReviewsFragment.newInstance(frag_type, singleCourseData);

            case "instructor":
                setToolbarTitle(getString(R.string.instructor));
                return InstructorFragment.newInstance(singleCourseData);

            case "curriculum":
                setToolbarTitle(getString(R.string.curriculum));
                return CurriculumFragment.newInstance(singleCourseData);

            case "concepts":
                return StudyConceptFragment.newInstance(fileMetaArrayList);

            case "single_study":
                return SingleStudyFragment.newInstance(image);

            case "seeall_course_list":
                return CourseListFragment.newCategoryInstance(frag_type, courseCategory);

            case "payment":
                setToolbarTitle("payment");
                return SuccessfulPaymentFragment.newInstance(stringExtra, paymentDetail);

            case "My Scorecard":
                setToolbarTitle("My Scorecard");
                return CourseListFragment.newCategoryInstance(frag_type, courseCategory);
        }

        return null;
    }

    /**
     * Saves the Wi-Fi IP right away, then asks MyLocation for a position. The callback fills the
     * fields and preferences later.
     */
    public void getLocation() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final String ip = Formatter.formatIpAddress(wifiInfo.getIpAddress());
        SharedPreference.getInstance().putString("ip_address", ip);

        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {

            @Override
            public void gotLocation(final Location location) {
                if (location != null) {
                    eventLat = location.getLatitude();
                    eventLong = location.getLongitude();

                    String strCurrentAddress = "";
                    strCurrentAddress = getCurrentAddress(location);
                    address = strCurrentAddress = (TextUtils.isEmpty(strCurrentAddress) ? "" : strCurrentAddress) + ','
                            + eventLat;
                    address = (strCurrentAddress == null) ? "" : strCurrentAddress + "," + eventLong;
                    address = (address == null) ? "" : address + "," + (TextUtils.isEmpty(ip) ? "" : ip);
                    SharedPreference.getInstance().putString("last_known_location", address);
                    SharedPreference.getInstance().putString("location_lat", eventLat + "");
                    SharedPreference.getInstance().putString("location_lng", eventLong + "");
                } else {
                    // Saves three commas, not the four-field form, when no location is delivered.
                    address = ",,,";
                    SharedPreference.getInstance().putString("last_known_location", address);
                    SharedPreference.getInstance().putString("location_lat", eventLat + "");
                    SharedPreference.getInstance().putString("location_lng", eventLong + "");
                }
            }
        };
        MyLocation myLocation = new MyLocation();
        myLocation.getLocation(this, locationResult);
    }

    @Override
    public void initViews() {
        // Runs the Bluetooth check before anything else.
        Permission();
        Helper.disableScreenShot(this);
        if (getIntent().getExtras() != null) {
            image = getIntent().getExtras().getString("image");
            // When extras exist, frag_type comes from them and must be present, because both the
            // switch in getFragment and the search visibility check call methods on it.
            frag_type = getIntent().getExtras().getString("frag_type");
            stringExtra = getIntent().getStringExtra("payment_capture");
            paymentDetail = getIntent().getExtras().getStringArray("Successful_payment_detail");
            type = getIntent().getExtras().getString("type");
            courseCategory = (CourseCategory) getIntent().getExtras().getSerializable("course_categry");
            course = (Course) getIntent().getExtras().getSerializable("Courses");
            testThird = getIntent().getExtras().getBoolean("test_third");
            courselist = (Courselist) getIntent().getExtras().getSerializable("courseList");
            lists = (Lists) getIntent().getExtras().getSerializable("list");
            totals = (Total) getIntent().getExtras().getSerializable("test_type");
            singleCourseData = (SingleCourseData) getIntent().getExtras().getSerializable("course_des");
            singleStudy = (SinglestudyModel) getIntent().getExtras().getSerializable("single_study");
            // Read with the same leading-space key that getFragment uses for its reviews case.
            reviews = (Reviews[]) getIntent().getExtras().getSerializable(" Reviews");
            main_id = getIntent().getExtras().getString("main_id");
            title = getIntent().getExtras().getString("title");
            contentType = getIntent().getExtras().getString("content_type");
            examPrepItem = (ExamPrepItem) getIntent().getExtras().getSerializable("examprep");
            path = getIntent().getExtras().getString("path");
            // Unchecked casts. A value of another type fails here with ClassCastException, while a
            // missing key just leaves null.
            fileMetaArrayList = (ArrayList<FileMeta>) getIntent().getExtras().getSerializable("study_concept");
            videoArrayList = (ArrayList<Video>) getIntent().getExtras().getSerializable("data");
            position = getIntent().getExtras().getInt("position");
        }
        // Search is shown only for the two full course lists.
        searchView.setVisibility((frag_type.equals("seeall_course_list") || frag_type.equals("All Courses")) ? View.VISIBLE : View.GONE);
        // A search replaces the list with the courses found for the typed text.
        ((TextView) searchView).setOnEditorActionListener((v, actionId, event) -> {
            // Blank or whitespace-only input leaves the current list in place. The replacement is
            // committed without a back stack entry, so Back does not return to the earlier list.
            if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        CourseListFragment.newSearchInstance("Practice", courseCategory, v.getText().toString().trim())).commit();
            }
            // Returning true consumes every editor action, including blank ones.
            return true;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            // The course screens ask with this code too (camera, storage, location): the result
            // goes back to them, and only a location result fetches the location here.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            // Only the first permission result decides between fetching the location and showing
            // the settings dialog. An empty result array, as when the request is interrupted,
            // triggers the location request again.
            if (grantResults.length > 0 && !permissions[0].contains("LOCATION")) {
                return;
            }
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                } else {
                    aDialogOnPermissionDenied(this);
                }
            } else {
                // Asks again with the same request code, so the next result comes back through
                // this method.
                AppPermissionsRunTime.checkPermission(CourseActivity.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
            }
        } else {
            // Results for any other request code go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
