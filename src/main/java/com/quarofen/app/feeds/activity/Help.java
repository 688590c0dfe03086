/*
 * Collects a support query (a title, a description, one category from a radio group and an
 * optional photo) and sends it to the server as an AES-encrypted JSON request. A photo comes from
 * the add-image click, then the permission check, the photo dialog, the camera or gallery screen
 * and the crop screen, and onActivityResult saves the cropped JPEG into mediaFile. On submit,
 * validateAndSubmit builds query; with a photo, s3ImageUploading uploads it and calls
 * onS3UploadData, which stores the link in postFile and calls submitQuery, otherwise submitQuery
 * runs at once. requestType must be set before the crop result arrives and survives recreation
 * through the saved instance state.
 */
package com.quarofen.app.feeds.activity;

import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.HelpQuery;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.PostFile;
import com.quarofen.app.model.UserEncryptionModel;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.course.curriculum.view.FeedPostView;
import app.course.curriculum.view.picker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the ImagePicker listener through onImagePicked and as the upload callback through
 * onS3UploadData, so both image sources and the upload result feed the same mediaFile, hasImage
 * and postFile fields.
 */
public class Help extends AppCompatActivity implements ImagePicker.ActionListener, AmazonCallBack {
    /**
     * Filled in onCreate from three string resources before setupOptions turns each entry into one
     * radio button.
     */
    public String[] options;
    public EditText titleInput, descriptionInput;
    private LinearLayout addimageLL;
    public LinearLayout optionsLayout;
    public Button submitButton;
    public ImageView imageView, deleteImage, backButton;
    public RelativeLayout imageLayout;
    public RadioGroup optionGroup;
    public ArrayList<RadioButton> radioButtons;
    /**
     * An empty selectedOption means no category and blocks submission; requestType is
     * "PhotoCameraRequest" or "PhotoGalleryRequest" and picks the branch that handles the crop
     * result.
     */
    public String selectedOption = "", requestType;
    /**
     * Decides in validateAndSubmit whether the photo is uploaded first; set true when an image is
     * decoded or cropped and false by the delete button.
     */
    public boolean hasImage = false;
    private ImagePicker takeImageClass;
    public TextView titleView;

    public String titleText, description;
    /**
     * Built in validateAndSubmit and read by submitQuery, so submitQuery must not run before a
     * validation has set it.
     */
    public HelpQuery query;
    public Bitmap bitmap;
    public MediaFile mediaFile;
    /**
     * Holds the uploaded file link that submitQuery sends; onCreate sets a fresh PostFile so a
     * query without a photo still has a PostFile to read.
     */
    public PostFile postFile;
    public s3ImageUploading imageUploader;
    /**
     * The request code passed to checkPermission and matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * Counts permission rounds that came back with a denial; from the second such round the denial
     * dialog is shown instead of asking again.
     */
    private int multiplePermissionCounter = 0;
    /**
     * Tells onRequestPermissionsResult whether a grant should open the photo dialog or run
     * FeedPostView.performPendingClick.
     */
    public boolean isAddImageRequest = false;
    /**
     * Kept as a field because onRequestPermissionsResult asks again for the same list after a
     * first denial.
     */
    private ArrayList<AppPermissionsRunTime.MyPermissionConstants> myPermissionConstantsArrayList;

    /**
     * Used below Android 13, where storage access needs the two storage permissions and the camera
     * one. When checkPermission returns true the dialog opens at once; otherwise it opens from
     * onRequestPermissionsResult once every result is granted.
     */
    private void requestStoragePermissions() {
        myPermissionConstantsArrayList = new ArrayList<>();
        this.myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        this.myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        this.myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        if (AppPermissionsRunTime.checkPermission(this, this.myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE)) {
            showPhotoDialog();
        }
    }

    /**
     * handlePhotoChoice matches on these label strings, so any change to a label here must also be
     * made there.
     */
    private void showPhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setTitle("Add Photo!");
        builder.setItems(items, (dialog, which) -> handlePhotoChoice(items, dialog, which));
        builder.show();
    }

    /**
     * which is the index of the tapped item in items; the label at that index picks camera,
     * gallery or dismissal.
     */
    private void handlePhotoChoice(CharSequence[] items, DialogInterface dialogInterface, int which) {
        if (items[which].equals("Take Photo")) {
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes to this fixed name in the app's pictures folder, and
                // onActivityResult searches for exactly that name.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg");
                // From API 24 a file Uri may not be passed to another app, so a FileProvider
                // content Uri with this authority is used; older versions take the plain file Uri.
                Uri uriForFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, "com.quarofen.app.provider", file) : Uri.fromFile(file);
                // Both branches store requestType before launching, because the crop result
                // reads it to choose how to save.
                this.requestType = "PhotoCameraRequest";
                intent.putExtra("output", uriForFile);
                // Request code 10000 is what onActivityResult matches to start cropping the camera
                // photo.
                startActivityForResult(intent, 10000);
            } catch (Exception unused) {
            }
        } else if (items[which].equals("Choose from Gallery")) {
            Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File galleryFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_gallery.jpg");
            Uri galleryUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, "com.quarofen.app.provider", galleryFile) : Uri.fromFile(galleryFile);
            this.requestType = "PhotoGalleryRequest";
            galleryIntent.putExtra("output", galleryUri);
            // Request code 20000 makes onActivityResult crop the Uri returned in the result
            // intent.
            startActivityForResult(galleryIntent, 20000);
        } else if (items[which].equals("Cancel")) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Needs query set and postFile holding a link or a fresh PostFile. The model is turned into
     * JSON with Gson, encrypted, sent, and the reply decrypted with the same key and vector;
     * offline it only shows a retry toast.
     */
    private void submitQuery() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(this.query.getUser_id());
            userEncryptionModel.setTitle(this.query.getTitle());
            userEncryptionModel.setDescription(this.query.getDescription());
            userEncryptionModel.setCategory(this.query.getCategory());
            userEncryptionModel.setFile(this.postFile.getLink());
            final String requestJson = new com.google.gson.Gson().toJson(userEncryptionModel);
            // The request body is AES-encrypted with a key and vector derived from the native token.
            webInterface.API_SUBMIT_QUERY(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson))).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    Toast.makeText(Help.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, and in that case
                    // the user sees no message.
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            // Any failure to read, decrypt or parse leaves jsonObject null, which
                            // the next block treats as a security failure.
                            jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (jsonObject == null) {
                                Helper.showToastSecurity(Help.this);
                            } else if (jsonObject.optString("status").equals("true")) {
                                Help.this.showMessage(jsonObject.optString("message"), "user/user_queries/submit_query");
                                Help.this.clearForm();
                                // Clearing happens before finish, so the form is reset even if the
                                // activity object is still held somewhere.
                                Help.this.finish();
                            } else {
                                RetrofitResponse.GetApiData(Help.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return;
        }
        // The return after enqueue keeps this offline toast from showing when a request was sent.
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Resets the inputs and the chosen category and hides the preview; hasImage and mediaFile keep
     * their values.
     */
    public void clearForm() {
        this.titleInput.setText("");
        this.descriptionInput.setText("");
        this.description = "";
        this.titleText = "";
        this.selectedOption = "";
        this.imageLayout.setVisibility(View.GONE);
        this.imageView.setImageResource(R.mipmap.landscape_placeholder);
    }

    public void showMessage(String message, String endpoint) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * CENTER_CROP fills the preview box by scaling the bitmap and cutting off the overflow.
     */
    public void showImagePreview(MediaFile mediaFile) {
        this.imageView.setImageBitmap(mediaFile.getImage());
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The group is emptied first so that calling this again does not add duplicate buttons. With
     * three options the buttons at index 0 and 1 stay unchecked, and at index 2 nextIndex becomes
     * 3, equal to the length, so that button is checked and its label becomes selectedOption. The
     * catch covers a failed cast of the CharSequence label.
     */
    public void setupOptions() {
        this.radioButtons = new ArrayList<>();
        this.optionGroup.removeAllViews();
        String.valueOf(this.optionGroup.getChildCount());
        int i = 0;
        while (i < this.options.length) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(this.options[i]);
            this.optionGroup.addView(radioButton);
            this.radioButtons.add(radioButton);
            int nextIndex = i + 1;
            // The last option is checked by default.
            if (nextIndex == this.options.length) {
                try {
                    radioButton.setChecked(true);
                    this.selectedOption = (String) radioButton.getText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            i = nextIndex;
        }
    }

    @Override
    public void onImagePicked(String imagePath) {
        if (imagePath != null) {
            this.bitmap = BitmapFactory.decodeFile(imagePath);
            if (this.bitmap != null) {
                this.hasImage = true;
                this.mediaFile = new MediaFile();
                this.mediaFile.setFile_type("image");
                this.mediaFile.setImage(this.bitmap);
                this.mediaFile.setFile(imagePath);
                showImagePreview(this.mediaFile);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            try {
                // Searches the pictures folder for the camera's temp_image.jpg written by
                // handlePhotoChoice.
                File picturesDir = new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                File imageFile = picturesDir;
                for (File candidate : picturesDir.listFiles()) {
                    if (candidate.getName().equals("temp_image.jpg")) {
                        imageFile = candidate;
                        break;
                    }
                }
                Uri uriForFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, "com.quarofen.app.provider", imageFile) : Uri.fromFile(imageFile);
                // The cropper started here returns to this activity with
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(uriForFile).setGuidelines(CropImageView.Guidelines.ON).start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 20000 && resultCode == RESULT_OK) {
            try {
                CropImage.activity(intent.getData()).setGuidelines(CropImageView.Guidelines.ON).start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result of the crop screen.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // requestType, set before the camera or gallery was opened or restored in
            // onRestoreInstanceState, chooses the branch.
            if (this.requestType.equalsIgnoreCase("PhotoCameraRequest")) {
                Uri croppedUri = CropImage.getActivityResult(intent).getUri();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                    String dirPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ExampleApp/HelpImage/";
                    new File(dirPath).mkdirs();
                    // The name joins the user ID and the current time in milliseconds, so each
                    // crop writes a new file instead of replacing an earlier one.
                    File savedFile = new File(dirPath + File.separator + (Helper.getUserID() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg"));
                    FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
                    // Recompressed as JPEG at quality 60; this saved copy's path, not the crop
                    // Uri, goes into mediaFile for the upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    this.hasImage = true;
                    this.mediaFile = new MediaFile();
                    this.mediaFile.setFile_type("image");
                    this.mediaFile.setImage(bitmap);
                    this.mediaFile.setFile(savedFile.toString());
                    showImagePreview(this.mediaFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.requestType.equalsIgnoreCase("PhotoGalleryRequest")) {
                // Does the same save and preview as the camera branch, using the gallery crop
                // result.
                Uri croppedGalleryUri = CropImage.getActivityResult(intent).getUri();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedGalleryUri);
                    String dirPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ExampleApp/HelpImage/";
                    new File(dirPath).mkdirs();
                    File savedFile = new File(dirPath + File.separator + (Helper.getUserID() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg"));
                    FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    this.hasImage = true;
                    this.mediaFile = new MediaFile();
                    this.mediaFile.setFile_type("image");
                    this.mediaFile.setImage(bitmap);
                    this.mediaFile.setFile(savedFile.toString());
                    showImagePreview(this.mediaFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_help);
        this.options = new String[]{getResources().getString(R.string.general), getResources().getString(R.string.instalation), getResources().getString(R.string.others)};
        this.titleView = (TextView) findViewById(R.id.title);
        this.backButton = (ImageView) findViewById(R.id.ibt_toolbar_back);
        this.titleInput = findViewById(R.id.addtitleET);
        this.descriptionInput = findViewById(R.id.adddescriptionET);
        this.addimageLL = findViewById(R.id.addimageLL);
        this.submitButton = findViewById(R.id.submitBtn);
        this.imageView = findViewById(R.id.imageIV);
        this.deleteImage = findViewById(R.id.deleteIV);
        Helper.CaptializeFirstLetter(this.titleInput);
        Helper.CaptializeFirstLetter(this.descriptionInput);
        this.optionsLayout = findViewById(R.id.selectionoptionLL);
        this.imageLayout = findViewById(R.id.imageRL);
        this.optionGroup = findViewById(R.id.optionRG);
        this.postFile = new PostFile();
        this.mediaFile = new MediaFile();
        setupOptions();
        this.titleView.setText(getString(R.string.support));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Help.this.finish();
            }
        });
        this.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing hasImage makes validateAndSubmit skip the upload and send the query
                // without a file.
                Help help = Help.this;
                help.hasImage = false;
                help.mediaFile = new MediaFile();
                Help.this.imageLayout.setVisibility(View.GONE);
            }
        });

        // Passing this as the listener routes picked paths to onImagePicked.
        this.takeImageClass = new ImagePicker(this, this);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Help.this.validateAndSubmit();
            }
        });
        this.addimageLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Help.this.isAddImageRequest = true;
                // Below API 33 the storage and camera permissions are requested together through
                // requestStoragePermissions.
                if (Build.VERSION.SDK_INT < 33) {
                    Help.this.requestStoragePermissions();
                    return;
                }
                // From Android 13 on only the camera permission is requested.
                Help.this.myPermissionConstantsArrayList = new ArrayList<>();
                Help.this.myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
                Help help = Help.this;
                if (AppPermissionsRunTime.checkPermission(help, help.myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE)) {
                    Help.this.showPhotoDialog();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            boolean denied = false;
            int i = 0;
            while (true) {
                if (i >= grantResults.length) {
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    this.multiplePermissionCounter++;
                    denied = true;
                    break;
                } else {
                    i++;
                }
            }
            if (denied) {
                if (this.multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(this);
                    return;
                }
                AppPermissionsRunTime.checkPermission(this, this.myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
                return;
            }
            if (!this.isAddImageRequest) {
                FeedPostView.performPendingClick();
            } else {
                showPhotoDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        this.requestType = bundle.getString("requestType");
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    @Override
    public void onS3UploadData(ArrayList<MediaFile> arrayList) {
        if (arrayList.size() > 0) {
            for (MediaFile next : arrayList) {
                this.postFile = new PostFile();
                this.postFile.setLink(next.getFile());
                new com.google.gson.Gson().toJson(this.postFile);
                submitQuery();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("called", "1");
        bundle.putString("requestType", this.requestType);
        super.onSaveInstanceState(bundle);
    }

    /**
     * With no button checked the id is -1, findViewById returns null and the caught exception
     * leaves selectedOption as it was. The title is checked before the description, and only the
     * first empty field goes to Helper.DataNotValid, whose return value becomes isValid; for
     * example a title "Login" with an empty description checks only the description.
     */
    public void validateAndSubmit() {
        boolean isValid;
        int checkedRadioButtonId = this.optionGroup.getCheckedRadioButtonId();
        RadioButton checkedButton = this.optionGroup.findViewById(checkedRadioButtonId);
        try {
            this.selectedOption = checkedButton.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.titleText = Helper.GetText(this.titleInput);
        this.description = Helper.GetText(this.descriptionInput);
        if (TextUtils.isEmpty(this.titleText)) {
            isValid = Helper.DataNotValid(this, this.titleInput);
        } else {
            isValid = TextUtils.isEmpty(this.description) ? Helper.DataNotValid(this, this.descriptionInput) : true;
        }
        if (!isValid) {
            return;
        }
        // Stops submission with a toast when no category was recorded.
        if (this.selectedOption.equals("")) {
            Toast.makeText(this, "Kindly select any on option above", Toast.LENGTH_SHORT).show();
        } else {
            this.query = HelpQuery.newInstance();
            this.query.setUser_id(Helper.getUserID());
            this.query.setCategory(this.selectedOption);
            this.query.setTitle(this.titleText);
            this.query.setDescription(this.description);
            // With hasImage set, the query waits for the upload to finish; otherwise it is sent at
            // once.
            if (this.hasImage) {
                // The image is uploaded first; the query is sent from onS3UploadData.
                ArrayList<MediaFile> list = new ArrayList<>();
                list.add(this.mediaFile);
                // The uploader gets the folder path and this activity as both context and
                // callback, so the result returns through onS3UploadData.
                this.imageUploader = new s3ImageUploading("example-bucket/feedback_images", this, this, null);
                this.imageUploader.execute(new ArrayList[]{list});
            } else {
                submitQuery();
            }
        }
    }
}
