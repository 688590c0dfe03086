package sdk.api.model.player.media.metadata;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.util.List;

/** The event messages of one metadata batch. */
public class EventMessageMetadata {
    public final List<EventMessage> messages;

    public EventMessageMetadata(List<EventMessage> messages) {
        this.messages = messages;
    }
}
