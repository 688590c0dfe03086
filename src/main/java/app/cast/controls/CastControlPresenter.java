/*
 * Drives the Cast button and device picker, publishing discovered routes, the connected device
 * name, a connection state and a playable flag as LiveData. When the Chromecast module class is
 * present, the constructor builds a remote-media status callback, a Cast session listener and a
 * media-router route callback. It then registers the session listener and replays a start for a
 * session that is already connected. Session events move the connection state through CONNECTING,
 * CONNECTED, DISCONNECTED and ERROR and switch casting on the auto-hide controller. setVisible
 * starts or stops active route scanning and shows the dependent controls. It pauses local playback
 * while the picker is open and resumes it when the picker closes. Router-dependent operations act
 * only when both the router and the session manager were supplied.
 */
package app.cast.controls;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;


import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import sdk.core.runtime.util.ClassUtils;
import sdk.core.runtime.util.OptionalModule;
import app.player2.PlayerController;
import app.player2.PlayerController2;
import app.core.sdk.player.events.dispatch.EventBus;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.types.PlaybackEventType;
import player.controls.AutoHideController;
import player.controls.VisibilityListener;
import player.controls.VisibilityNotifier;
import d.p.f.state.ConnectionState;
import app.player.PlaybackState;
import app.player.config.PlayerConfig;
import app.player.core.api.events.PlayEvent;
import video.player.sdk.api.events.IdleEvent;
import video.player.sdk.api.events.listeners.IdleListener;
import app.player.core.api.events.listeners.PlayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for casting control.
 */
public final class CastControlPresenter extends ControlPresenter implements PlayListener, IdleListener {
    /**
     * Registered with active scanning only while the picker is visible, removed when it hides and
     * in destroy; null when the Chromecast module is absent.
     */
    private MediaRouter.Callback routeCallback;
    /**
     * The media player controller.
     */
    private PlayerController mediaController;
    /**
     * The player state.
     */
    private PlayerController2 playerState;
    /**
     * Media status callback.
     */
    private RemoteMediaClient.Callback statusCallback;
    /**
     * Notified when connecting to a Cast device.
     */
    private final ConnectListener connectListener;
    /**
     * Visibility listeners.
     */
    private List<VisibilityListener> listeners;

    // MediaRouter list of connectable devices.
    private final MutableLiveData<List<MediaRouter.RouteInfo>> routes;
    /**
     * Friendly name from the current session's device; null when there is no session or the
     * session reports no device.
     */
    private final MutableLiveData<String> deviceName;
    /**
     * Has no value until the first session event. It becomes CONNECTING on start or resume and
     * CONNECTED only after remote status reports playing. It becomes DISCONNECTED on end or
     * disconnect, and ERROR on a failed start or resume.
     */
    private final MutableLiveData<ConnectionState> connectionState;
    /**
     * Written only by onIdle and onPlay.
     */
    private final MutableLiveData<Boolean> playable;
    /**
     * Null when the Chromecast module is absent; registered with the session manager in the
     * constructor and removed in destroy.
     */
    private SessionManagerListener<CastSession> sessionListener;
    /**
     * Matches routes that support the remote-playback control category; used only when adding the
     * route callback.
     */
    private MediaRouteSelector routeSelector;
    // Whether we should resume to a playing state.
    private PlaybackState resumeState;
    /**
     * Receives setCasting on connect and disconnect, and setSeeking so the controls stay shown
     * while the picker is open.
     */
    private AutoHideController controlManager;

    /**
     * MediaRouter utility to route media to Cast devices.
     */
    private MediaRouter mediaRouter;
    /**
     * Remote media client of the current Cast session.
     */
    private RemoteMediaClient remoteClient;
    /**
     * Cast session manager.
     */
    private SessionManager sessionManager;
    /**
     * Stream status events.
     */
    private PlaybackEventSource statusBus;

// Lifecycle

    /**
     * Creates a Cast device picker.
     */
    public CastControlPresenter(EventBus host, PlayerController playerController, PlayerController2 playerState, List<VisibilityListener> controls, AutoHideController controlManager, MediaRouter mediaRouter, SessionManager sessionManager, PlaybackEventSource statusBus, ConnectListener connectToDevice) {
        super(host);

        this.mediaController = playerController;
        this.playerState = playerState;
        this.listeners = controls;
        this.controlManager = controlManager;
        this.mediaRouter = mediaRouter;
        this.sessionManager = sessionManager;
        this.statusBus = statusBus;
        this.connectListener = connectToDevice;

        // The class-presence check runs only while the flag is false. Once it is true, the result
        // stays on the shared CHROMECAST constant and later presenters skip the check.
        OptionalModule feature = OptionalModule.CHROMECAST;
        if (!feature.available) {
            feature.available = ClassUtils.isPresent(feature.className);
        }
        if (feature.available) {
            // On each status update, a PLAYING status promotes the state to CONNECTED. Other
            // statuses leave the state unchanged, so this callback never moves it back.
            this.statusCallback = new RemoteMediaClient.Callback() {
                @Override
                public final void onStatusUpdated() {
                    super.onStatusUpdated();
                    if (remoteClient != null) {
                        // Check the playback state.
                        MediaStatus mediaStatus = remoteClient.getMediaStatus();
                        if (mediaStatus != null && mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
                            connectionState.setValue(ConnectionState.CONNECTED);
                        }
                    }
                }
            };

            // The Cast SDK session manager listener.
            this.sessionListener = new SessionManagerListener<CastSession>() {
                @Override
                public final void onSessionEnded(CastSession session, int error) {
                    // The state is set before disconnectSession clears the device name, stops
                    // casting and unregisters the status callback.
                    connectionState.setValue(ConnectionState.DISCONNECTED);
                    disconnectSession(session);
                }

                @Override
                public final void onSessionEnding(CastSession session) {
                    // Ending = disconnecting, unknown state.
                }

                @Override
                public final void onSessionResumeFailed(CastSession session, int error) {
                    // A failed resume or start is reported as ERROR rather than DISCONNECTED, but
                    // the same cleanup runs.
                    connectionState.setValue(ConnectionState.ERROR);
                    disconnectSession(session);
                }

                @Override
                public final void onSessionResumed(CastSession session, boolean wasSuspended) {
                    // Resumed and started sessions share one path: refresh the name and listen for
                    // status. The state stays CONNECTING until the status callback sees playback.
                    resumeSession(session);
                }

                @Override
                public final void onSessionStarted(CastSession session, String sessionId) {
                    resumeSession(session);
                }

                @Override
                public final void onSessionStartFailed(CastSession session, int error) {
                    connectionState.setValue(ConnectionState.ERROR);
                    disconnectSession(session);
                }

                @Override
                public final void onSessionResuming(CastSession session, String sessionId) {
                    // Resuming and starting both count as connecting, so the connect listener runs
                    // for resumed sessions as well as new ones.
                    connectSession(session);
                }

                @Override
                public final void onSessionStarting(CastSession session) {
                    connectSession(session);
                }

                @Override
                public final void onSessionSuspended(CastSession session, int reason) {

                }

                /**
                 * Marks the session as connecting and notifies the connect listener.
                 */
                private void connectSession(CastSession session) {
                    // A session without a device yields a null name rather than failing.
                    CastDevice device = session.getCastDevice();
                    String deviceName = device != null ? device.getFriendlyName() : null;
                    CastControlPresenter.this.deviceName.setValue(deviceName);
                    connectionState.setValue(ConnectionState.CONNECTING);
                    // Casting is switched on before the app's connect listener runs, so that
                    // listener already sees the casting mode.
                    controlManager.setCasting(true);

                    connectListener.onConnect();
                }

                private void resumeSession(CastSession session) {
                    CastDevice device = session.getCastDevice();
                    String deviceName = device != null ? device.getFriendlyName() : null;
                    CastControlPresenter.this.deviceName.setValue(deviceName);
                    // The stored client is replaced by this session's client before the status
                    // callback is registered on it.
                    remoteClient = session.getRemoteMediaClient();
                    if (remoteClient != null) {
                        remoteClient.registerCallback(statusCallback);
                    }
                }

                /**
                 * Clears the device name and stops listening to the remote media client.
                 */
                private void disconnectSession(CastSession session) {
                    deviceName.setValue(null);
                    controlManager.setCasting(false);
                    // Takes the client from the ending session instead of the stored field, then
                    // unregisters the status callback from it.
                    remoteClient = session.getRemoteMediaClient();
                    if (remoteClient != null) {
                        remoteClient.unregisterCallback(statusCallback);
                    }
                }
            };

            this.routeCallback = new MediaRouter.Callback() {
                @Override
                public final void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteAdded(router, route);
                    // Every add, change or remove rebuilds the whole route list from the router
                    // rather than patching a single entry.
                    refreshRoutes(CastControlPresenter.this);
                }

                @Override
                public final void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteChanged(router, route);
                    refreshRoutes(CastControlPresenter.this);
                }

                @Override
                public final void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteRemoved(router, route);
                    refreshRoutes(CastControlPresenter.this);
                }
            };

            this.routeSelector = new MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").build();
        }

        // These final fields are assigned after the callbacks are created. This is harmless
        // because the callbacks read them only when invoked, and nothing is registered until
        // below.
        this.playable = new MutableLiveData<>();
        this.routes = new MutableLiveData<>();
        this.deviceName = new MutableLiveData<>();
        this.connectionState = new MutableLiveData<>();

        // Routes and device name start explicitly null; connection state and playable start with
        // no value.
        this.routes.setValue(null);
        this.deviceName.setValue(null);
        // Prepare the RemoteMediaClient, Media router, and session listeners.
        if (mediaRouter != null && sessionManager != null) {
            // Only if Chromecast is supported.
            if (!feature.available) {
                feature.available = ClassUtils.isPresent(feature.className);
            }
            if (feature.available) {
                // Registration happens only after all LiveData exist, because the replayed
                // onSessionStarted below writes the device name at once.
                sessionManager.addSessionManagerListener(this.sessionListener, CastSession.class);
                CastSession session = sessionManager.getCurrentCastSession();
                // An already connected session gets only the start path: name and status callback.
                // connectSession is not run, so the connect listener and casting flag are not
                // triggered here.
                if (session != null && session.isConnected()) {
                    sessionListener.onSessionStarted(session, session.getSessionId());
                }
            }
        }
    }

    @Override
    public final void detach() {
        super.detach();
        // Remove listeners.
        statusBus.removeListener(PlaybackEventType.IDLE, this);
        statusBus.removeListener(PlaybackEventType.PLAY, this);
    }

    @Override
    public final void destroy() {
        // super.destroy runs detach, which uses statusBus, so the fields are nulled only
        // afterwards.
        super.destroy();

        this.mediaController = null;
        this.playerState = null;
        this.statusBus = null;
        this.controlManager = null;
        // Empties the caller-supplied list in place, not just this reference to it.
        this.listeners.clear();
        this.listeners = null;

        if (mediaRouter != null && sessionManager != null) {
            this.mediaRouter.removeCallback(this.routeCallback);
            this.sessionManager.removeSessionManagerListener(this.sessionListener, CastSession.class);
            if (this.remoteClient != null) {
                this.remoteClient.unregisterCallback(this.statusCallback);
            }
            this.remoteClient = null;
        }

        this.mediaRouter = null;
        this.sessionManager = null;
        this.routeSelector = null;
        this.routeCallback = null;
        this.statusCallback = null;
        this.sessionListener = null;
    }

    /**
     * Enable or disable detection of Cast-enabled devices.
     */
    @Override
    public final void setVisible(Boolean visible) {
        // Without a router and session manager the picker and its dependent controls are always
        // hidden.
        if (mediaRouter != null && sessionManager != null) {
            // A null argument counts as hidden.
            boolean val = visible != null && visible;

            if (val) {
                if (mediaRouter != null && sessionManager != null) {
                    mediaRouter.addCallback(this.routeSelector, this.routeCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
                }
            } else {
                mediaRouter.removeCallback(this.routeCallback);
            }

            super.setVisible(val);

            // Show other controls, too.
            VisibilityNotifier.dispatchVisibility(this.listeners, val);

            // If the visibility of chooser changes, check whether the player needs to be paused.
            ConnectionState connectionState = this.connectionState.getValue();
            // Opening the picker during local playback while not connected pauses it. For example,
            // PLAYING with state CONNECTING pauses playback and records PLAYING for later.
            if (val && this.playerState.getPlaybackState() == PlaybackState.PLAYING && connectionState != ConnectionState.CONNECTED) {
                // Pause and resume later if the chooser shows up when the player is playing
                this.resumeState = this.playerState.getPlaybackState();
                mediaController.pause();
            }

            // Playback resumes only if this presenter paused it. Clearing the flag first stops a
            // second hide from calling play again.
            if (!val && this.resumeState == PlaybackState.PLAYING) {
                // Reset the flag, then resume local playback.
                this.resumeState = null;
                mediaController.play();
            }

            // When the button is used, prevent the controls to hide.
            controlManager.setSeeking(val);
        } else {
            super.setVisible(false);
            // Hide other controls, too.
            VisibilityNotifier.dispatchVisibility(this.listeners, false);
            controlManager.setSeeking(false);
        }
    }

    /**
     * Connects to the given device.
     */
    public final void selectRoute(MediaRouter.RouteInfo route) {
        if (mediaRouter != null && sessionManager != null) {
            // Hiding the picker afterwards also resumes local playback if it was paused when the
            // picker opened.
            mediaRouter.selectRoute(route);
            setVisible(false);
        }
    }

    /**
     * Disconnects from the Cast device.
     */
    public final void disconnect() {
        if (mediaRouter != null && sessionManager != null) {
            mediaRouter.unselect(1);
            // The state and name are updated immediately instead of waiting for onSessionEnded,
            // which sets DISCONNECTED again.
            connectionState.setValue(ConnectionState.DISCONNECTED);
            deviceName.setValue(null);
            setVisible(false);
        }
    }

    /**
     * Gets the list of available routes (Cast devices).
     */
    public final LiveData<List<MediaRouter.RouteInfo>> getRoutes() {
        return this.routes;
    }

    /**
     * Gets the connection state.
     */
    public final LiveData<ConnectionState> getConnectionState() {
        return this.connectionState;
    }

    /**
     * Gets the name of the connected device.
     */
    public final LiveData<String> getDeviceName() {
        return this.deviceName;
    }

    /**
     * Gets the playable state.
     */
    public final LiveData<Boolean> getPlayable() {
        return this.playable;
    }

    @Override
    public final void onIdle(IdleEvent event) {
        if (mediaRouter != null && sessionManager != null) {
            // Playable only while connected.
            ConnectionState connectionState = this.connectionState.getValue();
            // An idle player is playable only when fully connected; CONNECTING or no state gives
            // false.
            this.playable.setValue(connectionState == ConnectionState.CONNECTED);
        }
    }

    @Override
    public final void onPlay(PlayEvent event) {
        if (mediaRouter != null && sessionManager != null) {
            // Any play event marks playback as playable, whatever the connection state.
            this.playable.setValue(true);
        }
    }

// Cast routes and sessions

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        // These registrations are undone in detach.
        statusBus.addListener(PlaybackEventType.IDLE, this);
        statusBus.addListener(PlaybackEventType.PLAY, this);
    }

    /**
     * Rebuilds the list of Cast devices.
     */
    public static void refreshRoutes(CastControlPresenter presenter) {
        // Static and given the presenter explicitly; it does nothing without a router and session
        // manager.
        if (presenter.mediaRouter != null && presenter.sessionManager != null) {
            // Always refresh the target options.
            List<MediaRouter.RouteInfo> nextRoutes = presenter.mediaRouter.getRoutes();

            // Remove those without CastDevice.
            ArrayList<MediaRouter.RouteInfo> sanitizedRoutes = new ArrayList<>();

            for (MediaRouter.RouteInfo route : nextRoutes) {
                // Keeps only routes whose extras carry a CastDevice, and skips a route already
                // added, so duplicates from the router appear once.
                if (CastDevice.getFromBundle(route.getExtras()) != null && !sanitizedRoutes.contains(route)) {
                    sanitizedRoutes.add(route);
                }
            }

            // A fresh list is published on every refresh, so observers always receive a new value.
            presenter.routes.setValue(sanitizedRoutes);
        }
    }

    /**
     * An object implementing this interface executes app-specific code upon a connection to a
     * Cast device.
     */
    public interface ConnectListener {
        /**
         * Called from connectSession after the state is CONNECTING and casting has been switched
         * on.
         */
        void onConnect();
    }
}
