package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryDaoImplTest {

    @Test
    public void entriesComeBackNewestFirstByOperationAndAreCleared() {
        HistoryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HistoryDatabase.class)
                .allowMainThreadQueries().build();
        HistoryDao dao = new HistoryDaoImpl(db);
        dao.insert(new HistoryEntry("/notes/anatomy.pdf", "16-12-2026", "merge"),
                new HistoryEntry("/notes/renal.pdf", "16-12-2026", "split"),
                new HistoryEntry("/notes/cardio.pdf", "16-12-2026", "merge"));
        List<HistoryEntry> all = dao.getAll();
        assertEquals(3, all.size());
        assertEquals("/notes/cardio.pdf", all.get(0).getFilePath());
        assertEquals(3, all.get(0).getId());
        List<HistoryEntry> merged = dao.getByOperationTypes(new String[]{"merge", null});
        assertEquals(2, merged.size());
        assertEquals("/notes/anatomy.pdf", merged.get(1).getFilePath());
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
        db.close();
    }
}
