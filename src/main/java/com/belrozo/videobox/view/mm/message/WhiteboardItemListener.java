package com.belrozo.videobox.view.mm.message;

import com.belrozo.videobox.view.mm.MMZoomFile;

/**
 * Taps on a whiteboard file row.
 */
public interface WhiteboardItemListener {
    void onItemClick(MMZoomFile file);

    void onItemLongClick(MMZoomFile file);
}
