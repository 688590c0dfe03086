package app.player;

/** The error kinds the page shows a localized message for. */
public enum ErrorCode {
    badConnection, cantLoadPlayer, cantPlayVideo, liveStreamDown, protectedContent, technicalError
}
