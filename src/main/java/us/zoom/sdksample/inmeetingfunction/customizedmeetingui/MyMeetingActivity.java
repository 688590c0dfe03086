package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import androidx.fragment.app.FragmentActivity;

/**
 * The meeting screen that hosts the live-transcription dialogs.
 */
public class MyMeetingActivity extends FragmentActivity {
}
