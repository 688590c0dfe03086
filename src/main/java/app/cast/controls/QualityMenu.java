package app.cast.controls;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player2.events.sources.EventDispatcher;
import sdk.core.impl.player.events.sources.QualityEventSource;
import video.engine.core.player.events.sources.UiEventSource;
import app.player2.events.types.EventType;
import app.player2.types.QualityEventType;
import app.player.locale.DurationLabels;
import app.player.UiElement;
import app.player.config.PlayerConfig;
import video.player.sdk.api.events.LevelsChangedEvent;
import video.player.sdk.api.events.LevelsEvent;
import app.player.event.PlayerEvent;
import app.player.event.VisualQualityEvent;
import video.player.sdk.api.events.listeners.LevelsChangedListener;
import video.player.sdk.api.events.listeners.LevelsListener;
import app.player.events.listeners.PlayerEventListener;
import video.player.sdk.api.events.listeners.VisualQualityListener;
import app.player.media.quality.QualityLevel;
import player.ui.media.QualitySelector;
import player.controls.AutoHideControl;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Settings submenu listing the quality levels of the current item.
 *
 * The label in {@link #labelLive} shows {@link #autoLabel}, followed by the
 * automatically chosen level's label while the player picks the level itself.
 *
 * Selecting a quality is handled by {@link #onItemSelected(Object)}.
 * The menu is shown only when {@link #items} holds more than one level.
 *
 * When new levels arrive, the previously selected level is matched again by label,
 * resolution or bitrate text, and selected in the new list.
 */

public final class QualityMenu extends ListMenu implements LevelsListener, LevelsChangedListener, PlayerEventListener, VisualQualityListener {

    /**
     * Ex 720p 720P.
     */
    private static final Pattern resolutionPattern = Pattern.compile("([0-9]+p)", Pattern.CASE_INSENSITIVE);
    /**
     * Ex 112kbps 112 kbps.
     */
    private static final Pattern bitratePattern = Pattern.compile("([0-9]+ ?kbps)", Pattern.CASE_INSENSITIVE);

    /**
     * Label shown for automatic quality selection.
     */
    public String autoLabel;
    /**
     * Label of the current quality.
     */
    private MutableLiveData<String> labelLive;
    /**
     * Source of quality level events; listened to between {@link #attach(PlayerConfig)}
     * and {@link #detach()}.
     */
    private QualityEventSource levelEvents;
    /**
     * Source of playlist item events; listened to between {@link #attach(PlayerConfig)}
     * and {@link #detach()}.
     */
    private EventDispatcher playlistEvents;
    /**
     * Provides {@link #autoLabel}.
     */
    private DurationLabels qualityConfig;
    private QualitySelector qualitySelector;

    public QualityMenu(DurationLabels config, QualityEventSource levelEvents, EventDispatcher playlistEvents, UiEventSource eventDispatcher, AutoHideControl host, QualitySelector qualitySelector) {

        super(eventDispatcher, UiElement.SETTINGS_QUALITY_SUBMENU, host);
        // Default until attach() reads the localized label from qualityConfig.
        this.autoLabel = "Auto";
        this.qualityConfig = config;
        this.levelEvents = levelEvents;
        this.playlistEvents = playlistEvents;
        this.qualitySelector = qualitySelector;
        this.labelLive = new MutableLiveData<>();
    }

    @Override
    public final void detach() {

        super.detach();
        // Removes exactly the four listeners added in attach(). items and selectedItem are then
        // nulled, so a later onLevels will not try to match a level from a previous attachment.
        this.levelEvents.removeListener(QualityEventType.LEVELS, this);
        this.levelEvents.removeListener(QualityEventType.LEVELS_CHANGED, this);
        this.levelEvents.removeListener(QualityEventType.VISUAL_QUALITY, this);
        this.playlistEvents.removeListener(EventType.PLAYLIST_ITEM, this);
        this.items.setValue(null);
        this.selectedItem.setValue(null);
    }

    @Override
    public final void destroy() {

        super.destroy();
        // Dependencies are dropped; attach() or detach() after destroy() would fail on null.
        this.levelEvents = null;
        this.playlistEvents = null;
        this.qualityConfig = null;
        this.qualitySelector = null;
    }

    @Override
    public final void onItemSelected(Object selectedQuality) {

        selectLevel((QualityLevel) selectedQuality);
    }

    public final LiveData<String> getLabel() {

        return this.labelLive;
    }

    /**
     * Passes the index of the chosen level in {@link #items} to {@link #qualitySelector}.
     */
    public final void selectLevel(QualityLevel level) {

        // Resumes the host's auto-hide through ListMenu before the choice is applied.
        super.onItemSelected(level);
        // indexOf uses equals and returns the first match, or -1 when the level is not in items;
        // -1 skips the selector. items must be set before a level is selected.
        int itemId = ((List) this.items.getValue()).indexOf(level);
        if (itemId >= 0 && itemId < ((List) this.items.getValue()).size()) {
            this.qualitySelector.setQualityIndex(itemId);
        }
    }

    /**
     * While the player picks the level itself, {@link #labelLive} shows
     * {@link #autoLabel} followed by the chosen level's label; otherwise only {@link #autoLabel}.
     */
    @Override
    public final void onVisualQuality(VisualQualityEvent event) {

        QualityLevel level = event.getQualityLevel();
        // The level is shown only when the mode is AUTO and the reason is AUTO or INITIAL. With
        // autoLabel "Auto" and level label "720p" it reads "Auto - 720p"; a manual choice shows
        // autoLabel alone.
        boolean autoModeEnabled = event.getReason() == VisualQualityEvent.Reason.AUTO || event.getReason() == VisualQualityEvent.Reason.INITIAL;
        String currentQuality = this.autoLabel;
        if (event.getMode() == VisualQualityEvent.Mode.AUTO && autoModeEnabled) {
            currentQuality = new StringBuilder().append(this.autoLabel)
                    .append(" - ")
                    .append(level.getLabel()).toString();
        }
        this.labelLive.setValue(currentQuality);
        // Recomputed here as well, since this event can follow a change of levels.
        this.hasMultiple.setValue(hasMultipleLevels());
    }

    @Override
    public final LiveData<Boolean> visibleState() {

        return this.hasMultiple;
    }

    /**
     * On a new playlist item, {@link #items} is cleared and the menu hidden.
     */
    @Override
    public final void onPlaylistItem(PlayerEvent item) {

        // Hidden until a LEVELS event supplies the new list. selectedItem is kept so the next
        // onLevels can match it.
        this.items.setValue(null);
        this.hasMultiple.setValue(Boolean.FALSE);
    }

    /**
     * Stores the new levels and selects the level matching the previous selection,
     * or else the current level reported by the event.
     */
    @Override
    public final void onLevels(LevelsEvent levels) {

        // Without a previous selection, the event's current index is used directly.
        int levelId = levels.getCurrentQualityIndex();
        if (this.selectedItem.getValue() != null) {
            QualityLevel currentLevel = (QualityLevel) this.selectedItem.getValue();
            List<QualityLevel> qualitySelection = levels.getLevels();
            levelId = levels.getCurrentQualityIndex();
            QualityLevel matchedLevel = null;
            for (QualityLevel newLevel : qualitySelection) {
                boolean manifestMatching;
                String newLevelName = newLevel.getLabel();
                String currentLevelName = currentLevel.getLabel();
                // Match order for each level: exact label, then the same "NNNp" resolution text,
                // then the same "NNN kbps" text, each compared ignoring case. The first level in
                // list order that matches wins.
                if (!newLevelName.equals(currentLevelName)) {
                    Matcher newResolutionMatcher = resolutionPattern.matcher(newLevelName);
                    Matcher newBitrateMatcher = bitratePattern.matcher(newLevelName);
                    String newResolution = newResolutionMatcher.find() ? newResolutionMatcher.group(1) : "";
                    Matcher currentResolutionMatcher = resolutionPattern.matcher(currentLevelName);
                    String currentResolution = currentResolutionMatcher.find() ? currentResolutionMatcher.group(1) : "";
                    // Both labels need a resolution: "720p HD" and "720P" match, while a label
                    // without one never matches at this step.
                    if (!(!newResolution.isEmpty() && !currentResolution.isEmpty() && newResolution.equalsIgnoreCase(currentResolution))) {
                        String newBitRate = newBitrateMatcher.find() ? newBitrateMatcher.group(1) : "";
                        Matcher currentBitrateMatcher = bitratePattern.matcher(currentLevelName);
                        String currentBitrate = currentBitrateMatcher.find() ? currentBitrateMatcher.group(1) : "";
                        // Bitrate text is compared as captured, so "112kbps" and "112 kbps" do not
                        // match here.
                        manifestMatching = !newBitRate.isEmpty() && !currentBitrate.isEmpty() && newBitRate.equalsIgnoreCase(currentBitrate);
                    } else {
                        manifestMatching = true;
                    }
                } else {
                    manifestMatching = true;
                }
                if (manifestMatching) {
                    matchedLevel = newLevel;
                    break;
                }
            }
            if (matchedLevel == null) {
                // No label match: fall back to a level with the same bitrate value
                for (QualityLevel newLevel : qualitySelection) {
                    if (newLevel.getBitrate() == currentLevel.getBitrate()) {
                        matchedLevel = newLevel;
                        break;
                    }
                }
            }
            if (matchedLevel != null) {
                // The selector is called only when the matched level's track index differs from
                // the old one.
                if (currentLevel.getTrackIndex() != matchedLevel.getTrackIndex()) {
                    this.qualitySelector.setQualityIndex(matchedLevel.getTrackIndex());
                }
                // The track index is then used as a position in the new list; a value out of range
                // leaves selectedItem unchanged.
                levelId = matchedLevel.getTrackIndex();
            }
        }
        List<QualityLevel> currentLevels = levels.getLevels();

        if (levelId >= 0 && levelId < currentLevels.size()) {
            this.selectedItem.setValue(currentLevels.get(levelId));
        }

        // items is set after selectedItem, so observers of items already see the new selection.
        this.items.setValue(levels.getLevels());
        this.hasMultiple.setValue(hasMultipleLevels());
    }

    private boolean hasMultipleLevels()
    {
        // With one level or none the menu stays hidden.
        return null != this.items.getValue() && ((List) items.getValue()).size() > 1;
    }

    /**
     * Updates {@link #selectedItem} to the level reported by this event and
     * refreshes {@link #hasMultiple}.
     */
    @Override
    public final void onLevelsChanged(LevelsChangedEvent system) {

        // The index is looked up in items as stored by the last onLevels; items must be non-null
        // here.
        int levelId = system.getCurrentQualityIndex();
        List<QualityLevel> qualityLevels = (List<QualityLevel>) this.items.getValue();
        if (levelId >= 0 && levelId < qualityLevels.size()) {
            QualityLevel switchedLevel = qualityLevels.get(levelId);
            this.selectedItem.setValue(switchedLevel);
        }
        this.hasMultiple.setValue(hasMultipleLevels());
    }

    @Override
    public final void attach(PlayerConfig config)
    {
        super.attach(config);

        // Read again on each attach, replacing the "Auto" default.
        this.autoLabel = this.qualityConfig.getAutoText();
        this.levelEvents.addListener(QualityEventType.LEVELS, this);
        this.levelEvents.addListener(QualityEventType.LEVELS_CHANGED, this);
        this.levelEvents.addListener(QualityEventType.VISUAL_QUALITY, this);
        this.playlistEvents.addListener(EventType.PLAYLIST_ITEM, this);

        // The menu starts hidden until levels with more than one entry arrive.
        this.labelLive.setValue(this.autoLabel);
        Boolean hidden = Boolean.FALSE;
        this.hasMultiple.setValue(hidden);
        this.setVisible(hidden);
    }
}
