package app.tracking;

/** What the player reports of the device: its screen and its network (0 none … 3 wifi-like codes). */
public class PlayerSettings {
    public String screenInfo;
    public int networkType;

    public void setScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
