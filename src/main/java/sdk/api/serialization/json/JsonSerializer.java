package sdk.api.serialization.json;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.api.model.player.media.metadata.MediaMetadata;

/** Writes a media metadata record as the page reads it: only the fields that are known. */
public class JsonSerializer {
    public JSONObject toJson(MediaMetadata m) {
        JSONObject json = new JSONObject();
        try {
            if (m.videoBitrate != -1) json.put("videoBitrate", m.videoBitrate);
            if (m.videoFrameRate != -1) json.put("videoFrameRate", m.videoFrameRate);
            if (m.videoHeight != -1) json.put("videoHeight", m.videoHeight);
            if (m.videoWidth != -1) json.put("videoWidth", m.videoWidth);
            json.putOpt("videoTrackId", m.videoTrackId);
            json.putOpt("videoMimeType", m.videoMimeType);
            if (m.audioChannels != -1) json.put("audioChannels", m.audioChannels);
            if (m.audioSampleRate != -1) json.put("audioSampleRate", m.audioSampleRate);
            if (m.audioBitrate != -1) json.put("audioBitrate", m.audioBitrate);
            json.putOpt("audioLanguage", m.audioLanguage);
            json.putOpt("audioMimeType", m.audioMimeType);
            if (m.id3Frames != null) {
                JSONArray frames = new JSONArray();
                for (Id3Frame frame : m.id3Frames) {
                    frames.put(new JSONObject().put("id", frame.id).put("value", frame.toString()));
                }
                json.put("id3", frames);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
