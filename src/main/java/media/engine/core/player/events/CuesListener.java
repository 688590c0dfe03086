package media.engine.core.player.events;

import app.player.core.api.model.cues.Cue2;

import java.util.List;

/** Receives the item's cues as the web player reports them. */
public interface CuesListener {
    void onCues(List<Cue2> cues);
}
