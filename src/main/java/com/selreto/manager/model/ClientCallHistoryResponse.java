/*
 * Response envelope for a client's call history: a success flag, a message and the list of
 * CallItem records. The getters expose it read-only, and data stays null when absent.
 */
package com.selreto.manager.model;

import java.util.ArrayList;

public class ClientCallHistoryResponse {

    /* ---------- ROOT ---------- */

    private boolean success;
    private String message;
    private ArrayList<CallItem> data;

    /* ---------- GETTERS ---------- */

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CallItem> getData() {
        return data;
    }

}
