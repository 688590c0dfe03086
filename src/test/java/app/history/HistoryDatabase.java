package app.history;

import androidx.room.RoomDatabase;

/** The test's Room database with HistoryEntry's History table (the tree has no @Database class). */
public abstract class HistoryDatabase extends RoomDatabase {
}
