/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.FreeMeetingNeedUpgradeType (not served): free-meeting upgrade kinds. */
package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType { FreeMeetingNeedUpgradeType_NONE, FreeMeetingNeedUpgradeType_BY_ADMIN, FreeMeetingNeedUpgradeType_BY_GIFTURL }
