/*
 * Checks the login layer against the test peer: the login and register requests that a tap or a
 * resume sends, and the layers and toasts that the server's replies bring. It also covers the
 * saved address and account, and the 30 s heartbeat with its relogin after a dropped connection.
 * Tests drive the activity with clicks and setText and answer as the server with push. They read
 * outgoing requests back with expectSent, and advance moves the clock so timed steps run without
 * real waiting. press clicks a button inside a dialog by its id.
 */
package com.beldavel.game.reversi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import app.base.AppUtils;
import app.event.ActionEvent;
import app.event.EventBus;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2 to 5: log in, register, heartbeat, log out. */
public class LoginTest extends AppTestBase {

    static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void logsInSavesTheAccountAndSchedulesTheHeartbeat() throws Exception {
        click(R.id.btn_conn);
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        advance(200);
        activity.setText(R.id.edt_address, "127.0.0.1");
        activity.setText(R.id.edt_account, "12345678");
        click(R.id.btn_conn);
        assertEquals("12345678@1.0.0", expectSent("requestLogin"));
        push("loginSuccess=Alice");
        assertTrue(shown(R.id.lay_home));
        assertFalse(shown(R.id.lay_login));
        assertEquals("Alice登陆成功", ShadowToast.getTextOfLatestToast());
        // After loginSuccess both values sit under the keys that the resume and reconnect tests
        // rely on.
        assertEquals("127.0.0.1", AppUtils.getString("SP_SAVED_ADDRESS", ""));
        assertEquals("12345678", AppUtils.getString("SP_SAVED_IDCODE", ""));

        // 30 s later the heartbeat goes out; a reply schedules the next one
        advance(30_000);
        assertEquals("Ok", expectSent("keepLive"));
        // Clearing the log makes the next expectSent prove that a second keepLive went out, rather
        // than finding the first one again.
        peer.sent.clear();
        push("keepLive=OK");
        advance(30_000);
        assertEquals("Ok", expectSent("keepLive"));
    }

    @Test
    public void failedLoginToastsAndDisconnects() throws Exception {
        activity.setText(R.id.edt_address, "127.0.0.1");
        activity.setText(R.id.edt_account, "87654321");
        click(R.id.btn_conn);
        expectSent("requestLogin");
        List<String> drops = new ArrayList<>();
        // This listener records any 异常断线 event; the test expects it never to fire.
        EventBus.register("异常断线", new ActionEvent() {
            @Override
            public void onAction() {
                drops.add("异常断线");
            }
        });
        push("loginFailed=账号不存在");
        assertEquals("登录失败：账号不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.lay_login));
        // The disconnect is not immediate, so the test polls the client's connected flag instead
        // of asserting at once.
        waitUntil("the client disconnects", () -> !activity.connection.client.connected);
        // closing the connection on purpose is no dropped connection
        Thread.sleep(200);
        // The sleep and then idle give any late drop event time to arrive and run before the empty
        // list is checked.
        idle();
        assertTrue(drops.isEmpty());
    }

    @Test
    public void resumeWithASavedAccountLogsInByItself() throws Exception {
        activity.setText(R.id.edt_address, "127.0.0.1");
        AppUtils.putString("SP_SAVED_IDCODE", "12345678");
        // Pausing and resuming with SP_SAVED_IDCODE set fills the account field and sends
        // requestLogin with no tap.
        controller.pause().resume();
        idle();
        assertEquals("12345678", text(R.id.edt_account));
        assertEquals("12345678@1.0.0", expectSent("requestLogin"));
    }

    @Test
    public void registersAfterCheckingTheFormThenLogsIn() throws Exception {
        click(R.id.btn_regi);
        assertTrue(shown(R.id.lay_register));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("注意事项", dialogText(notice, R.id.tv_cfm_title));
        press(notice, R.id.tv_cfm_button_mid);

        activity.setText(R.id.edt_address, "127.0.0.1");
        activity.setText(R.id.edt_reg_idcode, "1234");
        // Submit checks the fields in order: the account must have 8 characters, so 1234 is
        // refused, then the nickname, then the contact. Each missing or bad field toasts and stops
        // there.
        click(R.id.tv_reg_submit);
        assertEquals("请输入8位账号", ShadowToast.getTextOfLatestToast());
        activity.setText(R.id.edt_reg_idcode, "ABCD1234");
        click(R.id.tv_reg_submit);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // the nickname field drops symbols and anything past a weight of 8
        EditText nickname = activity.findViewById(R.id.edt_reg_nickname);
        nickname.setText("卡罗尔");
        nickname.append("!");
        // An append that would pass the limit is refused whole, not cut: after 12345 the text is
        // still 卡罗尔, while 12 fits.
        nickname.append("12345");
        assertEquals("卡罗尔", nickname.getText().toString());
        nickname.append("12");
        assertEquals("卡罗尔12", nickname.getText().toString());
        click(R.id.tv_reg_submit);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        activity.setText(R.id.edt_reg_contact, " qq123 ");
        click(R.id.tv_reg_submit);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认注册信息", dialogText(confirm, R.id.tv_cfm_title));
        press(confirm, R.id.tv_cfm_button_right);
        idle();
        // The fields are joined by & with the version last, and the contact is sent trimmed, so "
        // qq123 " becomes qq123.
        assertEquals("ABCD1234&卡罗尔12&qq123&1.0.0", expectSent("requestRegister"));

        // registerSuccess carries the new account and a note. The account fills the login field
        // and the note becomes the success dialog's content.
        push("registerSuccess=ABCD1234&请牢记您的账号");
        assertTrue(shown(R.id.lay_login));
        assertEquals("ABCD1234", text(R.id.edt_account));
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("注册成功！", dialogText(success, R.id.tv_cfm_title));
        assertEquals("请牢记您的账号", dialogText(success, R.id.tv_cfm_content));
        peer.sent.clear();
        // The success dialog's right button logs in at once with the account just registered.
        press(success, R.id.tv_cfm_button_right);
        assertEquals("ABCD1234@1.0.0", expectSent("requestLogin"));
    }

    @Test
    public void failedRegistrationToasts() throws Exception {
        activity.setText(R.id.edt_address, "127.0.0.1");
        // Firing the 连接服务器注册 event directly sends requestRegister without going through the form.
        app.event.EventBus.triggerObject("连接服务器注册", "12345678&Bob&qq&1.0.0");
        expectSent("requestRegister");
        push("registerFailed=账号已被注册");
        assertEquals("注册失败：账号已被注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void droppedConnectionReturnsToLoginClosesDialogsAndLogsInAgain() throws Exception {
        login("12345678", "Alice");
        CustomDialog open = new CustomDialog(activity);
        open.show();
        peer.dropConnection();
        waitUntil("login layer after the drop", () -> shown(R.id.lay_login));
        // A dropped connection returns to the login layer and closes every open CustomDialog,
        // which leaves CustomDialog.openDialogs empty.
        assertFalse(open.isShowing());
        assertTrue(CustomDialog.openDialogs.isEmpty());

        // the heartbeat finds no reply within 3 s and logs in again from the login layer
        AppUtils.putString("SP_SAVED_ADDRESS", "127.0.0.1");
        advance(30_000);
        advance(3_000);
        assertEquals("12345678@1.0.0", expectSent("requestLogin"));
    }

    @Test
    public void logsOutFromTheHomeBackKey() throws Exception {
        login("12345678", "Alice");
        // On the home layer, back asks for confirmation instead of logging out at once.
        activity.onBackPressed();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出登录？", dialogText(confirm, R.id.tv_cfm_title));
        press(confirm, R.id.tv_cfm_button_right);
        idle();
        assertTrue(shown(R.id.lay_login));
        assertEquals("Ok", expectSent("requestLogout"));
        assertFalse(confirm.isShowing());
        // the heartbeat was stopped
        peer.sent.clear();
        advance(30_000);
        Thread.sleep(200);
        // A full heartbeat period plus 200 ms passes, and find still returns null for keepLive.
        assertNull(peer.find("keepLive"));
    }
}
