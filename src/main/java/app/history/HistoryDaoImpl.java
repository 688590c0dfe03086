/*
 * Room-backed implementation of HistoryDao that maps HistoryEntry objects to and from rows of the
 * History table, whose columns are mId, file_path, date and operation_type. Writes use either a
 * reusable insert adapter or a shared delete statement, and each write runs inside a database
 * transaction. The two reads build a query, turn every cursor row into a HistoryEntry, and release
 * the cursor and the query in a finally block. All four methods assert that no suspending
 * transaction is active on the calling thread before they touch the database.
 */
package app.history;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryDaoImpl implements HistoryDao {
    /**
     * Database that every statement in this class runs against; the insert adapter and the delete
     * statement created in the constructor share it.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled INSERT and binds one HistoryEntry per execution; it is reused for every
     * entry passed to insert.
     */
    private final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistoryEntry;

    /**
     * Single DELETE statement that is acquired and released around each deleteAll call instead of
     * being compiled each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryEntry = new EntityInsertionAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and writes any other id as given; 0 is
                // the id a new HistoryEntry keeps until setId is called. OR ABORT makes a
                // constraint violation, such as a duplicate id, fail the statement with an
                // exception.
                return "INSERT OR ABORT INTO `History` (`mId`,`file_path`,`date`,`operation_type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                // Parameter indexes follow the column order in the query: 1 is mId, 2 is
                // file_path, 3 is date and 4 is operation_type; null strings are bound explicitly
                // as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getFilePath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFilePath());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDate());
                }
                if (value.getOperationType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOperationType());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from History";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed because every column maps to an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<HistoryEntry> getAll() {
        // Rows come highest mId first, so the list is in descending id order.
        final String _sql = "SELECT * FROM History order by mId desc";
        // The 0 is the number of bind arguments; this query takes none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, and a missing column
            // throws instead of letting the wrong field be read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_type");
            // The list's capacity is the row count, so it does not have to grow while it is
            // filled.
            final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final String _tmpOperationType;
                if (_cursor.isNull(_cursorIndexOfOperationType)) {
                    _tmpOperationType = null;
                } else {
                    _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                }
                final HistoryEntry _item;
                // The constructor takes only the three text fields, so the id is set separately
                // right after it.
                _item = new HistoryEntry(_tmpFilePath,_tmpDate,_tmpOperationType);
                final int _tmpMId;
                _tmpMId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpMId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, and the release in finally returns it even if
        // the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Only a delete that completes marks the transaction successful; if
            // executeUpdateDelete throws, endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(final HistoryEntry... historyEntry) {
        __db.assertNotSuspendingTransaction();
        // All entries in one call share a single transaction. If any insert aborts, for example on
        // a duplicate id, setTransactionSuccessful is never reached and endTransaction rolls back
        // the entries already inserted.
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistoryEntry.insert(historyEntry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<HistoryEntry> getByOperationTypes(final String[] pdfOperationType) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from history where operation_type IN(");
        // pdfOperationType must not be null, since its length is read first.
        final int _inputSize = pdfOperationType.length;
        // One placeholder is added per type; e.g. {"a", "b"} yields "select * from history where
        // operation_type IN(?,?) order by mId desc".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by mId desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameters are numbered from 1, so the k-th array element, counted from 0, goes
        // to index k+1.
        int _argIndex = 1;
        for (String _item : pdfOperationType) {
            if (_item == null) {
                // A null element is bound as NULL, and under SQL comparison rules it matches no
                // row, not even rows whose operation_type is NULL.
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_type");
            final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final String _tmpOperationType;
                if (_cursor.isNull(_cursorIndexOfOperationType)) {
                    _tmpOperationType = null;
                } else {
                    _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                }
                final HistoryEntry _item_1;
                // Rows map exactly as in getAll: text columns may be null, and the id is set after
                // construction.
                _item_1 = new HistoryEntry(_tmpFilePath,_tmpDate,_tmpOperationType);
                final int _tmpMId;
                _tmpMId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpMId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
