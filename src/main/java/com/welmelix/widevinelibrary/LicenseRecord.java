package com.welmelix.widevinelibrary;

import android.util.Base64;

/**
 * One stored license entry. All string fields start as "" rather than null, and contentIndex
 * starts at -1 until set.
 */
public class LicenseRecord {
    public int contentIndex = -1;
    public String siteId;
    public String keySetId;
    public String cid;
    public String registeredDate;
    public String playbackDuration;
    public String licenseDuration;
    public String offlineLicenseExpireDate;
    
    public LicenseRecord() {
        contentIndex = -1;
        siteId = "";
        keySetId = "";
        cid = "";
        registeredDate = "";
        playbackDuration = "";
        licenseDuration = "";
        offlineLicenseExpireDate = "";
    }

    /**
     * Key set ids are binary, so they are kept as Base64 without line breaks. getKeySetId decodes
     * them back.
     */
    public void setKeySetId(byte[] keysetIdData) {
        keySetId = Base64.encodeToString(keysetIdData, Base64.NO_WRAP);
    }
    
    public byte[] getKeySetId() {
        return Base64.decode(keySetId, Base64.NO_WRAP);
    }
    
    /**
     * Multi-line dump of all fields for logs.
     */
    public String describe() {
        
        String result;
        result = "contentIndex : " + contentIndex + "\n";
        result += "siteId : " + siteId + "\n";
        result += "keySetId : " + keySetId + "\n";
        result += "cid : " + cid + "\n";
        result += "playbackDuration : " + playbackDuration + "\n";
        result += "licenseDuration : " + licenseDuration + "\n";
        result += "registeredDate : " + registeredDate + "\n";
        result += "offlineLicenseExpireDate : " + offlineLicenseExpireDate + "\n";
        result += "\n";
        
        return result;
    }
}
