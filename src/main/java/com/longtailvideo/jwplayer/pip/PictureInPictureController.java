/*
 * Drives Android picture-in-picture for a player view. setupActionBar with an activity registers
 * playback and ad listeners and a broadcast receiver, and wires the center controls' PiP button to
 * isInPictureInPicture, which builds PictureInPictureParams and enters PiP; a null activity undoes
 * this. Events update a shared playerState code, and updatePipActions turns that code into three
 * RemoteActions whose broadcasts return to MediaControlReceiver as pause, play, rewind or
 * fast-forward calls. isSupported leaves PiP by bringing the activity to the front.
 */
package com.longtailvideo.jwplayer.pip;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;

import com.jwplayer.pub.view.JWPlayerView;

import app.player.events.listeners.AdStartListener;
import app.player.events.listeners.AdBreakListener;
import app.player.core.api.events.listeners.ErrorListener;
import player.core.api.events.listeners.CompleteListener;
import app.player.events.AdStartEvent;
import app.player.events.AdBreakEvent;
import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import app.player.UiElement;
import app.cast.controls.PlayerPresenter;
import app.cast.controls.AdDisplayViewModel;
import player.controls.ControlsManager2;
import sdk.base.DrawableIds;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.sources.AdEventSource;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.AdEventType;
import player.bridge.js.DiagnosticsBridge;
import app.player2.PlayerController;
import app.player2.PlayerState;
import sdk.internal.base.core.scripting.ScriptBridge;
import app.pip.PictureInPictureHost;

import java.util.ArrayList;

public final class PictureInPictureController implements AdStartListener, AdBreakListener, ErrorListener, CompleteListener, PictureInPictureHost {
    /**
     * Broadcast action shared by every instance and by the receiver. It starts as "media_control"
     * and becomes the host package name when an activity is registered, and the intent filter and
     * every later PendingIntent use that value.
     */
    private static String mediaControlAction = "media_control";
    private final ControlsManager2 controlsRegistry;
    private final PlayerState playerStateRef;
    private final PlaybackEventSource playbackController;
    private final AdEventSource adsManager;
    private final DiagnosticsBridge errorReporter;
    private final PlayerController player;
    private final JWPlayerView playerView;
    private final Rational minAspectRatio;
    private final Rational maxAspectRatio;
    private final ScriptBridge scriptBridge;
    public boolean paused = false;
    public Activity activity;
    private ActionBar actionBar;
    private PipEntryCondition enterCondition;
    /**
     * These codes serve both as the index into updatePipActions' icon table and as the
     * player_state extra the receiver switches on. 0 gives the pause icon and broadcasts pause, 1
     * gives play, 2 gives a transparent icon the receiver ignores, 3 means rewind and 4 means
     * fast-forward. Stopped and ready share 1, and idle and playing share 0.
     */
    private final int stoppedStateCode;
    private final int idleStateCode;
    private final int readyStateCode;
    private final int playingStateCode;
    private final int pausedStateCode;
    private final int seekingStateCode;
    private final int bufferingStateCode; // 4
    /**
     * Last known state code. It starts at 1, so the first action set offers play, and only 0, 1
     * and 2 are ever stored, which keeps the icon table index in range.
     */
    private int playerState = 1;
    /**
     * Null until setAspectRatio is called or PiP is first entered; isInPictureInPicture then fills
     * it from the view size and reuses it afterwards.
     */
    private Rational aspectRatio = null;
    /**
     * Null until setSourceRectHint is called or PiP is first entered, when it is computed from the
     * view's on-screen bounds and then cached.
     */
    private Rect sourceRect = null;
    private boolean autoEnter = true;
    private PictureInPictureParams.Builder paramsBuilder;
    private BroadcastReceiver pipReceiver;
    private PlayerPresenter centerControls;
    private AdDisplayViewModel playerControls;
    private final PrivateLifecycleObserverPhi lifecycleObserver;

    public PictureInPictureController(PlayerController playerController, ControlsManager2 controlsRegistry,
                                      PlayerState stateRef, DiagnosticsBridge errorReporter,
                                      PlaybackEventSource playbackController, AdEventSource adsManager,
                                      ScriptBridge jsBridge, JWPlayerView jwPlayerView,
                                      Rational minRational, Rational maxRational,
                                      Lifecycle lifecycle) {
        stoppedStateCode = 1;
        idleStateCode = 0;
        readyStateCode = 1;
        playingStateCode = 0;
        pausedStateCode = 2;
        seekingStateCode = 3;
        bufferingStateCode = 4;
        paused = false;
        aspectRatio = null;
        sourceRect = null;
        this.scriptBridge = jsBridge;
        lifecycleObserver = new PrivateLifecycleObserverPhi(lifecycle, this);
        activity = null;
        this.errorReporter = errorReporter;
        this.controlsRegistry = controlsRegistry;
        playerStateRef = stateRef;
        this.playerView = jwPlayerView;
        player = playerController;
        this.playbackController = playbackController;
        this.adsManager = adsManager;
        if (Build.VERSION.SDK_INT >= 26) {
            paramsBuilder = new PictureInPictureParams.Builder();
        }
        minAspectRatio = minRational;
        maxAspectRatio = maxRational;
    }

    public static boolean isAutoEnter(PictureInPictureController controller) {
        return controller.autoEnter;
    }

    public static boolean isPaused(PictureInPictureController controller) {
        return controller.paused;
    }

    public static PlayerController getPlayer(PictureInPictureController controller) {
        return controller.player;
    }

    public static String getMediaControlAction() {
        return mediaControlAction;
    }

    @Override
    public final void setupActionBar(Activity activity, final ActionBar actionBar) {
        UiElement centerElement = UiElement.CENTER_CONTROLS;
        // A lookup yields null when the registry has no entry. The center controls entry must
        // exist when an activity is passed, since its PiP fields are then written directly; a
        // missing container only skips visibility toggling.
        centerControls = (PlayerPresenter) (controlsRegistry.menus.containsKey(centerElement)
                ? controlsRegistry.menus.get(centerElement) : null);
        UiElement containerElement = UiElement.PLAYER_CONTROLS_CONTAINER;
        playerControls = (AdDisplayViewModel) (controlsRegistry.menus.containsKey(containerElement)
                ? controlsRegistry.menus.get(containerElement) : null);
        if (activity != null) {
            this.activity = activity;
            // The package name becomes the broadcast action, which makes it specific to this app.
            mediaControlAction = activity.getPackageName();

            playbackController.addListener(PlaybackEventType.PLAY, this);
            playbackController.addListener(PlaybackEventType.PAUSE, this);
            pipReceiver = new MediaControlReceiver();
            adsManager.addListener(AdEventType.AD_BREAK_START, this);
            adsManager.addListener(AdEventType.AD_BREAK_END, this);
            this.actionBar = actionBar;
            IntentFilter filter = new IntentFilter();
            filter.addAction(mediaControlAction);
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            // From API 33 a dynamically registered receiver must say whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from sending it these broadcasts.
            if (Build.VERSION.SDK_INT >= 33) {
                this.activity.registerReceiver(pipReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.activity.registerReceiver(pipReceiver, filter);
            }
            // The center controls receive isInPictureInPicture as a PipEntryCondition, so their
            // PiP button enters by the same path as automatic entry.
            enterCondition = this::isInPictureInPicture;
            centerControls.pipEnabled = true;
            centerControls.pipListener = enterCondition;
        } else {
            playbackController.removeListener(PlaybackEventType.PLAY, this);
            this.playbackController.removeListener(PlaybackEventType.PAUSE, this);
            this.adsManager.removeListener(AdEventType.AD_BREAK_START, this);
            this.adsManager.removeListener(AdEventType.AD_BREAK_END, this);
            // Unregister before the activity is replaced, since the receiver was registered on
            // that activity and this field is the only reference to it.
            if (this.activity != null) {
                this.activity.unregisterReceiver(this.pipReceiver);
            }

            this.activity = activity;
            this.actionBar = null;
            this.pipReceiver = null;
            if (this.centerControls != null) {
                this.centerControls.pipEnabled = false;
                this.centerControls.pipListener = null;
            }

            this.enterCondition = null;
        }

        // The 272101 warning comes after either branch, so listeners and the receiver are still
        // registered below API 26.
        if (!(Build.VERSION.SDK_INT >= 26)) {
            this.errorReporter.warnWithCode("Error Code: 272101 Picture in picture is not supported", 272101);
        }

    }

    @Override
    public final void setPipEnabled(boolean enable) {
        if (!(Build.VERSION.SDK_INT >= 26)) {
            errorReporter.warnWithCode("Error Code: 272101 Picture in picture is not supported", 272101);
        } else {
            // Only disabling does any work: it restores the action bar, gestures, menus,
            // interaction and control container that entry hid, then notifies the script bridge;
            // true is ignored.
            if (!enable) {
                if (actionBar != null) {
                    actionBar.show();
                }
                controlsRegistry.gestures.setEnabled(true);
                controlsRegistry.showMenusIfPlaying();
                playerStateRef.setInteractionEnabled(true);
                if (playerControls != null) {
                    playerControls.setVisibility(true);
                }
                scriptBridge.notifyClosed();
            }
        }
    }

    @Override
    public final boolean isPipEnabled() {
        // Reads the activity's real PiP state rather than a stored flag; returns false without an
        // activity or below API 26.
        if (activity != null && Build.VERSION.SDK_INT >= 26) {
            return activity.isInPictureInPictureMode();
        } else {
            return false;
        }
    }

    @Override
    public final void setAspectRatio(Rational aspectRatio) {
        // Clamps by float value after a 272104 warning, and values inside the range are stored
        // unchanged. For example, if the maximum is 239:100, a 3:1 request (3.0 > 2.39) is stored
        // as 239:100.
        float minX = minAspectRatio.floatValue();
        float maxX = maxAspectRatio.floatValue();
        float currentX = aspectRatio.floatValue();
        if (currentX < minX) {
            errorReporter.warnWithCode("Error Code: 272104 The provided aspect ratio is too extreme  and must be greater then 0.41. and less than 2.39. It will be replaced with the closest viable ratio", 272104);
            aspectRatio = minAspectRatio;
        } else if (currentX > maxX) {
            errorReporter.warnWithCode("Error Code: 272104 The provided aspect ratio is too extreme  " +
                    "and must be greater then 0.41. and less than 2.39. It will be replaced with the closest viable ratio", 272104);
            aspectRatio = maxAspectRatio;
        }

        this.aspectRatio = aspectRatio;
    }

    @Override
    public final void setFullscreen(boolean fullscreen) {
        // Only sets autoEnter, which gates automatic entry on CLOSE_SYSTEM_DIALOGS.
        autoEnter = fullscreen;
    }

    @Override
    public final boolean isFullscreen() {
        return Build.VERSION.SDK_INT >= 26;
    }

    @Override
    public final void setSourceRectHint(Rect sourceRectHint) {
        // Stored as given and used on the next entry; passing null makes entry compute the view's
        // bounds again.
        sourceRect = sourceRectHint;
    }


    @Override
    public final boolean isInPictureInPicture() {
        if (!(Build.VERSION.SDK_INT >= 26)) {
            errorReporter.warnWithCode("Error Code: 272101" +
                    " Picture in picture is not supported", 272101);
            return false;
        }
        // paramsBuilder is non-null here because it is created on API 26 and above. So the else
        // branch reports 272102 when no activity is registered and 272103 when PiP is already
        // showing.
        if (activity != null && paramsBuilder != null && !isPipEnabled()) {
            if (aspectRatio == null) {
                // The default ratio is the view's pixel size; for example, a 1920x1080 view gives
                // 16:9 (about 1.78). It is cached, so later entries reuse it even after the view
                // is resized.
                aspectRatio = new Rational(playerView.getWidth(), playerView.getHeight());
            }
            paramsBuilder.setAspectRatio(aspectRatio);
            if (sourceRect == null) {
                int[] position = new int[2];
                // Example: a 1080x608 view at screen position (0, 200) yields Rect(0, 200, 1080,
                // 808).
                playerView.getLocationOnScreen(position);
                sourceRect = new Rect(position[0], position[1],
                        position[0] + playerView.getWidth(), position[1] + playerView.getHeight());
            }
            paramsBuilder.setSourceRectHint(sourceRect);
            updatePipActions(playerState);
            // Gestures and player interaction are turned off in PiP; setPipEnabled(false) turns
            // them back on.
            controlsRegistry.gestures.setEnabled(false);
            playerStateRef.setInteractionEnabled(false);
            if (playerControls != null) {
                Activity activity = this.activity;
                boolean fitsScreen = false;
                if (activity instanceof Activity) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager windowManager = activity.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    display.getMetrics(displayMetrics);
                    // Screen size in inches comes from pixels and density. For example, 1080x1920
                    // at 420 dpi is about 2.57 by 4.57 inches, a 5.2-inch diagonal, so the
                    // container is hidden.
                    float yInches = (float) displayMetrics.heightPixels / displayMetrics.ydpi;
                    float xInches = (float) displayMetrics.widthPixels / displayMetrics.xdpi;
                    double diagonalInches = Math.sqrt((double) (xInches * xInches + yInches * yInches));
                    // Screens of 7 inches or more keep the control container visible
                    if (diagonalInches >= 7.0D) {
                        fitsScreen = true;
                    }
                }
                if (!fitsScreen) {
                    playerControls.setVisibility(false);
                } else {
                    playerControls.setVisibility(true);
                }
            }
            if (actionBar != null) {
                actionBar.hide();
            }
            // Only a successful enterPictureInPictureMode fires the player's JavaScript event, as
            // playerInstance.trigger('open', {}); a refusal returns false.
            if (activity.enterPictureInPictureMode(paramsBuilder.build())) {
                String script = String.format("trigger('%s', %s);", "open", "{}");
                scriptBridge.executor.load(String.format("playerInstance.%s", script), true, true);
                return true;
            } else {
                return false;
            }
        } else {
            if (this.activity == null) {
                this.errorReporter.warnWithCode("Error Code: 272102 Activity was not registered for picture in picture", 272102);
            } else {
                this.errorReporter.warnWithCode("Error Code: 272103 There was an error entering picture in picture", 272103);
            }
            return false;
        }
    }

    /**
     * When PiP is active, it starts the activity's own class with
     * Intent.FLAG_ACTIVITY_REORDER_TO_FRONT to bring the existing instance forward. It returns
     * true only in that case.
     */
    @Override
    public final boolean isSupported() {
        if (!(Build.VERSION.SDK_INT >= 26)) {
            errorReporter.warnWithCode("Error Code: 272101 Picture in picture is not supported", 272101);
            return false;
        }
        // When PiP is not showing but an activity is registered, it returns false with no warning;
        // only a missing activity is reported.
        if (activity != null && isPipEnabled()) {
            if (this.actionBar != null) {
                this.actionBar.show();
            }

            Intent relaunchIntent = new Intent();
            Activity hostActivity = this.activity;
            relaunchIntent.setClass(hostActivity, hostActivity.getClass());
            relaunchIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(relaunchIntent);
            this.scriptBridge.notifyClosed();
            return true;
        } else {
            if (this.activity == null) {
                this.errorReporter.warnWithCode("Error Code: 272102 Activity was not registered for picture in picture", 272102);
            }

            return false;
        }
    }

    @Override
    public final void onAdStart(AdStartEvent event) {
        // Ad start stores code 0, the pause button. It refreshes the actions whenever the platform
        // supports PiP, even outside PiP, so it needs a registered activity, because
        // updatePipActions reads it directly.
        this.playerState = this.playingStateCode;
        if (Build.VERSION.SDK_INT >= 26) {
            this.updatePipActions(this.playerState);
        }

    }

    @Override
    public final void onPause(PauseEvent event) {
        // A pause stores code 1 so the next action set offers play; the actions are rebuilt only
        // while in PiP, otherwise the code waits for the next entry.
        this.playerState = this.stoppedStateCode;
        if (this.isPipEnabled()) {
            this.updatePipActions(this.playerState);
        }

    }

    @Override
    public final void onPlay(PlayEvent event) {
        this.playerState = this.playingStateCode;
        if (this.isPipEnabled()) {
            this.updatePipActions(this.playerState);
        }

    }

    @Override
    public final void onAdBreak(AdBreakEvent event) {
        // Code 2 selects the transparent icon, and its broadcast falls into the receiver's default
        // branch, so the center action does nothing after this ad event.
        this.playerState = 2;
        if (Build.VERSION.SDK_INT >= 26) {
            this.updatePipActions(2);
        }

    }

    /**
     * Builds three actions in the order rewind, play/pause, fast-forward and pushes them to the
     * activity. The intents differ only in their extra, which PendingIntent matching ignores, so
     * each uses its own request code (the state code, 3 or 4) to stay distinct. FLAG_IMMUTABLE
     * meets the API 31 rule that mutability be declared.
     */
    private void updatePipActions(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ArrayList<RemoteAction> actions = new ArrayList<>();

            int[] idmap = {DrawableIds.exo_icon_pause, DrawableIds.exo_icon_play, DrawableIds.jw_transparent};

            // type must be 0, 1 or 2; for example, 1 picks the play icon and sends player_state 1,
            // which the receiver turns into play().
            int drawable = idmap[type];
            final Icon icon = Icon.createWithResource(this.activity.getApplicationContext(), drawable);

            final Icon rewindIcon = Icon.createWithResource(this.activity.getApplicationContext(), DrawableIds.exo_icon_rewind);

            final Icon forwardIcon = Icon.createWithResource(this.activity.getApplicationContext(), DrawableIds.exo_icon_fastforward);

            final Intent intent = new Intent(mediaControlAction).putExtra("player_state", type);

            // The receiver handles code 3 as rewind and code 4 as fast-forward; the rewind icon is
            // paired with the code-3 intent and the fast-forward icon with the code-4 intent.
            final Intent seekFwdIntent = new Intent(mediaControlAction).putExtra("player_state", seekingStateCode);
            final Intent seekRevIntent = new Intent(mediaControlAction).putExtra("player_state", bufferingStateCode);

            final PendingIntent pendingIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), type, intent, PendingIntent.FLAG_IMMUTABLE);

            final PendingIntent pendingFwdIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), seekingStateCode, seekFwdIntent, PendingIntent.FLAG_IMMUTABLE);
            final PendingIntent pendingRevIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), bufferingStateCode, seekRevIntent, PendingIntent.FLAG_IMMUTABLE);

            RemoteAction rewindPIP = new RemoteAction(rewindIcon, "", "", pendingFwdIntent);
            RemoteAction action = new RemoteAction(icon, "", "", pendingIntent);
            RemoteAction forwardPIP = new RemoteAction(forwardIcon, "", "", pendingRevIntent);

            actions.add(rewindPIP);
            actions.add(action);
            actions.add(forwardPIP);
            paramsBuilder.setActions(actions);
            this.activity.setPictureInPictureParams(paramsBuilder.build());
        }
    }

    public interface PipEntryCondition {
        boolean canEnterPip();
    }

    /**
     * Handles both the PiP action broadcasts and CLOSE_SYSTEM_DIALOGS. The latter triggers entry
     * only when autoEnter is on, the host is not paused and PiP is not already showing.
     */
    public final class MediaControlReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context unused, Intent intent) {
            if (intent != null) {
                String action;
                if (PictureInPictureController.mediaControlAction.equals(intent.getAction())) {
                    if (intent.hasExtra("player_state")) {
                        Bundle extras = intent.getExtras();
                        // A missing extras bundle falls back to 0, which means pause, though
                        // hasExtra above already requires the key.
                        int playerState = 0;
                        if (extras != null) {
                            playerState = extras.getInt("player_state", 0);
                        }

                        // 0 pauses, 1 plays, 3 rewinds and 4 fast-forwards; 2 and any other value
                        // are ignored.
                        switch (playerState) {
                            case 0:
                                getPlayer(PictureInPictureController.this).pause();
                                break;
                            case 1:
                                getPlayer(PictureInPictureController.this).play();
                                break;
                            default:
                                break;
                            case 3:
                                getPlayer(PictureInPictureController.this).rewind();
                                break;
                            case 4:
                                getPlayer(PictureInPictureController.this).fastForward();
                        }
                    }
                } else {
                    action = intent.getAction();
                    if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS") && isAutoEnter(PictureInPictureController.this) && !isPaused(PictureInPictureController.this) && !isPipEnabled()) {
                        isInPictureInPicture();
                    }
                }
            }

        }
    }
}
