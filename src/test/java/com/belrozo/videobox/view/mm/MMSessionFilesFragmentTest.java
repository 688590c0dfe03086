package com.belrozo.videobox.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.mm.FileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.proguard.ZoomMessengerHolder;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class MMSessionFilesFragmentTest {
    @After
    public void tearDown() {
        ZoomMessengerHolder.messenger = null;
    }

    private static MMZoomFile file(String id, String name, String owner, long time) {
        MMZoomFile f = new MMZoomFile();
        f.webID = id;
        f.fileName = name;
        f.ownerJid = owner;
        f.timeStamp = time;
        return f;
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    @Test
    public void channelFilesListNewestFirstAndOwnFileCanBeDeleted() {
        ZoomMessenger messenger = new ZoomMessenger(new ZoomBuddy("me@chat", null, false), false, false);
        messenger.addSession(new ZoomChatSession("team@chat", true));
        messenger.addGroup(new ZoomGroup("team@chat", true));
        FileContentMgr files = messenger.getFileContentMgr();
        files.addFile("team@chat", file("w1", "notes.pdf", "me@chat", 1));
        files.addFile("team@chat", file("w2", "agenda.doc", "ann@chat", 2));
        messenger.storageTimeInterval = new com.belrozo.videobox.ptapp.mm.TimeInterval(0, 0, 7);
        ZoomMessengerHolder.messenger = messenger;

        Bundle args = new Bundle();
        args.putString(MMSessionFilesFragment.SESSION_ID, "team@chat");
        args.putInt(MMSessionFilesFragment.FILE_MODE, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, MMSessionFilesFragment.class.getName())
                .putExtra(SimpleActivity.ARG_FRAGMENT_ARGS, args);
        SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Files", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("No files in this channel yet", ((TextView) activity.findViewById(R.id.txtEmptyView)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.txtEmptyView).getVisibility());
        assertEquals("Messages and files are kept for 7 days. Learn more",
                ((TextView) activity.findViewById(R.id.panelTimedChatHint)).getText().toString());
        assertEquals("Most recently added", ((TextView) activity.findViewById(R.id.sort_by_button)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvItems);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("agenda.doc", row(list, 0));
        assertEquals("notes.pdf", row(list, 1));

        // the filter screen's answer: ann's files only, and the button counts the filter
        androidx.fragment.app.Fragment screen = activity.getSupportFragmentManager().getFragments().get(0);
        screen.onActivityResult(133, android.app.Activity.RESULT_OK, new Intent().putExtra("filters_serializable", new MMSearchFilterParams(0, "ann@chat")));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("Filters (1)", ((TextView) activity.findViewById(R.id.filters_btn)).getText().toString());
        assertEquals(1, list.getChildCount());
        assertEquals("agenda.doc", row(list, 0));
        screen.onActivityResult(133, android.app.Activity.RESULT_OK, new Intent().putExtra("filters_serializable", new MMSearchFilterParams()));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("notes.pdf", row(list, 1));

        list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, menu.getListView().getAdapter().getCount());
        assertEquals("Delete", menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(files.getFileWithWebFileID("w1"));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
    }
}
