// Stand-in for android-image-cropper (com.theartofdev.edmodo:android-image-cropper), which is not
// served: the members the app calls. Picking goes through the system chooser; the crop screen hands
// the picked image back whole as the crop result.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
