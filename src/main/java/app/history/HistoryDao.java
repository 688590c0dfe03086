/*
 * Contract for reading, filtering by operation type, inserting and clearing history entries.
 */
package app.history;

import java.util.List;

public interface HistoryDao {
    List<HistoryEntry> getAll();

    List<HistoryEntry> getByOperationTypes(String[] pdfOperationType);

    void insert(HistoryEntry... historyEntryArr);

    void deleteAll();

}
