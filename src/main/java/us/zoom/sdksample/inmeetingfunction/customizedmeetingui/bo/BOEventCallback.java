package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.bo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.BOControllerError;

/**
 * Hands breakout-room admin events (help requests, start errors, end timer) to the screens that
 * listen.
 */
public class BOEventCallback {

    public interface BOEvent {
        void onHelpRequestReceived(String userID);

        void onStartBOError(BOControllerError error);

        void onBOEndTimerUpdated(int time, boolean isStopBO);
    }

    private static BOEventCallback mInstance;
    private final List<BOEvent> events = new ArrayList<>();

    public static synchronized BOEventCallback getInstance() {
        if (mInstance == null) {
            mInstance = new BOEventCallback();
        }
        return mInstance;
    }

    public void addEvent(BOEvent event) {
        if (!events.contains(event)) {
            events.add(event);
        }
    }

    public void removeEvent(BOEvent event) {
        events.remove(event);
    }

    public void onHelpRequestReceived(String userID) {
        for (BOEvent event : new ArrayList<>(events)) event.onHelpRequestReceived(userID);
    }

    public void onStartBOError(BOControllerError error) {
        for (BOEvent event : new ArrayList<>(events)) event.onStartBOError(error);
    }

    public void onBOEndTimerUpdated(int time, boolean isStopBO) {
        for (BOEvent event : new ArrayList<>(events)) event.onBOEndTimerUpdated(time, isStopBO);
    }
}
