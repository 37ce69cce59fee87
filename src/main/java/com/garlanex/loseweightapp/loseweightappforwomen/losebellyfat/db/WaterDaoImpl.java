/*
 * Implements ExerciseDao2 with Room statements on the water_model table. Each query acquires a
 * pooled RoomSQLiteQuery, builds records through readRecords, then closes the cursor and releases
 * the query in finally. Insert and delete each run their adapter inside a transaction of their
 * own, which is marked successful only after the adapter returns.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for water_model. MeasurementRecord index maps to the id column and value to count;
 * timestamp, date and notes map by name. findByDate matches the date column.
 */
public final class WaterDaoImpl implements ExerciseDao2 {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<MeasurementRecord> __insertionAdapterOfMeasurementRecord;

    private final EntityDeletionOrUpdateAdapter<MeasurementRecord> __deletionAdapterOfMeasurementRecord;

    public WaterDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfMeasurementRecord = new EntityInsertionAdapter<MeasurementRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL for an index of 0, so a new record built with 0 leaves
                // its id to the table. OR IGNORE makes a row that breaks a constraint, such as a
                // reused id, be skipped without an error.
                return "INSERT OR IGNORE INTO `water_model`(`id`,`count`,`timestamp`,`date`,`notes`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MeasurementRecord value) {
                // Positions follow the column list in the query: 1 id, 2 count, 3 timestamp, 4
                // date, 5 notes; each null string binds SQL NULL.
                statement.bindLong(1, value.getIndex());
                statement.bindLong(2, value.getValue());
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
                if (value.getNotes() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getNotes());
                }
            }
        };
        this.__deletionAdapterOfMeasurementRecord = new EntityDeletionOrUpdateAdapter<MeasurementRecord>(__db) {
            @Override
            public String createQuery() {
                // Only the id decides which row is removed; a record whose id matches no row
                // deletes nothing.
                return "DELETE FROM `water_model` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MeasurementRecord value) {
                statement.bindLong(1, value.getIndex());
            }
        };
    }

    @Override
    public List<MeasurementRecord> getAll() {
        String sql = "SELECT * FROM water_model";
        // The 0 is the number of bind arguments; findByDate acquires with 1 for its date.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        Cursor _cursor = this.database.query(statement);
        try {
            return readRecords(_cursor);
        } finally {
            _cursor.close();
            // The cursor is closed before the query goes back to Room's pool, whether readRecords
            // returns or throws.
            statement.release();
        }
    }

    @Override
    public List<MeasurementRecord> findByDate(String date) {
        // LIKE lets % and _ in the argument act as wildcards, so a value ending in % matches every
        // date with that prefix; without wildcards it must match the whole date, ignoring ASCII
        // case.
        String sql = "SELECT * FROM water_model WHERE date LIKE ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null date binds NULL, and LIKE NULL is never true, so the result is an empty list.
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        Cursor _cursor = this.database.query(statement);
        try {
            return readRecords(_cursor);
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(MeasurementRecord record) {
        // Without setTransactionSuccessful, endTransaction rolls back, so an exception from the
        // adapter leaves the table unchanged.
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfMeasurementRecord.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(MeasurementRecord record) {
        this.database.beginTransaction();
        try {
            // handle runs the delete statement for this one record inside the transaction.
            this.__deletionAdapterOfMeasurementRecord.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private static List<MeasurementRecord> readRecords(Cursor _cursor) {
        // Columns are found by name rather than position in the SELECT * result, and
        // getColumnIndexOrThrow throws if any of them is missing.
        int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("id");
        int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("count");
        int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
        int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
        int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
        // getCount sizes the list once; an empty result gives an empty list, never null.
        List<MeasurementRecord> _result = new ArrayList<MeasurementRecord>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            MeasurementRecord _item;
            _item = new MeasurementRecord();
            _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _item.setValue(_cursor.getInt(_cursorIndexOfValue));
            // getString returns null for a NULL column, so a null timestamp, date or notes comes
            // back as null.
            _item.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
            _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _result.add(_item);
        }
        return _result;
    }
}
