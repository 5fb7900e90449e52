/*
 * Forwards the user's answer string unchanged to the server as a requestAnswerAskInputInfo
 * message.
 */
package app.chess.client;

import app.event.StringEvent;

public class AnswerInputHandler extends StringEvent {

    public final ConnectionHolder context;

    public AnswerInputHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String s) {
        context.client.sendMessage("requestAnswerAskInputInfo", s);
    }
}
