/*
 * Reads and writes rows of the driver_locations table for the DriverLocationDao interface. The one
 * write goes through an insertion adapter built once in the constructor and runs inside an
 * explicit transaction. Each read acquires a pooled RoomSQLiteQuery, binds its parameters through
 * bindText, then hands it to queryLocations, queryCount or an inline callable. Those run on Room's
 * executor, map the cursor, and in finally close the cursor and release the statement, so each
 * acquired statement serves one query and must not be touched after it is handed over.
 */
package com.selreto.manager.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of DriverLocationDao. Its SQL and column names must stay in step with
 * DriverLocationEntity. Every method suspends: CoroutinesRoom runs the work on Room's executors.
 */
@SuppressWarnings("unchecked")
public final class DriverLocationDao_Impl implements DriverLocationDao {
  /**
   * The database every statement runs against; it is also given to CoroutinesRoom.execute, which
   * picks the executor from it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so the INSERT text from createQuery is prepared by the
   * adapter rather than per call.
   */
  private final EntityInsertionAdapter<DriverLocationEntity> __insertionAdapterOfDriverLocationEntity;

  public DriverLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverLocationEntity = new EntityInsertionAdapter<DriverLocationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `driver_locations` (`id`,`driverId`,`latitude`,`longitude`,`date`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriverLocationEntity entity) {
        // Positions 1 to 6 follow the column list in createQuery; an id of 0 becomes NULL there,
        // so new entities get the next id.
        statement.bindLong(1, entity.getId());
        // driverId, date and time go to bindString as they are, without the null branch that
        // bindText has for query parameters, so they are expected non-null.
        statement.bindString(2, entity.getDriverId());
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        statement.bindString(5, entity.getDate());
        statement.bindString(6, entity.getTime());
      }
    };
  }

  @Override
  public Object insertLocation(final DriverLocationEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag asks for a transactional run; the explicit begin and end below still decide
    // whether the row is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDriverLocationEntity.insert(entity);
          // Without this call endTransaction rolls back; if insert throws, for example an ABORT on
          // a duplicate id, this line is skipped and the exception reaches the calling coroutine.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByDate(final String driverId, final String date,
      final Continuation<? super List<DriverLocationEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM driver_locations WHERE driverId = ? AND date = ? ORDER BY id ASC", 2);
    bindText(_statement, 1, driverId);
    bindText(_statement, 2, date);
    return queryLocations(_statement, $completion);
  }

  @Override
  public Object getByMonth(final String driverId, final String month,
      final Continuation<? super List<DriverLocationEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM driver_locations WHERE driverId = ? AND date LIKE ? || '%' ORDER BY id ASC", 2);
    bindText(_statement, 1, driverId);
    bindText(_statement, 2, month);
    return queryLocations(_statement, $completion);
  }

  @Override
  public Object getAllDriverIds(final Continuation<? super List<String>> $completion) {
    // One row per distinct driverId, in no stated order; with 0 arguments nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT driverId FROM driver_locations", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL driverId is kept as a null list entry rather than skipped.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement happen even when mapping throws;
          // release returns the statement for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCountByDriver(final String driverId, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT COUNT(*) FROM driver_locations WHERE driverId = ?", 1);
    bindText(_statement, 1, driverId);
    return queryCount(_statement, $completion);
  }

  @Override
  public Object getCountByDate(final String driverId, final String date,
      final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT COUNT(*) FROM driver_locations WHERE driverId = ? AND date = ?", 2);
    bindText(_statement, 1, driverId);
    bindText(_statement, 2, date);
    return queryCount(_statement, $completion);
  }

  @Override
  public Object getAllCount(final Continuation<? super Integer> $completion) {
    // The count of every stored row, with no parameters to bind.
    return queryCount(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM driver_locations", 0), $completion);
  }

  /** A null value binds NULL, which "= ?" never matches, so the answer is then empty or 0. */
  private static void bindText(final RoomSQLiteQuery statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private Object queryLocations(final RoomSQLiteQuery _statement,
      final Continuation<? super List<DriverLocationEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DriverLocationEntity>>() {
      @Override
      @NonNull
      public List<DriverLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails with an exception when a column is missing, so renaming a
          // column in DriverLocationEntity without changing these names breaks every location
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<DriverLocationEntity> _result = new ArrayList<DriverLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Arguments follow the entity's constructor order: id, driverId, latitude, longitude,
            // date, time.
            _result.add(new DriverLocationEntity(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfDriverId),
                _cursor.getDouble(_cursorIndexOfLatitude),
                _cursor.getDouble(_cursorIndexOfLongitude),
                _cursor.getString(_cursorIndexOfDate),
                _cursor.getString(_cursorIndexOfTime)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private Object queryCount(final RoomSQLiteQuery _statement, final Continuation<? super Integer> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields one row even on an empty table, giving 0 there; the 0 after the colon
          // covers a cursor with no row at all.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every column is a number or text that SQLite stores directly, so no type
   * converter is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
