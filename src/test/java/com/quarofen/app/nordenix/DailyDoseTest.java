package com.quarofen.app.nordenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.nordenix.activity.NordeNix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The daily-dose tab of the shell and the screens its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class DailyDoseTest {

    @Before
    public void setUp() throws Exception {
        com.quarofen.app.dashboard.LoggedIn.logIn();
        StreamResponse stream = new StreamResponse();
        stream.setId("3");
        stream.setText_name("Civil services");
        LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> category = new LinkedHashMap<>();
        category.put(stream, new ArrayList<>());
        Helper.getStorageInstance(RuntimeEnvironment.getApplication()).addRecordStore("category", category);
    }

    @Test
    public void theTabShowsTheMenuAndATileOpensItsScreen() {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabDailyDose).performClick();
        Flow.await(() -> shell.findViewById(R.id.nordeNixRV) != null && Screen.texts(shell.findViewById(R.id.nordeNixRV)).contains("Current Affairs"));
        assertEquals("Civil services", shell.toolbarSubtitle.getText().toString());

        RecyclerView menu = shell.findViewById(R.id.nordeNixRV);
        menu.getChildAt(0).performClick();
        Intent opened = shadowOf(shell).getNextStartedActivity();
        assertEquals(NordeNix.class.getName(), opened.getComponent().getClassName());
        assertEquals("current_affair", opened.getStringExtra("frag_type"));

        NordeNix affairs = Robolectric.buildActivity(NordeNix.class, opened).setup().get();
        Flow.await(() -> Screen.texts(affairs.findViewById(R.id.container_study)).contains("Monsoon session begins"));
        assertTrue(Screen.texts(affairs.findViewById(R.id.activity_daily_dose_toolbar)).contains("Current affairs"));
    }
}
