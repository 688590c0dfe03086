package app.player2.bridge;

import app.player.event.PlayerEvent;

/** Receives each event a bridge has parsed, with its type. */
public interface EventObserver<T> {
    void accept(T type, PlayerEvent event);
}
