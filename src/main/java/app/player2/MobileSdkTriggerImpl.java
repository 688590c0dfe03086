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
    public final void loadSource(String providerId) {
        String script = String.format("if (oldState !== 'buffering') { %s }",
                "jwplayer.mobileSdk.trigger('stateChange', '%s', 'states.' + oldState.toUpperCase());");
        runner.load(String.format(script, providerId), true, true);
    }

    @Override
    public final void initPlayer(String str1, String str2) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s);", str1, str2), true, true);
    }

    @Override
    public final void setSource(String str1, String str2, String str3) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", str1, str2, str3), true, true);
    }

    @Override
    public final void setSourceWithOptions(String str1, String str2, String str3, String str4, String str5) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", str1, str2, str3, str4, str5), true, true);
    }

    @Override
    public final void setMuted(boolean muted) {
        String action = ACTIONS[muted ^ true ? 1 : 0];
        runner.load(String.format(AppHelpers.concatTwo("var sharingPlugin = playerInstance.getPlugin('sharing');", "if (sharingPlugin) sharingPlugin.%s();"), new Object[]{action}), true, true);
    }

    @Override
    public final void setMetadata(String str1, String str2, String str3, String str4) {
        runner.load(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", str1, str2, str3, str4), true, true);
    }
}
