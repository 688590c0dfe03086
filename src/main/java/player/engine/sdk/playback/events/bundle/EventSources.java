package player.engine.sdk.playback.events.bundle;

import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.sources.ViewabilityEventSource;
import sdk.core.impl.player.events.sources.BufferEventSource;
import sdk.core.impl.player.events.sources.CaptionEventSource;
import sdk.core.impl.player.events.sources.QualityEventSource;
import sdk.core.impl.player.events.sources.SeekEventSource;
import sdk.core.impl.player.events.sources.VolumeEventSource;
import video.engine.core.player.events.sources.AudioTrackEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import video.engine.core.player.events.sources.UiEventSource;

/** One player's event sources, one of each kind, which the controls' presenters listen to. */
public class EventSources {
    /** The controls' own bus: every presenter registers on it. */
    public final UiEventSource playerEvents = new UiEventSource();
    public final EventDispatcher dispatcher = new EventDispatcher();
    public final AdEventSource adEvents = new AdEventSource();
    public final TimeEventSource stateEvents = new TimeEventSource();
    public final SeekEventSource seekEvents = new SeekEventSource();
    public final ViewabilityEventSource viewabilityEvents = new ViewabilityEventSource();
    /** Setup and setup-error events. */
    public final SetupEventSource errorEvents = new SetupEventSource();
    public final PlaybackEventSource playbackEvents = new PlaybackEventSource();
    public final FullscreenEventSource fullscreenEvents = new FullscreenEventSource();
    public final CastEventSource castEvents = new CastEventSource();
    public final CaptionEventSource captionEvents = new CaptionEventSource();
    public final QualityEventSource qualityEvents = new QualityEventSource();
    public final AudioTrackEventSource audioEvents = new AudioTrackEventSource();
    public final VolumeEventSource volumeEvents = new VolumeEventSource();
    public final BufferEventSource bufferEvents = new BufferEventSource();
}
