package com.beldavel.game.reversi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.event.EventBus;
import app.reversi.draw.SignRecord;
import app.storage.SpeechHelper;
import app.storage.ThrottleUtil;
import app.ui.AskInputDialog;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the manifest joins it (MainApplication, then MainActivity) against a peer of
 * the test's own on 127.0.0.1:30003 that speaks the client's writeUTF/readUTF "event=content".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Peer peer;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws IOException {
        // The app keeps these in statics for the life of its process; each test is a new process.
        EventBus.subscribers.clear();
        ThrottleUtil.lastCallTimes.clear();
        CustomDialog.openDialogs.clear();
        AskInputDialog.openDialogs.clear();
        SignRecord.records.clear();
        SpeechHelper.instance = null;
        peer = new Peer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopPeer() throws IOException {
        peer.close();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass: the main looper's clock, and the wall clock that ThrottleUtil reads. */
    protected void advance(long millis) {
        ThrottleUtil.lastCallTimes.replaceAll((key, time) -> time - millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; socket traffic arrives on other threads. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 5_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Waits for the client to send a message with this event and takes the first such message's content. */
    protected String expectSent(String event) {
        waitUntil("client sends " + event, () -> peer.find(event) != null);
        String message = peer.sent.stream().filter(m -> m.startsWith(event + "=")).findFirst().get();
        peer.sent.remove(message);
        return message.substring(event.length() + 1);
    }

    /** The server pushes a message and the main looper runs until nothing more is queued. */
    protected void push(String message) throws IOException {
        peer.send(message);
        long end = System.nanoTime() + 300_000_000L;
        while (System.nanoTime() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected boolean shown(int layerId) {
        return activity.findViewById(layerId).getVisibility() == View.VISIBLE;
    }

    protected String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** The text view of the latest scrollable message dialog (MainActivity.showMessageDialog). */
    protected TextView messageDialogView() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ScrollView view = (ScrollView) shadowOf(dialog).getView();
        return (TextView) view.getChildAt(0);
    }

    protected String messageDialogText() {
        return messageDialogView().getText().toString();
    }

    protected static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected void click(int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /** Types 127.0.0.1 and the account into the login layer, taps connect and answers as a server. */
    protected void login(String account, String nickname) throws IOException {
        activity.setText(R.id.edt_address, "127.0.0.1");
        activity.setText(R.id.edt_account, account);
        click(R.id.btn_conn);
        expectSent("requestLogin");
        push("loginSuccess=" + nickname);
        assertTrue(shown(R.id.lay_home));
        peer.sent.clear();
    }

    /** A peer on 127.0.0.1:30003: greets each connection with connSuccess and records what it reads. */
    public static class Peer {
        public final ServerSocket server = new ServerSocket();
        public final List<String> sent = new CopyOnWriteArrayList<>();
        public volatile Socket socket;
        public volatile DataOutputStream out;

        public Peer() throws IOException {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress("127.0.0.1", 30003));
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket client = server.accept();
                        DataOutputStream stream = new DataOutputStream(client.getOutputStream());
                        socket = client;
                        out = stream;
                        send("connSuccess=OK");
                        new Thread(() -> read(client)).start();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        void read(Socket client) {
            try {
                DataInputStream in = new DataInputStream(client.getInputStream());
                while (true) sent.add(in.readUTF());
            } catch (IOException closed) {
                // the connection ended
            }
        }

        public synchronized void send(String message) throws IOException {
            out.writeUTF(message);
            out.flush();
        }

        /** The content of the last message the client sent with this event, or null. */
        public String find(String event) {
            String found = null;
            for (String message : sent) {
                if (message.startsWith(event + "=")) found = message.substring(event.length() + 1);
            }
            return found;
        }

        public void dropConnection() throws IOException {
            socket.close();
        }

        public void close() throws IOException {
            server.close();
            if (socket != null) socket.close();
        }
    }
}
