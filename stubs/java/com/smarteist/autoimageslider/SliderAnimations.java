package com.smarteist.autoimageslider;

/** Stand-in for the autoimageslider library (not served): the page transform names. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION, FADETRANSFORMATION, ZOOMOUTTRANSFORMATION, DEPTHTRANSFORMATION
}
