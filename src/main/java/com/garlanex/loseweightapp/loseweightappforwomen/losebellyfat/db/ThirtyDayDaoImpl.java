/*
 * Stores and loads Exercise rows in the thirty_day_model table through a Room database handle. The
 * constructor builds an OR REPLACE insertion adapter, kept in insertAdapter and shared by insert
 * and insertAll, while getAll reads every row back by column name. An Exercise maps getLevel() to
 * the id column and its name, count and enabled flag to name, counter and active, with the flag
 * stored as 1 or 0.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise;

import java.util.ArrayList;
import java.util.List;

public final class ThirtyDayDaoImpl implements RecordDao2 {
    /**
     * Room database that supplies every query cursor and the transactions around writes.
     */
    private final RoomDatabase db;

    /**
     * Shared by insert and insertAll; its bind fills the four columns in the order the INSERT
     * lists them.
     */
    private final EntityInsertionAdapter<Exercise> insertAdapter;

    public ThirtyDayDaoImpl(RoomDatabase db) {
        this.db = db;
        new EntityInsertionAdapter<Exercise>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `thirty_day_model`(`id`,`name`,`counter`,`active`) VALUES (?,?,?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, Exercise value) {
                stmt.bindLong(1, value.getLevel());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getCount());
                final int _tmp = value.isEnabled() ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.insertAdapter = new EntityInsertionAdapter<Exercise>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a key or unique column be replaced by
                // the new values instead of rejected.
                return "INSERT OR REPLACE INTO `thirty_day_model`(`id`,`name`,`counter`,`active`) VALUES (?,?,?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, Exercise value) {
                // Placeholder 1 is the id column, filled from getLevel(); a null name is bound as
                // SQL NULL at position 2.
                stmt.bindLong(1, value.getLevel());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getCount());
                // The boolean is stored as an integer, true as 1 and false as 0, which getAll
                // turns back with a non-zero test.
                final int _tmp = value.isEnabled() ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };

        new EntityDeletionOrUpdateAdapter<Exercise>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `thirty_day_model` WHERE `id` = ?";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, Exercise value) {
                stmt.bindLong(1, value.getLevel());
            }
        };
        new EntityDeletionOrUpdateAdapter<Exercise>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `thirty_day_model` SET `id` = ?,`name` = ?,`counter` = ?,`active` = ? WHERE `id` = ?";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, Exercise value) {
                stmt.bindLong(1, value.getLevel());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getCount());
                final int _tmp = value.isEnabled() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getLevel());
            }
        };
    }

    @Override
    public List<Exercise> getAll() {
        final String _sql = "SELECT * FROM thirty_day_model";
        // The query takes no arguments, so zero bind slots are requested; the pooled statement is
        // released in the finally block after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column indexes are resolved by name once before the loop; a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("counter");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
            // Presized from the row count; an empty table gives an empty list, never null.
            final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Exercise _item;
                _item = new Exercise();
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _item.setLevel(_tmpLevel);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                // Any non-zero value counts as enabled, so a stored 1 reads as true and 0 as
                // false.
                _tmpActive = _tmp != 0;
                _item.setEnabled(_tmpActive);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<Exercise> days) {
        // One transaction covers the whole list. If an insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this call; an empty list commits
        // nothing.
        db.beginTransaction();
        try {
            insertAdapter.insert(days);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(Exercise day) {
        // Same transaction pattern as insertAll for one row, so a failed insert leaves the table
        // unchanged.
        db.beginTransaction();
        try {
            insertAdapter.insert(day);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
