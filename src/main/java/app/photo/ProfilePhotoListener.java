/*
 * Handles a choice from the profile screen's photo dialog by matching the chosen label text. "Take
 * Photo" and "Choose from Gallery" point an output URI at temp_image.jpg or temp_gallery.jpg in
 * the app's external pictures directory, store the mode in pendingRequestType on ProfileActivity
 * and start the activity for result with 10000 or 20000. "Cancel" dismisses the dialog, and other
 * labels do nothing.
 */
package app.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quarofen.app.feeds.activity.ProfileActivity;

import java.io.File;

public final class ProfilePhotoListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;
    public final CharSequence[] items;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProfileActivity host;
        host = this.activity;
        CharSequence[] options = this.items;
        File imageFile;
        Uri uri;
        // Labels are compared with equals, so only a String with this exact text matches.
        if (options[which].equals("Take Photo")) {
            try {
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                imageFile = new File(host.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg");
                // Below API 24 a plain file URI is passed; from 24 on that would throw
                // FileUriExposedException, so the FileProvider authority, which must match the
                // app's declared provider, supplies a content URI.
                uri = Build.VERSION.SDK_INT >= 24 ?
                        FileProvider.getUriForFile(
                                        host
                                , "com.quarofen.app.provider", imageFile) : Uri.fromFile(imageFile);
                String photoMode = "PhotoCameraRequest";
                // Set before launching, alongside request code 10000, to mark this as the camera
                // flow.
                host.pendingRequestType = photoMode;
                cameraIntent.putExtra("output", uri);
                host.startActivityForResult(cameraIntent, 10000);
            } catch (Exception e) {
                // A missing camera app or a FileProvider failure shows this toast instead of
                // crashing.
                Toast.makeText(host, "Unable to open camera", Toast.LENGTH_SHORT).show();
            }
        } else if (options[which].equals("Choose from Gallery")) {
            Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            imageFile = new File(host.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_gallery.jpg");
            uri = Build.VERSION.SDK_INT >= 24 ?
                    FileProvider.getUriForFile(
                                    host
                            , "com.quarofen.app.provider", imageFile) : Uri.fromFile(imageFile);
            String photoMode = "PhotoGalleryRequest";
            host.pendingRequestType = photoMode;
            galleryIntent.putExtra("output", uri);
            // Request code 20000 separates the gallery result from the camera's 10000.
            host.startActivityForResult(galleryIntent, 20000);
        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
        }

    }

    public ProfilePhotoListener(ProfileActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }
}
