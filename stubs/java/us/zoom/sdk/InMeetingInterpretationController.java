/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingInterpretationController (not served): language interpretation; off unless the host turns it on. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class InMeetingInterpretationController {
    public boolean enabled, started, interpreter;
    public final List<IInterpretationLanguage> languages = new ArrayList<>();
    public final List<Integer> myLanguages = new ArrayList<>();
    int activeLan = -1;
    IMeetingInterpretationControllerEvent event;

    public boolean isInterpretationEnabled() { return enabled; }
    public boolean isInterpretationStarted() { return started; }
    public boolean isInterpreter() { return interpreter; }
    public List<Integer> getInterpreterLans() { return myLanguages; }
    public int getInterpreterActiveLan() { return activeLan; }
    public IInterpretationLanguage getInterpretationLanguageByID(int id) {
        for (IInterpretationLanguage l : languages) if (l.getLanguageID() == id) return l;
        return null;
    }
    public int setInterpreterActiveLan(int id) {
        if (!myLanguages.contains(id)) return 1;
        activeLan = id;
        return 0;
    }
    public void setEvent(IMeetingInterpretationControllerEvent e) { event = e; }
}
