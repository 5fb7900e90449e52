/*
 * Shows a game result: it plays sound 1, shows the text as a centred toast and then locks the
 * board.
 */
package app.chess.client;

import app.event.StringEvent;
import app.reversi.draw.SoundPlayer;

public class ResultTextHandler extends StringEvent {

    public final ConnectionHolder context;

    public ResultTextHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String s) {
        SoundPlayer.playSound(1);
        context.activity.showCenterToast(s);
        // Disabled after the result so no further moves can be made on the finished board.
        context.activity.setBoardMovable(false);
    }
}
