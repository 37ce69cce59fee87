/*
 * Room-style SQLite access for the days_model table, with each row held as an ExerciseInfo.
 * insertAll runs the INSERT OR REPLACE adapter over a list inside one transaction. getByTpid reads
 * the rows whose tpid matches a LIKE pattern. insert runs the UPDATE adapter on one item. Binding
 * and reading use the same mapping: name to id, slug to tpid, url to name and position to
 * progress.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo;

import java.util.ArrayList;
import java.util.List;

public final class DaysDaoImpl implements DaysDao {
    private final RoomDatabase database;

    /**
     * Used by insertAll. Its OR REPLACE query overwrites any existing row that has the same id.
     */
    private final EntityInsertionAdapter<ExerciseInfo> __insertionAdapterOfExerciseInfo;

    /**
     * Used by insert; handle binds the item and executes the UPDATE, which matches the row whose
     * id equals the item's name.
     */
    private final EntityDeletionOrUpdateAdapter<ExerciseInfo> updateAdapter;

    public DaysDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfExerciseInfo = new EntityInsertionAdapter<ExerciseInfo>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting an id that already exists deletes the old row and
                // writes the new one. If a list holds two items with the same name, the later one
                // is kept.
                return "INSERT OR REPLACE INTO `days_model`(`id`,`tpid`,`name`,`progress`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseInfo value) {
                if (value.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getName());
                }
                if (value.getSlug() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSlug());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                statement.bindLong(4, value.getPosition());
            }
        };
        new EntityDeletionOrUpdateAdapter<ExerciseInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `days_model` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseInfo value) {
                if (value.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getName());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ExerciseInfo>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `days_model` SET `id` = ?,`tpid` = ?,`name` = ?,`progress` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseInfo value) {
                if (value.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getName());
                }
                if (value.getSlug() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSlug());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                statement.bindLong(4, value.getPosition());
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
            }
        };
    }

    @Override
    public void insertAll(List<ExerciseInfo> plan) {
        this.database.beginTransaction();
        try {
            // The whole list goes into one transaction, so if any row fails, none of the list is
            // committed.
            this.__insertionAdapterOfExerciseInfo.insert(plan);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ExerciseInfo> getByTpid(String tpid) {
        String sql = "SELECT * FROM days_model WHERE tpid LIKE ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null tpid binds NULL; LIKE NULL matches no rows, so the result is an empty list.
        if (tpid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tpid);
        }
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("tpid");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("progress");
            // Sized from the row count; an empty result gives an empty list, never null.
            List<ExerciseInfo> _result = new ArrayList<ExerciseInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ExerciseInfo _item;
                _item = new ExerciseInfo();
                // Reads back with the same mapping used when binding: the id column goes to name,
                // tpid to slug, name to url and progress to position.
                _item.setName(_cursor.getString(_cursorIndexOfId));
                _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
                _item.setUrl(_cursor.getString(_cursorIndexOfTitle));
                _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _result.add(_item);
            }
            List<ExerciseInfo> list = _result;
            return list;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(ExerciseInfo model) {
        this.database.beginTransaction();
        try {
            // The UPDATE changes only an existing row whose id matches the item's name. A
            // constraint conflict aborts the statement and throws, so setTransactionSuccessful is
            // skipped and the transaction is rolled back.
            this.updateAdapter.handle(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
