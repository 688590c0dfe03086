package com.belrozo.videobox.conference.jni.confinst;

/**
 * A meeting activity that wants to hear before the join/leave state machine recreates it.
 */
public interface IJoinOrLeaveSubConf {
    void onBeforeConfUIRecreate();
}
