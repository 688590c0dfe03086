// Stand-in for android-image-cropper (com.theartofdev.edmodo:android-image-cropper), which is not
// served: the members the app calls. Picking goes through the system chooser; the crop screen hands
// the picked image back whole as the crop result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_RESULT,
                    new CropImage.ActivityResult(null, new IllegalArgumentException("no image to crop"))));
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(source, null)));
        }
        finish();
    }
}
