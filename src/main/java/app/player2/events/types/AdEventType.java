package app.player2.events.types;

public enum AdEventType {
    AD_BREAK_END, AD_BREAK_START, AD_PLAY, BEFORE_PLAY
}
