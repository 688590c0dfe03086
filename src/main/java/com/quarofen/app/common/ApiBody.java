package com.quarofen.app.common;

import com.quarofen.app.Constent;
import com.quarofen.app.Utils.AES;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The request body the feed and dashboard calls send: the fields as JSON, AES-encrypted with the
 * key and vector both derived from Constent.tokenFromJNI(), as HomeFragment builds its bodies.
 */
public final class ApiBody {

    private ApiBody() {
    }

    /** Pairs of field name and value, e.g. of("user_id", id, "post_id", postId). */
    public static RequestBody of(Object... pairs) {
        JSONObject json = new JSONObject();
        String encrypt = "";
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put(String.valueOf(pairs[i]), pairs[i + 1] == null ? "" : pairs[i + 1]);
            }
            encrypt = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json.toString());
        } catch (Exception e) {
            // the server refuses an empty body as it does any it can't read
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt);
    }
}
