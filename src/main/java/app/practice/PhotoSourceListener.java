/*
 * Handles a tap in the photo-source dialog by matching the tapped label in items. The camera and
 * gallery choices each point an intent at a fixed file in the app's external pictures directory.
 * Each launches that intent from the fragment with its own request code and records the request in
 * fragment.pendingRequest, so the result can be told apart later. Cancel clears the chosen source
 * and dismisses the dialog.
 */
package app.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class PhotoSourceListener implements DialogInterface.OnClickListener {
    public final CharSequence[] items;
    public final SingleStudyFragment fragment;

    public PhotoSourceListener(SingleStudyFragment fragment, CharSequence[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SingleStudyFragment fragment = this.fragment;
        Intent camera_intent;
        File file;
        Uri photoURI;
        Intent pickPhoto;
        // Labels are matched by exact text with equals, so items must hold these strings; any
        // other label falls through and does nothing.
        if (items[which].equals("Take Photo")) {
            try {
                camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Every capture targets the same temp_image.jpg path, so a new photo replaces the
                // previous one.
                file = new File(fragment.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "temp_image.jpg");
                // Android 7.0+ requires a content:// URI from the FileProvider
                photoURI = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(fragment.activity,
                        "com.quarofen.app.provider", file) : Uri.fromFile(file);
                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 10000 marks the camera result; the gallery branch uses 20000.
                fragment.startActivityForResult(camera_intent, 10000);
                // Set only after the camera is started, so a failure leaves
                // pendingRequest unchanged.
                fragment.pendingRequest = "PhotoCameraRequest";
                return;
            } catch (Exception ignored) {
                Toast.makeText(fragment.activity, "Unable to open the camera", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (items[which].equals("Choose from Gallery")) {

            pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File galleryFile = new File(fragment.activity.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "temp_gallery" +
                    ".jpg");
            Uri galleryPhotoURI = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(fragment.activity,
                    "com.quarofen.app.provider", galleryFile) : Uri.fromFile(galleryFile);

            // In this branch pendingRequest is set before the launch, unlike the camera branch.
            fragment.pendingRequest = "PhotoGalleryRequest";
            pickPhoto.putExtra(MediaStore.EXTRA_OUTPUT, galleryPhotoURI);
            fragment.startActivityForResult(pickPhoto, 20000);
        } else if (items[which].equals("Cancel")) {
            // Only this branch dismisses the dialog explicitly, after clearing the chosen photo
            // source.
            fragment.photoSource = "";
            dialog.dismiss();
        }

    }
}
