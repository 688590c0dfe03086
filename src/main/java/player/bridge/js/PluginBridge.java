/*
 * Bridges events from a named player plugin instead of from the player itself. The generated
 * script waits for the player's ready event and looks up the plugin. Only if the plugin exists
 * does it attach one listener per event name, each forwarding to onEvent with its ordinal.
 */
package player.bridge.js;

import android.os.Handler;
import android.webkit.WebView;

import app.player2.bridge.EventObserver;
import app.player2.types.EventType;
import app.util.AppHelpers;
import player.bridge.events.EventParser;

public final class PluginBridge<T extends Enum<T> & EventType> extends JsBridge<T> {

    private final String pluginName;

    public PluginBridge(Handler mainHandler, Handler jsBridgeHandler, WebView webView, String bridgeName, Class<T> cls, EventParser<T> parser, 
            EventObserver<T>[] observers, String pluginName) {
        super(mainHandler, jsBridgeHandler, webView, bridgeName, cls, parser, observers);
        this.pluginName = pluginName;
    }
    
    @Override
    public final String toScript() {
        StringBuilder js = new StringBuilder();

        // The script variable is named pluginName followed by "Plugin", e.g. relatedPlugin for
        // "related", and that plugin name also switches the trigger to 'relatedReady'.
        String pluginVarName = AppHelpers.appendTwo(new StringBuilder(), pluginName, "Plugin"),
                event = pluginName.equals("related") ? "'relatedReady'" : "'ready'";
        // create a var for the plugin
        AppHelpers.appendFourStrings(js, "playerInstance.on(", event,", function(params) { ", pluginVarName);
        js.append(" = playerInstance.getPlugin('");
        // only initialize if plugin is present
        AppHelpers.appendFourStrings(js, pluginName, "'); if(", pluginVarName, ") { ");

        // Unlike JsBridge.toScript, no name is skipped here, so a plugin's "time" event is
        // forwarded too.
        for (int i = 0; i < eventNames.length; i++) {
            String eventName = eventNames[i];

            // attach a listener for each event and forward it to the interface
            js.append(pluginVarName);
            js.append(".on('");
            js.append(eventName);
            js.append("', function(params) { ");
            js.append(bridgeName);
            js.append(".onEvent(");
            js.append(i);
            js.append(", JSON.stringify(params)); });");
        }
        
        // Closes the if block and the ready handler's function and call.
        js.append("} });");

        return js.toString();
    }
}
