package sdk.core.runtime.media.metadata;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.util.List;

public interface EventMessageHandler {
    void onEventMessages(List<EventMessage> messages);
}
