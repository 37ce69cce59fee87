/*
 * Room-style SQLite access that maps each calories_model row to a LogEntry. The constructor builds
 * the statements. insert runs the stored insertion adapter inside a transaction. Both readers
 * acquire a pooled query, copy the cursor rows into a new list, then close the cursor and release
 * the query. Columns map as id to id, calories to value, timestamp, date and type to themselves,
 * and workouts to duration.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;

import java.util.ArrayList;
import java.util.List;

public final class CaloriesDaoImpl implements CaloriesDao {
    private final RoomDatabase database;

    /**
     * The only insertion adapter kept in a field, and the one used by insert.
     */
    private final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

    public CaloriesDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of an id of 0, which an INTEGER PRIMARY KEY
                // column replaces with a generated id; an entry with id 7 keeps 7. With OR IGNORE,
                // an entry whose id already exists is dropped without error and the stored row is
                // left unchanged.
                return "INSERT OR IGNORE INTO `calories_model`(`id`,`calories`,`timestamp`,`date`,`type`,`workouts`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogEntry value) {
                statement.bindLong(1, value.getId());
                // The calories column is filled from getValue.
                statement.bindDouble(2, value.getValue());
                // Nullable string fields bind SQL NULL explicitly, because bindString does not
                // accept null.
                if (value.getTimestamp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTimestamp());
                }
                if (value.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDate());
                }
                if (value.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getType());
                }
                // The workouts column is filled from getDuration.
                statement.bindLong(6, value.getDuration());
            }
        };
        new EntityInsertionAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `calories_model`(`id`,`calories`,`timestamp`,`date`,`type`,`workouts`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogEntry value) {
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getValue());
                if (value.getTimestamp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTimestamp());
                }
                if (value.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDate());
                }
                if (value.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getType());
                }
                statement.bindLong(6, value.getDuration());
            }
        };
        new EntityDeletionOrUpdateAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `calories_model` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogEntry value) {
                statement.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `calories_model` SET `id` = ?,`calories` = ?,`timestamp` = ?,`date` = ?,`type` = ?,`workouts` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogEntry value) {
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getValue());
                if (value.getTimestamp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTimestamp());
                }
                if (value.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDate());
                }
                if (value.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getType());
                }
                statement.bindLong(6, value.getDuration());
                statement.bindLong(7, value.getId());
            }
        };
    }

    @Override
    public void insert(LogEntry entry) {
        // setTransactionSuccessful is reached only if insert returns. If insert throws,
        // endTransaction in the finally block rolls the transaction back.
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfLogEntry.insert(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<LogEntry> getAll() {
        String sql = "SELECT * FROM calories_model";
        // acquire takes a pooled statement for a query with zero arguments; the finally block
        // releases it back to the pool after the cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        Cursor _cursor = this.database.query(statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks the
            // named column, before any row is read.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("calories");
            int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("workouts");
            // Sized from the row count; an empty table yields an empty list, never null.
            List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                LogEntry _item;
                _item = new LogEntry();
                // Each row gets a fresh LogEntry, filled with the same column mapping used when
                // binding.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setValue(_cursor.getDouble(_cursorIndexOfValue));
                _item.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
                _result.add(_item);
            }
            List<LogEntry> list = _result;
            return list;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public List<LogEntry> getByDate(String date) {
        // LIKE treats % and _ in the argument as wildcards, so one call can match several dates.
        // Without wildcards it acts as an equality check that ignores ASCII letter case.
        String sql = "SELECT * FROM calories_model WHERE date LIKE ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null date binds NULL; LIKE NULL is never true, so the result is an empty list.
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("calories");
            int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("workouts");
            // The list is built the same way as in getAll, and no matching rows gives an empty
            // list.
            List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                LogEntry _item;
                _item = new LogEntry();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setValue(_cursor.getDouble(_cursorIndexOfValue));
                _item.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
                _result.add(_item);
            }
            List<LogEntry> list = _result;
            return list;
        } finally {
            _cursor.close();
            statement.release();
        }
    }
}
