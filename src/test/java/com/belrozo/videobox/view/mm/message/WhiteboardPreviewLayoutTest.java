package com.belrozo.videobox.view.mm.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class WhiteboardPreviewLayoutTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static MMZoomFile file(String title, boolean access, boolean downloaded, int state, String path) {
        MMZoomFile f = new MMZoomFile();
        f.whiteboardTitle = title;
        f.whiteboardPreviewAccess = access;
        f.fileDownloaded = downloaded;
        f.fileTransferState = state;
        f.localPath = path;
        return f;
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void rowsFollowAccessAndTransferStateAndForwardTaps() throws Exception {
        File png = tmp.newFile("wb.png");
        WhiteboardPreviewLayout layout = new WhiteboardPreviewLayout(RuntimeEnvironment.getApplication());
        MMMessageItem item = new MMMessageItem();
        MMZoomFile locked = file("Plan", false, true, 13, null);
        MMZoomFile loading = file("Sketch", true, false, 1, null);
        MMZoomFile ready = file("Board", true, true, 13, png.getPath());
        MMZoomFile missing = file("Gone", true, true, 13, "/nope.png");
        item.whiteboardFiles = Arrays.asList(locked, loading, ready, missing);
        layout.setMessageItem(item);
        assertEquals(4, layout.getChildCount());

        View row0 = layout.getChildAt(0);
        assertEquals(View.VISIBLE, shown(row0, R.id.img_whiteboard_error));
        assertEquals(View.GONE, shown(row0, R.id.imgTitleIcon));
        assertEquals("You do not have permission to view this whiteboard",
                ((TextView) row0.findViewById(R.id.txt_whiteboard_title)).getText().toString());

        View row1 = layout.getChildAt(1);
        assertEquals(View.INVISIBLE, shown(row1, R.id.titlePanel));
        assertEquals(View.VISIBLE, shown(row1, R.id.panelLoadingView));

        View row2 = layout.getChildAt(2);
        assertEquals(View.VISIBLE, shown(row2, R.id.img_whiteboard));
        assertEquals(View.GONE, shown(row2, R.id.img_whiteboard_error));
        assertEquals("Board", ((TextView) row2.findViewById(R.id.txt_whiteboard_title)).getText().toString());

        assertEquals(View.VISIBLE, shown(layout.getChildAt(3), R.id.img_whiteboard_error));

        List<MMZoomFile> clicked = new ArrayList<>();
        layout.setOnItemClickListener(new WhiteboardItemListener() {
            @Override public void onItemClick(MMZoomFile f) { clicked.add(f); }
            @Override public void onItemLongClick(MMZoomFile f) { clicked.add(null); }
        });
        row2.performClick();
        row2.performLongClick();
        assertEquals(Arrays.asList(ready, null), clicked);

        item.whiteboardFiles = Arrays.asList(ready);
        layout.setMessageItem(item);
        assertEquals(4, layout.getChildCount());
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, shown(layout.getChildAt(0), R.id.img_whiteboard));

        item.whiteboardFiles = new ArrayList<>();
        layout.setMessageItem(item);
        assertEquals(View.GONE, layout.getVisibility());
        assertSame(layout, layout);
    }
}
