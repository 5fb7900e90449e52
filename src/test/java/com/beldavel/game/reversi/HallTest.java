/*
 * Drives the hall through the shared test base. Each test logs in, opens a mode from the home
 * layer, then feeds server lines with push and checks three things: the room rows, the settings
 * popup, and the exchange for entering a room. ROOMS is one refreshRoomList line holding five
 * semicolon-separated rooms of ten ampersand-separated fields each. rows reads the RecyclerView
 * back as "number black white" strings, once the list has a child view for every adapter item.
 */
package com.beldavel.game.reversi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AppUtils;
import app.reversi.draw.SoundPlayer;

import com.beldavel.game.chinabingchess.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 10 and 11: the hall's room list and settings, and entering a room. */
public class HallTest extends AppTestBase {

    /**
     * Three rooms carry 标准模式 and two carry 暗棋模式, so the classic and hidden buttons show different
     * lists. A -1 in a seat field appears as 等待 in the rows.
     */
    static final String ROOMS = "refreshRoomList="
            + "101&Alice&-1&0&0&0&0&0&标准模式&新手;"
            + "301&-1&-1&0&0&0&0&0&暗棋模式&暗棋;"
            + "205&-1&Bob&0&0&0&0&0&标准模式&快棋;"
            + "102&-1&-1&0&0&0&0&0&标准模式&慢棋;"
            + "302&Carol&Dave&0&0&0&0&0&暗棋模式&高手";

    /** The rows the hall shows: room number, black, white. */
    List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.rcv_room_list);
        // RecyclerView binds its rows during layout, so this wait makes sure every room has a
        // child view before any is read. Without it the list could come back short.
        waitUntil("room rows", () -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(rowText(row, R.id.tv_room_item_name) + " " + rowText(row, R.id.tv_room_item_black_name)
                    + " " + rowText(row, R.id.tv_room_item_white_name));
        }
        return rows;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hallListsTheRoomsOfTheChosenModeByNumberDescending() throws Exception {
        login("12345678", "Alice");
        click(R.id.home_classic);
        assertTrue(shown(R.id.lay_hall));
        push(ROOMS);
        // The rows come out by room number, descending: 205, 102, 101. The push order was 101,
        // 205, 102.
        assertEquals(List.of("205 等待 Bob", "102 等待 等待", "101 Alice 等待"), rows());

        // Back returns from the hall to home so the hidden-mode button can be pressed. No second
        // push is made, so the rows come from the list already pushed.
        activity.onBackPressed();
        click(R.id.home_hide);
        assertEquals(List.of("302 Carol Dave", "301 等待 等待"), rows());
    }

    @Test
    public void settingsPopupTogglesAndSavesTheSound() throws Exception {
        login("12345678", "Alice");
        click(R.id.home_classic);
        click(R.id.tv_setting);
        assertTrue(activity.settingsPopup.isShowing());
        Button toggle = activity.settingsPopup.getContentView().findViewById(R.id.setting_btn_sound_toggle);
        assertEquals("关闭铃声", toggle.getText().toString());
        toggle.performClick();
        // Turning the sound off flips the static SoundPlayer.soundOn and relabels the button. It
        // also stores false under SP_IS_SOUND_OPEN; the read defaults to true, so a missing key
        // would fail the check.
        assertFalse(SoundPlayer.soundOn);
        assertEquals("打开铃声", toggle.getText().toString());
        assertFalse(AppUtils.context.getSharedPreferences("sp_name", Context.MODE_PRIVATE).getBoolean("SP_IS_SOUND_OPEN", true));
    }

    @Test
    public void tappingARoomEntersIt() throws Exception {
        login("12345678", "Alice");
        click(R.id.home_classic);
        push(ROOMS);
        // Called only to wait until the rows are bound. In descending order, child 1 is then room
        // 102.
        rows();
        RecyclerView list = activity.findViewById(R.id.rcv_room_list);
        list.getChildAt(1).performClick();
        assertEquals("102", expectSent("requestEnterRoom"));
        // A failure toasts its reason joined to 进入房间失败 and leaves the hall showing. Only the later
        // enterRoomSuccess switches to the room layer.
        push("enterRoomFailed=房间已满");
        assertEquals("进入房间失败房间已满", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.lay_hall));
        push("enterRoomSuccess=102");
        assertTrue(shown(R.id.lay_room));
        assertEquals("进入房间成功", ShadowToast.getTextOfLatestToast());
    }
}
