package com.selreto.manager.HelperClasses;

import android.content.Context;
import android.util.Log;

import com.selreto.manager.Retrofit.RetrofitService;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * The app's one shared socket.io connection to the tracking server, used by the live map, the
 * driver screens and ManagerSocketService. The socket URL is RetrofitService.TAG_Socket_URL unless
 * the "selreto.socket.url" system property replaces it. The session's token (prefs "TOKEN") goes
 * in the handshake's auth, so the server sends this socket the events of the manager's drivers.
 */
public class SocketManager {

    private static final String TAG = "SocketManager";

    private static SocketManager instance;

    /**
     * Read by the socket each time it opens, so a token stored after the socket was made is sent
     * on the next connect.
     */
    private final Map<String, String> auth = new ConcurrentHashMap<>();

    private Socket socket;

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * The shared socket, made on first use and not yet connected then; null only when the socket
     * URL is malformed.
     */
    public synchronized Socket getSocket() {
        putSessionToken();
        if (socket == null) {
            IO.Options options = new IO.Options();
            options.reconnection = true;
            options.auth = auth;
            try {
                socket = IO.socket(System.getProperty("selreto.socket.url", RetrofitService.TAG_Socket_URL), options);
            } catch (URISyntaxException e) {
                Log.e(TAG, "Bad socket URL: " + e.getMessage());
            }
        }
        return socket;
    }

    /** Connects the shared socket unless it is connected already. */
    public synchronized void connect() {
        Socket s = getSocket();
        if (s != null && !s.connected()) {
            s.connect();
        }
    }

    private void putSessionToken() {
        Context context = applicationContext();
        String token = context == null ? null : Const.getSharedPreferences(context).getString("TOKEN", null);
        if (token == null || token.isEmpty()) {
            auth.remove("token");
        } else {
            auth.put("token", token);
        }
    }

    /**
     * None of the callers hands a Context over, so the running application is asked for through
     * ActivityThread, which every app process has.
     */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Log.e(TAG, "No application context: " + e.getMessage());
            return null;
        }
    }
}
