package app.chess.client;

import android.os.SystemClock;

import app.base.AppUtils;
import app.event.EventBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 网络客户端
 */
public class SocketClient {

    public Socket socket = null;            //Socket实例对象
    public DataOutputStream writer = null;  //写数据的管道
    public DataInputStream reader = null;   //读数据的管道
    public boolean connected = false;       //Socket 是否处于连接状态

    //服务器发送过来的消息
    public final void handleMessage(String msg) {
        // Splits at the first "=" only, so the content may itself contain "=": "roomInfo=a=b"
        // gives event "roomInfo" and content "a=b". A message without "=" yields an empty event
        // and empty content.
        String e = msg.split("=", 2).length == 2 ? msg.split("=", 2)[0] : "";
        String content = msg.split("=", 2).length == 2 ? msg.split("=", 2)[1] : "";
        AppUtils.log("服务端消息:" + msg);
        //收到服务器的返回
        if ("connSuccess".equals(e)) {
            EventBus.triggerFlag("请求登录", true);
            EventBus.triggerFlag("请求注册", true);
        } else if("keepLive".equals(e)){
            EventBus.triggerFlag("心跳响应", true);
        } else {
            EventBus.triggerString(e, content);
        }
    }

    /**
     * 连接指定的IP和端口
     */
    public void connect(String ip, int port) {
        // Blocks the calling thread for the whole session. It reads until connected is cleared or
        // the stream throws; a throw after disconnect() cleared connected is no dropped connection.
        try {
            socket = new Socket(ip, port);
            writer = new DataOutputStream(socket.getOutputStream());
            reader = new DataInputStream(socket.getInputStream());
            connected = true;
            while (connected) {
                String msg = reader.readUTF();
                handleMessage(msg);
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (connected) EventBus.triggerAction("异常断线");
        }
    }

    // 停止接受:
    public void disconnect() {
        // The 10 ms pause lets the read loop see connected = false before the streams close.
        new Thread(()->{
            connected = false;
            SystemClock.sleep(10);
            try {
                if (writer != null) writer.close();
                if (reader != null) reader.close();
                if (socket != null) socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 向服务器发送消息
     * @param event 头
     * @param content 内容
     */
    public void sendMessage(String event, String content){
        // Each send gets its own thread, so callers never do socket I/O. Sends started close
        // together have no ordering between them; writeUTF fills one buffer per stream, so each
        // write holds the client's lock.
        new Thread(()->{
            // Wire format is event=content, the same shape handleMessage splits.
            String message =  event + "=" + content;
            AppUtils.log("客户端消息:" + message);
            try {
                synchronized (this) { writer.writeUTF(message); }
            } catch (IOException e) {
                e.printStackTrace();
                EventBus.triggerAction("异常断线");
            }
        }).start();
    }
}
