/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.SmsService (not served): the real-name authentication service; no meeting asks for it here. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class SmsService {
    public final List<SmsListener> listeners = new ArrayList<>();
    public void addListener(SmsListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(SmsListener l) { listeners.remove(l); }
    public String getRealNameAuthPrivacyURL() { return ""; }
}
