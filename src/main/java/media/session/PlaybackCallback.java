/*
 * Turns media session commands into calls on the player and works out which transport controls
 * currently apply. getAvailableActions derives an action bitmask from the player state and the
 * playlist position. The bridge stores that mask on the session, and addActions turns the same
 * mask into notification buttons, recording their order in actions so that getCompactViewActions
 * returns matching indices. Each button fires a media-button broadcast built by
 * createMediaButtonIntent.
 */
package media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import app.player.core.api.Player;
import app.player.core.api.media.playlist.PlaylistItem;
import sdk.base.DrawableIds;
import app.ui.common.StringIds;

import java.util.ArrayList;
import java.util.List;

public class PlaybackCallback extends MediaSessionCompat.Callback {
    public final Player player;

    /**
     * Holds the actions in the order addActions last added them as buttons, and is rebuilt with
     * each notification.
     */
    public List<Long> actions;

    public PlaybackCallback(Player player) {
        this.player = player;
        this.actions = new ArrayList<>();
    }

    @Override
    public void onPlay() {
        player.play();
    }

    @Override
    public void onPause() {
        player.pause();
    }

    @Override
    public void onStop() {
        player.stop();
    }

    /**
     * getAvailableActions advertises next and previous only when such a playlist item exists.
     */
    @Override
    public void onSkipToNext() {
        player.playlistItem(player.getPlaylistIndex() + 1);
    }

    @Override
    public void onSkipToPrevious() {
        player.playlistItem(player.getPlaylistIndex() - 1);
    }

    /**
     * The queue id is used as the playlist index.
     */
    @Override
    public void onSkipToQueueItem(long id) {
        player.playlistItem((int) id);
    }

    /**
     * Steps ten units in the player's seek unit, which onSeekTo treats as seconds.
     */
    @Override
    public void onFastForward() {
        player.seek(player.getPosition() + 10.0);
    }

    @Override
    public void onRewind() {
        player.seek(player.getPosition() - 10.0);
    }

    @Override
    public void onSeekTo(long position) {
        // The session supplies milliseconds and the player seeks in seconds, so 15000 becomes
        // 15.0.
        player.seek(position / 1000.0);
    }

    /**
     * Buttons go in a fixed order: previous, play, pause, next. getAvailableActions offers play or
     * pause but never both, so at most three buttons are added; a player paused mid-playlist gets
     * previous, play and next.
     */
    public void addActions(Context context, NotificationCompat.Builder builder) {
        long actions = getAvailableActions();

        this.actions.clear();

        if ((actions & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            builder.addAction(DrawableIds.exo_icon_previous,
                    context.getString(StringIds.jwplayer_previous_playlist_item),
                    createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS));

            this.actions.add(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        }

        if ((actions & PlaybackStateCompat.ACTION_PLAY) != 0) {
            builder.addAction(DrawableIds.exo_icon_play,
                    context.getString(StringIds.jwplayer_play),
                    createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_PLAY));

            this.actions.add(PlaybackStateCompat.ACTION_PLAY);
        }

        if ((actions & PlaybackStateCompat.ACTION_PAUSE) != 0) {
            builder.addAction(DrawableIds.exo_icon_pause,
                    context.getString(StringIds.jwplayer_pause),
                    createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_PAUSE));

            this.actions.add(PlaybackStateCompat.ACTION_PAUSE);
        }

        if ((actions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            builder.addAction(DrawableIds.exo_icon_next,
                    context.getString(StringIds.jwplayer_next),
                    createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_NEXT));

            this.actions.add(PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        }
    }

    /**
     * Using the key code as the request code keeps each button's PendingIntent distinct. Intents
     * that differ only in their extras would otherwise share one PendingIntent carrying the first
     * key event.
     */
    public PendingIntent createMediaButtonIntent(Context context, int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setPackage(context.getPackageName());
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getBroadcast(context, keyCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns index i for each recorded action, so every button also shows in compact view; the
     * loop stops at three, the MediaStyle compact limit, and addActions never records more.
     */
    public int[] getCompactViewActions() {
        final int[] indices = new int[actions.size()];
        for (int i = 0; i < actions.size() && i < 3; i++) {
            indices[i] = i;
        }
        return indices;
    }

    /**
     * For example, PAUSED at index 1 of a three-item playlist gives STOP | PLAY. Then 3 - 1 = 2 >
     * 1 adds SKIP_TO_NEXT, and index 1 > 0 adds SKIP_TO_PREVIOUS.
     */
    public long getAvailableActions() {
        List<PlaylistItem> playlist = player.getPlaylist();
        int index = player.getPlaylistIndex();
        long actions;

        switch (player.getState()) {
            case PLAYING:
            case BUFFERING:
                actions = PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE;
                break;
            case PAUSED:
                actions = PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY;
                break;
            case IDLE:
                // An idle player with items offers only PLAY, without STOP.
                if (playlist != null && playlist.size() > 0) {
                    actions = PlaybackStateCompat.ACTION_PLAY;
                    break;
                }
                // falls through when there is nothing to play
            default:
                actions = 0;
                break;
        }

        // Next needs at least one item after the current index.
        if (playlist != null && playlist.size() - index > 1) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }

        if (index > 0 && playlist != null && playlist.size() > 1) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }

        return actions;
    }

    public Player getPlayer() {
        return player;
    }
}
