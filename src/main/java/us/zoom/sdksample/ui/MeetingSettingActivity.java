package us.zoom.sdksample.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.inmeetingfunction.zoommeetingui.ZoomMeetingUISettingHelper;

/**
 * Meeting settings: the app's own meeting screen or the SDK's, the raw-data meeting screen
 * (preference UI_Setting/enable_rawdata, read when the meeting starts) and an external video source.
 */
public class MeetingSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences preferences = getSharedPreferences("UI_Setting", Context.MODE_PRIVATE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        CheckBox customUi = new CheckBox(this);
        customUi.setText("Custom meeting screen");
        customUi.setChecked(ZoomSDK.getInstance().isInitialized()
                && ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled());
        customUi.setOnCheckedChangeListener((view, checked) -> {
            if (ZoomSDK.getInstance().isInitialized()) {
                ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedMeetingUIEnabled(checked);
            }
        });
        layout.addView(customUi);

        CheckBox rawData = new CheckBox(this);
        rawData.setText("Raw data meeting screen");
        rawData.setChecked(preferences.getBoolean("enable_rawdata", false));
        rawData.setOnCheckedChangeListener((view, checked) -> preferences.edit().putBoolean("enable_rawdata", checked).apply());
        layout.addView(rawData);

        CheckBox externalVideo = new CheckBox(this);
        externalVideo.setText("External video source");
        externalVideo.setChecked(ZoomMeetingUISettingHelper.useExternalVideoSource);
        externalVideo.setOnCheckedChangeListener((view, checked) -> ZoomMeetingUISettingHelper.changeVideoSource(checked, this));
        layout.addView(externalVideo);

        setContentView(layout);
    }
}
