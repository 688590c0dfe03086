package com.belrozo.videobox.view.mm;

/**
 * Where a message sits in a session (for jumping to it); only the type is referenced here.
 */
public class MMContentMessageAnchorInfo {
}
