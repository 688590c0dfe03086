/*
 * Builds jwplayer.mobileSdk.trigger calls and sharing plugin calls as JavaScript text and hands
 * them to the MediaLoader. Arguments are inserted verbatim, so callers such as JsPlayerEventSink
 * must quote strings themselves. Every script is loaded with canDefer true, which in
 * WebScriptRunner queues it until the page is ready.
 */
package app.player2;

import app.util.AppHelpers;

public final class MobileSdkTriggerImpl implements PlayerHost {
    private static final String[] ACTIONS = {"open", "close", "play"};
    public final PlayerEvents api;
    private final MediaLoader runner;

    public MobileSdkTriggerImpl(MediaLoader mediaLoader, PlayerEvents playerEvent) {
        this.runner = mediaLoader;
        this.api = playerEvent;
    }

    @Override
    public final PlayerEvents getPlayerEvents() {
        return api;
    }

    @Override
    public final void triggerStateChange(String providerId) {
        // There are two formatting passes. The first puts the trigger call inside the guard and
        // leaves that call's own %s, which the second fills with providerId. For 'p1' the result
        // is if (oldState !== 'buffering') { jwplayer.mobileSdk.trigger('stateChange', 'p1',
        // 'states.' + oldState.toUpperCase()); }, which reads the page variable oldState.
        String script = String.format("if (oldState !== 'buffering') { %s }",
                "jwplayer.mobileSdk.trigger('stateChange', '%s', 'states.' + oldState.toUpperCase());");
        runner.load(String.format(script, providerId), true, true);
    }

    @Override
    public final void trigger(String event, String providerId) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s);", event, providerId), true, true);
    }

    @Override
    public final void trigger(String event, String providerId, String value) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", event, providerId, value), true, true);
    }

    @Override
    public final void trigger(String event, String providerId, String value, String secondValue, String thirdValue) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", event, providerId, value, secondValue, thirdValue), true, true);
    }

    @Override
    public final void setSharingOpen(boolean open) {
        // true picks index 0, open; false picks index 1, close.
        String action = ACTIONS[open ? 0 : 1];
        // The page skips the call when no sharing plugin is registered.
        runner.load(String.format(AppHelpers.concatTwo("var sharingPlugin = playerInstance.getPlugin('sharing');", "if (sharingPlugin) sharingPlugin.%s();"), action), true, true);
    }

    @Override
    public final void trigger(String event, String providerId, String value, String secondValue) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", event, providerId, value, secondValue), true, true);
    }
}
