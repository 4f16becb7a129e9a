package com.selreto.manager;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A seeded driver played by the app's own socket.io client library: it signs in to the local
 * server with its driver id and pass code, sends what a driver's phone sends and keeps what it
 * receives.
 */
final class DriverClient implements AutoCloseable {
    static final String OLA = "665f1d009b1e4a0012a20001";
    static final String KARI = "665f1d009b1e4a0012a20002";
    static final String LARS = "665f1d009b1e4a0012a20003";
    static final String INGRID = "665f1d009b1e4a0012a20004";
    static final String OWNER_ID = "665f1c2a9b1e4a0012a10002";

    final Socket socket;
    final List<String> received = new CopyOnWriteArrayList<>();

    DriverClient(String driverId, String passcode) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = false;
        options.query = "driverId=" + driverId + "&passcode=" + passcode;
        socket = IO.socket(StubServer.start(), options);
        socket.on("receive_chat_message", args -> received.add("receive_chat_message " + args[0]));
        socket.on(Socket.EVENT_CONNECT, args -> received.add("connected"));
        socket.connect();
    }

    /** Connects and waits until the server has taken the driver in. */
    static DriverClient connected(String driverId, String passcode) throws Exception {
        DriverClient driver = new DriverClient(driverId, passcode);
        TestSupport.idleUntil(() -> driver.received.contains("connected"));
        return driver;
    }

    void send(String event, String json) throws Exception {
        socket.emit(event, new JSONObject(json));
    }

    void moveTo(double lat, double lng) throws Exception {
        send("driver_location_update", "{lat:" + lat + ",lng:" + lng + ",speed:20}");
    }

    @Override
    public void close() {
        socket.disconnect();
    }
}
