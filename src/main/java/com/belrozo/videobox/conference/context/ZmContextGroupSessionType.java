package com.belrozo.videobox.conference.context;

/**
 * Kinds of meeting session group an activity is launched for; only the type is referenced here.
 */
public enum ZmContextGroupSessionType {
}
