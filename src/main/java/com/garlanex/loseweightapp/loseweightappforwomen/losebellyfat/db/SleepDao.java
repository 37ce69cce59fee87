/*
 * Maps SessionRecord objects to and from rows of the sleep_model table, using Room statement
 * adapters and direct cursor reads. The constructor prepares the SQL adapters once. insert and
 * delete each wrap one adapter call in a transaction. getAll and getByDate run a SELECT, copy the
 * seven columns of each row into a new SessionRecord, and close the cursor and release the pooled
 * query in finally. The record's code property is stored in the id column, and nullif turns a code
 * of 0 into NULL on insert.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;

import java.util.ArrayList;
import java.util.List;

public final class SleepDao implements com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.ExerciseDao {
  /**
   * Database that every adapter and query here runs against; insert and delete also open their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row with INSERT OR IGNORE, so a row that breaks a table constraint is skipped
   * without an exception and the existing row is kept.
   */
  private final EntityInsertionAdapter<SessionRecord> __insertionAdapterOfSessionRecord;

  /**
   * Deletes by the id column, binding only the record's code.
   */
  private final EntityDeletionOrUpdateAdapter<SessionRecord> __deletionAdapterOfSessionRecord;

  public SleepDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionRecord = new EntityInsertionAdapter<SessionRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in id when the bound code is 0: a record with code 0 goes in
        // with id NULL, while code 7 goes in as id 7.
        return "INSERT OR IGNORE INTO `sleep_model`(`id`,`start`,`end`,`timestamp`,`date`,`notes`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionRecord value) {
        // Bind positions are 1-based and must follow the column order in createQuery(): id, start, end,
        // timestamp, date, notes, total.
        stmt.bindLong(1, value.getCode());
        // Each nullable string column goes through bindNull when its getter returns null, and
        // through bindString only for a non-null value.
        if (value.getStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart());
        }
        if (value.getEnd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnd());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimestamp());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        // total, like code at position 1, is bound as a number without a null branch.
        stmt.bindLong(7, value.getTotal());
      }
    };
    new EntityInsertionAdapter<SessionRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sleep_model`(`id`,`start`,`end`,`timestamp`,`date`,`notes`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionRecord value) {
        stmt.bindLong(1, value.getCode());
        if (value.getStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart());
        }
        if (value.getEnd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnd());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimestamp());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        stmt.bindLong(7, value.getTotal());
      }
    };
    this.__deletionAdapterOfSessionRecord = new EntityDeletionOrUpdateAdapter<SessionRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sleep_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionRecord value) {
        // Only the code is read from the record, so any record whose code equals a row's id
        // deletes that row whatever its other fields hold.
        stmt.bindLong(1, value.getCode());
      }
    };
    new EntityDeletionOrUpdateAdapter<SessionRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sleep_model` SET `id` = ?,`start` = ?,`end` = ?,`timestamp` = ?,`date` = ?,`notes` = ?,`total` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionRecord value) {
        stmt.bindLong(1, value.getCode());
        if (value.getStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart());
        }
        if (value.getEnd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnd());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimestamp());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        stmt.bindLong(7, value.getTotal());
        stmt.bindLong(8, value.getCode());
      }
    };
  }

  @Override
  public List<SessionRecord> getAll() {
    // Selects every row; an empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM sleep_model";
    // The 0 passed to acquire is the number of ? placeholders in the SQL, and the pooled statement
    // must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the column order of SELECT *, and getColumnIndexOrThrow fails before any row is
      // read if a column is missing.
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      // The list is presized to the row count, and moveToNext starts from the fresh cursor's
      // position before the first row, so every row is visited once.
      final List<SessionRecord> _result = new ArrayList<SessionRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionRecord _item;
        _item = new SessionRecord();
        // The id column is read back into the code property, the reverse of the binding in the
        // adapters.
        _item.setCode(_cursor.getInt(_cursorIndexOfCode));
        _item.setStart(_cursor.getString(_cursorIndexOfStart));
        _item.setEnd(_cursor.getString(_cursorIndexOfEnd));
        _item.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionRecord> getByDate(String date) {
    // date is a LIKE pattern, so % and _ act as wildcards: a value ending in % matches every date
    // that starts with the text before it, while a value without wildcards must match the whole
    // column, ignoring ASCII case.
    final String _sql = "SELECT * FROM sleep_model WHERE date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, and LIKE against NULL is never true in SQLite, so the result is an
    // empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final List<SessionRecord> _result = new ArrayList<SessionRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionRecord _item;
        _item = new SessionRecord();
        _item.setCode(_cursor.getInt(_cursorIndexOfCode));
        _item.setStart(_cursor.getString(_cursorIndexOfStart));
        _item.setEnd(_cursor.getString(_cursorIndexOfEnd));
        _item.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(SessionRecord item) {
    // setTransactionSuccessful() is reached only when the adapter call returns normally, while
    // endTransaction() in finally runs either way. Keep setTransactionSuccessful() after the write
    // and endTransaction() last.
    __db.beginTransaction();
    try {
      // The adapter binds item and runs the INSERT OR IGNORE; a skipped conflict does not throw,
      // so the transaction is still marked successful.
      __insertionAdapterOfSessionRecord.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SessionRecord item) {
    // handle binds the code and runs the DELETE; when no row has that id nothing is removed and no
    // error is raised.
    __db.beginTransaction();
    try {
      // The ordering is the same as in insert: setTransactionSuccessful() runs only after the
      // delete returns normally.
      __deletionAdapterOfSessionRecord.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
