/*
 * Builds a JSON object of localized error messages for the current device language, one per player
 * error code. The messages are read from Android string resources through the PlayerContext's
 * Android context. The result is nested as language, then errors, then code to message.
 */
package player.bridge;

import android.content.Context;

import app.sdk.internal.res.ErrorStrings;
import app.sdk.internal.context.PlayerContext;

import app.player.ErrorCode;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizedErrorsSerializer {

    private final String tag = LocalizedErrorsSerializer.class.getSimpleName();

    public static final String ERRORS = "errors";

    public JSONObject toJson(PlayerContext context) {
        try {
            Context mContext = context.context.get();
            // Without an Android context the strings cannot be loaded, so an empty object is
            // returned rather than a partial one.
            if (mContext == null) {
                return new JSONObject();
            }

            JSONObject jsonObject = new JSONObject();
            // getLanguage gives the bare language code such as en, so the output looks like
            // {"en":{"errors":{"badConnection":...}}}.
            String loc = Locale.getDefault().getLanguage();

            JSONObject errors = new JSONObject();
            JSONObject errorStrObj = new JSONObject();

            String errCode = ErrorCode.badConnection.name();
            String errStr = mContext.getString(ErrorStrings.jwplayer_errors_bad_connection);
            // An empty resource string is stored as null, which JSONObject.put treats as removing
            // the key, so that code is absent from the map. The same rule applies to each entry
            // below.
            errorStrObj.put(errCode, errStr.isEmpty() ? null : errStr);

            errCode = ErrorCode.cantLoadPlayer.name();
            errStr = mContext.getString(ErrorStrings.jwplayer_errors_cant_load_player);
            errorStrObj.put(errCode, errStr.isEmpty() ? null : errStr);

            errCode = ErrorCode.cantPlayVideo.name();
            errStr = mContext.getString(ErrorStrings.jwplayer_errors_cant_play_video);
            errorStrObj.put(errCode, errStr.isEmpty() ? null : errStr);

            errCode = ErrorCode.liveStreamDown.name();
            errStr = mContext.getString(ErrorStrings.jwplayer_errors_live_stream_down);
            errorStrObj.put(errCode, errStr.isEmpty() ? null : errStr);

            errCode = ErrorCode.protectedContent.name();
            errStr = mContext.getString(ErrorStrings.jwplayer_errors_protected_content);
            errorStrObj.put(errCode, errStr.isEmpty() ? null : errStr);

            errCode = ErrorCode.technicalError.name();
            errStr = mContext.getString(ErrorStrings.jwplayer_errors_technical_error);
            errorStrObj.put(errCode, errStr.isEmpty() ? null : errStr);

            errors.put(ERRORS, errorStrObj);
            jsonObject.put(loc, errors);
            return jsonObject;
        } catch (JSONException e) {
            e.getMessage();
            return new JSONObject();
        }
    }
}
