/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IMeetingInterpretationControllerEvent (not served): interpretation events. */
package us.zoom.sdk;

import java.util.List;

public interface IMeetingInterpretationControllerEvent {
    void onInterpretationStart();
    void onInterpretationStop();
    void onInterpreterListChanged();
    void onInterpreterRoleChanged(int userId, boolean isInterpreter);
    void onInterpreterActiveLanguageChanged(int userId, int lan);
    void onInterpreterLanguageChanged(int userID, int lan);
    void onAvailableLanguageListUpdated(List<IInterpretationLanguage> list);
    void onInterpreterLanguagesUpdated(List<IInterpretationLanguage> list);
}
