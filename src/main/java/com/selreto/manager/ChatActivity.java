/*
 * Shows a chat with one driver, keeps a local copy of its messages in the app database, and
 * exchanges new messages over a socket connection. On start it shows the cached rows, or fetches
 * the conversation from the server when the cache is empty, and pulling to refresh always
 * refetches. The server reply replaces the cached rows and is appended to the screen one message
 * at a time from a background thread. Incoming socket messages from this driver or from the user,
 * and messages the user sends, are stored and appended the same way. Every write to the displayed
 * list happens on the UI thread.
 */
package com.selreto.manager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selreto.manager.Adapters.ChatAdapter;
import com.selreto.manager.HelperClasses.AppDatabase;
import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.ChatEntity;
import com.selreto.manager.model.ChatMessage;
import com.selreto.manager.model.ChatResponse;
import com.selreto.manager.model.DriverMessage;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    EditText etMessage;
    ImageButton btnSend;
    SwipeRefreshLayout swipeRefresh;

    /**
     * userId holds the driver id passed as driverId, the other side of the chat, and senderId is
     * the user's own id, used to tell the user's messages apart; both become empty strings when
     * the intent lacks them.
     */
    String userId;
    String senderId;
    String conversationId;

    ChatAdapter adapter;

    /**
     * Backing list shared with ChatAdapter; it is changed only on the UI thread, and each change
     * is followed by a notify call so the adapter stays in step.
     */
    List<ChatMessage> list = new ArrayList<>();

    AppDatabase db;
    private Socket mSocket;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        sharedPreferences = Const.getSharedPreferences(getApplicationContext());

        recyclerView = findViewById(R.id.recyclerView);
        etMessage = findViewById(R.id.etMessage);
        btnSend = findViewById(R.id.btnSend);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        // ✅ INTENT
        userId = getIntent().getStringExtra("driverId");
        senderId = getIntent().getStringExtra("senderId");
        conversationId = getIntent().getStringExtra("conversationId");

        if (userId == null) userId = "";
        if (senderId == null) senderId = "";

        Log.e("CHAT", "DRIVER ID = " + userId);
        Log.e("CHAT", "MY ID = " + senderId);

        // ✅ DB
        db = AppDatabase.getDatabase(getApplicationContext());

        // ✅ ADAPTER
        adapter = new ChatAdapter(this, list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Starts items from the bottom of the view, so a short chat sits against the lower edge
        // rather than the top.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // ✅ LOAD LOCAL FIRST
        loadChatsFromDB();

        // ✅ SOCKET
        setupSocket();

        // ✅ SEND
        btnSend.setOnClickListener(v -> sendMessage());

        // ✅ REFRESH
        swipeRefresh.setOnRefreshListener(() -> {

            Log.e("REFRESH", "CHAT REFRESH");

            // A refresh empties the screen at once, and rows return only when the server replies;
            // a failed reply leaves the screen empty while the cached rows stay in the database.
            list.clear();
            adapter.notifyDataSetChanged();

            loadChatsFromServer();
        });

    }

    // =========================
    // LOAD FROM DB
    // =========================

    private void loadChatsFromDB() {

        // The read runs on a plain thread and the result is handed back with runOnUiThread,
        // because the list and adapter may only be touched on the UI thread.
        new Thread(() -> {

            List<ChatEntity> dbList = db.chatDao().getChatsByUser(userId);

            Log.e("DB_SIZE", dbList.size() + "");

            runOnUiThread(() -> {

                list.clear();

                // Only an empty cache triggers the server fetch; a non-empty cache is shown as it
                // is, with no network call until the user pulls to refresh.
                if (dbList != null && dbList.size() > 0) {

                    for (ChatEntity entity : dbList) {
                        // Cached rows keep only the text and the Me or Other label, so that is all
                        // the screen rebuilds.
                        list.add(new ChatMessage(entity.message, entity.sender));
                    }

                    adapter.notifyDataSetChanged();

                    recyclerView.scrollToPosition(list.size() - 1);

                } else {

                    Log.e("DB", "EMPTY -> API");

                    loadChatsFromServer();

                }

            });

        }).start();

    }

    // =========================
    // LOAD FROM SERVER
    // =========================

    private void loadChatsFromServer() {

        Log.e("API", "CALLING");

        String token = sharedPreferences.getString("TOKEN", "");

        RetrofitService.RetrofitService()
                .getConversations("Bearer " + token, userId)
                .enqueue(new Callback<ChatResponse>() {

                    @Override
                    public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {

                        // The refresh indicator stops on any reply, including failures, so a pull
                        // never leaves it spinning.
                        swipeRefresh.setRefreshing(false);

                        Log.e("API_CODE", response.code() + "");

                        if (!response.isSuccessful() || response.body() == null) {

                            Log.e("API", "FAILED");

                            return;
                        }

                        ChatResponse res = response.body();

                        // success, data and messages are read as fields; if any is missing, the
                        // load ends with only a log line and the screen stays as it was.
                        if (!res.success || res.data == null || res.data.messages == null) {

                            Log.e("API", "NO DATA");

                            return;
                        }

                        List<DriverMessage> messages = res.data.messages;

                        Log.e("API_SIZE", messages.size() + "");

                        // Clears whatever is shown before the server's list is replayed, such as
                        // cached rows from the first load or socket messages.
                        list.clear();
                        adapter.notifyDataSetChanged();

                        // The reply replaces this driver's cached rows, so rows cached before it are
                        // not stored twice, and a refresh that fails keeps them.
                        db.chatDao().deleteChatsByUser(userId);

                        // oldest -> newest
                        Collections.reverse(messages);

                        new Thread(() -> {

                            // Each message is saved and shown in turn; blank texts are skipped,
                            // and an exception in one message is logged while the loop moves on to
                            // the next.
                            for (DriverMessage msg : messages) {

                                try {

                                    String text = msg.text != null ? msg.text : "";

                                    if (text.trim().isEmpty()) continue;

                                    String sender;

                                    // A message counts as the user's own only when its sender
                                    // refId equals senderId; a missing sender or any other id,
                                    // including the driver's, is labelled Other.
                                    if (msg.sender != null &&
                                            senderId.equals(msg.sender.refId)) {

                                        sender = "Me";

                                    } else {

                                        sender = "Other";

                                    }

                                    // ✅ SAVE DB
                                    ChatEntity entity = new ChatEntity(
                                            text,
                                            sender,
                                            userId,
                                            System.currentTimeMillis()
                                    );

                                    // Each row is stamped with the time it is stored, so the
                                    // timestamp records when it was cached, not when the message
                                    // was written.
                                    db.chatDao().insert(entity);

                                    // ✅ SHOW UI
                                    runOnUiThread(() -> {

                                        // text and sender are fixed per iteration, so each posted
                                        // task appends its own message, and the tasks run in
                                        // posting order, which keeps the reversed order on screen.
                                        list.add(new ChatMessage(text, sender));

                                        adapter.notifyItemInserted(list.size() - 1);

                                        recyclerView.scrollToPosition(list.size() - 1);

                                    });

                                } catch (Exception e) {

                                    Log.e("API_LOOP_ERR", e.toString());

                                }

                            }

                        }).start();

                    }
                    @Override
                    public void onFailure(Call<ChatResponse> call, Throwable t) {

                        swipeRefresh.setRefreshing(false);

                        Log.e("API_ERROR", t.toString());

                    }

                });

    }

    // =========================
    // SOCKET
    // =========================

    private void setupSocket() {

        IO.Options opts = new IO.Options();
        // Only the websocket transport is used. forceNew gives this screen its own connection
        // rather than one shared through the library's manager cache, and reconnection lets it
        // recover after a drop.
        opts.transports = new String[]{"websocket"};
        opts.forceNew = true;
        opts.reconnection = true;

        try {

            // The server address comes from a system property with a built-in default; a malformed
            // address fails the activity's creation through the rethrown exception.
            mSocket = IO.socket(System.getProperty("selreto.socket.url", "https://gpsapi.example"), opts);

        } catch (URISyntaxException e) {

            throw new RuntimeException(e);

        }

        mSocket.connect();

        // CONNECT
        mSocket.on(Socket.EVENT_CONNECT, args -> {

            // Each connect, including each automatic reconnect, sends join_chat again with the
            // user's id and the client role.
            Log.e("SOCKET", "CONNECTED");

            try {

                JSONObject join = new JSONObject();

                join.put("userId", senderId);
                join.put("userKind", "client");

                mSocket.emit("join_chat", join);

            } catch (Exception e) {

                Log.e("SOCKET_JOIN", e.toString());

            }

        });

        // RECEIVE
        mSocket.on("receive_chat_message", args -> {

            // Socket events arrive on the library's own thread, so parsing and UI updates move to
            // the UI thread in one block; any parse error, such as a first argument that is not a
            // JSONObject, is caught and logged.
            runOnUiThread(() -> {

                try {

                    JSONObject obj = (JSONObject) args[0];

                    JSONObject message = obj.optJSONObject("message");

                    if (message == null) return;

                    // optString returns an empty string when text is missing, and the blank check
                    // below then drops the message.
                    String text = message.optString("text");

                    if (text.trim().isEmpty()) return;

                    String sender = "Other";

                    JSONObject senderObj = message.optJSONObject("sender");

                    String refId = "";

                    if (senderObj != null) {
                        refId = senderObj.optString("refId");
                    }

                    // Only this driver's messages and the user's own belong to this conversation.
                    if (!userId.equals(refId) && !senderId.equals(refId)) return;

                    // Messages from the driver keep the Other label, and those carrying the user's
                    // own id are labelled Me.
                    if (senderId.equals(refId)) {
                        sender = "Me";
                    }

                    // ✅ SAVE DB
                    ChatEntity entity = new ChatEntity(
                            text,
                            sender,
                            userId,
                            System.currentTimeMillis()
                    );

                    // Only the database write goes to a background thread; the screen updates at
                    // once without waiting for it.
                    new Thread(() -> db.chatDao().insert(entity)).start();

                    // ✅ SHOW UI
                    list.add(new ChatMessage(text, sender));

                    adapter.notifyItemInserted(list.size() - 1);

                    recyclerView.scrollToPosition(list.size() - 1);

                } catch (Exception e) {

                    Log.e("SOCKET_ERR", e.toString());

                }

            });

        });

    }

    // =========================
    // SEND
    // =========================

    private void sendMessage() {

        // The trimmed text is what gets sent and stored, and an empty result sends nothing.
        String msg = etMessage.getText().toString().trim();

        if (msg.isEmpty()) return;

        try {

            JSONObject data = new JSONObject();

            data.put("conversationId", conversationId);
            data.put("text", msg);
            data.put("senderKind", "client");
            data.put("recipientKind", "driver");
            data.put("recipientId", userId);
            data.put("senderId", senderId);
            // The user's id goes out as both senderId and clientId, with fixed kinds marking a
            // client writing to a driver.
            data.put("clientId", senderId);

            Log.e("SEND_JSON", data.toString());

            // The message is stored and shown right after emit, without waiting for any server
            // acknowledgement.
            mSocket.emit("send_chat_message", data);

            // ✅ SAVE LOCAL
            ChatEntity entity = new ChatEntity(
                    msg,
                    "Me",
                    userId,
                    System.currentTimeMillis()
            );

            new Thread(() -> db.chatDao().insert(entity)).start();

            list.add(new ChatMessage(msg, "Me"));

            adapter.notifyItemInserted(list.size() - 1);

            recyclerView.scrollToPosition(list.size() - 1);

            // The input is cleared only when every step above ran without an exception, so a send
            // that throws keeps the typed text.
            etMessage.setText("");

        } catch (Exception e) {

            Log.e("SEND_ERR", e.toString());

        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mSocket != null) {

            // off() removes every listener before disconnecting, so no late event posts UI work to
            // this destroyed activity.
            mSocket.off();

            mSocket.disconnect();

        }

    }

}
