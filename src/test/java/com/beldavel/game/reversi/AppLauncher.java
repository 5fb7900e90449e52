package com.beldavel.game.reversi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.beldavel.game.chinabingchess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric as its users would here: logs in to the server on 127.0.0.1
 * (the stand-in in stubs/server), prints each layer that shows and each message, and saves a
 * screenshot to target/launcher.png. Run by name, see README.md; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    static final int[] LAYERS = {R.id.lay_login, R.id.lay_register, R.id.lay_home, R.id.lay_guide,
            R.id.lay_guide_switcher, R.id.lay_friend, R.id.lay_user, R.id.lay_hall, R.id.lay_room};

    MainActivity activity;
    int shownLayer;
    int printedLogs;

    @Test
    public void launch() throws Exception {
        String account = System.getProperty("launcher.account", "12345678");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(500);
        activity.setText(R.id.edt_address, "127.0.0.1");
        activity.setText(R.id.edt_account, account);
        System.out.println("[launcher] typed 127.0.0.1 and " + account + ", tapping connect");
        activity.findViewById(R.id.btn_conn).performClick();
        run(Long.getLong("launcher.seconds", 5) * 1000);
        screenshot("target/launcher.png");
    }

    /** Keeps the main looper running in real time, printing layer changes and the client's log. */
    void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int layer : LAYERS) {
                if (layer != shownLayer && activity.findViewById(layer).getVisibility() == View.VISIBLE) {
                    shownLayer = layer;
                    System.out.println("[launcher] layer shown: " + activity.getResources().getResourceEntryName(layer));
                }
            }
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("chess");
            for (; printedLogs < logs.size(); printedLogs++) {
                System.out.println("[launcher] " + logs.get(printedLogs).msg);
            }
            Thread.sleep(50);
        }
    }

    void screenshot(String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] screenshot saved to " + path);
    }
}
