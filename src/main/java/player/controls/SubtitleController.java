package player.controls;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.player2.events.sources.EventDispatcher;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import app.player2.events.types.EventType;
import app.player2.events.types.SetupEventType;
import app.player2.events.types.TimeEventType;
import video.player.core.api.events.SetupEvent;
import video.player.core.api.events.SetupListener;
import app.player.event.PlayerEvent;
import video.player.sdk.api.events.SeekEvent;
import app.player.events.TimeEvent;
import app.player.events.listeners.PlayerEventListener;
import video.player.sdk.api.events.listeners.SeekListener;
import app.player.events.listeners.TimeListener;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import video.player.sdk.models.captions.TextCue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Controller that shows the text of the chapter cue at the current playback position.
 *
 * <p>For each playlist item, the tracks of kind CHAPTERS are downloaded over HTTP and
 * parsed as WebVTT. Time and seek events then select the cue to display; setup and
 * playlist item events reset the state.</p>
 *
 * <p>The controller exposes three LiveData objects for observation:
 * <ul>
 *   <li>{@link #visible} - Whether a cue is currently displayed</li>
 *   <li>{@link #text} - The current cue text to display</li>
 *   <li>{@link #cues} - All loaded cues</li>
 * </ul>
 *
 * @see WebvttCueParser2
 */
public final class SubtitleController implements SetupListener, PlayerEventListener, TimeListener, SeekListener {

    public MutableLiveData<List<TextCue>> cues;
    public MutableLiveData<String> text;
    public MutableLiveData<Boolean> visible;
    private TextCue currentCue;
    private RequestQueue requestQueue;
    private EventDispatcher eventDispatcher;
    private TimeEventSource playbackEvents;
    private SetupEventSource setupEvents;
    private WebvttCueParser2 parser;
    private int requestGeneration;

    /**
     * Creates a new SubtitleController with the given dependencies.
     *
     * <p>Registers event listeners for playlist items, setup, time updates
     * and seeks. Initializes all state to default values
     * (nothing visible, empty text, empty cue list).</p>
     *
     * @param requestQueue        The HTTP request queue for downloading track files
     * @param eventDispatcher     Dispatcher for playlist events
     * @param playbackEvents      Source for playback time and seek events
     * @param setupEvents         Source for player setup events
     * @param parser              The WebVTT parser for converting track text to cues
     */
    public SubtitleController(RequestQueue requestQueue, EventDispatcher eventDispatcher, TimeEventSource playbackEvents, SetupEventSource setupEvents, WebvttCueParser2 parser) {

        // LiveData.setValue must run on the main thread, so this constructor and every event
        // callback below are expected to run there.
        this.cues = new MutableLiveData<>();
        this.text = new MutableLiveData<>();
        this.visible = new MutableLiveData<>();

        this.requestQueue = requestQueue;
        this.eventDispatcher = eventDispatcher;
        this.playbackEvents = playbackEvents;
        this.setupEvents = setupEvents;
        this.parser = parser;

        eventDispatcher.addListener(EventType.PLAYLIST_ITEM, this);
        playbackEvents.addListener(TimeEventType.TIME, this);
        playbackEvents.addListener(TimeEventType.SEEK, this);
        setupEvents.addListener(SetupEventType.SETUP, this);

        this.cues.setValue(new ArrayList<>());
        this.currentCue = null;
        this.text.setValue("");
        this.visible.setValue(Boolean.FALSE);
    }

    /**
     * Keeps the current cue while playbackTime lies within its start and end, and scans only when
     * the time leaves it. The scan treats end as exclusive and takes the first cue in list order:
     * with cues 0–5 and 5–10, time 5.0 picks the second. A time exactly equal to the current cue's
     * end keeps that cue. With no cues, nothing changes.
     */
    private void updateCue(double playbackTime) {

        List<TextCue> cueList = this.cues.getValue();
        boolean hasCues = cueList != null && !cueList.isEmpty();
        boolean needsUpdate = this.currentCue == null || playbackTime > this.currentCue.getEnd() || playbackTime < this.currentCue.getStart();

        if (hasCues && needsUpdate) {
            for (TextCue cue : cueList) {
                if (playbackTime >= cue.getStart() && playbackTime < cue.getEnd()) {
                    this.currentCue = cue;
                    this.text.setValue(cue.getText());
                    this.visible.setValue(Boolean.TRUE);
                    return;
                }
            }

            // No cue covers the time, so the display is cleared.
            this.currentCue = null;
            this.text.setValue("");
            this.visible.setValue(Boolean.FALSE);
        }
    }

    private void onError(VolleyError error) {

        error.getLocalizedMessage();
        // Any failed download clears all cues, including ones another CHAPTERS track has already
        // loaded.
        this.cues.setValue(new ArrayList<>());
        this.currentCue = null;
        this.text.setValue("");
        this.visible.setValue(Boolean.FALSE);
    }

    private void parseCues(String content) {

        List<TextCue> cueList;
        // Volley hands over a String; it is encoded back to UTF-8 bytes because the parser reads
        // raw bytes.
        cueList = this.parser.parse(content.getBytes(StandardCharsets.UTF_8));

        // Replaces rather than merges: with several CHAPTERS tracks, the last response to arrive
        // wins. currentCue stays as is until the next time update leaves its range.
        this.cues.setValue(cueList);
    }

    @Override
    public final void onSeek(SeekEvent event) {

        // The seek target is used, so the cue updates before playback reaches it.
        updateCue(event.getOffset());
    }

    @Override
    public final void onPlaylistItem(PlayerEvent event) {

        // Cleared before new requests go out, so the previous item's cues stop showing at once.
        this.cues.setValue(new ArrayList<>());
        this.currentCue = null;
        this.text.setValue("");
        this.visible.setValue(Boolean.FALSE);
        final int generation = ++this.requestGeneration;

        for (CaptionTrack track : event.getPlaylistItem().getTracks()) {
            // Only chapter tracks with a file are fetched; other caption kinds are ignored.
            if (track.getKind() == CaptionKind.CHAPTERS && track.getFile() != null) {
                String url = track.getFile();
                // Protocol-relative URLs are loaded over https
                if (url.startsWith("//")) {
                    url = "https:".concat(url);
                }
                // The chapters file is fetched with a plain GET.
                StringRequest request = new StringRequest(
                        Request.Method.GET,
                        url,
                        content -> {
                            if (generation == this.requestGeneration) {
                                parseCues(content);
                            }
                        },
                        error -> {
                            if (generation == this.requestGeneration) {
                                onError(error);
                            }
                        }
                );

                requestQueue.add(request);
            }
        }
    }

    @Override
    public final void onSetup(SetupEvent event) {

        // A new setup drops all cues; downloads start only on the next playlist item.
        this.cues.setValue(new ArrayList<>());
        this.currentCue = null;
        this.text.setValue("");
        this.visible.setValue(Boolean.FALSE);
    }

    @Override
    public final void onTime(TimeEvent event) {

        updateCue(event.getPosition());
    }

}
