/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MobileRTCVideoViewManager (not served): the units shown in a video view, kept as a list of descriptions. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class MobileRTCVideoViewManager {
    /** What the view shows, e.g. "active", "attendee:2", "share:1", "preview". */
    public final List<String> units = new ArrayList<>();

    public boolean addActiveVideoUnit(MobileRTCVideoUnitRenderInfo info) { return units.add("active"); }
    public boolean addAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo info) { return units.add("attendee:" + userId); }
    public boolean addShareVideoUnit(long userId, MobileRTCRenderInfo info) { return units.add("share:" + userId); }
    public boolean addPreviewVideoUnit(MobileRTCVideoUnitRenderInfo info) { return units.add("preview"); }
    public void removeAllVideoUnits() { units.clear(); }
    public void removeActiveVideoUnit() { units.remove("active"); }
    public void removeShareVideoUnit() { units.removeIf(u -> u.startsWith("share:")); }
}
