package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import us.zoom.sdk.BOStatus;
import us.zoom.sdk.IBOAdmin;
import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.InMeetingBOControllerListener;
import us.zoom.sdk.ReturnToMainSessionHandler;

/**
 * A breakout-room listener that ignores every event; screens override the ones they need.
 */
public class SimpleInMeetingBOControllerListener implements InMeetingBOControllerListener {
    @Override
    public void onHasAdminRightsNotification(IBOAdmin iboAdmin) {
    }

    @Override
    public void onHasAttendeeRightsNotification(IBOAttendee iboAttendee) {
    }

    @Override
    public void onHasDataHelperRightsNotification(IBOData iboData) {
    }

    @Override
    public void onLostAttendeeRightsNotification() {
    }

    @Override
    public void onBOStopCountDown(int seconds) {
    }

    @Override
    public void onHostInviteReturnToMainSession(String hostName, ReturnToMainSessionHandler handler) {
    }

    @Override
    public void onBOStatusChanged(BOStatus boStatus) {
    }
}
