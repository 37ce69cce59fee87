/*
 * Stores WorkoutItem objects as rows of the diet_model table through Room's runtime classes. The
 * constructor builds three statement adapters from the given RoomDatabase. insert, update and
 * delete each open a transaction, run one adapter on the item, and commit only if that call
 * returns, so a thrown error leaves the table unchanged. The two readers fill a pooled query, walk
 * the cursor, and copy each row's six columns into a new WorkoutItem. They close the cursor and
 * release the query even when reading throws.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;

import java.util.ArrayList;
import java.util.List;

public final class DietDaoImpl implements WorkoutDao {
    /**
     * Every adapter and query in this class runs against this one database, so all of them share
     * its connection and transaction state.
     */
    private final RoomDatabase database;

    /**
     * Writes with INSERT OR REPLACE, so inserting an item whose id is already stored swaps out
     * that row instead of failing.
     */
    private final EntityInsertionAdapter<WorkoutItem> insertionAdapter;

    /**
     * Matches by primary key alone; none of the item's other fields affect which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<WorkoutItem> deletionAdapter;

    /**
     * Rewrites all six columns of the row whose id equals the item's id.
     */
    private final EntityDeletionOrUpdateAdapter<WorkoutItem> updateAdapter;

    public DietDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<WorkoutItem>(database) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL so the database can assign the key for a new
                // item; any other id is written as given, e.g. inserting an item with id 5 when
                // row 5 exists deletes the old row 5 and writes the new one.
                return "INSERT OR REPLACE INTO `diet_model`(`id`,`name`,`plan`,`type`,`day`,`bookmark`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkoutItem entity) {
                // Placeholders are 1-based and must follow the column order in the query text;
                // each null string field is bound as SQL NULL rather than as an empty string.
                stmt.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                if (entity.getPlan() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getPlan());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getType());
                }
                if (entity.getDay() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDay());
                }
                // The boolean is stored as 1 or 0; both readers below treat any nonzero value as
                // true.
                stmt.bindLong(6, (long)(entity.isBookmark() ? 1 : 0));
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<WorkoutItem>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `diet_model` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkoutItem entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<WorkoutItem>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw out of handle, which then rolls back
                // the surrounding transaction.
                return "UPDATE OR ABORT `diet_model` SET `id` = ?,`name` = ?,`plan` = ?,`type` = ?,`day` = ?,`bookmark` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkoutItem entity) {
                // Slot 1 gets the same id as slot 7, so SET id rewrites the key with its own value
                // and the row keeps its key.
                stmt.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                if (entity.getPlan() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getPlan());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getType());
                }
                if (entity.getDay() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDay());
                }
                stmt.bindLong(6, (long)(entity.isBookmark() ? 1 : 0));
                // This is the WHERE key; an item whose id is 0 or not stored matches no row, and
                // the update changes nothing without raising an error.
                stmt.bindLong(7, entity.getId());
            }
        };
    }

    @Override
    public List<WorkoutItem> getAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields; an empty table
        // gives an empty list, not null.
        final String _sql = "SELECT * FROM diet_model";
        // acquire takes the number of placeholders (none here) and may hand out a pooled object,
        // which is why release runs in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Indexes are looked up by name once, before the loop, so the code does not rely on
            // the column order of SELECT *; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPlan = _cursor.getColumnIndexOrThrow("plan");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
            final int _cursorIndexOfBookMark = _cursor.getColumnIndexOrThrow("bookmark");
            // The row count only presizes the list.
            final List<WorkoutItem> _result = new ArrayList<WorkoutItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkoutItem _item;
                _item = new WorkoutItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpPlan;
                _tmpPlan = _cursor.getString(_cursorIndexOfPlan);
                _item.setPlan(_tmpPlan);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpDay;
                _tmpDay = _cursor.getString(_cursorIndexOfDay);
                _item.setDay(_tmpDay);
                final boolean _tmpBookMark;
                _tmpBookMark = _cursor.getInt(_cursorIndexOfBookMark) != 0;
                _item.setBookmark(_tmpBookMark);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block runs whether the loop finishes or throws, so the cursor is closed
            // and the query returned on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<WorkoutItem> getByDayAndType(String day, String type) {
        // SQLite's LIKE ignores case for ASCII letters and treats % and _ in the arguments as
        // wildcards, so day "Mon%" with type "diet" matches a row with day "Monday" and type
        // "Diet".
        final String _sql = "SELECT * FROM diet_model WHERE day LIKE ? AND type LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null argument is bound as NULL, and LIKE against NULL is never true, so a null day or
        // type yields an empty list rather than every row.
        if (day == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, day);
        }
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPlan = _cursor.getColumnIndexOrThrow("plan");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
            final int _cursorIndexOfBookMark = _cursor.getColumnIndexOrThrow("bookmark");
            final List<WorkoutItem> _result = new ArrayList<WorkoutItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkoutItem _item;
                _item = new WorkoutItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpPlan;
                _tmpPlan = _cursor.getString(_cursorIndexOfPlan);
                _item.setPlan(_tmpPlan);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpDay;
                _tmpDay = _cursor.getString(_cursorIndexOfDay);
                _item.setDay(_tmpDay);
                final boolean _tmpBookMark;
                _tmpBookMark = _cursor.getInt(_cursorIndexOfBookMark) != 0;
                _item.setBookmark(_tmpBookMark);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(WorkoutItem workoutItem) {
        // setTransactionSuccessful is reached only if handle returns; on an exception
        // endTransaction rolls the update back.
        database.beginTransaction();
        try {
            // handle's count of changed rows is discarded, so a caller cannot tell whether any row
            // matched.
            updateAdapter.handle(workoutItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(WorkoutItem workoutItem) {
        database.beginTransaction();
        try {
            // An id with no stored row deletes nothing and does not throw.
            deletionAdapter.handle(workoutItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(WorkoutItem workoutItem) {
        database.beginTransaction();
        try {
            // The void insert is used, so when the database assigns a key for an id of 0, the item
            // itself keeps id 0.
            insertionAdapter.insert(workoutItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
