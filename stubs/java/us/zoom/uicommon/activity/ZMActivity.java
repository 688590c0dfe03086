// Stand-in for the meeting SDK's activity base us.zoom.uicommon.activity.ZMActivity (SDK not available).
package us.zoom.uicommon.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ZMActivity extends AppCompatActivity {
}
