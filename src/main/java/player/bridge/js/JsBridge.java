/*
 * Connects one category of player events in a WebView to native observers. The constructor indexes
 * the enum's event names by ordinal and registers the bridge as a JavaScript interface. toScript
 * emits listeners that call onEvent with that ordinal and the JSON-encoded params. onEvent hops to
 * the main handler, where dispatchEvent parses the payload into a PlayerEvent and passes it to
 * each observer. onPlayerReady hands the player to the parser, which binds parsed events to it.
 */
package player.bridge.js;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.player.Player2;
import app.player.event.PlayerEvent;
import app.player2.bridge.EventObserver;
import app.player2.types.EventType;
import app.util.AppHelpers;
import player.bridge.events.EventParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge<T extends Enum<T> & EventType> implements Player2.ReadyListener , ScriptSource {

	private Handler mainHandler;

	public final String bridgeName;

    private final T[] enumConstants;
	public final String[] eventNames;
	private final EventParser<T> parser;
	private final EventObserver<T>[] observers;

	/**
	 * Names left out of the debug message in dispatchEvent.
	 */
	private static final List<String> timeEvents = new ArrayList<String>() {{
		add("time"); add("adTime");
	}};

	/**
	 * Stores each name at its constant's ordinal, so an index sent from script resolves to the
	 * same constant in both enumConstants and eventNames.
	 */
	private static <T extends Enum<T> & EventType> String[] enumNames (Class<T> cls) {
		T[] eventNames = cls.getEnumConstants();
		String[] names = new String[eventNames.length];
		for (T e : eventNames) {
			names[e.ordinal()] = e.getEventName();
		}
		return names;
	}
	
	@SuppressWarnings("unchecked")
	public JsBridge(Handler mainHandler, final Handler jsBridgeHandler, final WebView webView, String bridgeName, Class<T> cls, EventParser<T> parser, EventObserver<T>[] observers) {
        this.mainHandler = mainHandler;
        this.bridgeName = bridgeName;
        this.enumConstants = cls.getEnumConstants();

		this.eventNames = enumNames(cls);
		this.parser = parser;
		this.observers = observers;
		
		// Registration is posted to jsBridgeHandler rather than done inline, so the interface is
		// added on that handler's thread.
		jsBridgeHandler.post(new Runnable() {
			@Override
			public void run() {
				attach(webView);
			}
		});
	}

    private void dispatchEvent(int eventIndex, String payload) {
        T type = enumConstants[eventIndex];
        String name = eventNames[eventIndex];

		/* Debug message for all but the time events; it is built but not logged */
		if (!timeEvents.contains(name)) {
			new StringBuilder("on('").append(name).append("'), json: ").append(payload);
		}
		
		JSONObject json;
		try {
			json = new JSONObject(payload);
			PlayerEvent ev = parser.parse(type, json);
			notifyObservers(type, ev);
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	private void attach (WebView webView) {
		webView.addJavascriptInterface(this, bridgeName);
	}

	@Override
	public String toScript() {
        StringBuilder script = new StringBuilder();
		for (int i = 0; i < eventNames.length; i++) {
			String event = eventNames[i];

			// "time" gets no listener here, so those events never reach onEvent from this script,
			// while "adTime" is still wired. For constant i the output is a player listener that
			// calls bridgeName.onEvent(i, JSON.stringify(params)).
			if(!event.equals("time")) {
				AppHelpers.appendThree(script, "playerInstance.on('", event, "', function(params) { ");
				script.append(bridgeName);
				script.append(".onEvent(");
				script.append(i);
				script.append(", JSON.stringify(params)); });"); 
			}
		}
		return script.toString();
	}

    public void notifyObservers(T type, PlayerEvent ev) {
        for (EventObserver<T> observer : observers) {
            observer.accept(type, ev);
        }
    }
 
	/**
	 * The WebView calls this from its own thread, not the main one; reposting to mainHandler runs
	 * parsing and the observers on the main handler's thread.
	 */
	@JavascriptInterface
	public void onEvent(final int eventIndex, final String json) {
		mainHandler.post (new Runnable() {
			@Override
			public void run() {
				dispatchEvent(eventIndex, json);
			}
		});
	}

	@Override
	public void onPlayerReady(Player2 player) {
        parser.attachPlayer(player);
	}
}
