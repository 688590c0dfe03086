package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an encrypted request for site credentials and, after checking the site id, saves the
 * server's reply in the store.
 */
public class LicenseServerClient {

    private Context context = null;

    private String coreTag = "welmelix_wvm_core";

    private RequestEncrypter encrypter = null;

    private String encryptionKey = "YOUR_32_BYTE_ENCRYPTION_KEY_HERE";
    private String encryptionIv = "YOUR_16_BYTE_IV_";
    private String sdkCode = "";
    private String packageName = "";

    public DeviceTimeStore database = null;

    /**
     * Must be non-null before any site-id check, since each calls headers.get.
     */
    public Map<String, String> headers = null;

    private byte[] encryptedRequest;

    public LicenseServerClient(Context context, Map<String, String> optionalHeaders) {
        this.context = context;

        headers = optionalHeaders;
    }

    /**
     * Returns true or throws. Without the custom-data header there is nothing to compare. The
     * header value is Base64 of a JSON object with "site_id".
     */
    private boolean verifySiteId(JSONObject credentialResult) throws Exception {
        String validSiteId = credentialResult.getString("valid_site_id");
        String validSdkCode = credentialResult.getString("valid_sdk_code");

        String customDataString;
        customDataString = headers.get("welmelix-customdata-v2");
        if (customDataString != null && !customDataString.equals("")) {
            byte[] customDataDecodedBytes = Base64.decode(customDataString, Base64.NO_WRAP);
            String customDataDecodedString;

            customDataDecodedString = new String(customDataDecodedBytes, "UTF-8");

            JSONObject customDataObject;
            customDataObject = new JSONObject(customDataDecodedString);

            String customDataSiteId = customDataObject.getString("site_id");
            if (validSiteId.equals(customDataSiteId) == false) {
                throw new Exception("Invalid site id from server");
            }
        }

        return true;
    }

    /**
     * Both values must be non-empty. Needs the store opened by prepareRequest.
     */
    private void storeCredentials(JSONObject credentialResult) throws Exception {
        String validSiteId = credentialResult.getString("valid_site_id");
        if (validSiteId == null || validSiteId.equals("")) {
            throw new Exception("Invalid site id");
        }

        String validSdkCode = credentialResult.getString("valid_sdk_code");
        if (validSdkCode == null || validSdkCode.equals("")) {
            throw new Exception("Invalid sdk code");
        }

        SdkCredentials credentials = new SdkCredentials();
        credentials.siteId = validSiteId;
        credentials.sdkCode = validSdkCode;

        database.saveCredentials(credentials);
    }

    /**
     * Safe to call twice, because the field is cleared after closing.
     */
    public void closeDatabase() {
        if(database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Throws on an empty stored id. True when the header is absent or empty.
     */
    public boolean matchesSiteId(String storedSiteId) throws Exception {
        if (storedSiteId == null || storedSiteId.equals("")) {
            throw new Exception("Invalid site id from db");
        }

        String customDataString;
        customDataString = headers.get("welmelix-customdata-v2");
        if (customDataString != null && !customDataString.equals("")) {
            byte[] customDataDecodedBytes = Base64.decode(customDataString, Base64.NO_WRAP);
            String customDataDecodedString;

            customDataDecodedString = new String(customDataDecodedBytes, "UTF-8");

            JSONObject customDataObject;
            customDataObject = new JSONObject(customDataDecodedString);

            String customDataSiteId = customDataObject.getString("site_id");
            if (customDataSiteId.equals(storedSiteId) == false) {
                return false;
            }
        }

        return true;
    }

    /**
     * prepareRequest must run first, since it sets the POST body, the encrypter and the store.
     * Returns true or throws. The stream is always closed.
     */
    public boolean fetchSiteCredentials(String url, HttpDataSource dataSource) throws Exception {
        DataSpec dataSpec = new DataSpec(Uri.parse(url), encryptedRequest, 0, 0, -1, null, DataSpec.FLAG_ALLOW_GZIP);
        DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, dataSpec);
        byte[] credentialResultData = null;

        try {
            credentialResultData = Util.toByteArray(inputStream);

            String credentialResultRaw = new String(credentialResultData, "UTF-8");
            JSONObject credentialResult = null;
            try {
                credentialResult = new JSONObject(credentialResultRaw);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

            // A plain JSON reply is an error report; a valid reply is encrypted
            if (credentialResult != null) {
                // Used when the error body has no "message" key. The code then stays -1.
                String errorMessage = credentialResult.toString(4);
                int errorCode = -1;
                if (credentialResult.has("message")) {
                    errorMessage = credentialResult.getString("message");
                    errorCode = credentialResult.getInt("errorCode");
                }

                throw new WelmelixServerResponseException(errorCode, errorMessage);
            }

            try {
                // The decrypted text must be JSON, or JSONException propagates.
                credentialResultRaw = encrypter.decrypt(credentialResultRaw);

                try {
                    credentialResult = new JSONObject(credentialResultRaw);
                } catch (JSONException e) {
                    throw e;
                }

            } catch (WelmelixEncrypterException e) {
                throw e;
            }

            boolean verifyConfirmed = verifySiteId(credentialResult);
            if (verifyConfirmed == true) {
                storeCredentials(credentialResult);
            }
        } finally {
            inputStream.close();
        }

        return true;
    }


    /**
     * Opens the store, builds the encrypter and encrypts {"sdk_code", "app_package_name"} as the
     * UTF-8 POST body.
     */
    public void prepareRequest() throws Exception {
        database = new DeviceTimeStore(context);

        packageName = context.getPackageName();
        sdkCode = "SV004004";

        try {
            encrypter = new RequestEncrypter(encryptionKey, encryptionIv);
        } catch (WelmelixEncrypterException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }

        JSONObject postRequest = new JSONObject();
        try {
            postRequest.put("sdk_code", sdkCode);
            postRequest.put("app_package_name", packageName);
        } catch (JSONException e) {
            throw e;
        }

        try {
            String encryptedRequestString = encrypter.encrypt(postRequest.toString());
            encryptedRequest = encryptedRequestString.getBytes("UTF-8");
        } catch (WelmelixEncrypterException e) {
            throw e;
        } catch (UnsupportedEncodingException e) {
            throw e;
        }
    }

    /**
     * True when the header is absent or empty, or its site_id is empty. A missing "site_id" key
     * throws JSONException.
     */
    public boolean isSiteIdMissing() throws Exception {
        String customDataString;
        customDataString = headers.get("welmelix-customdata-v2");
        if (customDataString != null && !customDataString.equals("")) {
            byte[] customDataDecodedBytes = Base64.decode(customDataString, Base64.NO_WRAP);
            String customDataDecodedString;

            customDataDecodedString = new String(customDataDecodedBytes, "UTF-8");

            JSONObject customDataObject = null;
            customDataObject = new JSONObject(customDataDecodedString);
            String customDataSiteId = customDataObject.getString("site_id");
            if (customDataSiteId == null || customDataSiteId.equals("")) {
                return true;
            } else {
                return false;
            }

        } else { // There is no custom data...
            return true;
        }
    }
}
