/*
 * Starts a login: it shows a loading dialog and registers a two-branch event under "请求登录". It then
 * connects to the entered address on port 30003 on a background thread and posts a false flag for
 * that same event after 6000 ms. The first branch hides the dialog, toasts a network failure and
 * disconnects. The second branch hides the dialog and sends the login body as requestLogin.
 */
package app.chess.client;

import android.os.Handler;

import app.event.DualEvent;
import app.event.EventBus;
import app.event.ObjectEvent;
import app.widget.LoadingDialog;

import com.beldavel.game.chinabingchess.R;

public class LoginRequestHandler extends ObjectEvent {

    public final ConnectionHolder context;

    public LoginRequestHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void handle(Object body) {
        LoadingDialog.show(context.activity);
        EventBus.register("请求登录", new DualEvent(1) {
            @Override
            public void onFirst() {
                LoadingDialog.hide();
                context.activity.showBottomToast("网络连接失败");
                context.client.disconnect();
            }

            @Override
            public void onSecond() {
                LoadingDialog.hide();
                // The body must be a String, or this cast throws only when the second branch runs.
                String body1 = (String) body;
                context.client.sendMessage("requestLogin", body1);
            }
        });
        // Read on the calling thread before the worker starts, so the thread never touches the
        // view.
        String serverAddress = context.activity.getViewText(R.id.edt_address).toString();
        SocketClient client = context.client;
        new Thread(() -> client.connect(serverAddress, 30003)).start();
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a Looper
        // thread such as the main one.
        new Handler().postDelayed(() -> EventBus.triggerFlag("请求登录", false), 6000);
    }
}
