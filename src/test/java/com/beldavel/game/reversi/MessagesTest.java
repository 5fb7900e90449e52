/*
 * Feeds server pushes that carry messages and checks where each one shows up: a toast, the message
 * dialog, a CustomDialog with buttons, a pick list, or the room's text-to-speech. In the
 * announcement flow the client asks only for ids it has not read, and dismissing an announcement
 * records its id in the file at MainApplication.listFilePath. Requests with no screen of their own
 * are fired as EventBus events and checked to reach the peer with their payload.
 */
package com.beldavel.game.reversi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import app.event.EventBus;
import app.storage.FileUtils;

import com.beldavel.game.chinabingchess.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 23 to 26 and 28: server messages, announcements, personal info, preset messages, requests. */
public class MessagesTest extends AppTestBase {

    @Test
    public void messagesToastShowADialogOrAreReadAloudInARoom() throws Exception {
        login("12345678", "Alice");
        push("broadcast=欢迎来到华夏兵棋");
        assertEquals("欢迎来到华夏兵棋", ShadowToast.getTextOfLatestToast());
        push("otherLogin=Bob");
        assertEquals("Bob上线", ShadowToast.getTextOfLatestToast());
        // Markup of the form {{text@style=b}} is stripped to its text, so the dialog shows 第一行 and
        // then 第二行.
        push("showInfoDialog=第一行\n{{第二行@style=b}}");
        assertEquals("第一行\n第二行", messageDialogText());

        // Chat pushed while in the hall is not spoken. After entering room 101, the same kind of
        // push is read aloud, so the TTS shadow's last text is 你好.
        push("pushChatMessage=101&Bob&大厅里听不到");
        assertNull(shadowOf(activity.speechHelper.tts).getLastSpokenText());
        push("enterRoomSuccess=101");
        push("pushChatMessage=101&Bob&你好");
        assertEquals("你好", shadowOf(activity.speechHelper.tts).getLastSpokenText());
    }

    @Test
    public void announcementsRequestOnlyUnreadIdsAndReadOnesAreRecorded() throws Exception {
        login("12345678", "Alice");
        push("pushNotificationIds=n1;n2;n3");
        assertEquals("n1;n2;n3", expectSent("requestNotifications"));
        // The id comes before the &, and the rest, once its markup is stripped, becomes the dialog
        // content.
        push("pushNotificationText=n2&停服维护{{公告@style=b}}");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("公告", dialogText(notice, R.id.tv_cfm_title));
        assertEquals("停服维护公告", dialogText(notice, R.id.tv_cfm_content));
        notice.findViewById(R.id.tv_cfm_button_mid).performClick();
        idle();
        assertFalse(notice.isShowing());
        // Dismissing the notice records its id after a semicolon, so the file holds ;n2.
        assertEquals(";n2", FileUtils.readText(FileUtils.toFile(MainApplication.listFilePath), null));

        push("pushNotificationIds=n1;n2;n3");
        // Since n2 is now read, only n1 and n3 are asked for. A list holding only read ids, or -1,
        // asks for nothing, which the sleep and the null find confirm.
        assertEquals("n1;n3", expectSent("requestNotifications"));
        push("pushNotificationIds=n2");
        push("pushNotificationIds=-1");
        Thread.sleep(200);
        assertNull(peer.find("requestNotifications"));
    }

    @Test
    public void personalInfoOpensADialogWhoseButtonsRequestMore() throws Exception {
        login("12345678", "Alice");
        push("refreshUserInfo={{代币@style=b}}：100");
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("个人信息", dialogText(info, R.id.tv_cfm_title));
        assertEquals("代币：100", dialogText(info, R.id.tv_cfm_content));
        // Left sends requestUserAmountFlow, middle sends requestUserPlayingDetail, and right only
        // closes the dialog.
        info.findViewById(R.id.tv_cfm_button_left).performClick();
        idle();
        assertEquals("OK", expectSent("requestUserAmountFlow"));
        info.findViewById(R.id.tv_cfm_button_mid).performClick();
        idle();
        assertEquals("OK", expectSent("requestUserPlayingDetail"));
        info.findViewById(R.id.tv_cfm_button_right).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void presetMessagesArePickedAndSent() throws Exception {
        login("12345678", "Alice");
        // A -1 list shows 没有预设消息 in the message dialog instead of a pick list.
        push("refreshDefMessageList=-1");
        assertEquals("没有预设消息", messageDialogText());
        push("refreshDefMessageList=你好;加油");
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[] {"你好", "加油"}, shadowOf(pick).getItems());
        // Picking item 1 sends its text, 加油, not its index.
        shadowOf(pick).clickOnItem(1);
        idle();
        assertEquals("加油", expectSent("requestSendDefMessage"));
    }

    @Test
    public void requestsWithNoScreenOfTheirOwnSendTheirPayload() throws Exception {
        login("12345678", "Alice");
        // Each event name maps to one request. Actions with no argument send OK, and string events
        // send their argument as the payload.
        EventBus.triggerString("查看规则", "101");
        EventBus.triggerString("查看统计", "101");
        EventBus.triggerAction("查看个人信息");
        EventBus.triggerAction("查看登录玩家列表");
        EventBus.triggerString("查看他人信息", "Bob");
        EventBus.triggerAction("显示热棋榜");
        EventBus.triggerAction("获取预设消息");
        EventBus.triggerString("发送自定消息", "大家好");
        // idle runs the pending work, so all eight requests are out before the checks.
        idle();
        assertEquals("101", expectSent("requestChessRule"));
        assertEquals("101", expectSent("requestChessStatistics"));
        assertEquals("OK", expectSent("requestUserInfo"));
        assertEquals("OK", expectSent("requestLoginPlayerList"));
        assertEquals("Bob", expectSent("requestOtherPlayerInfo"));
        assertEquals("OK", expectSent("requestRoomRankList"));
        assertEquals("OK", expectSent("requestDefMessageList"));
        assertEquals("大家好", expectSent("requestSendCustomMessage"));
    }
}
