package app.history;

import android.database.Cursor;

import c.b0.a2.f_2;
import c.b0.d1;
import c.b0.q1;
import c.b0.t1;
import c.b0.x1;
import c.d0.a.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps HistoryEntry to the History table by column name: mId, file_path, date, operation_type.
 */
public final class HistoryDaoImpl implements HistoryDao {
    private final q1 __db;

    private final d1<HistoryEntry> __insertionAdapterOfHistoryEntry;

    private final x1 __preparedStmtOfDeleteAll;

    public HistoryDaoImpl(q1 __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryEntry = new d1<HistoryEntry>(__db) {
            @Override
            public String d() {
                // nullif turns an id of 0 into NULL, so a new entry carries no id of its own.
                // Other ids are written as given, and OR ABORT stops the statement on a constraint
                // conflict.
                return "INSERT OR ABORT INTO `History` (`mId`,`file_path`,`date`,`operation_type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void g(l_2 stmt, HistoryEntry value) {
                // Bind indexes 1 to 4 must follow the column order in the INSERT text above.
                stmt.F(1, value.getId());
                if (value.getFilePath() == null) {
                    stmt.H(2);
                } else {
                    stmt.E(2, value.getFilePath());
                }
                if (value.getDate() == null) {
                    stmt.H(3);
                } else {
                    stmt.E(3, value.getDate());
                }
                if (value.getOperationType() == null) {
                    stmt.H(4);
                } else {
                    stmt.E(4, value.getOperationType());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new x1(__db) {
            @Override
            public String d() {
                // Removes every row but keeps the table.
                final String _query = "Delete from History";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<HistoryEntry> getAll() {
        final String _sql = "SELECT * FROM History order by mId desc";
        final t1 _statement = t1.d(_sql, 0);
        __db.b();
        final Cursor _cursor = c.b0.a2.c_2.f(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter.
            final int _cursorIndexOfId = c.b0.a2.b_2.e(_cursor, "mId");
            final int _cursorIndexOfFilePath = c.b0.a2.b_2.e(_cursor, "file_path");
            final int _cursorIndexOfDate = c.b0.a2.b_2.e(_cursor, "date");
            final int _cursorIndexOfOperationType = c.b0.a2.b_2.e(_cursor, "operation_type");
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
                _item = new HistoryEntry(_tmpFilePath,_tmpDate,_tmpOperationType);
                final int _tmpMId;
                // The id is set after construction because the constructor takes no id.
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
        __db.b();
        final l_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.e0();
            __db.K();
        } finally {
            __db.i();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public void insert(final HistoryEntry... historyEntry) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfHistoryEntry.j(historyEntry);
            __db.K();
        } finally {
            // In finally, so it runs even when an insert fails.
            __db.i();
        }
    }

    @Override
    public List<HistoryEntry> getByOperationTypes(final String[] pdfOperationType) {
        final StringBuilder _stringBuilder = f_2.c();
        _stringBuilder.append("select * from history where operation_type IN(");
        // A null array throws here. Each element takes one bind argument from index 1, e.g.
        // {"merge","split"} binds at 1 and 2.
        final int _inputSize = pdfOperationType.length;
        f_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by mId desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final t1 _statement = t1.d(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : pdfOperationType) {
            // A null element is still bound. In SQL, "x IN (NULL)" never matches, so it adds no
            // rows.
            if (_item == null) {
                _statement.H(_argIndex);
            } else {
                _statement.E(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.b();
        final Cursor _cursor = c.b0.a2.c_2.f(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = c.b0.a2.b_2.e(_cursor, "mId");
            final int _cursorIndexOfFilePath = c.b0.a2.b_2.e(_cursor, "file_path");
            final int _cursorIndexOfDate = c.b0.a2.b_2.e(_cursor, "date");
            final int _cursorIndexOfOperationType = c.b0.a2.b_2.e(_cursor, "operation_type");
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
