// Stand-in for the meeting SDK's public IMeetingInviteItemInfo (SDK not available): an invite menu entry.
package us.zoom.sdk;

public interface IMeetingInviteItemInfo {
}
