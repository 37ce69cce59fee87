/*
 * Maps Session objects to rows of the my_plan_model table in a Room database passed to the
 * constructor, and maps rows back to Session objects. The constructor builds statement adapters on
 * that database. insert uses the INSERT OR IGNORE adapter and delete uses the one that removes by
 * id, and each of these runs inside its own transaction opened and ended on __db. getAll reads
 * every row through a cursor and builds a new Session from each one, finding columns by name. The
 * write bindings and the read mapping cover the same seven columns, so a column change has to
 * touch both.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session;

import java.util.ArrayList;
import java.util.List;

public final class MyPlanDaoImpl implements RecordDao {
    /**
     * Database that every query and transaction here runs on; the adapters are built against this
     * same instance.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR IGNORE statement; insert is its only caller.
     */
    private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;
    /**
     * Removes a row by id alone; no other field of the Session plays any part.
     */
    private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

    /**
     * Only builds adapter objects; nothing touches the database until getAll, insert or delete
     * runs.
     */
    public MyPlanDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a new Session with id 0 is not stored
                // under the value 0. OR IGNORE skips a row that breaks a constraint without
                // throwing. For example, inserting a Session whose id already exists leaves the
                // stored row unchanged.
                return "INSERT OR IGNORE INTO `my_plan_model`(`id`,`name`,`count`,`favourite`,`notes`,`type`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Session session) {
                // Positions 1 to 7 follow the column list in createQuery. Each null string is
                // bound as SQL NULL and never as an empty string.
                statement.bindLong(1, session.getId());
                if (session.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, session.getName());
                }
                statement.bindLong(3, session.getCount());
                // The boolean is stored as 1 or 0; getAll turns any nonzero value back into true.
                statement.bindLong(4, (long) (session.isFavourite() ? 1 : 0));
                if (session.getNotes() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, session.getNotes());
                }
                if (session.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, session.getType());
                }
                if (session.getTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, session.getTime());
                }
            }
        };
        // Built but not kept; only the IGNORE insertion and the deletion adapters are used
        new EntityInsertionAdapter<Session>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `my_plan_model`(`id`,`name`,`count`,`favourite`,`notes`,`type`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Session session) {
                statement.bindLong(1, session.getId());
                if (session.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, session.getName());
                }
                statement.bindLong(3, session.getCount());
                statement.bindLong(4, (long) (session.isFavourite() ? 1 : 0));
                if (session.getNotes() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, session.getNotes());
                }
                if (session.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, session.getType());
                }
                if (session.getTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, session.getTime());
                }
            }
        };
        this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(database) {
            @Override
            public String createQuery() {
                // Matches on id only, so a Session whose id has no row deletes nothing and raises
                // no error.
                return "DELETE FROM `my_plan_model` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Session session) {
                statement.bindLong(1, session.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Session>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `my_plan_model` SET `id` = ?,`name` = ?,`count` = ?,`favourite` = ?,`notes` = ?,`type` = ?,`time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Session session) {
                statement.bindLong(1, session.getId());
                if (session.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, session.getName());
                }
                statement.bindLong(3, session.getCount());
                statement.bindLong(4, (long) (session.isFavourite() ? 1 : 0));
                if (session.getNotes() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, session.getNotes());
                }
                if (session.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, session.getType());
                }
                if (session.getTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, session.getTime());
                }
                statement.bindLong(8, session.getId());
            }
        };
    }

    @Override
    public List<Session> getAll() {
        // Takes no arguments, so no bind calls come before the query runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM my_plan_model ", 0);
        Cursor cursor = this.__db.query(query);
        try {
            // Indexes are found by name, so the column order of SELECT * does not matter. A
            // missing column throws here, and the finally block still closes the cursor and
            // releases the query.
            int columnIndex = cursor.getColumnIndexOrThrow("id");
            int columnIndex2 = cursor.getColumnIndexOrThrow("name");
            int columnIndex3 = cursor.getColumnIndexOrThrow("count");
            int columnIndex4 = cursor.getColumnIndexOrThrow("favourite");
            int columnIndex5 = cursor.getColumnIndexOrThrow("notes");
            int columnIndex6 = cursor.getColumnIndexOrThrow("type");
            int columnIndex7 = cursor.getColumnIndexOrThrow("time");
            // The list is sized from the row count; an empty table gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Session session = new Session();
                session.setId(cursor.getInt(columnIndex));
                session.setName(cursor.getString(columnIndex2));
                session.setCount(cursor.getInt(columnIndex3));
                // Nonzero means true, matching the 1 or 0 written by the insert binding.
                session.setFavourite(cursor.getInt(columnIndex4) != 0);
                session.setNotes(cursor.getString(columnIndex5));
                session.setType(cursor.getString(columnIndex6));
                session.setTime(cursor.getString(columnIndex7));
                arrayList.add(session);
            }
            return arrayList;
        } finally {
            // The cursor is closed before release hands the RoomSQLiteQuery back to Room's pool;
            // the query must not be used after that.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(Session session) {
        this.__db.beginTransaction();
        // setTransactionSuccessful() is reached only when the write returns normally, while
        // endTransaction() in finally runs either way.
        try {
            // Under OR IGNORE a conflicting row is skipped without an exception, so the
            // transaction still commits, with no change.
            this.__insertionAdapterOfSession.insert(session);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Session session) {
        // Same shape as insert: setTransactionSuccessful() only after a normal return,
        // endTransaction() always.
        this.__db.beginTransaction();
        try {
            // Deletes the row whose id equals session.getId(); the count of deleted rows is not
            // used.
            this.__deletionAdapterOfSession.handle(session);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
