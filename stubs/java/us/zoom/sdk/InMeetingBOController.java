/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingBOController (not served): breakout rooms: the host's invitation gives attendee rights; joining moves me into the room. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InMeetingBOController {
    final List<InMeetingBOControllerListener> listeners = new ArrayList<>();
    private final InMeetingService service;
    IBOAttendee attendee;
    IBOAttendeeEvent attendeeEvent;
    boolean inBO;
    public boolean helpRequested;

    InMeetingBOController(InMeetingService service) { this.service = service; }

    public boolean addListener(InMeetingBOControllerListener l) { if (!listeners.contains(l)) listeners.add(l); return true; }
    public boolean removeListener(InMeetingBOControllerListener l) { return listeners.remove(l); }
    public boolean isInBOMeeting() { return inBO; }
    public IBOData getBODataHelper() { return null; }
    public IBOAssistant getBOAssistantHelper() { return null; }
    public IBOAdmin getBOAdminHelper() { return null; }
    public IBOAttendee getBOAttendeeHelper() { return attendee; }

    /** The host assigns me to a room named boName. */
    void assign(String boName) {
        attendee = new IBOAttendee() {
            public boolean joinBo() { inBO = true; return true; }
            public boolean leaveBo() { inBO = false; return true; }
            public String getBoName() { return boName; }
            public void setEvent(IBOAttendeeEvent event) { attendeeEvent = event; }
            public boolean requestForHelp() { helpRequested = inBO; return inBO; }
            public boolean isHostInThisBO() { return false; }
        };
        service.main(() -> {
            for (InMeetingBOControllerListener l : new ArrayList<>(listeners)) l.onHasAttendeeRightsNotification(attendee);
        });
    }
}
