/*
 * Request body holding a single client id, fixed at construction and read back through its getter.
 */
package com.selreto.manager.model;

public class ClientCallHistoryRequest {

    private String clientId;

    public ClientCallHistoryRequest(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
