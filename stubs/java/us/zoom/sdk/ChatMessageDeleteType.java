/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ChatMessageDeleteType (not served): who deleted a chat message. */
package us.zoom.sdk;

public enum ChatMessageDeleteType { SDKChatMessageDeleteType_None, SDKChatMessageDeleteBy_SELF, SDKChatMessageDeleteBy_HOST }
