package com.belrozo.videobox.view.mm;

import java.util.List;

/**
 * A chat message as the message views read it.
 */
public class MMMessageItem {
    public List<MMZoomFile> whiteboardFiles;
}
