package com.selreto.manager.model;

/**
 * One chat message from client/chat/conversations. Field names serve directly as JSON keys; any
 * of them may be null when its key is missing.
 */
public class DriverMessage {

    public String _id;
    public String conversationId;
    public String text;
    /**
     * Who wrote the message. ChatActivity labels it "Me" when sender.refId equals its own id.
     */
    public Sender sender;
    public String createdAt;

    /**
     * The author of a message: refId is the account id, kind is "client" or "driver".
     */
    public static class Sender {
        public String refId;
        public String kind;
    }
}
