/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingServiceListener (not served): in-meeting events; every method is a no-op unless overridden. */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    enum RecordingStatus { Recording_Start, Recording_Stop, Recording_DiskFull, Recording_Pause }
    enum AudioStatus { Audio_None, Audio_Muted, Audio_UnMuted, Audio_Muted_By_Host, Audio_UnMuted_By_Host }
    enum VideoStatus { Video_ON, Video_OFF, Video_Mute_ByHost }

    default void onActiveSpeakerVideoUserChanged(long userId) {}
    default void onActiveVideoUserChanged(long userId) {}
    default void onAllHandsLowered() {}
    default void onChatMessageReceived(InMeetingChatMessage message) {}
    default void onChatMsgDeleteNotification(String msgId, ChatMessageDeleteType deleteBy) {}
    default void onClosedCaptionReceived(String message, long senderId) {}
    default void onFollowHostVideoOrderChanged(boolean isFollow) {}
    default void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String gifUrl) {}
    default void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift) {}
    default void onFreeMeetingUpgradeToGiftFreeTrialStart() {}
    default void onFreeMeetingUpgradeToGiftFreeTrialStop() {}
    default void onFreeMeetingUpgradeToProMeeting() {}
    default void onHostAskStartVideo(long userId) {}
    default void onHostAskUnMute(long userId) {}
    default void onHostVideoOrderUpdated(List<Long> orderList) {}
    default void onInvalidReclaimHostkey() {}
    default void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {}
    default void onLocalRecordingStatus(long userId, RecordingStatus status) {}
    default void onLocalVideoOrderUpdated(List<Long> orderList) {}
    default void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {}
    default void onMeetingActiveVideo(long userId) {}
    default void onMeetingCoHostChange(long userId, boolean isCoHost) {}
    default void onMeetingCoHostChanged(long userId) {}
    default void onMeetingFail(int errorCode, int internalErrorCode) {}
    default void onMeetingHostChanged(long userId) {}
    default void onMeetingLeaveComplete(long ret) {}
    default void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler) {}
    default void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {}
    default void onMeetingUserJoin(List<Long> userList) {}
    default void onMeetingUserLeave(List<Long> userList) {}
    default void onMeetingUserUpdated(long userId) {}
    default void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {}
    default void onMyAudioSourceTypeChanged(int type) {}
    default void onPermissionRequested(String[] permissions) {}
    default void onRecordingStatus(RecordingStatus status) {}
    default void onShareMeetingChatStatusChanged(boolean start) {}
    default void onSilentModeChanged(boolean inSilentMode) {}
    default void onSinkAllowAttendeeChatNotification(int privilege) {}
    default void onSinkAttendeeChatPriviledgeChanged(int privilege) {}
    default void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long userId) {}
    default void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege) {}
    default void onSpotlightVideoChanged(List<Long> userList) {}
    default void onSpotlightVideoChanged(boolean on) {}
    default void onUserAudioStatusChanged(long userId, AudioStatus audioStatus) {}
    default void onUserAudioTypeChanged(long userId) {}
    default void onUserNameChanged(long userId, String name) {}
    default void onUserNamesChanged(List<Long> userList) {}
    default void onUserNetworkQualityChanged(long userId) {}
    default void onUserVideoStatusChanged(long userId, VideoStatus videoStatus) {}
    default void onWebinarNeedRegister(String registerUrl) {}
}
