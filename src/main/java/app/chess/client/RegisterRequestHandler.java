/*
 * Starts registration. It shows a loading dialog, registers a DualEvent under 请求注册, connects on a
 * new thread to the edt_address text on port 30003, and 6000 ms later fires the key with false.
 * SocketClient fires it with true on connSuccess. Both callbacks hide the dialog. One also toasts
 * a network failure and disconnects, and the other sends requestRegister.
 */
package app.chess.client;

import android.os.Handler;

import app.widget.LoadingDialog;
import app.event.DualEvent;
import app.event.EventBus;
import app.event.ObjectEvent;

import com.beldavel.game.chinabingchess.R;

public class RegisterRequestHandler extends ObjectEvent {
    public final ConnectionHolder owner;

    public RegisterRequestHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Object message) {
        // 触发请求注册，创建监听连接
        LoadingDialog.show(owner.activity);
        EventBus.register("请求注册", new DualEvent(1) {
            @Override
            public void onFirst() {
                LoadingDialog.hide();
                owner.activity.showBottomToast("网络连接失败");
                owner.client.disconnect();
            }

            @Override
            public void onSecond() {
                LoadingDialog.hide();
                // message must be a String here, or the cast throws ClassCastException.
                owner.client.sendMessage("requestRegister", (String) message);
            }
        });

        // 获取IP地址 并 连接服务器
        String ip = owner.activity.getViewText(R.id.edt_address).toString();
        // connect blocks for the whole session, so it runs on its own thread while the 6000 ms
        // flag is posted independently.
        new Thread(() -> owner.client.connect(ip, 30003)).start();

        // 倒数计时6秒获取结果
        new Handler().postDelayed(() -> EventBus.triggerFlag("请求注册", false), 6000);

    }
}
