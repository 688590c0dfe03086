package com.quarofen.app.customviews.exospeeddemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.calculater.Calculator;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.newmodel.LiveClassModel;
import com.quarofen.app.player.Learner;
import com.quarofen.app.player.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.ui.live.CloudFrontCookies;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LiveVodClassTest {

    /** Opens the recording of a live-class tile of the home screen as the app does. */
    static LiveVodClass open() throws Exception {
        Learner.logIn();
        Learner.allowClassPlayer();
        // a live-class tile of the home screen as the server sends it, with its recording
        String tiles = "{\"status\":true,\"data\":[{\"tile_id\":\"3\",\"course_id\":\"11\",\"vod\":[{\"id\":\"502\","
                + "\"title\":\"Recorded class: Renal physiology\",\"chat_node\":\"class_502\",\"file_url\":\"live/502/stream\","
                + "\"token\":\"vtok502vtok502vtok502vtok502vtok502vtok502\",\"video_type\":\"0\",\"is_vod\":\"1\",\"is_live\":\"0\","
                + "\"live_status\":\"2\",\"remaining_time\":\"600\",\"playtime\":\"0\",\"bookmark\":[],\"index\":[]}]}]}";
        List<LiveClassModel.Datum.Vod> vodList = new Gson().fromJson(tiles, LiveClassModel.class).getData().get(0).getVod();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Helper.GoToLiveVideoActivity22(host, MediaFiles.hls(), vodList, "1", vodList.get(0).getToken(), "stream", new CloudFrontCookies());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveVodClass.class.getName(), started.getComponent().getClassName());
        LiveVodClass activity = Robolectric.buildActivity(LiveVodClass.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** From the login, Home's recorded tile opens this player: it plays, keeps a bookmark and asks about a doubt session once the teacher offers one. */
    @Test
    public void theRecordedTilePlaysTakesABookmarkAndOffersTheTeachersDoubtSession() throws Exception {
        Backend backend = Backend.start();
        backend.state.enrolments.add(LoggedIn.MEMBER + ":101");
        backend.state.liveStreams.put("vod/502/stream", MediaFiles.hls());
        Learner.allowClassPlayer();
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        Intent tile = LoggedIn.tap(shell, LoggedIn.classTile(LoggedIn.home(shell), "Recorded class: Physiology").findViewById(R.id.viewVod));
        LiveVodClass activity = Robolectric.buildActivity(LiveVodClass.class, tile).setup().get();
        LiveAwsActivityTest.settle(5);
        ExoPlayer player = LiveVodClass.getPlayer(activity);
        assertEquals(MediaFiles.hls(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals("Recorded class: Physiology", ((TextView) activity.findViewById(R.id.txt_desc)).getText().toString());
        // a recording with watch time left: bookmarks on, the chat tab a plain "Chat"
        assertEquals("Chat", ((TextView) activity.findViewById(R.id.chat_btn)).getText().toString());
        assertTrue(activity.findViewById(R.id.add_bookmark).isShown());
        assertFalse(activity.findViewById(R.id.debug_text_view_new).isShown());
        LiveAwsActivityTest.addBookmark(activity, LoggedIn.MEMBER + ":502", "Loop of Henle");
        activity.findViewById(R.id.exo_fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        assertFalse(activity.findViewById(R.id.yes).isShown());
        LiveAwsActivityTest.offerDoubtSession("class_502");
        assertTrue(activity.findViewById(R.id.yes).isShown());
    }

    /** The tools button opens the calculator, which works left to right and takes the last of two operator keys. */
    @Test
    public void theToolsCalculatorTakesTheLastOperatorKey() throws Exception {
        LiveVodClass activity = open();
        activity.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.calculator_icon).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Calculator calculator = Robolectric.buildActivity(Calculator.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) calculator.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup keys = (ViewGroup) root.getChildAt(1);
        for (String key : new String[]{"5", "+", "*", "2", "-", "4", "="}) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((Button) keys.getChildAt(i)).getText().toString().equals(key)) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
        assertEquals("6", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void aPickedPdfIsUploadedAndItsLinkPostedToTheVodChat() throws Exception {
        // the course screen stores the course and its room before opening a class
        SharedPreference.getInstance().putString("id", "11");
        SharedPreference.getInstance().putString("main_id", "41");
        LiveVodClass activity = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.file_upload).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // the document the picker hands back: its name and size, and its content
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/12");
        byte[] content = "%PDF-1.4 renal notes".getBytes(StandardCharsets.UTF_8);
        offer(activity, picked, "renal-notes.pdf", content);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        DataSnapshot message = LiveAwsActivityTest.vodChatMessage("41");
        assertEquals("pdf", message.child("message_type").getValue());
        String link = String.valueOf(message.child("message").getValue());
        String object = link.substring(LiveAwsActivityTest.S3.length());
        assertTrue(link, link.startsWith(LiveAwsActivityTest.S3 + "example-app-bucket/vod_live_chat/11_41/7_") && link.endsWith(".pdf"));
        assertTrue(backend.Backend.start().state.publicObjects.contains(object));
        assertArrayEquals(content, backend.Backend.start().state.storedObjects.get(object));

        // another document of the same name: its own content is sent
        Uri revised = Uri.parse("content://com.android.providers.downloads.documents/document/13");
        byte[] revisedContent = "%PDF-1.4 renal notes, revised".getBytes(StandardCharsets.UTF_8);
        offer(activity, revised, "renal-notes.pdf", revisedContent);
        activity.findViewById(R.id.file_upload).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(revised));
        for (int i = 0; i < 500 && !stored(revisedContent); i++) {
            LiveAwsActivityTest.settle(1);
        }
        assertTrue(stored(revisedContent));
    }

    private static boolean stored(byte[] content) throws java.io.IOException {
        return backend.Backend.start().state.storedObjects.values().stream().anyMatch(object -> java.util.Arrays.equals(content, object));
    }

    /** Lets the picker hand back a document of that name and content. */
    public static void offer(Activity activity, Uri picked, String name, byte[] content) {
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(content));
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                return column.equals(OpenableColumns.DISPLAY_NAME) ? 0 : 1;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            @Override
            public long getLong(int column) {
                return content.length;
            }

            @Override
            public void close() {
            }
        });
    }
}
