/*
 * Holds a MediaItem2 together with a name; only the item field is public.
 */
package app.util.holder;

import app.player.media.playlist.MediaItem2;

public final class ItemHolder {

	public MediaItem2 item;

	@SuppressWarnings("unused")
	private String name;

	public ItemHolder(MediaItem2 item, String name) {

		this.item = item;
		this.name = name;
	}
}
