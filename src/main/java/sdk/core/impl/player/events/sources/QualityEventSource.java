package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.types.QualityEventType;

/** The listeners of the quality events. */
public class QualityEventSource extends EventSource<QualityEventType> {
}
