/*
 * Checks the chat screen with a driver played by a socket client. Messages flow both ways. Another
 * driver's message stays out of the conversation. The conversation reloads the same after
 * reopening and after a pull to refresh. An offline refresh leaves the cached messages. The
 * helpers open the screen with the driver and the owner as sender, and count the adapter's rows.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.ChatResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so the screen has already asked
     * for the conversation when this returns.
     */
    private static ActivityController<ChatActivity> open(String driverId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("driverId", driverId).putExtra("senderId", DriverClient.OWNER_ID);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private static int rows(ChatActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void messagesGoBothWaysAndSurviveARestart() throws Exception {
        TestSupport.signInAsOwner();
        try (DriverClient driver = DriverClient.connected(DriverClient.KARI, "1002")) {
            driver.send("send_chat_message", "{text:'Running late'}");
            // The screen fetches the conversation once: open it after the server has stored the message.
            String token = "Bearer " + TestSupport.prefs().getString("TOKEN", "");
            TestSupport.idleUntil(() -> {
                try {
                    ChatResponse stored = RetrofitService.RetrofitService().getConversations(token, DriverClient.KARI).execute().body();
                    return stored != null && stored.data != null && stored.data.total > 0;
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            });
            ActivityController<ChatActivity> screen = open(DriverClient.KARI);
            ChatActivity chat = screen.get();
            TestSupport.idleUntil(() -> chat.list.size() == 1);
            // A message from the driver is marked with the sender "Other"; one the manager sends
            // is marked "Me".
            assertEquals("Other", chat.list.get(0).getSender());

            ((EditText) chat.findViewById(R.id.etMessage)).setText("See you at 9");
            chat.findViewById(R.id.btnSend).performClick();
            // The test waits on the driver client's received list, so the typed text must reach
            // the driver over the socket, not only the screen.
            TestSupport.idleUntil(() -> driver.received.stream().anyMatch(e -> e.contains("See you at 9")));

            // Another driver's message belongs to another conversation.
            try (DriverClient ola = DriverClient.connected(DriverClient.OLA, "1001")) {
                ola.send("send_chat_message", "{text:'Wrong chat'}");
                // The pause lets the server relay the wrong-chat message before the sender
                // disconnects; if it were shown here, the count of 3 below would be 4.
                Thread.sleep(300);
            }
            driver.send("send_chat_message", "{text:'OK'}");
            // Three rows means the driver's first message, the manager's reply and "OK", with
            // nothing from the other driver.
            TestSupport.idleUntil(() -> chat.list.size() == 3);
            assertEquals("Me", chat.list.get(1).getSender());
            assertEquals("OK", chat.list.get(2).getMessage());
            screen.pause().stop().destroy();

            ActivityController<ChatActivity> reopened = open(DriverClient.KARI);
            ChatActivity again = reopened.get();
            // After the restart all three messages come from the server or cache, and the
            // manager's reply is still flagged as mine.
            TestSupport.idleUntil(() -> rows(again) == 3);
            assertEquals("See you at 9", again.list.get(1).getMessage());
            assertTrue(again.list.get(1).isMine());

            // Pull to refresh reloads the conversation; reopened, each message shows once.
            Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
            refresh.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) refresh.get(again.swipeRefresh)).onRefresh();
            // Still three rows after the refresh shows that reloading replaces the list and does
            // not append a second copy.
            TestSupport.idleUntil(() -> again.list.size() == 3 && !again.swipeRefresh.isRefreshing());
            reopened.pause().stop().destroy();
            ActivityController<ChatActivity> thirdScreen = open(DriverClient.KARI);
            ChatActivity third = thirdScreen.get();
            // The screen waits for at least three rows and then asserts exactly three, so a cache
            // load followed by a fetch that duplicated rows would fail here.
            TestSupport.idleUntil(() -> rows(third) >= 3);
            assertEquals(3, rows(third));

            // Offline, a pull to refresh fails and the cached conversation stays.
            String api = System.getProperty("selreto.api.url");
            System.setProperty("selreto.api.url", "http://127.0.0.1:1/");
            try {
                ((SwipeRefreshLayout.OnRefreshListener) refresh.get(third.swipeRefresh)).onRefresh();
                thirdScreen.pause().stop().destroy();
                // With the server unreachable, the reopened screen can only get its three rows
                // from the cached conversation.
                ChatActivity offline = open(DriverClient.KARI).get();
                TestSupport.idleUntil(() -> rows(offline) == 3);
            } finally {
                System.setProperty("selreto.api.url", api);
            }
        }
    }

    @Test
    public void emptyMessageIsNotSent() {
        TestSupport.signInAsOwner();
        ChatActivity chat = open(DriverClient.LARS).get();
        ((EditText) chat.findViewById(R.id.etMessage)).setText("   ");
        chat.findViewById(R.id.btnSend).performClick();
        // Whitespace-only text counts as empty; the check runs without waiting, so no row is added
        // locally either.
        assertEquals(0, rows(chat));
    }
}
