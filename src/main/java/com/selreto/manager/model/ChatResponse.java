/*
 * Response envelope holding a success flag, a status code, a message and one page of chat data.
 */
package com.selreto.manager.model;

public class ChatResponse {

    public boolean success;
    public int statusCode;
    public String message;
    public ChatData data;

}
