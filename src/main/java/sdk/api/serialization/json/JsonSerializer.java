package sdk.api.serialization.json;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.api.model.player.media.metadata.MediaMetadata;

/** Writes a media metadata record as the page reads it: only the fields that are known. */
public class JsonSerializer {
    public JSONObject toJson(MediaMetadata metadata) {
        JSONObject json = new JSONObject();
        try {
            if (metadata.videoBitrate != -1) json.put("videoBitrate", metadata.videoBitrate);
            if (metadata.videoFrameRate != -1) json.put("videoFrameRate", metadata.videoFrameRate);
            if (metadata.videoHeight != -1) json.put("videoHeight", metadata.videoHeight);
            if (metadata.videoWidth != -1) json.put("videoWidth", metadata.videoWidth);
            json.putOpt("videoTrackId", metadata.videoTrackId);
            json.putOpt("videoMimeType", metadata.videoMimeType);
            if (metadata.audioChannels != -1) json.put("audioChannels", metadata.audioChannels);
            if (metadata.audioSampleRate != -1) json.put("audioSampleRate", metadata.audioSampleRate);
            if (metadata.audioBitrate != -1) json.put("audioBitrate", metadata.audioBitrate);
            json.putOpt("audioLanguage", metadata.audioLanguage);
            json.putOpt("audioMimeType", metadata.audioMimeType);
            if (metadata.id3Frames != null) {
                JSONArray frames = new JSONArray();
                for (Id3Frame frame : metadata.id3Frames) {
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
