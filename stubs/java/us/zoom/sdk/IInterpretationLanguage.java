/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IInterpretationLanguage (not served): an interpretation language. */
package us.zoom.sdk;

public interface IInterpretationLanguage {
    int getLanguageID();
    String getLanguageName();
}
