package com.beldavel.game.reversi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.beldavel.game.chinabingchess.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Random;

/** The server pushes updateVersion; the update dialog downloads the file from port 30005 and installs it. */
public class UpdateTest extends AppTestBase {

    private HttpServer http;

    /** Serves body at /chess.apk with this status on 127.0.0.1:30005. */
    private void serve(int status, byte[] body) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 30005), 0);
        http.createContext("/chess.apk", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    @After
    public void stopHttp() {
        if (http != null) http.stop(0);
    }

    /** Logs in, pushes the update and returns the shown update dialog. */
    private DialogFragment pushUpdate() throws IOException {
        login("10001", "Tester");
        push("updateVersion=path:chess.apk&version:2.3.4&explain:Faster matches");
        waitUntil("the update dialog shows", () -> {
            Fragment found = activity.getSupportFragmentManager().findFragmentByTag("UpdateManager");
            return found instanceof DialogFragment && ((DialogFragment) found).getDialog() != null
                    && ((DialogFragment) found).getDialog().isShowing();
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateManager");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void updateButtonDownloadsTheFileAndStartsItsInstall() throws IOException {
        byte[] apk = new byte[6000];
        new Random(7).nextBytes(apk);
        serve(200, apk);
        DialogFragment fragment = pushUpdate();
        Dialog dialog = fragment.getDialog();

        assertEquals(activity.getString(R.string.update_title), text(dialog, R.id.tv_update_title));
        String info = text(dialog, R.id.tv_update_info);
        assertTrue(info, info.contains("2.3.4") && info.contains("Faster matches"));
        assertFalse(fragment.isCancelable());

        dialog.findViewById(R.id.btn_update_sure).performClick();
        Intent[] started = new Intent[1];
        waitUntil("the install intent starts", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) started[0] = next;
            return started[0] != null;
        });

        assertEquals("下载完成", text(dialog, R.id.tv_update_progress));
        Uri uri = started[0].getData();
        assertNotNull(uri);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue((started[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            in.transferTo(read);
            assertArrayEquals(apk, read.toByteArray());
        }
    }

    @Test
    public void aMissingFileLeavesTheFailureInTheDialog() throws IOException {
        serve(404, "not found".getBytes());
        DialogFragment fragment = pushUpdate();
        Dialog dialog = fragment.getDialog();

        dialog.findViewById(R.id.btn_update_sure).performClick();
        TextView progress = dialog.findViewById(R.id.tv_update_progress);
        waitUntil("the failure shows", () -> progress.getText().toString().contains("下载失败"));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(progress.getText().toString(), progress.getText().toString().contains("404"));
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.btn_update_sure).isEnabled());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
