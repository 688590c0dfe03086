package app.ui.adapter;

/** Told when finishing a curriculum item unlocks the next curriculum group. */
public interface CourseUnlockListener {
    void onItemUnlocked(int position);
}
