/*
 * Maps a bitrate to a track index; RenditionSelector's implementation returns -1 when no rendition
 * has that bitrate.
 */
package app.playback.error;

public interface IndexMapper {
  public int mapIndex(int bitrate);
}
