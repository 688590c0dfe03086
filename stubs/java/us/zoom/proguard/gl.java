// Stand-in for the meeting SDK's internal join/leave state interface us.zoom.proguard.gl (SDK not
// available): the two meeting-UI notices that ZmBaseJoinOrLeaveState handles.
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;

public interface gl {
    void onConfUIReceiveJoinOrLeaveEnd(FragmentActivity activity);

    void onConfUIStarted(FragmentActivity activity);
}
