package app.video.listener;

/** Told when a video row's favourite mark changes: its position and "1" (favourite) or "0". */
public interface FavouriteListener {
    void onFavouriteChanged(int position, String status);
}
