/*
 * Room's implementation of ChatDao over one RoomDatabase. The constructor builds an insertion
 * adapter and a shared delete statement that later calls reuse. insert and deleteChatsByUser each
 * run their statement inside a transaction. getChatsByUser runs a pooled one-off query and maps
 * each cursor row to a ChatEntity. Every method first asserts that it is not running inside a
 * suspending transaction.
 */
package com.selreto.manager.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  /**
   * Binds a ChatEntity's fields, in column order, to the five placeholders of the INSERT below.
   */
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;

  /**
   * Compiled once and handed out with acquire; each acquire must be paired with release so the
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatsByUser;

  public ChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0, which an unsaved ChatEntity holds, into NULL so SQLite
        // assigns the next rowid. An id of 5 is stored as 5, and aborts if row 5 exists.
        return "INSERT OR ABORT INTO `chat_table` (`id`,`message`,`sender`,`userId`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatEntity entity) {
        statement.bindLong(1, entity.id);
        // A null String field is bound as SQL NULL through bindNull instead of being handed to
        // bindString, and the same holds for sender and userId below.
        if (entity.message == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.message);
        }
        if (entity.sender == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.sender);
        }
        if (entity.userId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.userId);
        }
        // timestamp is a primitive long, so it is always bound and a never-set value is stored as
        // 0.
        statement.bindLong(5, entity.timestamp);
      }
    };
    this.__preparedStmtOfDeleteChatsByUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM chat_table WHERE userId = ?";
      }
    };
  }

  @Override
  public void insert(final ChatEntity chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chat);
      // Marking success before endTransaction commits the insert. If insert throws, this line is
      // skipped and endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChatsByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatsByUser.acquire();
    // A null userId binds NULL, and in SQL "userId = NULL" matches no row, so a null argument
    // deletes nothing rather than deleting rows with a null userId.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    // Like insert, the delete runs in its own transaction and rolls back if it throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs even when the delete throws, so the shared statement always goes back for reuse after
      // the transaction closes.
      __preparedStmtOfDeleteChatsByUser.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<ChatEntity> getChatsByUser(final String userId) {
    final String _sql = "SELECT * FROM chat_table WHERE userId = ? ORDER BY timestamp ASC";
    // Takes a pooled query object sized for one bound argument. It is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with delete, a null userId compares as NULL and yields an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here
      // instead of failing per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final ChatEntity _item;
        _item = new ChatEntity(_tmpMessage,_tmpSender,_tmpUserId,_tmpTimestamp);
        // id is assigned after construction because the constructor takes only the other four
        // columns.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
