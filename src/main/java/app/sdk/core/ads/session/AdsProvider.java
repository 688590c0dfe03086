package app.sdk.core.ads.session;

import sdk.core.runtime.media.metadata.EventMessageHandler;

/** The ads plugin: takes the stream's event messages (in-band ad markers). */
public interface AdsProvider extends EventMessageHandler {
}
