/*
 * Renders one room-state message on the room screen. The handler parses the &-separated fields and
 * builds an integer grid from the board field. It shows the room menu only while the activity
 * reports the current user as playing, and highlights the player or players being waited on. It
 * then sets the step and tip texts. Last, it posts the grid and the sign string to the
 * ChessBoardView so both are applied on its UI thread.
 */
package app.chess.client;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.event.StringEvent;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;
import com.beldavel.game.reversi.game.ChessBoardView;

public class BoardStateHandler extends StringEvent {
    public final ConnectionHolder owner;

    public BoardStateHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String content) {
        // Field indexes are 0 step text, 1 waiting side, 2 and 3 integers, 4 tip, 5 board grid, 6
        // signs and 7 board operations. Plain split drops trailing empty fields, so an empty field
        // 7 leaves seven items and reading index 7 throws.
        String[] contentArr = content.split("&");

        //房间步骤解释
        String tv_room_step_c = contentArr[0];

        //需要高亮等待的玩家
        String waitingSide = contentArr[1];
        int tv_room_black_time_left = Integer.parseInt(contentArr[2]);
        int tv_room_white_time_left = Integer.parseInt(contentArr[3]);
        //当前提示
        String tv_game_tip_c = contentArr[4];

        //棋盘以分隔符"r"分行，行内以"c"分列，列数取自第一行
        int rowsNum = 0;
        int colsNum = 0;
        String[] rowsArr = contentArr[5].split("r");
        rowsNum =rowsArr.length;

        String[] cols0 =rowsArr[0].split("c");
        colsNum = cols0.length;

        //解析棋盘结构
        int[][] boardStructure =  new int[rowsNum][colsNum];
        // Every row is read only up to the first row's width. Extra cells are ignored, a shorter
        // row throws ArrayIndexOutOfBoundsException, and a non-number cell throws
        // NumberFormatException. For example, "1c0c2r0c2c1" gives a 2 by 3 grid.
        for (int r = 0; r < rowsNum; r++) {
            String[] curRowArr = rowsArr[r].split("c");
            for (int c = 0; c < colsNum; c++) {
                boardStructure[r][c] =  Integer.parseInt(curRowArr[c]);
            }
        }

        String newSigns = contentArr[6];

        String boardOperations = contentArr[7];

        /* 对局房间玩家信息显示 */
        if (owner.activity.isCurrentUserPlaying()){
            owner.activity.showView(R.id.tv_room_menu);
        } else {
            owner.activity.hideView(R.id.tv_room_menu);
        }

        TextView tv_room_black_player = (TextView) owner.activity.findCachedView(R.id.tv_room_black_player);
        TextView tv_room_white_player = (TextView) owner.activity.findCachedView(R.id.tv_room_white_player);

        Drawable waitFocus = owner.activity.getDrawable(R.drawable.drawable_player_wait_focus);

        // "1" highlights black, "2" white and "3" both; any other value clears both backgrounds.
        if ("1".equals(waitingSide)){
            tv_room_black_player.setBackground(waitFocus);
            tv_room_white_player.setBackground(null);
        } else if("2".equals(waitingSide)) {

            tv_room_white_player.setBackground(waitFocus);
            tv_room_black_player.setBackground(null);
        } else if ("3".equals(waitingSide)){

            tv_room_black_player.setBackground(waitFocus);
            tv_room_white_player.setBackground(waitFocus);
        } else {
            tv_room_black_player.setBackground(null);
            tv_room_white_player.setBackground(null);
        }

        //房间步骤解释
        owner.activity.setText(R.id.tv_room_step, tv_room_step_c);

        /** 棋盘走动提示 */
        if (tv_game_tip_c.equals("-1")){
            owner.activity.hideView(R.id.tv_game_tip_container);
            tv_game_tip_c = "";
        } else {
            owner.activity.showView(R.id.tv_game_tip_container);
        }

        //当前提示
        owner.activity.setText(R.id.tv_game_tip, tv_game_tip_c);


        final ChessBoardView chessBoardView = (ChessBoardView) owner.activity.findCachedView(R.id.chess_board_view);
        // post runs the drawing on the view's UI thread.
        chessBoardView.post(() -> MainActivity.drawChessBoard(chessBoardView, boardStructure, boardOperations));

        // This runnable is queued after the drawing runnable on the same view, so it runs after
        // the drawing call.
        chessBoardView.post(() -> MainActivity.setBoardSigns(newSigns, chessBoardView));
    }
}
