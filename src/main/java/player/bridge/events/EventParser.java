package player.bridge.events;

import app.player.Player2;
import app.player.event.PlayerEvent;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns one event of type T, sent by the script as JSON, into a typed event of the attached player. */
public abstract class EventParser<T> {
    protected Player2 player;

    public void attachPlayer(Player2 player) {
        this.player = player;
    }

    protected Player2 attachedPlayer() {
        return player;
    }

    public abstract PlayerEvent parse(T type, JSONObject json) throws JSONException;
}
