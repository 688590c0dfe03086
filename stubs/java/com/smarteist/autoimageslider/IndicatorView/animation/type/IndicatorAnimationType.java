package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** Stand-in for the autoimageslider library (not served): the indicator animation names. */
public enum IndicatorAnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
