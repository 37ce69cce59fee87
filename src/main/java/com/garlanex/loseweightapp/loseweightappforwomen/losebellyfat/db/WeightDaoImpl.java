/*
 * Implements WeightDao with Room statements on weight_model, in the same pattern as the water DAO.
 * getAll maps every row by column name into a new Measurement. Insert and delete each run their
 * adapter inside a transaction of their own, which rolls back if the adapter throws.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for weight_model. Measurement level maps to the id column and ratio to weight; date
 * and notes map by name.
 */
public final class WeightDaoImpl implements WeightDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Measurement> __insertionAdapterOfMeasurement;

    private final EntityDeletionOrUpdateAdapter<Measurement> __deletionAdapterOfMeasurement;

    public WeightDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfMeasurement = new EntityInsertionAdapter<Measurement>(__db) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL, leaving the id of a new entry to the table. OR
                // IGNORE skips a row that breaks a constraint instead of throwing.
                return "INSERT OR IGNORE INTO `weight_model`(`id`,`weight`,`date`,`notes`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Measurement value) {
                statement.bindLong(1, value.getLevel());
                // The weight is bound as a double, but getAll reads it back with getFloat, at
                // float precision.
                statement.bindDouble(2, value.getRatio());
                // A null date or notes binds SQL NULL, and getString returns it as null.
                if (value.getDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDate());
                }
                if (value.getNotes() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getNotes());
                }
            }
        };
        this.__deletionAdapterOfMeasurement = new EntityDeletionOrUpdateAdapter<Measurement>(__db) {
            @Override
            public String createQuery() {
                // Deletes by id alone; the other fields of the passed Measurement don't matter.
                return "DELETE FROM `weight_model` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Measurement value) {
                statement.bindLong(1, value.getLevel());
            }
        };
    }

    @Override
    public List<Measurement> getAll() {
        String sql = "SELECT * FROM weight_model";
        // Takes no bind arguments; the statement goes back to Room's pool in finally, after the
        // cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        Cursor _cursor = this.database.query(statement);
        try {
            // Columns are found by name, so their order in the table doesn't matter, and a missing
            // column throws.
            int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfRatio = _cursor.getColumnIndexOrThrow("weight");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            // An empty table yields an empty list.
            List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Measurement _item;
                _item = new Measurement();
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setRatio(_cursor.getFloat(_cursorIndexOfRatio));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(Measurement measurement) {
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfMeasurement.insert(measurement);
            // Marked successful only once the insert returns, so endTransaction commits; on an
            // exception it rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Measurement measurement) {
        this.database.beginTransaction();
        try {
            // handle runs the delete for this one Measurement inside the transaction.
            this.__deletionAdapterOfMeasurement.handle(measurement);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
