/*
 * Turns an integer ordinal into a media client: the ordinal is bounds-checked into a client type,
 * and the type then picks the client.
 */
package app.reminder;

import com.belrozo.videobox.ptapp.IPTMediaClient;
import com.belrozo.videobox.ptapp.IPTMediaClient.MediaClientType;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sip.server.IPBXMediaClient;

import us.zoom.core.helper.ZMLog;

public final class MediaClientFactory {

    public static IPTMediaClient getMediaClient(int mediaClientTypeOrdinal) {
        return resolveMediaClient(parseMediaClientType(mediaClientTypeOrdinal));
    }

    public static MediaClientType parseMediaClientType(int mediaClientTypeOrdinal) {
        // Valid ordinals run from 0 to values().length - 1; -1 or values().length logs the message
        // and falls back to PBX.
        if (mediaClientTypeOrdinal >= 0 && mediaClientTypeOrdinal < MediaClientType.values().length) {
            return MediaClientType.values()[mediaClientTypeOrdinal];
        }
        ZMLog.i("IPTMediaClient", "[getMediaClient]ordinal invalid");
        return MediaClientType.PBX;
    }

    public static IPTMediaClient resolveMediaClient(MediaClientType mediaClientType) {
        // IM alone reaches the SIP app's media client; PBX and all other types use the return
        // below.
        if (mediaClientType == MediaClientType.IM) {
            return ZmPTApp.getInstance().getSipApp().getZMMediaClient();
        }
        return IPBXMediaClient.b();
    }
}
