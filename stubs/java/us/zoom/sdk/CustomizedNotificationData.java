/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.CustomizedNotificationData (not served): in-meeting notification look. */
package us.zoom.sdk;

public class CustomizedNotificationData {
    public int largeIconId, smallIconId, bgColorId, contentTextId, contentTitleId;
    public void setLargeIconId(int id) { largeIconId = id; }
    public void setSmallIconId(int id) { smallIconId = id; }
    public void setBgColorId(int id) { bgColorId = id; }
    public void setContentTextId(int id) { contentTextId = id; }
    public void setContentTitleId(int id) { contentTitleId = id; }
}
