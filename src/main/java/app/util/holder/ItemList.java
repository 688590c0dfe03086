/*
 * Wraps a list of MediaItem2 in a public field, storing the given list itself.
 */
package app.util.holder;

import app.player.media.playlist.MediaItem2;

import java.util.List;

public final class ItemList {

	public List<MediaItem2> items;

	public ItemList(List<MediaItem2> items) {

		this.items = items;
	}
}
