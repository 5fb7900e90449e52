/*
 * Action for leaving a room: tells the server with requestLeaveRoom, shows the hall layer, calls
 * startCountdowns with -1 for both sides and resets the board view.
 */
package app.chess.client;

import app.base.BaseActivity;
import app.event.ActionEvent;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;
import com.beldavel.game.reversi.game.ChessBoardView;

public class LeaveRoomAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        owner.client.sendMessage("requestLeaveRoom", "OK");
        owner.activity.showLayer(R.id.lay_hall);
        owner.activity.startCountdowns(-1, -1);
        {
            BaseActivity activity = owner.activity;
            // A 9x9 grid with every cell set to 0, handed to drawChessBoard as the board to draw.
            int[][] emptyBoard = new int[9][9];
            for(int row = 0; row < 9; ++row) {
                for(int col = 0; col < 9; ++col) {
                    emptyBoard[row][col] = 0;
                }
            }
            ChessBoardView chessBoardView = (ChessBoardView) activity.findCachedView(R.id.chess_board_view);
            // post queues the redraw on the view's message queue instead of drawing inside this
            // call; "00000000" is passed along with the grid.
            chessBoardView.post(() -> MainActivity.drawChessBoard(chessBoardView, emptyBoard, "00000000"));
        }
        {
            ChessBoardView chessBoardView = (ChessBoardView) owner.activity.findCachedView(R.id.chess_board_view);
            // This second post is queued after the redraw and calls setBoardSigns with "-1" on the
            // same cached view.
            chessBoardView.post(() -> MainActivity.setBoardSigns("-1", chessBoardView));
        }
    }

    public LeaveRoomAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
