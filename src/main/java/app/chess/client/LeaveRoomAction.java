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
            BaseActivity v_this = owner.activity;
            int[][] m01 = new int[9][9];
            for(int a = 0; a < 9; ++a) {
                for(int b = 0; b < 9; ++b) {
                    m01[a][b] = 0;
                }
            }
            ChessBoardView v2 = (ChessBoardView) v_this.findCachedView(R.id.chess_board_view);
            v2.post(() -> MainActivity.drawChessBoard(v2, m01, "00000000"));
        }
        {
            ChessBoardView v2 = (ChessBoardView) owner.activity.findCachedView(R.id.chess_board_view);
            v2.post(() -> MainActivity.setBoardSigns("-1", v2));
        }
    }

    public LeaveRoomAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
