package com.quarofen.app.feeds.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.MyProfile.MyNotes;
import com.quarofen.app.Profile.RewardPoints.RewardPointsActivity;
import com.quarofen.app.Response.FollowResponse;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.EmojiFilter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui.base.AppConstants;
import app.feeds.adapter.FeedAdapter;
import app.feeds.adapter.FollowPeopleAdapter;
import app.course.curriculum.view.FeedPostView;
import app.course.curriculum.view.ProgressDialog2;
import app.course.curriculum.view.picker.ImagePicker;
import app.util.AppHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, NetworkCall.MyNetworkCallBack, ImagePicker.ActionListener, AmazonCallBack {
    /**
     * The user whose profile is drawn. It is replaced by get_active_user replies, by the rename
     * reply and by the picture reply, and by onResume when profileNeedsRefresh is set. Follow and
     * expert actions flip its flags in place so the next click picks the opposite request.
     */
    public User currentUser;
    /**
     * Pages of people and posts built by SuccessCallBack. Each list is replaced by a new one when
     * its cursor (lastFollowingId, lastFollowerId, lastPostId) is empty and appended to otherwise,
     * so the adapter created on the first page sees later pages once notified.
     */
    public ArrayList<FollowResponse> followingList;
    public ArrayList<FollowResponse> followersList;
    public ArrayList<PostResponse> postList;
    private LinearLayout parentLayout;
    public RecyclerView profileRV;
    public LinearLayoutManager layoutManager;
    public TextView profileNameTV;
    public TextView emailTV;
    public TextView activeSinceTV;
    public TextView designationTV;
    public TextView postCountTV;
    public TextView examsCategoryTV;
    public TextView followingCountTV;
    public TextView followersCountTV;
    public TextView likesCountTV;
    public TextView followersLabelTV;
    public TextView likeLabelTV;
    public TextView followingLabelTV;
    public ImageView profileImageIV;
    private TextView toolbarTitle;

    private Toolbar mToolbar;
    public TextView emptyStateTV, interestedCoursesTV;
    public LinearLayout followersLL, followingLL, myActivityLL, profileChatLL, errorLL, allMainLL;
    /**
     * pendingRequestType holds "PhotoCameraRequest" or "PhotoGalleryRequest". It is set just
     * before the camera or gallery intent starts and read when the crop result returns; it is null
     * until a choice is made in the photo dialog.
     */
    public String userId, pendingRequestType;
    public String feedType;
    public boolean isOwnProfile;
    public ProgressDialog2 progressDialog;
    private TextView appVersionTV;
    public FeedAdapter postAdapter;
    public Button followBtn, expertBtn;
    public FollowPeopleAdapter followAdapter;
    public LinearLayout profileLL, designationLL;
    /**
     * adapterType selects which list the counters and cursors refer to: 1 followers, 2 following,
     * 3 posts. onClick sets it, the scroll listener and openFollowListActivity read it, and
     * openFollowListActivity sets it to -1 after opening a followers or following list.
     * lastLoadedCount is the item count at the last page arrival, used by the scroll listener to
     * notice that a new page came in.
     */
    public int visibleItemCount, totalItemCount, firstVisiblePosition, adapterType = 3, lastLoadedCount;
    public RecyclerView feedsRV;
    public NetworkCall networkCall;
    public String pendingMessage;
    public Button retryButton, tryAgainButton;
    public RelativeLayout profileOptionsRL, profileToolbarRL;
    public LinearLayout errorLayout, horizontalLL;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView profileImageTextIV;
    public LinearLayout appSettingLL,
            helpLL, resetPasswordLL, feedbackLL, specialisationLL,
            myNotesLL;
    private LinearLayout profile_exam_selection_LL, profile_mme_money_LL, myCourseLL, otherLL, myLL;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShimmerFrameLayout shimmerView;
    public ImageView uploadImageIV;
    private RelativeLayout mTitleContainer;
    private TextView mTitle;
    private AppBarLayout mAppBarLayout;
    private LinearLayout rateAppLayout, shareAppLayout, updateAppLayout;
    /**
     * These are fractions of the app bar's total scroll range. At 0.3 collapsed the title block
     * fades out, and at 0.9 the toolbar title fades in.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * These flags track the current fade state, so a fade starts only when a threshold is crossed,
     * not on every offset callback.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    /**
     * Static, so any code can ask for a redraw. While it is true, onResume redraws from the stored
     * logged-in user and then clears it; starting true makes the first onResume draw the profile.
     */
    public static boolean profileNeedsRefresh = true;

    /**
     * loading is true from a page request until the list grows past lastLoadedCount, and while it
     * is true the scroll listener asks for nothing more. visibleThreshold is how many rows before
     * the end the next page is requested.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;

    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;

    private s3ImageUploading imageUploader;
    /**
     * The first file returned by the last upload; uploadProfilePicture sends its file as the url
     * to register.
     */
    private MediaFile mediaFile;
    /**
     * Set when the avatar or upload icon is tapped. onRequestPermissionsResult uses it to choose
     * between opening the photo dialog and FeedPostView.performPendingClick. It is not cleared
     * anywhere in this class.
     */
    public boolean photoPickPending = false;
    /**
     * The API name recorded by showErrorMessage, so that retryApiButton can send it again.
     */
    public String retryApiName;
    private String TAG = ProfileActivity.class.getSimpleName();
    private ImagePicker takeImage;

    /**
     * Counts permission rounds that had a denial; from the second one on, a dialog replaces the
     * re-request. It is never reset, so it keeps counting for the activity's whole life.
     */
    private int multiplePermissionCounter = 0;
    public String newName;
    private ArrayList<AppPermissionsRunTime.MyPermissionConstants> myPermissionConstantsArrayList;
    /**
     * Pagination cursors: each holds the id of the last loaded item in its list, and an empty
     * value means the first page. Only lastPostId goes into getAPIB's body.
     */
    public String lastFollowerId;
    public String lastFollowingId;
    public String lastPostId;


    /**
     * For the logged-in user the stored copy is drawn at once, with no request. For anyone else
     * get_active_user is requested, and SuccessCallBack draws the reply. userId must be non-null
     * here: onCreate and onResume check that it is non-empty first, while the retry and refresh
     * paths rely on it having been set.
     */
    private void refreshProfile() {
        if (userId.equals(Helper.getUserID())) populateProfile();
        else networkCall.NetworkAPICall("user/registration/get_active_user/", "", false);
    }

    /**
     * Marks the shown user as an expert, sending the logged-in user's id and then the shown user's
     * id. expertClickListener has already disabled the button. A successful HTTP reply calls
     * updateExpertStatus(1), which re-enables it; a non-success reply re-enables it and shows a
     * toast. When offline, only a toast appears.
     */
    private void makeExpert() {

        if (Helper.isNetworkConnected(ProfileActivity.this)) {
            showProgress();

            retrofit2.Call<JsonObject> call = AppController.getRetrofitInstance(WebInterface.class).API_MAKE_AN_EXPERT(Helper.getUserID(), currentUser.getId());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    dismissProgress();
                    if (!response.isSuccessful()) {
                        expertBtn.setEnabled(true);
                        Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateExpertStatus(1);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            });
        } else {
            Toast.makeText(ProfileActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            dismissProgress();
        }
    }

    /**
     * Mirror of makeExpert: a successful reply sets the expert flag to 0 through
     * updateExpertStatus(0).
     */
    private void removeExpert() {
        if (Helper.isNetworkConnected(ProfileActivity.this)) {
            showProgress();

            retrofit2.Call<JsonObject> call = AppController.getRetrofitInstance(WebInterface.class).API_REMOVE_EXPERT(Helper.getUserID(), currentUser.getId());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    dismissProgress();
                    if (!response.isSuccessful()) {
                        expertBtn.setEnabled(true);
                        Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateExpertStatus(0);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            });
        } else {
            dismissProgress();
            Toast.makeText(ProfileActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Sends newName, taken from the rename dialog, to the registration endpoint. The shimmer runs
     * from here until one of the response paths stops it.
     */
    private void updateProfileName() {

        if (Helper.isNetworkConnected(ProfileActivity.this)) {
            Helper.StartShimmer(shimmerView, swipeRefreshLayout);


            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            // Only user id, name and email carry values; master ids, optional text, interested
            // course and picture go as empty strings. The email is read from the stored logged-in
            // user, so a logged-in user must exist.
            UserEncryptionModel value = new UserEncryptionModel();
            value.setUser_id(Helper.getUserID());
            value.setMaster_id("");
            value.setMaster_id_level_one("");
            value.setMaster_id_level_two("");
            value.setOptional_text("");
            value.setInterested_course("");
            value.setName(newName);
            value.setEmail(SharedPreference.getInstance().getLoggedInUser().getEmail());
            value.setProfile_picture("");


            Gson mapper = new Gson();
            String json = mapper.toJson(value);

            // The JSON is AES-encrypted with a key and a vector, both derived from
            // Constent.tokenFromJNI(), and sent as a JSON-typed body. The reply is decrypted below
            // with the same pair.
            apiService.API_STREAM_REGISTRATION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json))).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonResponse = null;
                        try {
                            // Reading the body and decrypting it can each fail. Either failure is
                            // only printed and leaves jsonResponse null, which the next block
                            // turns into the security toast.
                            String mainSingleRecord = response.body().string();
                            try {
                                jsonResponse = new JSONObject(AES.decrypt(mainSingleRecord, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                jsonResponse.toString();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (jsonResponse == null) {
                                Helper.showToastSecurity(ProfileActivity.this);
                                Helper.StopShimmer(shimmerView, swipeRefreshLayout);
                                return;
                            }
                            // A status of "true" carries the updated user in "data". It becomes
                            // currentUser and the stored logged-in user, so later reads of the
                            // stored user see the new name. Any other status hands auth_code and
                            // message to RetrofitResponse.GetApiData.
                            if (jsonResponse.optString("status").equals("true")) {
                                JSONObject data = jsonResponse.getJSONObject("data");
                                currentUser=mapper.fromJson(data.toString(),User.class);

                                SharedPreference.getInstance().setLoggedInUser(currentUser);
                                profileNameTV.setText(currentUser.getName());


                            } else {

                                RetrofitResponse.GetApiData(ProfileActivity.this, jsonResponse.optString("auth_code"), jsonResponse.optString("message"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached after a parsed reply or an empty body, so the shimmer stops on every
                    // path but the early return above, which stops it itself. The static getters
                    // return this activity's own views.
                    Helper.StopShimmer(ProfileActivity.getShimmerView(ProfileActivity.this), ProfileActivity.getSwipeRefreshLayout(ProfileActivity.this));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Helper.StopShimmer(ProfileActivity.getShimmerView(ProfileActivity.this), ProfileActivity.getSwipeRefreshLayout(ProfileActivity.this));
                    Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(ProfileActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unfollow sends the shown user's id first and the logged-in user's id second, the reverse
     * order of the expert calls. followClickListener has disabled the button; a successful reply
     * runs updateFollowStatus(0), which re-enables it and lowers the follower count by one.
     */
    private void unfollowUser() {

        if (Helper.isNetworkConnected(ProfileActivity.this)) {
            showProgress();

            retrofit2.Call<JsonObject> call = AppController.getRetrofitInstance(WebInterface.class).API_UNFOLLOW(currentUser.getId(), Helper.getUserID());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    dismissProgress();
                    if (!response.isSuccessful()) {
                        followBtn.setEnabled(true);
                        Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateFollowStatus(0);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    dismissProgress();
                    Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dismissProgress();
            Toast.makeText(ProfileActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tells the server to use the already uploaded file as the profile picture. mediaFile is set
     * only by onS3UploadData; when it or its file is null, a toast shows and nothing is sent.
     */
    private void uploadProfilePicture() {

        if (mediaFile != null && mediaFile.getFile() != null) {
            if (Helper.isNetworkConnected(ProfileActivity.this)) {
                showProgress();

                WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel value = new UserEncryptionModel();
                value.setUser_id(Helper.getUserID());
                // The upload's file reference is sent as the url, with via set to "url".
                value.setUrl(mediaFile.getFile());
                value.setVia("url");
                String userid = Helper.getUserID();
                Gson mapper = new Gson();
                String json = mapper.toJson(value);

                apiService.API_UPDATE_PROFILE_PICTURE(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json))).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            JSONObject jsonResponse = null;
                            try {
                                String mainSingleRecord = response.body().string();
                                try {
                                    jsonResponse = new JSONObject(AES.decrypt(mainSingleRecord, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonResponse == null) {
                                    Helper.showToastSecurity(ProfileActivity.this);
                                    dismissProgress();
                                    return;
                                }
                                // On success the stored picture URL is cleared, and the stored
                                // user is reloaded, given the new picture and written back. True
                                // is saved under "is_profile_pic", the URL under
                                // AppConstants.profilePictureKey and under "profile", and
                                // AppConstants.profilePicChanged becomes "true".
                                if (jsonResponse.optString("status").equals("true")) {
                                    JSONObject data = jsonResponse.getJSONObject("data");
                                    SharedPreference.getInstance().ClearProfilePicURL("");
                                    currentUser = SharedPreference.getInstance().getLoggedInUser();
                                    currentUser.setProfile_picture(data.getString("profile_picture"));

                                    SharedPreference.getInstance().setLoggedInUser(currentUser);
                                    SharedPreference.getInstance().putBoolean("is_profile_pic", true);
                                    SharedPreference.getInstance().putString(AppConstants.profilePictureKey, data.getString("profile_picture"));
                                    AppConstants.profilePicChanged = "true";
                                    SharedPreference.getInstance().putString("profile", data.getString("profile_picture"));
                                    AppConstants.profilePicChanged = "true";
                                    // Only profileImageIV gets the new thumbnail;
                                    // profileImageTextIV keeps whatever visibility populateProfile
                                    // last gave it.
                                    Helper.setThumbnailImage(ProfileActivity.this, data.getString("profile_picture"), getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImageIV);

                                } else {

                                    RetrofitResponse.GetApiData(ProfileActivity.this, jsonResponse.optString("auth_code"), jsonResponse.optString("message"));

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                String logLine = TAG + ":jsonRawResponse:" + response.errorBody().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Every response path ends with the progress dialog dismissed; the
                        // null-response branch dismisses it before its early return.
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissProgress();
                        Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(ProfileActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(ProfileActivity.this, "No media found! Try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks connectivity with Helper.isConnected and shows a short no_internet toast when
     * offline. checkAppVersion then repeats its own isNetworkConnected check.
     */
    private void checkAppVersionIfOnline() {
        if (Helper.isConnected(ProfileActivity.this))
            checkAppVersion();
        else
            Toast.makeText(ProfileActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Below API 33 the picker asks for storage read, storage write and camera; from 33 on, only
     * camera. When all are already granted, checkPermission returns true and the dialog opens at
     * once. Otherwise the answer arrives in onRequestPermissionsResult under
     * REQUEST_CODE_PERMISSION_MULTIPLE, which re-requests the same list kept in this field.
     */
    private void requestImagePermissions() {
        int SDK_INT = Build.VERSION.SDK_INT;
        myPermissionConstantsArrayList = new ArrayList<>();
        if (SDK_INT < 33) {
            myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
            myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
            myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        } else {
            myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        }

        if (AppPermissionsRunTime.checkPermission(ProfileActivity.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE)) {
            showImagePickerDialog();
        }
    }


    /**
     * percentage runs from 0 (expanded) to 1 (fully collapsed). Example: a 400px scroll range at
     * offset -150 gives 0.375, which is at least 0.3, so a visible title container fades out once.
     * Going back below 0.3 fades it in again.
     */
    private void updateTitleContainerVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                fadeView(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                fadeView(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }

        }
    }

    /**
     * Same pattern for the toolbar title with the 0.9 threshold. Offset -380 of 400 gives 0.95 and
     * fades the title in; -300 gives 0.75 and fades it out if it is shown.
     */
    private void updateTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                fadeView(mTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {
            if (mIsTheTitleVisible) {
                fadeView(mTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * handleImageChoice matches the three labels by their text, so a label changed here must
     * change there too.
     */
    private void showImagePickerDialog() {
        final CharSequence options[] = new CharSequence[]{"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this, R.style.CustomAlertDialog);
        builder.setTitle("Add Photo!");
        //Listener on Button Items in Dialog option
        builder.setItems(options, (dialog, which) -> handleImageChoice(options, dialog, which));
        builder.show();
    }

    /**
     * Camera and gallery requests use codes 10000 and 20000, which onActivityResult turns into a
     * crop. The chosen kind goes into pendingRequestType so the crop result can be routed.
     */
    private void handleImageChoice(CharSequence[] options, DialogInterface dialog, int which) {
        if (options[which].equals("Take Photo")) {
            try {
                //Start camera intent
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //Create a file to store the image
                File f = new File(ProfileActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg");
                Uri photoURI = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(
                            ProfileActivity.this,
                            "com.quarofen.app.provider",
                            f);
                } else
                    photoURI = Uri.fromFile(f);

                pendingRequestType = "PhotoCameraRequest";
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Any exception while preparing or launching the camera is dropped, so the dialog
                // closes and nothing starts.
                startActivityForResult(cameraIntent, 10000);


            } catch (Exception e) {
                //Do nothing
            }
        } else if (options[which].equals("Choose from Gallery")) {
            // The gallery pick also names an output file, but onActivityResult reads the result
            // from the data URI the picker returns.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File f = new File(ProfileActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_gallery.jpg");

            Uri photoIntentURI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoIntentURI = FileProvider.getUriForFile(
                        ProfileActivity.this,
                        "com.quarofen.app.provider",
                        f);
            } else
                photoIntentURI = Uri.fromFile(f);

            pendingRequestType = "PhotoGalleryRequest";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoIntentURI);
            startActivityForResult(intent, 20000);
        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }

    /**
     * value true swaps the profile for the error layout. Type 0 makes retry reload the profile.
     * Type 1 shows the error_update_app_msg text with the update image and hides the button. Type
     * 2 shows the update-available text and makes the button call Helper.rateapp. Any other type
     * leaves the error layout shown but reloads the profile, preferences and posts at once. value
     * false restores the profile.
     */
    private void showErrorState(Boolean value, int type) {
        if (value) {
            errorLayout.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
            if (type == 0) {
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshFromListener(ProfileActivity.this);
                    }
                });
            } else if (type == 1) {
                errorLayout.setVisibility(View.VISIBLE);
                ImageView errorIV = (ImageView) errorLayout.findViewById(R.id.errorImageIV);
                TextView errorTV = (TextView) errorLayout.findViewById(R.id.errorMessageTV);
                Button button = (Button) errorLayout.findViewById(R.id.tryAgainBtn);
                errorTV.setText(R.string.error_update_app_msg);
                button.setVisibility(View.GONE);
                errorIV.setImageResource(R.mipmap.update);
            } else if (type == 2) {
                ImageView errorIV = (ImageView) errorLayout.findViewById(R.id.errorImageIV);
                TextView quoteTV = (TextView) errorLayout.findViewById(R.id.oops_tv);
                TextView errorTV = (TextView) errorLayout.findViewById(R.id.errorMessageTV);
                Button button = (Button) errorLayout.findViewById(R.id.tryAgainBtn);
                quoteTV.setVisibility(View.GONE);
                errorTV.setText(R.string.update_avail_msg);
                button.setText(R.string.update_app);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.rateapp(ProfileActivity.this);
                    }
                });
                errorIV.setImageResource(R.mipmap.update);
            } else {

                refreshProfile();
                networkCall.NetworkAPICall("user/registration/get_prefrences", "", false);
                networkCall.NetworkAPICall("fanwall/fan_wall/get_fan_wall_for_user", "", true);


            }
        } else {
            errorLayout.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * AlphaAnimation changes only how the view is drawn, not its visibility, so setFillAfter keeps
     * the final alpha after the animation ends. visibilityAtTheEnd only picks fade-in (VISIBLE) or
     * fade-out (anything else); the view's real visibility is never changed. A duration of 0, as
     * onCreate uses, applies the end alpha at once.
     */
    public static void fadeView(View view, long duration, int visibilityAtTheEnd) {
        AlphaAnimation alphaAnimation = null;
        if (visibilityAtTheEnd == View.VISIBLE) {
            alphaAnimation = new AlphaAnimation(0f, 1f);
        } else {
            alphaAnimation = new AlphaAnimation(1f, 0f);
        }
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Mirror of unfollowUser with the same argument order. A successful reply runs
     * updateFollowStatus(1), raising the shown follower count by one.
     */
    private void followUser() {


        if (Helper.isNetworkConnected(ProfileActivity.this)) {
            showProgress();

            retrofit2.Call<JsonObject> call = AppController.getRetrofitInstance(WebInterface.class).API_FOLLOW(currentUser.getId(), Helper.getUserID());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    dismissProgress();
                    if (!response.isSuccessful()) {
                        followBtn.setEnabled(true);
                        Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateFollowStatus(1);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            });
        } else {
            dismissProgress();
            Toast.makeText(ProfileActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the server for the current app version, sending only the app name, and opens the update
     * dialog when the installed version code is lower.
     */
    private void checkAppVersion() {
        if (Helper.isNetworkConnected(ProfileActivity.this)) {
            showProgress();


            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel value = new UserEncryptionModel();
            value.setApp_name("QuaroFen");

            Gson json = new Gson();
            String v = json.toJson(value);

            apiService.API_GET_APP_VERSION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), v))).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The dialog is dismissed first, so the early returns below leave no spinner
                    // behind.
                    dismissProgress();
                    JSONObject jsonResponse = null;
                    Gson json = new Gson();
                    if (response.body() != null) {

                        try {
                            String mainSingleRecord = response.body().string();
                            try {
                                jsonResponse = new JSONObject(AES.decrypt(mainSingleRecord, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                jsonResponse.toString();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonResponse == null) {
                            Helper.showToastSecurity(ProfileActivity.this);
                            return;
                        }
                        jsonResponse.toString();

                        if (jsonResponse.optString("status").equals("true")) {
                            String logLine = ":jsonResponse:" + jsonResponse;

                            JSONObject data = jsonResponse.optJSONObject("data");
                            // data.android must be a numeric string; a missing or non-numeric
                            // value makes Integer.parseInt throw inside the callback. Example:
                            // server 57 and installed 55 opens the update dialog; installed 57 or
                            // higher does nothing.
                            int fetchedVersion = Integer.parseInt(data.optString("android"));

                            if (Helper.getVersionCode(ProfileActivity.this) < fetchedVersion) {

                                Helper.getVersionUpdateDialog(ProfileActivity.this);
                            }
                        } else {
                            dismissProgress();
                            RetrofitResponse.GetApiData(ProfileActivity.this, jsonResponse.optString("auth_code"), jsonResponse.optString("message"));
                        }


                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(ProfileActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            });
        } else {
            dismissProgress();
            Toast.makeText(ProfileActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Failure callback from NetworkCall. The refresh spinner stops. A failed picture update only
     * toasts the message; for any other API the message goes into the error layout and its
     * try-again button is hidden, without changing the layout's visibility.
     */
    @Override
    public void ErrorCallBack(String response, String apiName, String action) {
        swipeRefreshLayout.setRefreshing(false);
        if (apiName.equals("user/Profile_picture/update_profile_picture"))
            Toast.makeText(ProfileActivity.this, response, Toast.LENGTH_SHORT).show();
        else {
            TextView errorTV = (TextView) errorLayout.findViewById(R.id.errorMessageTV);
            Button button = (Button) errorLayout.findViewById(R.id.tryAgainBtn);
            errorTV.setText(response);
            button.setVisibility(View.GONE);
        }
    }


    /**
     * Another user's profile is drawn from the user fetched for it; every other profile starts
     * from the stored logged-in user.
     */
    public void populateProfile() {
        if (horizontalLL.getVisibility() == View.GONE) {
            horizontalLL.setVisibility(View.VISIBLE);
        }
        // For another user whose get_active_user reply is already in currentUser, all three tests
        // fail and that user is kept. Before the reply arrives, currentUser is null or a different
        // user, so the stored logged-in user is drawn meanwhile.
        if (currentUser == null || !currentUser.getId().equals(userId) || userId.equals(Helper.getUserID()))
            currentUser = SharedPreference.getInstance().getLoggedInUser();
        // The capitalised name is written back onto currentUser, so later reads such as the rename
        // dialog's prefill get the capitalised form.
        String caps = Helper.CapitalizeText(currentUser.getName());

        currentUser.setName(caps);

        // getProfile_picture must not be null; an empty string means there is no picture. With a
        // URL, Glide loads it through AppHelpers.applyRequestSize with default_pic, and the
        // initials view is hidden. Without one, the initials drawable from Helper.GetDrawable is
        // shown over default_pic, and when it returns null only default_pic shows.
        if (!currentUser.getProfile_picture().equals("")) {
            profileImageIV.setVisibility(View.VISIBLE);
            profileImageTextIV.setVisibility(View.GONE);
            AppHelpers.applyRequestSize(R.mipmap.default_pic, Glide.with(ProfileActivity.this)
                    .load(currentUser.getProfile_picture())).into(profileImageIV);
        } else {
            TextDrawable initialsDrawable = Helper.GetDrawable(currentUser.getName(), this, currentUser.getId());

            if (initialsDrawable != null) {
                profileImageIV.setVisibility(View.VISIBLE);
                profileImageIV.setImageResource(R.mipmap.default_pic);
                profileImageTextIV.setVisibility(View.VISIBLE);
                profileImageTextIV.setImageDrawable(initialsDrawable);

            } else {
                profileImageIV.setVisibility(View.VISIBLE);
                profileImageTextIV.setVisibility(View.GONE);
                profileImageIV.setImageResource(R.mipmap.default_pic);
            }

        }
        collapsingToolbar.setTitle(currentUser.getName());
        profileNameTV.setText(currentUser.getName());

        // The course line gets a bold italic label through Html.fromHtml. It is hidden when there
        // is no registration info or its course text is empty.
        if (currentUser.getUser_registration_info() != null && !TextUtils.isEmpty(currentUser.getUser_registration_info().getInterested_course_text())) {
            interestedCoursesTV.setText(Html.fromHtml(AppHelpers.newBuilderOf("<b><i>Courses Interested In: </b></i>").append(currentUser.getUser_registration_info().getInterested_course_text()).toString()));
            interestedCoursesTV.setVisibility(View.VISIBLE);
        } else {
            interestedCoursesTV.setVisibility(View.GONE);
        }
        // The upload icon, the owner's menu block and the email appear only when the shown user is
        // the logged-in user and the intent passed PROFILE true. In every other case the
        // other-user block shows. For a different user the follow button reflects is_following;
        // the logged-in user opened without PROFILE sees their email and no follow button.
        if (currentUser.getId().equals(Helper.getUserID()) && isOwnProfile) {
            uploadImageIV.setVisibility(View.VISIBLE);
            myLL.setVisibility(View.VISIBLE);
            followBtn.setVisibility(View.GONE);
            otherLL.setVisibility(View.GONE);
            emailTV.setText(currentUser.getEmail());
            toolbarTitle.setText(R.string.my_profile);
        } else {
            uploadImageIV.setVisibility(View.GONE);
            myLL.setVisibility(View.GONE);
            otherLL.setVisibility(View.VISIBLE);
            toolbarTitle.setText(currentUser.getName());
            if (!currentUser.getId().equals(Helper.getUserID())) {
                emailTV.setVisibility(View.GONE);
                followBtn.setVisibility(View.VISIBLE);
                if (currentUser.is_following()) {
                    followBtn = styleFollowButton(followBtn, 1, 1);
                } else
                    followBtn = styleFollowButton(followBtn, 0, 1);
            } else {
                emailTV.setText(currentUser.getEmail());
                emailTV.setVisibility(View.VISIBLE);
                followBtn.setVisibility(View.GONE);
            }

            // Only this branch requests preferences and posts; the own-profile branch above
            // requests neither here.
            networkCall.NetworkAPICall("user/registration/get_prefrences", "", false);
            networkCall.NetworkAPICall("fanwall/fan_wall/get_fan_wall_for_user", "", true);
        }

        // The expert button shows only on another user's profile, and only when the logged-in
        // user's is_moderate is "1" and the shown user's is_expert is non-empty. A value of "1"
        // styles it as remove-expert, any other value as mark-expert. Both branches clear the
        // name's compound drawables.
        if (!currentUser.getId().equals(Helper.getUserID())) {
            if (!TextUtils.isEmpty(currentUser.getIs_expert()) && !TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getIs_moderate()) && SharedPreference.getInstance().getLoggedInUser().getIs_moderate().equals("1")) {
                profileNameTV.setCompoundDrawables(null, null, null, null);
                expertBtn.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(currentUser.getIs_expert()) && currentUser.getIs_expert().equals("1")) {
                    expertBtn = styleFollowButton(expertBtn, 1, 2);
                } else
                    expertBtn = styleFollowButton(expertBtn, 0, 2);
            } else {
                profileNameTV.setCompoundDrawables(null, null, null, null);
                expertBtn.setVisibility(View.GONE);
            }
        } else {
            expertBtn.setVisibility(View.GONE);
        }


        // Listeners are set again on every fill. expertBtn and followBtn are reassigned to
        // styleFollowButton's return value, which is the same button.
        expertBtn.setOnClickListener(expertClickListener);
        followBtn.setOnClickListener(followClickListener);
        profileNameTV.setOnClickListener(this);

        // Integer.valueOf needs a numeric count. "1" picks the singular label; any other number,
        // "0" included, picks the plural; a non-numeric count throws.
        if (Integer.valueOf(currentUser.getFollowers_count()) == 1) {
            followersCountTV.setText(currentUser.getFollowers_count());
            followersLabelTV.setText(getResources().getString(R.string.follower));
        } else {
            followersCountTV.setText(currentUser.getFollowers_count());
            followersLabelTV.setText(getResources().getString(R.string.followers));
        }
        followingCountTV.setText(currentUser.getFollowing_count());
        followingLabelTV.setText(getResources().getString(R.string.following));
        // The post count and its label share one view, split by a newline, so "12" shows as 12
        // above the post string.
        postCountTV.setText(currentUser.getPost_count() + "\n" + getResources().getString(R.string.post));
        if (!TextUtils.isEmpty(currentUser.getUser_likes())) {
            likesCountTV.setText(currentUser.getUser_likes());
            // "0" and "1" take the singular like string and any other count the plural. An empty
            // likes value leaves both views as they were.
            likeLabelTV.setText(getString((currentUser.getUser_likes().equals("0") || currentUser.getUser_likes().equals("1")) ? R.string.like : R.string.likes));
        }

        // The creation time must parse as a long for Helper.gaetFormatedDate. Any exception in
        // this block, such as a non-numeric time or a null designation, is swallowed. Because the
        // designation lines come after the date, a bad date also leaves the designation row
        // unchanged.
        try {
            String createdAt = currentUser.getCreation_time();
            activeSinceTV.setText(Helper.gaetFormatedDate(Long.parseLong(currentUser.getCreation_time())));
            if (!currentUser.getDesignation().isEmpty()) {
                designationTV.setText(currentUser.getDesignation());
                designationLL.setVisibility(View.VISIBLE);
            } else {
                designationLL.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            String m = e.getLocalizedMessage();
        }
    }

    /**
     * Called after a successful make-expert or remove-expert reply, either directly or through
     * SuccessCallBack. It re-enables the button the listener disabled, restyles it and stores "1"
     * or "0" in currentUser, so the next click chooses the opposite action.
     */
    public void updateExpertStatus(int status) {
        expertBtn.setEnabled(true);
        if (status == 1) {
            expertBtn = styleFollowButton(expertBtn, status, 2);
            currentUser.setIs_expert("1");
        } else {
            expertBtn = styleFollowButton(expertBtn, status, 2);
            currentUser.setIs_expert("0");
        }
        followersLabelTV.setText(getResources().getString(R.string.followers));
    }

    /**
     * Same for follow. is_following is updated for the next click, and the follower count moves by
     * one through computeFollowersCount: "10" becomes "11" on follow and "9" on unfollow. The
     * label is set to the plural string whatever the new count.
     */
    public void updateFollowStatus(int status) {
        followBtn.setEnabled(true);
        if (status == 1) {
            followBtn = styleFollowButton(followBtn, status, 1);
            currentUser.setIs_following(true);
        } else {
            followBtn = styleFollowButton(followBtn, status, 1);
            currentUser.setIs_following(false);
        }
        currentUser.setFollowers_count(computeFollowersCount(status));
        followersCountTV.setText(currentUser.getFollowers_count());
        followersLabelTV.setText(getResources().getString(R.string.followers));


    }

    /**
     * Nested scrolling is off so the list scrolls with the surrounding layout. An empty lastPostId
     * means SuccessCallBack has just built a new postList, so a new FeedAdapter and layout manager
     * are attached, or the list is hidden when it has no posts. Otherwise items were appended to
     * the list the current adapter already holds, and a notify is enough.
     */
    public void showPostList() {
        feedsRV.setNestedScrollingEnabled(false);

        if (TextUtils.isEmpty(lastPostId)) {
            feedsRV.invalidate();
            if (postList.size() > 0) {
                feedsRV.setVisibility(View.VISIBLE);
                postAdapter = new FeedAdapter(ProfileActivity.this, postList, ProfileActivity.this);
                feedsRV.setLayoutManager(new LinearLayoutManager(ProfileActivity.this));
                feedsRV.setAdapter(postAdapter);
            } else {
                feedsRV.setVisibility(View.GONE);
            }
        } else {
            feedsRV.setVisibility(View.VISIBLE);
            postAdapter.notifyDataSetChanged();
        }
    }

    public void showFollowersList() {
        if (TextUtils.isEmpty(lastFollowerId)) {
            profileRV.invalidate();
            if (followersList.size() > 0) {
                emptyStateTV.setVisibility(View.GONE);
                profileRV.setVisibility(View.VISIBLE);

                // When the logged-in user's getDams_tokken is empty, the first entry whose user id
                // is "72" is removed; setting i to the size ends the loop after that single
                // removal. This runs only on a first page.
                if (TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken()))
                    for (int i=0;i<followersList.size();i++) {
                        if (followersList.get(i).getUser_id().equals("72")) {
                            followersList.remove(i);
                            i=followersList.size();
                        }

                    }
                followAdapter = new FollowPeopleAdapter(followersList, ProfileActivity.this);
                profileRV.setAdapter(followAdapter);
            } else {
                emptyStateTV.setText(R.string.no_followers_found);
                emptyStateTV.setVisibility(View.VISIBLE);
                profileRV.setVisibility(View.GONE);
            }
        } else {
            profileRV.setVisibility(View.VISIBLE);
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same first-page and later-page handling as showFollowersList, for the following list and its
     * own empty message.
     */
    public void showFollowingList() {
        if (TextUtils.isEmpty(lastFollowingId)) {
            profileRV.invalidate();
            if (followingList.size() > 0) {
                profileRV.setVisibility(View.VISIBLE);
                emptyStateTV.setVisibility(View.GONE);
                if (TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken()))
                    for (int i=0;i<followingList.size();i++) {
                    if (followingList.get(i).getUser_id().equals("72")) {
                        followingList.remove(i);
                        i=followingList.size();
                    }

                }
                followAdapter = new FollowPeopleAdapter(followingList, ProfileActivity.this);
                profileRV.setAdapter(followAdapter);
            } else {
                emptyStateTV.setText(R.string.no_following_found);
                emptyStateTV.setVisibility(View.VISIBLE);
                profileRV.setVisibility(View.GONE);
            }
        } else {
            profileRV.setVisibility(View.VISIBLE);
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens IBTFollowers with the list kind, the call type, the profile id and the serialized
     * currentUser; it loads nothing into this screen.
     */
    public void openFollowListActivity(boolean fromScroll, int type) {

        Intent intent = new Intent(ProfileActivity.this, IBTFollowers.class);
        Bundle bundle = new Bundle();
        intent.putExtra("AdapterType", adapterType);
        intent.putExtra("type", type);
        intent.putExtra("user_id", userId);
        bundle.putSerializable("user", currentUser);
        intent.putExtras(bundle);
        if (adapterType == 1) {
            // Type 1 (a paging request from the scroll listener) always opens the list. Type 0 (a
            // tap) opens it only when the count is not "0" and nothing is loaded locally. Example:
            // adapterType 1, followers_count "4", empty followersList and a tap: the list opens
            // and adapterType becomes -1, so a second tap on followers again passes onClick's
            // check.
            if (type == 1 || (!currentUser.getFollowers_count().equals("0") && followersList.size() == 0)) {
                startActivity(intent);
            } else
                return;

        } else if (adapterType == 2) {
            if (type == 1 || (!currentUser.getFollowing_count().equals("0") && followingList.size() == 0)) {
                startActivity(intent);
            } else
                return;
        } else if (adapterType == 3) {
            // For posts the method returns before the reset, so adapterType stays 3. Since it
            // starts at 3, a tap on the post count does nothing until a followers or following tap
            // has changed it.
            if (type == 1 || (currentUser != null && !currentUser.getPost_count().equals("0") && postList.size() == 0)) {
                startActivity(intent);
            }
            return;
        } else
            return;
        adapterType = -1;
    }

    /**
     * Success callback from NetworkCall, dispatched on apiName. A status other than "true" skips
     * the switch. On a first page the profile list is then hidden and the reply passed to
     * RetrofitResponse.GetApiData, and follow or expert buttons disabled by their listeners are
     * enabled again.
     */
    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String action, boolean isFresh) throws JSONException {
        swipeRefreshLayout.setRefreshing(false);
        Gson json = new Gson();
        JSONObject jsonResponse = null;
        jsonResponse = response;
        // Any successful reply shows the profile block and hides the error layout before the
        // API-specific work.
        if (response.optString("status").equals("true")) {
            profileLL.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            JSONObject data;
            JSONArray dataArray;
            switch (apiName) {
                case "version/version/get_version":
                    // Type 1 is used when the installed version code is at least the server's
                    // android value, type 2 when it is lower.
                    int fetchedVersion = Integer.parseInt(jsonResponse.getJSONObject("data").optString("android"));

                    if (Helper.getVersionCode(ProfileActivity.this) >= fetchedVersion) {

                        showErrorState(true, 1);
                    } else
                        showErrorState(true, 2);

                    break;

                case "user/registration/get_prefrences":

                    data = jsonResponse.optJSONObject("data");
                    String categories_id = data.optString("cat_id");
                    ArrayList<String> catIds = new ArrayList<>();
                    // cat_id is a comma-separated list: "3,7" gives ids "3" and "7", which are
                    // matched against the stored registration sub categories to collect their
                    // names. With an empty cat_id the method returns here, so the speciality row
                    // stays as it was.
                    if (categories_id != null && !TextUtils.isEmpty(categories_id)) {
                        String[] splitids = categories_id.split(",");

                        for (int i = 0; i < splitids.length; i++) {
                            catIds.add(splitids[i]);
                        }
                        ArrayList<String> catNames = new ArrayList<>();
                        ArrayList<SubStreamResponse> sub_streams = SharedPreference.getInstance().getRegistrationResponse().getMain_sub_category();
                        for (String item : catIds) {
                            for (SubStreamResponse streamResponse : sub_streams) {
                                if (streamResponse.getId().equals(item))
                                    catNames.add(streamResponse.getText_name());
                            }
                        }
                        // The speciality row is shown only when currentUser has a speciality;
                        // nothing here hides it.
                        if (!TextUtils.isEmpty(currentUser.getSpeciality())) {
                            specialisationLL.setVisibility(View.VISIBLE);
                            examsCategoryTV.setText(currentUser.getSpeciality());
                        }
                    } else {
                        return;
                    }


                    break;

                // Same outcome as the Retrofit picture path, except that the new URL is set on the
                // object getLoggedInUser returns and is not written back with setLoggedInUser.
                case "user/Profile_picture/update_profile_picture":
                    data = jsonResponse.getJSONObject("data");
                    SharedPreference.getInstance().ClearProfilePicURL("");
                    SharedPreference.getInstance().getLoggedInUser().setProfile_picture(data.getString("profile_picture"));

                    SharedPreference.getInstance().putBoolean("is_profile_pic", true);
                    SharedPreference.getInstance().putString(AppConstants.profilePictureKey, data.getString("profile_picture"));
                    AppConstants.profilePicChanged = "true";
                    SharedPreference.getInstance().putString("profile", data.getString("profile_picture"));
                    AppConstants.profilePicChanged = "true";
                    Helper.setThumbnailImage(ProfileActivity.this, data.getString("profile_picture"), getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImageIV);
                    break;
                case "user/user_follow/followers_list":
                    dataArray = jsonResponse.getJSONArray("data");
                    // An empty lastFollowerId marks a first page and starts a new list; later
                    // pages append. An empty data array adds nothing but still refreshes the view.
                    if (TextUtils.isEmpty(lastFollowerId)) {
                        followersList = new ArrayList<>();
                    }
                    if (dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            FollowResponse value = AppHelpers.parseJsonArrayItem(dataArray, i, json, FollowResponse.class);

                            followersList.add(value);
                        }
                    }
                    showFollowersList();

                    break;
                case "user/user_follow/following_list":
                    dataArray = jsonResponse.getJSONArray("data");
                    if (TextUtils.isEmpty(lastFollowingId)) {
                        followingList = new ArrayList<>();
                    }
                    if (dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            FollowResponse value = AppHelpers.parseJsonArrayItem(dataArray, i, json, FollowResponse.class);

                            followingList.add(value);
                        }
                    }
                    showFollowingList();
                    break;
                // Replaces the post at AppConstants.postPosition with the fresh copy. The index
                // must be valid in postList, and getAPIB sent that same post's id.
                case "fanwall/fan_wall/get_single_post_data_for_user":
                    if (jsonResponse.optString("status").equals("true")) {
                        data = jsonResponse.getJSONObject("data");
                        postList.remove(AppConstants.postPosition);
                        PostResponse postResponse = json.fromJson(data.toString(), PostResponse.class);
                        postList.add(AppConstants.postPosition, postResponse);
                        postAdapter.notifyDataSetChanged();
                    }
                    break;
                case "fanwall/fan_wall/get_fan_wall_for_user":

                    dataArray = jsonResponse.getJSONArray("data");
                    // Same page handling for posts, keyed on lastPostId.
                    if (TextUtils.isEmpty(lastPostId)) {
                        postList = new ArrayList<>();
                    }
                    if (dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            PostResponse value = AppHelpers.parseJsonArrayItem(dataArray, i, json, PostResponse.class);

                            postList.add(value);
                        }
                    }
                    showPostList();


                    break;

                case "user/user_expert_control/make_user_expert":
                    updateExpertStatus(1);
                    break;
                case "user/registration/get_active_user/":
                    // The fetched user replaces currentUser and, when it is the logged-in user,
                    // the stored copy too. populateProfile then draws it, since its id matches
                    // userId.
                    currentUser = json.fromJson(jsonResponse.getJSONObject("data").toString(), User.class);
                    if (currentUser.getId().equals(Helper.getUserID()))
                        SharedPreference.getInstance().setLoggedInUser(currentUser);
                    populateProfile();
                    break;
                case "user/user_expert_control/remove_user_expert":
                    updateExpertStatus(0);
                    break;
                case "user/user_follow/unfollow_user":
                    updateFollowStatus(0);
                    break;
                case "user/user_follow/follow_user":
                    updateFollowStatus(1);
                    break;


            }
        } else {
            if (TextUtils.isEmpty(lastPostId)) {
                profileRV.setVisibility(View.GONE);


                RetrofitResponse.GetApiData(ProfileActivity.this, jsonResponse.optString("auth_code"), jsonResponse.optString("message"));

            }

            if (apiName.equals("user/user_follow/follow_user") || (apiName.equals("user/user_follow/unfollow_user")))
                followBtn.setEnabled(true);
            if (apiName.equals("user/user_expert_control/make_user_expert") || (apiName.equals("user/user_expert_control/remove_user_expert")))
                expertBtn.setEnabled(true);

        }

        String logLine = apiName + " " + jsonResponse;

    }

    /**
     * Type 1 means the action is already on: blue background, white text, and "following" or
     * remove-expert. Any other type gives a white background, blue text, and "follow" or
     * mark-expert. btnType 1 is the follow button and 2 the expert button; any other btnType
     * changes only the colours. The same button is returned.
     */
    public Button styleFollowButton(Button followButton, int type, int btnType) {
        if (type == 1) {
            if (btnType == 1)
                followButton.setText(R.string.following);
            else if (btnType == 2)
                followButton.setText(getResources().getString(R.string.removeexpert));
            followButton.setTextColor(getResources().getColor(R.color.white));
            followButton.setBackgroundResource(R.drawable.reg_round_blue_bg);
        } else {

            followButton.setBackgroundResource(R.drawable.reg_round_white_bg);
            if (btnType == 1)
                followButton.setText(R.string.follow);
            else if (btnType == 2)
                followButton.setText(getResources().getString(R.string.markexpert));
            followButton.setTextColor(getResources().getColor(R.color.blue));
        }

        return followButton;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when expanded and negative while collapsing, so its absolute value
        // over the total range gives 0 to 1. With a range of 0, 0/0 is NaN and every >= test
        // fails, so the title container stays visible and the toolbar title hidden.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        updateTitleContainerVisibility(percentage);


        updateTitleVisibility(percentage);

    }


    @Override
    public Call<ResponseBody> getAPIB(String apiName, String action, WebInterface web) {
        // The profile shown: its preferences, its posts after lastPostId, the post changed.
        String postId = apiName.equals("fanwall/fan_wall/get_single_post_data_for_user") ? postList.get(AppConstants.postPosition).getId() : "";
        // Only post_id depends on apiName. user_id is always the logged-in user, profile_id the
        // profile shown and last_post_id the current post cursor, which is empty on a first page.
        // The single-post case needs AppConstants.postPosition to index postList; onResume asks
        // for it only when postList is non-empty.
        return web.API_FEED_CALL(apiName, ApiBody.of("user_id", Helper.getUserID(), "profile_id", userId, "last_post_id", lastPostId, "post_id", postId));
    }


    /**
     * Checks both null and showing, so the repeated calls in the network callbacks do nothing once
     * the dialog is gone.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Type 1 shows the no-internet icon and text, type 2 the generic failure ones, and any other
     * type keeps what was there. Visibility 1 hides the app bar and main content and shows
     * errorLL; any other value reverses that. The views are looked up across the whole activity.
     */
    public void showErrorMessage(String apiName, int visibility, int type) {
        retryApiName = apiName;
        if (type == 1) {
            ImageView errorIconIV = (ImageView) findViewById(R.id.errorImageIV);
            errorIconIV.setImageResource(R.mipmap.no_internet);
            TextView errorMsgTV = (TextView) findViewById(R.id.errorMessageTV);
            errorMsgTV.setText(getResources().getString(R.string.internet_error_message));
        } else if (type == 2) {
            ImageView errorIconIV = (ImageView) findViewById(R.id.errorImageIV);
            errorIconIV.setImageResource(R.mipmap.something_went_wrong);
            TextView errorMsgTV = (TextView) findViewById(R.id.errorMessageTV);
            errorMsgTV.setText(getResources().getString(R.string.exception_api_error_message));
        }

        mAppBarLayout.setVisibility(visibility == 1 ? View.GONE : View.VISIBLE);
        allMainLL.setVisibility(visibility == 1 ? View.GONE : View.VISIBLE);
        errorLL.setVisibility(visibility == 1 ? View.VISIBLE : View.GONE);
    }

    public String computeFollowersCount(int type) {
        String count = currentUser.getFollowers_count();

        // Example: "7" gives "8" for type 1 and "6" for any other type. A non-numeric count makes
        // Integer.valueOf throw.
        return String.valueOf(type == 1 ? Integer.valueOf(count) + 1 : Integer.valueOf(count) - 1);
    }

    /**
     * Reuses the coupon dialog layout for renaming. The field is prefilled with the current name
     * and blocks emoji through EmojiFilter, and outside taps do not close the dialog. Submit and
     * cancel both go to this activity's onClick.
     */
    public void showEditNameDialog(String name) {
        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_coupon, null, false);
        Dialog dialog = new Dialog(ProfileActivity.this, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();

        EditText nameET = (EditText) dialogView.findViewById(R.id.writeCouponET);
        nameET.setFilters(EmojiFilter.getFilter());
        TextView titleTV = (TextView) dialogView.findViewById(R.id.profileName);
        Button submitBtn = (Button) dialogView.findViewById(R.id.btn_submit);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_cancel);
        nameET.setHint(getResources().getString(R.string.update_name));
        nameET.setText(name);
        titleTV.setText(getResources().getString(R.string.update_name));

        // the submit handler reads the dialog and its view back from these tags
        submitBtn.setTag(R.id.questions, dialog);
        submitBtn.setTag(R.id.optionsAns, dialogView);
        cancelBtn.setTag(dialog);
        submitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // The button stays disabled until the reply. The request is chosen from
            // currentUser.is_following, which updateFollowStatus flips on success.
            followBtn.setEnabled(false);
            if (currentUser.is_following())
                unfollowUser();
            else
                followUser();
        }
    };

    public View.OnClickListener expertClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            expertBtn.setEnabled(false);
            // Only "1" or "0" sends a request; an empty or other is_expert value sends nothing and
            // leaves the button disabled.
            if (!TextUtils.isEmpty(currentUser.getIs_expert()) && currentUser.getIs_expert().equals("1"))
                removeExpert();
            else if (!TextUtils.isEmpty(currentUser.getIs_expert()) && currentUser.getIs_expert().equals("0"))
                makeExpert();
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.profileImage:
            case R.id.profile_upload_Image:
                // Tapping the avatar or the upload icon starts the picture flow and marks that the
                // permission result should open the photo dialog.
                photoPickPending = true;
                requestImagePermissions();
                break;
            case R.id.btn_submit:
                Dialog dialog = (Dialog) v.getTag(R.id.questions);
                View dialogView = (View) v.getTag(R.id.optionsAns);

                // Any non-empty text is accepted, spaces included. The dialog closes right away,
                // while updateProfileName updates the name when its reply arrives.
                if (!TextUtils.isEmpty(((EditText) dialogView.findViewById(R.id.writeCouponET)).getText().toString())) {

                    newName = ((EditText) dialogView.findViewById(R.id.writeCouponET)).getText().toString();


                    updateProfileName();

                    dialog.dismiss();
                } else

                    Toast.makeText(ProfileActivity.this, getResources().getString(R.string.entername), Toast.LENGTH_SHORT).show();
                break;
            case R.id.profileName:
                // Renaming is offered only when the intent passed PROFILE true.
                if (isOwnProfile)
                    showEditNameDialog(currentUser.getName());
                break;
            case R.id.btn_cancel:
                Dialog cancel = (Dialog) v.getTag();
                cancel.dismiss();
                break;
            case R.id.rate_app_layout:
                Helper.rateapp(ProfileActivity.this);
                break;
            case R.id.update_app_layout:
                checkAppVersionIfOnline();
                break;
            case R.id.share_app_layout:
                intent = new Intent(ProfileActivity.this, ShareEarn.class);
                startActivity(intent);
                break;
            case R.id.profile_mme_money_LL:

                intent = new Intent(ProfileActivity.this, RewardPointsActivity.class);
                startActivity(intent);

                break;
            case R.id.myNotesLL:
                intent = new Intent(ProfileActivity.this, MyNotes.class);
                startActivity(intent);
                break;
            case R.id.profile_app_setting_LL:

                intent = new Intent(ProfileActivity.this, AppSettingsActivity.class);
                startActivity(intent);

                break;
            case R.id.profile_my_activity_LL:
                Helper.GoToProfileActivity(ProfileActivity.this, userId, false);
                break;
            case R.id.help_LL:

                intent = new Intent(ProfileActivity.this, HelpActivity.class);
                startActivity(intent);

                break;
            case R.id.feedback_LL:

                intent = new Intent(ProfileActivity.this, Help.class);
                startActivity(intent);

                break;
            case R.id.myCourseLL:

                intent = new Intent(ProfileActivity.this, CourseActivity.class);
                intent.putExtra("frag_type", "My Courses");
                startActivity(intent);

                break;
            case R.id.profile_reset_password:

                intent = new Intent(ProfileActivity.this, LoginCatActivity.class);
                intent.putExtra("frag_type", "forgetpassword");
                intent.putExtra("reset_pass", true);
                startActivity(intent);

                break;
            case R.id.followersLL:
                interestedCoursesTV.setVisibility(View.GONE);
                // Switching to followers clears all three cursors, so the list opens at its first
                // page. If the list does not open, adapterType stays 1 and further taps here do
                // nothing until another tab is chosen.
                if (adapterType != 1) {
                    adapterType = 1;
                    lastFollowingId = "";
                    lastPostId = "";
                    lastFollowerId = "";
                    openFollowListActivity(true, 0);

                } else
                    break;

                break;
            case R.id.followingLL:
                interestedCoursesTV.setVisibility(View.GONE);
                if (adapterType != 2) {
                    adapterType = 2;
                    lastFollowingId = "";
                    lastPostId = "";
                    lastFollowerId = "";
                    openFollowListActivity(true, 0);
                } else
                    break;

                break;
            case R.id.postTV:
                // The posts tab shows the interested-courses line again, which the other two tabs
                // hide, and clears lastPostId even when it does nothing else.
                interestedCoursesTV.setVisibility(View.VISIBLE);
                lastPostId = "";
                if (adapterType != 3) {
                    adapterType = 3;
                    lastPostId = "";
                    lastFollowingId = "";
                    lastFollowerId = "";
                    openFollowListActivity(true, 0);
                } else
                    break;

                break;
            case R.id.profile_chat_LL:
                startActivity(new Intent(ProfileActivity.this, com.quarofen.app.Profile.ChatSupport.MainActivityStartChat.class));
                break;
            case R.id.profile_exam_selection_LL:

                intent = new Intent(ProfileActivity.this, ChooseCoursesActivity.class);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screenshots are blocked through Helper before anything is shown.
        Helper.disableScreenShot(this);

        // A saved language preference of 1 or 2 applies app_lang, with "en" or "hi" as the
        // fallback. This runs before setContentView so the layout inflates in that locale.
        if (SharedPreference.getInstance().getInt("language") == 1)
            Helper.changeLang(SharedPreference.getInstance().getString("app_lang", "en"), ProfileActivity.this);
        else if (SharedPreference.getInstance().getInt("language") == 2)
            Helper.changeLang(SharedPreference.getInstance().getString("app_lang", "hi"), ProfileActivity.this);


        setContentView(R.layout.ibt_fragment_my_profile);

        // The progress dialog cannot be cancelled by the user, so only dismissProgress closes it.
        progressDialog = new ProgressDialog2(this);
        progressDialog.setCancelable(false);
        networkCall = new NetworkCall(ProfileActivity.this, ProfileActivity.this);
        // The lists start empty so that callbacks and onResume's size checks can run before any
        // data arrives.
        postList = new ArrayList<>();
        followingList = new ArrayList<>();
        followersList = new ArrayList<>();
        AppConstants.profilePicChanged = "false";
        designationLL = (LinearLayout) findViewById(R.id.designationLL);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        allMainLL = (LinearLayout) findViewById(R.id.allMainLL);
        horizontalLL = (LinearLayout) findViewById(R.id.horizontalLL);
        errorLL = (LinearLayout) findViewById(R.id.errorLL);
        myNotesLL = (LinearLayout) findViewById(R.id.myNotesLL);
        tryAgainButton = (Button) findViewById(R.id.tryAgainBtn);
        profileChatLL = (LinearLayout) findViewById(R.id.profile_chat_LL);
        profileLL = (LinearLayout) findViewById(R.id.profileLL);
        errorLayout = (LinearLayout) findViewById(R.id.profile_err_layout);
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.blue));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        followBtn = (Button) findViewById(R.id.followBtn);
        expertBtn = (Button) findViewById(R.id.expertBtn);
        profileRV = (RecyclerView) findViewById(R.id.ProfileRV);
        profileOptionsRL = (RelativeLayout) findViewById(R.id.my_profile_options_RL);
        profile_exam_selection_LL = (LinearLayout) findViewById(R.id.profile_exam_selection_LL);
        rateAppLayout = findViewById(R.id.rate_app_layout);
        shareAppLayout = findViewById(R.id.share_app_layout);
        updateAppLayout = findViewById(R.id.update_app_layout);
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        shimmerView = findViewById(R.id.shimmer_view);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        appVersionTV = findViewById(R.id.app_version_tv);
        appVersionTV.setText(AppHelpers.newBuilderOf("Version v").append(Helper.getVersionName(this)).toString());

        // profileRV's manager is kept in a field because the scroll listener reads its counts.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        profileRV.setLayoutManager(layoutManager);
        profileRV.setNestedScrollingEnabled(false);

        profileNameTV = (TextView) findViewById(R.id.profileName);
        emailTV = (TextView) findViewById(R.id.emailTV);
        activeSinceTV = (TextView) findViewById(R.id.active_sinceTV);
        designationTV = (TextView) findViewById(R.id.deignationTV);
        examsCategoryTV = (TextView) findViewById(R.id.examsCategoryTV);
        specialisationLL = (LinearLayout) findViewById(R.id.specialisationLLL);
        followingCountTV = (TextView) findViewById(R.id.followingTV);
        followersCountTV = (TextView) findViewById(R.id.followersTV);
        likesCountTV = (TextView) findViewById(R.id.likesTV);
        followersLabelTV = (TextView) findViewById(R.id.followertxt);
        likeLabelTV = (TextView) findViewById(R.id.likeText);
        followingLabelTV = (TextView) findViewById(R.id.followingtxt);
        postCountTV = (TextView) findViewById(R.id.postTV);
        emptyStateTV = (TextView) findViewById(R.id.errorTV);
        interestedCoursesTV = (TextView) findViewById(R.id.interestedcoursesTV);
        appSettingLL = (LinearLayout) findViewById(R.id.profile_app_setting_LL);
        helpLL = (LinearLayout) findViewById(R.id.help_LL);
        resetPasswordLL = (LinearLayout) findViewById(R.id.profile_reset_password);
        feedbackLL = (LinearLayout) findViewById(R.id.feedback_LL);
        profile_mme_money_LL = (LinearLayout) findViewById(R.id.profile_mme_money_LL);
        myCourseLL = (LinearLayout) findViewById(R.id.myCourseLL);
        otherLL = (LinearLayout) findViewById(R.id.otherLL);
        feedsRV = (RecyclerView) findViewById(R.id.profile_feedsRL);
        appSettingLL.setOnClickListener(this);
        myCourseLL.setOnClickListener(this);
        helpLL.setOnClickListener(this);
        resetPasswordLL.setOnClickListener(this);
        feedbackLL.setOnClickListener(this);
        profile_mme_money_LL.setOnClickListener(this);
        followingCountTV.setOnClickListener(this);
        followersCountTV.setOnClickListener(this);
        postCountTV.setOnClickListener(this);

        profileChatLL.setOnClickListener(this);
        tryAgainButton.setOnClickListener(this);

        profile_exam_selection_LL.setOnClickListener(this);

        profileImageIV = (ImageView) findViewById(R.id.profileImage);
        profileImageTextIV = (ImageView) findViewById(R.id.profileImageText);

        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        mTitle = (TextView) findViewById(R.id.main_textview_title);
        mTitleContainer = (RelativeLayout) findViewById(R.id.collapse_toolbar_RL);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
        myActivityLL = (LinearLayout) findViewById(R.id.profile_my_activity_LL);

        myLL=(LinearLayout)findViewById(R.id.myLL);

        followersLL = (LinearLayout) findViewById(R.id.followersLL);
        followingLL = (LinearLayout) findViewById(R.id.followingLL);
        profileToolbarRL = (RelativeLayout) findViewById(R.id.ibt_profile_toolbar);
        uploadImageIV = findViewById(R.id.profile_upload_Image);
        toolbarTitle = (TextView) profileToolbarRL.findViewById(R.id.title);
        ImageView backIV = (ImageView) profileToolbarRL.findViewById(R.id.ibt_toolbar_back);
        toolbarTitle.setText(getResources().getString(R.string.my_profile));
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        followersLL.setOnClickListener(this);
        followingLL.setOnClickListener(this);
        myActivityLL.setOnClickListener(this);
        myNotesLL.setOnClickListener(this);
        uploadImageIV.setOnClickListener(this);
        profileImageIV.setOnClickListener(this);

        rateAppLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        updateAppLayout.setOnClickListener(this);
        mAppBarLayout.addOnOffsetChangedListener(this);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryApiButton();
            }
        });

        if (getIntent() != null) {

            // The extras are read here: "id" is the profile to show; "type" makes back navigation
            // open the feeds first when it is "last"; "PROFILE" decides whether editing is
            // offered. Without an id, nothing is fetched here.
            userId = getIntent().getStringExtra("id");
            feedType = getIntent().getStringExtra("type");
            isOwnProfile = getIntent().getBooleanExtra("PROFILE", false);

            if (!TextUtils.isEmpty(userId))
                refreshProfile();
        }

        setSupportActionBar(mToolbar);
        // Hides the toolbar title at once, matching mIsTheTitleVisible starting as false.
        fadeView(mTitle, 0, View.INVISIBLE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar back first leaves a profileRV-only view for the options. Otherwise the
                // screen closes, opening the feeds first when the type extra was "last".
                if (profileRV.getVisibility() == View.VISIBLE && profileOptionsRL.getVisibility() == View.GONE) {
                    profileRV.setVisibility(View.GONE);
                    profileOptionsRL.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(feedType) && feedType.equals("last")) {
                        Helper.GoToFeedsActivity(ProfileActivity.this);
                    }
                    finish();
                }
            }
        });
        // Pages profileRV's current list: the listener watches how close the last row is, and for
        // a new page hands off to openFollowListActivity.
        profileRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // A page has arrived once the count exceeds lastLoadedCount; loading then clears
                // and the new count is remembered.
                if (loading) {
                    if (totalItemCount > lastLoadedCount) {
                        loading = false;
                        lastLoadedCount = totalItemCount;
                    }
                }

                // Example: 20 items, 6 on screen and first visible 10. Then 20 - 6 = 14 is at most
                // 10 + 5 = 15, so the cursor for the current tab becomes the id of item 19 and
                // openFollowListActivity(true, 1) runs. loading then stays true until the count
                // passes 20.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisiblePosition + visibleThreshold)) {
                    if (adapterType == 3)
                        lastPostId = postList.get(totalItemCount - 1).getId();
                    else if (adapterType == 2)
                        lastFollowingId = followingList.get(totalItemCount - 1).getId();
                    else if (adapterType == 1)
                        lastFollowerId = followersList.get(totalItemCount - 1).getId();
                    openFollowListActivity(true, 1);
                    loading = true;
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Own profile (logged-in user and PROFILE true) reloads through
                    // refreshProfile; other profiles request preferences and posts. Any exception,
                    // such as currentUser still being null, is printed and nothing is requested.
                    if (currentUser.getId() != null) {
                        if (currentUser.getId().equals(Helper.getUserID()) && isOwnProfile) {
                            ProfileActivity.getSwipeRefreshLayout(ProfileActivity.this).setRefreshing(true);
                            refreshFromListener(ProfileActivity.this);
                        } else {
                            ProfileActivity.getSwipeRefreshLayout(ProfileActivity.this).setRefreshing(true);
                            networkCall.NetworkAPICall("user/registration/get_prefrences", "", false);
                            networkCall.NetworkAPICall("fanwall/fan_wall/get_fan_wall_for_user", "", false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        takeImage = new ImagePicker(this, this);
        Button button = (Button) errorLayout.findViewById(R.id.tryAgainBtn);
        button.setVisibility(View.GONE);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit menu is inflated only when userId is the logged-in user.
        if (userId != null && userId.equals(Helper.getUserID())) {
            getMenuInflater().inflate(R.menu.profile_menu, menu);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing NetworkCall's dialog keeps a showing dialog from outliving the activity's
        // window.
        if (networkCall.mprogress.isShowing()) {
            networkCall.mprogress.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.editIM:
                Helper.GoToEditProfileActivity(ProfileActivity.this, "registration", "PROFILE");
                break;
        }
        return true;
    }

    /**
     * These static pass-throughs give callers holding an instance access to the private follow and
     * expert actions, the paging flag, the threshold, the log tag, the refresh layout and the
     * shimmer view.
     */
    public static void unfollowFromListener(ProfileActivity activity) {
        activity.unfollowUser();
    }

    public static void followFromListener(ProfileActivity activity) {
        activity.followUser();
    }


    public static void removeExpertFromListener(ProfileActivity activity) {
        activity.removeExpert();
    }


    public static void makeExpertFromListener(ProfileActivity activity) {
        activity.makeExpert();
    }

    public static boolean isLoading(ProfileActivity profileActivity) {
        return profileActivity.loading;
    }

    /**
     * Sets the flag and returns the value passed in.
     */
    public static boolean setLoading(ProfileActivity profileActivity, boolean loading) {
        profileActivity.loading = loading;
        return loading;
    }

    public static int getVisibleThreshold(ProfileActivity profileActivity) {
        return profileActivity.visibleThreshold;
    }

    public static String getLogTag(ProfileActivity profileActivity) {
        return profileActivity.TAG;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(ProfileActivity profileActivity) {
        return profileActivity.swipeRefreshLayout;
    }

    public static void refreshFromListener(ProfileActivity profileActivity) {
        profileActivity.refreshProfile();
    }

    public static ShimmerFrameLayout getShimmerView(ProfileActivity profileActivity) {
        return profileActivity.shimmerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shimmer and its refresh state when the screen leaves the foreground.
        Helper.StopShimmer(shimmerView, swipeRefreshLayout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            boolean canShowprofile = true;
            // A single denial counts one round and stops the scan. An empty grantResults, which
            // the platform returns when the request is interrupted, skips the loop and counts as
            // granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    canShowprofile = false;
                    multiplePermissionCounter++;
                    break;
                }
            }
            if (!canShowprofile) {
                // The first denied round re-requests the same list; from the second on,
                // Helper.aDialogOnPermissionDenied is shown instead.
                if (multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(ProfileActivity.this);
                } else {
                    AppPermissionsRunTime.checkPermission(ProfileActivity.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
                }
            } else {
                // When all are granted, the photo dialog opens if the avatar was tapped; otherwise
                // FeedPostView.performPendingClick runs.
                if (photoPickPending)
                    showImagePickerDialog();
                else
                    FeedPostView.performPendingClick();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);

    }

    @Override
    public void onResume() {
        super.onResume();

        // These FeedsActivity flags report a post change. The stored post is applied to the
        // adapter with 0 for an update or unlike and 1 for a like, each flag is cleared, and a
        // like or unlike also clears lastPostId. Before the first page has created postAdapter
        // nothing is applied, but the flags are still cleared.
        if (FeedsActivity.pendingPostUpdate) {
            if (postAdapter != null)
                postAdapter.applyPostChange(SharedPreference.getInstance().getPost(), 0);
            FeedsActivity.pendingPostUpdate = false;
        }

        if (FeedsActivity.pendingPostLike) {
            if (postAdapter != null)
                postAdapter.applyPostChange(SharedPreference.getInstance().getPost(), 1);
            lastPostId = "";
            FeedsActivity.pendingPostLike = false;
        }

        if (FeedsActivity.pendingPostUnlike) {
            if (postAdapter != null)
                postAdapter.applyPostChange(SharedPreference.getInstance().getPost(), 0);
            lastPostId = "";
            FeedsActivity.pendingPostUnlike = false;
        }

        // This runs before refreshProfile below, so another user's profile shows the stored
        // logged-in user until get_active_user replies.
        if (profileNeedsRefresh) {
            currentUser = SharedPreference.getInstance().getLoggedInUser();
            populateProfile();
            profileNeedsRefresh = false;
        }

        // singlePostRefresh is a string flag. "true" with posts loaded fetches the post at
        // AppConstants.postPosition, and the flag is cleared before the request.
        if (AppConstants.singlePostRefresh.equals("true") && !(postList.size() == 0)) {
            AppConstants.singlePostRefresh = "false";

            networkCall.NetworkAPICall("fanwall/fan_wall/get_single_post_data_for_user", "", false);
        }

        // Every resume refreshes: a redraw for the logged-in user, a fetch for anyone else.
        if (!TextUtils.isEmpty(userId))
            refreshProfile();

        Helper.checkXposed(ProfileActivity.this);
    }

    @Override
    public void onS3UploadData(ArrayList<MediaFile> fileList) {
        // Only the first uploaded file is used. With a null or empty list, mediaFile keeps its
        // earlier value and uploadProfilePicture decides whether anything is sent.
        if (fileList != null && !fileList.isEmpty()) {
            mediaFile = fileList.get(0);
        }

        uploadProfilePicture();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        String called = "1";
        outState.putString("called", called);
        super.onSaveInstanceState(outState);

    }


    /**
     * Resends the API recorded by showErrorMessage; nothing happens while none is recorded.
     */
    public void retryApiButton() {
        if (!TextUtils.isEmpty(retryApiName))
            networkCall.NetworkAPICall(retryApiName, "", true);
    }

    @Override
    public void onImagePicked(String imagePath) {
        // BitmapFactory.decodeFile returns null for an unreadable file, and that bitmap is what
        // the upload receives. The upload result arrives in onS3UploadData.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        imageUploader = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images", ProfileActivity.this, ProfileActivity.this, null);

        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
        MediaFile mediaFile = new MediaFile();
        mediaFile.setFile_type("image");
        mediaFile.setImage(bmp);

        mediaFiles.add(mediaFile);

        imageUploader.execute(mediaFiles);

    }

    /**
     * Each network action pairs this with dismissProgress in its callbacks.
     */
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == RESULT_OK) {

            try {
                // The camera wrote to temp_image.jpg, so the pictures folder is scanned for it; if
                // it is missing, f stays the folder itself. A missing folder makes listFiles
                // return null, and the resulting exception lands in the catch below.
                File f = new File(String.valueOf(ProfileActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp_image.jpg")) {
                        f = temp;
                        break;
                    }
                }

                Uri photoURI = null;


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(
                            ProfileActivity.this,
                            "com.quarofen.app.provider",
                            f);

                } else
                    photoURI = Uri.fromFile(f);
                // The crop result comes back under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and
                // is handled below.
                CropImage.activity(photoURI)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(ProfileActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 20000 && resultCode == RESULT_OK) {

            try {
                // For a gallery pick, the chosen image's URI from data goes straight to the
                // cropper.
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(ProfileActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Both branches do the same work: decode the cropped image, save it as a JPEG at
                // quality 60 in the profile-image folder, then upload the bitmap rather than the
                // saved file. pendingRequestType must be set, which the photo dialog does before
                // either intent. The gallery branch catches only IOException.
                if (pendingRequestType.equalsIgnoreCase("PhotoCameraRequest")) {
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    Bitmap bitmap;

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                        String last = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/MadeEasyLive/ProfileImage/";
                        File imageDir = new File(last);
                        // mkdirs creates the nested folders when they are missing and does nothing
                        // when they exist.
                        imageDir.mkdirs();
                        // The logged-in user id plus the current millisecond keeps each saved name
                        // distinct, in the form <id>_<millis>.jpg.
                        String timestamp = Helper.getUserID() + "_" + (Calendar.getInstance().getTimeInMillis());
                        File file = new File(last + File.separator + timestamp + ".jpg");

                        OutputStream os = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                        os.flush();
                        os.close();

                        imageUploader = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images", ProfileActivity.this, ProfileActivity.this, null);

                        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                        MediaFile mediaFile = new MediaFile();
                        mediaFile.setFile_type("image");
                        mediaFile.setImage(bitmap);

                        mediaFiles.add(mediaFile);

                        imageUploader.execute(mediaFiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (pendingRequestType.equalsIgnoreCase("PhotoGalleryRequest")) {
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    Bitmap bitmap;

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                        String last = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/MadeEasyLive/ProfileImage/";
                        File imageDir = new File(last);
                        imageDir.mkdirs();
                        String timestamp = Helper.getUserID() + "_" + (Calendar.getInstance().getTimeInMillis());
                        File file = new File(last + File.separator + timestamp + ".jpg");

                        OutputStream os = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                        os.flush();
                        os.close();

                        imageUploader = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images", ProfileActivity.this, ProfileActivity.this, null);

                        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                        MediaFile mediaFile = new MediaFile();
                        mediaFile.setFile_type("image");
                        mediaFile.setImage(bitmap);

                        mediaFiles.add(mediaFile);

                        imageUploader.execute(mediaFiles);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an error layout, then returns from a profileRV-only view to the
        // options, and only then closes the screen.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
        } else {
            if ((profileRV.getVisibility() == View.VISIBLE && profileOptionsRL.getVisibility() == View.GONE)
                    || (profileRV.getVisibility() == View.VISIBLE && profileOptionsRL.getVisibility() == View.GONE)) {

                profileRV.setVisibility(View.GONE);
                profileOptionsRL.setVisibility(View.VISIBLE);
            } else {

                super.onBackPressed();
            }
        }
    }
}
