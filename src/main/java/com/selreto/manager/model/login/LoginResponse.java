/*
 * Reads the login answer into a status code, a message and a nested Data holding the session token
 * and the User object. A missing statusCode reads 0, and data with its token stays null when
 * absent.
 */
package com.selreto.manager.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of client/auth/login. statusCode 200 carries data; any other status only a message.
 */
public class LoginResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The token is returned exactly as sent, with no parsing here.
         */
        @SerializedName("token")
        private String token;

        @SerializedName("user")
        private User user;

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }
    }
}
