package player.bridge.js;

import android.os.Handler;
import android.webkit.WebView;

import app.playback.error.IndexMapper;
import app.player.event.PlayerEvent;
import app.player.event.QualityLevelsEvent;
import app.player.quality.QualityItem;
import app.player2.bridge.EventObserver;
import app.player2.types.QualityEventType;
import player.bridge.events.EventParser;

/**
 * Quality bridge that fills in level indices from levelIndexMapper before observers see them.
 */
public final class AdBridge extends JsBridge<QualityEventType> {
    /** The selector of the playing item's renditions, given by its player. */
    public app.playback.error.RenditionSelector renditionSelector;


    public IndexMapper levelIndexMapper;

	public AdBridge(Handler mainHandler, Handler jsBridgeHandler, WebView webView, String bridgeName, EventParser<QualityEventType> parser,
                 EventObserver<QualityEventType>[] observers) {
		super(mainHandler, jsBridgeHandler, webView, bridgeName, QualityEventType.class,
                parser, observers);
	}

    @Override
    public final void notifyObservers(QualityEventType type, PlayerEvent ev) {
        // When levelIndexMapper is null, levels pass through unchanged.
        if (ev instanceof QualityLevelsEvent && levelIndexMapper != null) {
            QualityLevelsEvent qualityLevelsEvent = (QualityLevelsEvent) ev;

            // replace levels without an index (-1) by copies with the mapped index
            for (int i = 0; i < qualityLevelsEvent.levels().size(); i++) {
                QualityItem item = qualityLevelsEvent.levels().get(i);
                if (item.index() == -1) {
                    int index = levelIndexMapper.mapIndex(item.getKey());
                    // Replaces the entry in the event's own list, so that list must accept set().
                    qualityLevelsEvent.levels().set(i, new QualityItem.Builder(item)
                            .withIndex(index)
                            .build());
                }
            }
        }

        // Runs after the mapping, so observers only ever see the mapped indices.
        super.notifyObservers(type, ev);
    }
}
