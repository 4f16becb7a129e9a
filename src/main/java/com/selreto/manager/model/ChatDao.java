/*
 * Room data-access interface for chat_table: list one user's messages oldest first, insert a
 * single message, or delete every message of a user.
 */
package com.selreto.manager.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ChatDao {

    @Query("SELECT * FROM chat_table WHERE userId = :userId ORDER BY timestamp ASC")
    List<ChatEntity> getChatsByUser(String userId);

    /**
     * With no conflict strategy given, Room generates INSERT OR ABORT, so a row whose nonzero id
     * already exists fails the insert.
     */
    @Insert
    void insert(ChatEntity chat);

    @Query("DELETE FROM chat_table WHERE userId = :userId")
    void deleteChatsByUser(String userId);
}
