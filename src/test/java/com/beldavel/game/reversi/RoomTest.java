/*
 * Puts Alice in room 101 and exercises the room layer. It checks the room and game pushes that
 * fill the name, seats, audience, board and countdowns; the taps that ask for a seat, a move or a
 * poke; the leave dialog; the custom buttons; the ask-input dialog; clickable tags; and the
 * result. enterRoom is the shared setup: it logs in and pushes player info, the room entry, the
 * room info and the 3-row BOARD, then clears the peer's log. tapCell turns a row and column into a
 * touch at that cell's centre.
 */
package com.beldavel.game.reversi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.reversi.draw.CellHighlightSign;
import app.reversi.draw.SignRecord;
import app.reversi.draw.SoundPlayer;
import app.reversi.draw.RotatedTextSign;
import app.storage.FileUtils;
import app.ui.AskInputDialog;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.game.ChessBoardView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 to 22: a room, its board, seats, moves, countdowns, leaving and the room's prompts. */
public class RoomTest extends AppTestBase {

    /**
     * The sixth field is the board, with rows split by r and cells by c, giving 3 rows of 4. A
     * TextSign and an eight-character label code follow it.
     */
    static final String BOARD = "refreshGameInfo=第3步&1&60&60&请落子&1c0c0c29r0c11c0c0r0c0c9c0&TextSign,5,将,#FF0000&31000000";

    ChessBoardView board() {
        return activity.findViewById(R.id.chess_board_view);
    }

    /** Logs in as Alice and enters room 101, where black is the given player. */
    void enterRoom(String black) throws Exception {
        login("12345678", "Alice");
        push("refreshPlayerInfo=info:1&id:Alice&port:1&sex:0&level:0&present:账号：12345678\n昵称：Alice\n"
                + "创建时间：2026-01-02\n您已登录1天\n总计对弈0场\n获胜0次");
        push("enterRoomSuccess=101");
        push("refreshRoomInfo=标准一号房&" + black + "&-1&0&0&Alice,Bob&0&10&标准&欢迎");
        push(BOARD);
        // The board is set after push returns, so the test waits for it. rows == 3 ties the wait
        // to BOARD itself rather than to any earlier board.
        waitUntil("the board is drawn", () -> board().board != null && board().rows == 3);
        // Dropping the login and entry requests means each test's expectSent and find see only
        // what that test sends.
        peer.sent.clear();
    }

    void tapCell(int row, int col) {
        ChessBoardView view = board();
        // Cell centre: with offsetX 10 and cellSize 50, column 2 gives x = 10 + 50 × 2.5 = 135,
        // and y is found the same way from the row.
        float x = view.offsetX + view.cellSize * (col + 0.5f);
        float y = view.offsetY + view.cellSize * (row + 0.5f);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point make a tap, and the idle after it lets any send it
        // triggers run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void roomInfoShowsNameSeatsAndAudience() throws Exception {
        enterRoom("-1");
        assertEquals("标准一号房", text(R.id.tv_room_name));
        // With black given as -1, the black name is hidden and both seat buttons show; the menu
        // stays hidden until a later push fills the seats.
        assertFalse(shown(R.id.tv_room_black_player));
        assertTrue(shown(R.id.iv_room_req_be_black));
        assertTrue(shown(R.id.iv_room_req_be_white));
        assertFalse(shown(R.id.tv_room_menu));
        click(R.id.tv_room_audience);
        // The sixth room field, Alice,Bob, is the audience that the audience button shows.
        assertEquals("Alice,Bob", messageDialogText());

        push("refreshRoomInfo=标准一号房&Alice&Bob&0&0&-1&0&10&标准&欢迎");
        assertEquals("Alice", text(R.id.tv_room_black_player));
        assertEquals("Bob", text(R.id.tv_room_white_player));
        // Once Alice and Bob fill the seats, the seat button hides and the room menu shows.
        assertFalse(shown(R.id.iv_room_req_be_black));
        assertTrue(shown(R.id.tv_room_menu));

        // an empty push text is still the tenth field
        push("refreshRoomInfo=标准二号房&-1&Bob&0&0&-1&0&10&标准&");
        assertEquals("标准二号房", text(R.id.tv_room_name));
        assertFalse(shown(R.id.tv_room_black_player));
    }

    @Test
    public void gameInfoDrawsTheBoardTextsAndSigns() throws Exception {
        enterRoom("-1");
        ChessBoardView view = board();
        // Each cell is parsed as a whole number, so 29 and 11 stay two-digit values.
        assertArrayEquals(new int[][] {{1, 0, 0, 29}, {0, 11, 0, 0}, {0, 0, 9, 0}}, view.board);
        assertEquals(4, view.columns);
        assertEquals("31000000", view.label);
        assertEquals("第3步", text(R.id.tv_room_step));
        assertEquals("请落子", text(R.id.tv_game_tip));
        assertTrue(shown(R.id.tv_game_tip_container));
        assertTrue(view.foregroundSigns.get(0) instanceof RotatedTextSign);

        // A -1 tip hides the tip container. The ColorSign on cell 1a2 goes to the background list
        // as a CellHighlightSign, while the TextSign went to the foreground as a RotatedTextSign.
        push("refreshGameInfo=第4步&2&60&60&-1&0c0r0c0&ColorSign,1a2,#00FF00&00000000");
        waitUntil("the new board", () -> view.rows == 2);
        assertFalse(shown(R.id.tv_game_tip_container));
        assertTrue(view.backgroundSigns.get(0) instanceof CellHighlightSign);
    }

    @Test
    public void aCacheSignIsRequestedThenCachedInMemoryAndOnDisk() throws Exception {
        enterRoom("-1");
        // The CacheSign names game1, river and move 2. Its content is not yet known, so the client
        // asks for river and draws nothing.
        push("refreshGameInfo=第4步&2&60&60&-1&0c0r0c0&CacheSign,game1,river,2,true&00000000");
        assertEquals("river", expectSent("requestCacheSignContent"));
        assertTrue(board().backgroundSigns.isEmpty());

        push("returnCacheSignContent=ColorSign,0a1,#0000FF");
        waitUntil("the cached sign is drawn", () -> board().backgroundSigns.size() == 1);
        // The reply is recorded as a SignRecord holding the sign name and move index, and is
        // written under signRootPath as game1/river_2.
        SignRecord record = SignRecord.records.get(0);
        assertEquals("river", record.signName);
        assertEquals(2, record.moveIndex);
        // The file may appear after the draw, so it is polled rather than read once.
        waitUntil("the sign file", () -> "ColorSign,0a1,#0000FF".equals(
                FileUtils.readText(FileUtils.toFile(MainApplication.signRootPath + "game1/river_2"), null)));
    }

    @Test
    public void seatButtonsRequestASeatAndAFailureLocksTheBoard() throws Exception {
        enterRoom("-1");
        click(R.id.iv_room_req_be_black);
        // The payload for the black seat button is 1; the white one sends 2.
        assertEquals("1", expectSent("requestBeChessPlayer"));
        click(R.id.iv_room_req_be_white);
        assertEquals("2", expectSent("requestBeChessPlayer"));
        // The board is unlocked by hand so that the lock the failure brings can be seen.
        board().setIsCanMove(true);
        push("beChessPlayerFailed=座位已有人");
        assertEquals("失败：座位已有人", ShadowToast.getTextOfLatestToast());
        assertFalse(board().canMove);
    }

    @Test
    public void youCanMoveUnlocksTheBoardAndATapSendsTheCell() throws Exception {
        enterRoom("Alice");
        tapCell(1, 2);
        // Before youCanMove, a tap on the board sends no move.
        assertNull(peer.find("requestMoveLater"));
        push("youCanMove=OK");
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.hint));
        tapCell(1, 2);
        // The cell goes out as row,col: row 1, column 2 gives 1,2.
        assertEquals("1,2", expectSent("requestMoveLater"));
        push("youNotMove=OK");
        assertFalse(board().canMove);
    }

    @Test
    public void countdownsShowAndTickDown() throws Exception {
        enterRoom("-1");
        push("refreshCountdown=125&0");
        // Seconds are shown as mm:ss, so 125 is 02:05. A 0 for white hides its countdown, and a -1
        // for black does the same below.
        assertEquals("02:05", text(R.id.tv_room_black_countdown));
        assertFalse(shown(R.id.tv_room_white_countdown));
        advance(1000);
        // One second of clock ticks the shown value down by one.
        assertEquals("02:04", text(R.id.tv_room_black_countdown));
        push("refreshCountdown=-1&3");
        assertFalse(shown(R.id.tv_room_black_countdown));
        assertEquals("00:03", text(R.id.tv_room_white_countdown));
        advance(1000);
        advance(1000);
        assertEquals("00:01", text(R.id.tv_room_white_countdown));
    }

    @Test
    public void aSeatedPlayerLeavesThroughTheLeaveDialog() throws Exception {
        enterRoom("Alice");
        activity.onBackPressed();
        // For a seated player, back keeps the room showing instead of leaving.
        assertTrue(shown(R.id.lay_room));
        // 200 ms pass before each room-button click that follows another tap here.
        advance(200);
        click(R.id.tv_room_back);
        assertTrue(activity.leaveDialog.isShowing());
        // Offering the seat sends requestLeaveSeat and closes the dialog. The menu button opens
        // the same dialog, whose admit-defeat button sends requestAdmitDefeat.
        activity.leaveDialog.findViewById(R.id.leave_btn_offer_seat).performClick();
        idle();
        assertEquals("OK", expectSent("requestLeaveSeat"));
        assertFalse(activity.leaveDialog.isShowing());
        advance(200);
        click(R.id.tv_room_menu);
        activity.leaveDialog.findViewById(R.id.leave_btn_admit_defeat).performClick();
        idle();
        assertEquals("OK", expectSent("requestAdmitDefeat"));
    }

    @Test
    public void aSpectatorLeavesForTheHallAndTheBoardIsCleared() throws Exception {
        enterRoom("-1");
        push("refreshCountdown=30&30");
        activity.onBackPressed();
        idle();
        // A spectator's back leaves at once: requestLeaveRoom goes out, the hall shows, and the
        // countdowns hide.
        assertEquals("OK", expectSent("requestLeaveRoom"));
        assertTrue(shown(R.id.lay_hall));
        assertFalse(shown(R.id.tv_room_black_countdown));
        // Leaving resets the board to 9 rows with no signs, so nothing of the room is left drawn.
        assertEquals(9, board().rows);
        assertTrue(board().backgroundSigns.isEmpty() && board().foregroundSigns.isEmpty());

        // After entering again, the room's back button also sends requestLeaveRoom for a
        // spectator.
        push("enterRoomSuccess=101");
        peer.sent.clear();
        advance(200);
        click(R.id.tv_room_back);
        assertEquals("OK", expectSent("requestLeaveRoom"));
    }

    @Test
    public void customButtonsShowTheirWordsAndSendThem() throws Exception {
        enterRoom("-1");
        // Each semicolon part labels one custom button in order, and the buttons left over hide. A
        // tap sends that button's text, and -1 hides them all.
        push("dispatchCustomBottom=留言;设定用时");
        Button a = activity.findViewById(R.id.btn_custom_a);
        assertEquals("留言", a.getText().toString());
        assertEquals("设定用时", text(R.id.btn_custom_b));
        assertFalse(shown(R.id.btn_custom_c));
        click(R.id.btn_custom_b);
        assertEquals("设定用时", expectSent("requestCustomBottomEvent"));
        push("dispatchCustomBottom=-1");
        assertFalse(shown(R.id.btn_custom_a) || shown(R.id.btn_custom_b));
    }

    @Test
    public void askInputDialogSendsAnAnswerAndItsFiltersRefuseEdits() throws Exception {
        enterRoom("-1");
        push("dispatchAskInputDialog=time&设定用时&每方用时&最多三位数字&-1&true&[0-9]{0,3}");
        AskInputDialog dialog = AskInputDialog.openDialogs.get(0);
        assertEquals("设定用时", ((TextView) dialog.findViewById(R.id.tv_ask_title)).getText().toString());
        assertFalse(dialog.findViewById(R.id.tv_ask_close).getVisibility() == View.VISIBLE);
        EditText input = dialog.findViewById(R.id.edt_ask_input);
        // Committing with an empty field leaves the dialog open.
        dialog.findViewById(R.id.btn_ask_commit).performClick();
        idle();
        assertTrue(dialog.isShowing());
        input.setText("12");
        input.append("a");
        // The pattern [0-9]{0,3} refuses a, and refuses 34 because 1234 has four digits. Appending
        // 0 gives 120, sent after the key as time&120.
        input.append("34");
        assertEquals("12", input.getText().toString());
        input.append("0");
        dialog.findViewById(R.id.btn_ask_commit).performClick();
        idle();
        assertEquals("time&120", expectSent("requestAnswerAskInputInfo"));
        assertFalse(dialog.isShowing());

        // With -1 as the pattern, the field still drops the symbol #, so 好友 stays.
        push("dispatchAskInputDialog=name&-1&-1&昵称&-1&false&-1");
        AskInputDialog free = AskInputDialog.openDialogs.get(0);
        EditText freeInput = free.findViewById(R.id.edt_ask_input);
        freeInput.setText("好友");
        freeInput.append("#");
        assertEquals("好友", freeInput.getText().toString());
    }

    @Test
    public void aClickTagSendsItsCommand() throws Exception {
        enterRoom("-1");
        // A click tag sends its command with its arguments joined by @, so requestChessRule:101:2
        // sends 101@2. A tag with no arguments sends OK.
        push("showInfoDialog=规则见{{此处@click=requestChessRule:101:2}}与{{统计@click=requestChessStatistics}}");
        assertEquals("规则见此处与统计", messageDialogText());
        Spanned shown = (Spanned) messageDialogView().getText();
        ClickableSpan[] spans = shown.getSpans(0, shown.length(), ClickableSpan.class);
        View widget = activity.findViewById(R.id.tv_room_name);
        spans[0].onClick(widget);
        // The 100 ms of clock after each click lets its request go out before expectSent.
        advance(100);
        assertEquals("101@2", expectSent("requestChessRule"));
        advance(1000);
        spans[1].onClick(widget);
        advance(100);
        assertEquals("OK", expectSent("requestChessStatistics"));
    }

    @Test
    public void aDoubleTapOnAPlayerPokesOncePer30Seconds() throws Exception {
        enterRoom("Alice");
        click(R.id.tv_room_black_player);
        click(R.id.tv_room_black_player);
        // Two clicks on the black name send a poke with payload 1. A second double tap within 30 s
        // toasts instead, and after 30 s the black countdown's double tap sends 3.
        assertEquals("1", expectSent("requestPokePlayer"));
        advance(1000);
        click(R.id.tv_room_black_countdown);
        click(R.id.tv_room_black_countdown);
        assertEquals("每30秒只能戳1次！", ShadowToast.getTextOfLatestToast());
        advance(30_000);
        peer.sent.clear();
        click(R.id.tv_room_black_countdown);
        click(R.id.tv_room_black_countdown);
        assertEquals("3", expectSent("requestPokePlayer"));
    }

    @Test
    public void aResultPlaysASoundToastsAndLocksTheBoard() throws Exception {
        enterRoom("Alice");
        // youCanMove unlocks the board first, so the lock that the result brings can be seen.
        push("youCanMove=OK");
        push("winMessage=Alice获胜");
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.over));
        assertEquals("Alice获胜", ShadowToast.getTextOfLatestToast());
        assertFalse(board().canMove);
    }
}
