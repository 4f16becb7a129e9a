package com.selreto.manager.model;

/**
 * One row of the chat screen: the text and who sent it, "Me" or "Other". Built on the device from
 * the local cache, the REST history or the socket, never parsed from JSON.
 */
public class ChatMessage {

    private final String message;
    private final String sender;

    public ChatMessage(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    /**
     * True for messages this manager sent, which the list shows on the other side.
     */
    public boolean isMine() {
        return "Me".equals(sender);
    }
}
