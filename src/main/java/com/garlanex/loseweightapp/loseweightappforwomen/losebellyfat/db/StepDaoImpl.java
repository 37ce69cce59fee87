/*
 * Reads and writes StepModel rows in the step_model table through Room statement adapters and
 * cursor queries. The INSERT OR IGNORE adapter stored in a field serves insertAll, which writes
 * the whole list in one transaction. Each query binds its argument, runs a SELECT, hands the
 * cursor to readSteps for mapping, then closes the cursor and releases the pooled statement. Rows
 * with my_plan_id 0 are the set returned by getDefaultSteps and searched by findBySuperType, while
 * getStepsByPlanId selects by any plan id.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;

import java.util.ArrayList;
import java.util.List;

public final class StepDaoImpl implements StepDao {
  /**
   * Database that all three queries and the insert transaction use.
   */
  private final RoomDatabase __db;

  /**
   * Inserts with OR IGNORE, so a step that conflicts with an existing row under the table's
   * constraints is skipped and the old row stays.
   */
  private final EntityInsertionAdapter<StepModel> __insertionAdapterOfStepModel;

  public StepDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<StepModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `step_model`(`id`,`count`,`step`,`name`,`description`,`superType`,`my_plan_id`,`warmup`,`difficulty`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getStep());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSuperType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSuperType());
        }
        stmt.bindLong(7, value.getMyPlanId());
        stmt.bindLong(8, value.isWarmup() ? 1 : 0);
        if (value.getDifficulty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDifficulty());
        }
      }
    };
    this.__insertionAdapterOfStepModel = new EntityInsertionAdapter<StepModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE drops a row that breaks a constraint without raising an exception, so
        // insertAll still commits the remaining rows of the list.
        return "INSERT OR IGNORE INTO `step_model`(`id`,`count`,`step`,`name`,`description`,`superType`,`my_plan_id`,`warmup`,`difficulty`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepModel value) {
        // An id of 0 becomes NULL through nullif in the SQL. The positions must follow the column
        // list order in createQuery().
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getStep());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSuperType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSuperType());
        }
        stmt.bindLong(7, value.getMyPlanId());
        // warmup is stored as 1 or 0, and readSteps reads any nonzero value back as true.
        stmt.bindLong(8, value.isWarmup() ? 1 : 0);
        if (value.getDifficulty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDifficulty());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<StepModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `step_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<StepModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `step_model` SET `id` = ?,`count` = ?,`step` = ?,`name` = ?,`description` = ?,`superType` = ?,`my_plan_id` = ?,`warmup` = ?,`difficulty` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getStep());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSuperType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSuperType());
        }
        stmt.bindLong(7, value.getMyPlanId());
        stmt.bindLong(8, value.isWarmup() ? 1 : 0);
        if (value.getDifficulty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDifficulty());
        }
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public List<StepModel> findBySuperType(String superType) {
    // Only my_plan_id 0 rows are searched, and superType is matched with LIKE, so % and _ in the
    // argument act as wildcards, matching ignores ASCII case, and a null argument matches no row.
    final String _sql = "SELECT * FROM step_model where my_plan_id = 0 AND superType LIKE ?";
    // The 1 passed to acquire is the count of ? placeholders and must change if the SQL gains
    // parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (superType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, superType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // readSteps walks the fresh cursor from its start, and the finally block closes it and
      // releases the statement even if mapping throws.
      return readSteps(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<StepModel> stepModel) {
    // setTransactionSuccessful() follows the batch write and is reached only if that call returns
    // without throwing. endTransaction() in finally runs either way.
    __db.beginTransaction();
    try {
      // The list overload inserts each element inside this one transaction, so an exception on any
      // element skips setTransactionSuccessful and rolls back all of them. An empty list commits
      // an empty transaction.
      __insertionAdapterOfStepModel.insert(stepModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StepModel> getDefaultSteps() {
    // Returns every step with my_plan_id 0 and no type filter, the same set that findBySuperType
    // narrows.
    final String _sql = "SELECT * FROM step_model where my_plan_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      return readSteps(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepModel> getStepsByPlanId(int my_plan_id) {
    // The integer column is compared as text through LIKE: a plan id of 3 matches rows holding 3
    // but not 30, because the pattern has no wildcards. Passing 0 returns the same rows as
    // getDefaultSteps.
    final String _sql = "SELECT * FROM step_model WHERE my_plan_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, my_plan_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      return readSteps(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps every remaining row of a step_model cursor to a StepModel.
  private static List<StepModel> readSteps(Cursor _cursor) {
    // Indexes are resolved by column name, so the column order of SELECT * does not matter, and a
    // missing column throws before any row is read.
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
    final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
    final int _cursorIndexOfSuperType = _cursor.getColumnIndexOrThrow("superType");
    final int _cursorIndexOfMyPlanId = _cursor.getColumnIndexOrThrow("my_plan_id");
    final int _cursorIndexOfWarmup = _cursor.getColumnIndexOrThrow("warmup");
    final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
    // moveToNext advances from the cursor's current position, so rows are read from the first one
    // only when the cursor has not yet been moved, as with one fresh from query.
    final List<StepModel> _result = new ArrayList<StepModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmpId = _cursor.getInt(_cursorIndexOfId);
      final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
      final int _tmpStep = _cursor.getInt(_cursorIndexOfStep);
      final String _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      final String _tmpSuperType = _cursor.getString(_cursorIndexOfSuperType);
      final int _tmpMyPlanId = _cursor.getInt(_cursorIndexOfMyPlanId);
      // Any nonzero stored value reads as true, the inverse of the 1 or 0 binding.
      final boolean _tmpWarmup = _cursor.getInt(_cursorIndexOfWarmup) != 0;
      final String _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
      // Arguments follow the order id, count, step, name, description, superType, my_plan_id,
      // warmup, difficulty. Swapping two int or two String arguments would still compile but put
      // values in the wrong properties.
      _result.add(new StepModel(_tmpId, _tmpCount, _tmpStep, _tmpName, _tmpDescription, _tmpSuperType, _tmpMyPlanId, _tmpWarmup, _tmpDifficulty));
    }
    // A cursor with no rows gives an empty list, never null.
    return _result;
  }
}
