package com.selreto.manager.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "chat_table")
public class ChatEntity {

    /**
     * Stays 0 until the row is stored; insert maps 0 to NULL so SQLite generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String message;
    public String sender;
    public String userId;
    /**
     * getChatsByUser sorts on this value, ascending.
     */
    public long timestamp;

    public ChatEntity(String message, String sender, String userId, long timestamp) {
        this.message = message;
        this.sender = sender;
        this.userId = userId;
        this.timestamp = timestamp;
    }
}
