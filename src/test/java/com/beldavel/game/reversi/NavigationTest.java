/*
 * Walks the tabs, the guide pages, the famous hall and the user page, checking which layer each
 * tap shows and how back steps out of nested layers. tap clicks a view and asserts that a layer is
 * shown, using the view's resource entry name as the failure message. toasts clicks a view and
 * checks the latest toast. Buttons with no screen of their own are checked only by their toast.
 */
package com.beldavel.game.reversi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.beldavel.game.chinabingchess.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 9: the tabs, the guide, the famous hall and the user page. */
public class NavigationTest extends AppTestBase {

    void tap(int viewId, int expectedLayer) {
        click(viewId);
        assertTrue(activity.getResources().getResourceEntryName(viewId), shown(expectedLayer));
    }

    void toasts(int viewId, String toast) {
        click(viewId);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsShowTheirLayersAndBackStepsBack() throws Exception {
        login("12345678", "Alice");
        tap(R.id.home_friend, R.id.lay_friend);
        tap(R.id.friend_me, R.id.lay_user);
        tap(R.id.user_friend, R.id.lay_friend);
        tap(R.id.friend_home, R.id.lay_home);
        tap(R.id.home_me, R.id.lay_user);
        tap(R.id.user_home, R.id.lay_home);
        tap(R.id.home_hide, R.id.lay_hall);
        // Back moves one layer per press: hall to home, switcher to guide, guide to home.
        activity.onBackPressed();
        assertTrue(shown(R.id.lay_home));
        tap(R.id.home_guide, R.id.lay_guide);
        tap(R.id.guide_guize, R.id.lay_guide_switcher);
        activity.onBackPressed();
        assertTrue(shown(R.id.lay_guide));
        activity.onBackPressed();
        assertTrue(shown(R.id.lay_home));

        toasts(R.id.home_match, "比赛模式，等待实现");
        toasts(R.id.home_home, "首页刷新成功！");
        toasts(R.id.home_talk, "聊天室讨论功能，等待实现");
        toasts(R.id.friend_talk, "聊天室讨论功能，等待实现");
        toasts(R.id.friend_friend, "棋友信息刷新成功！");
        toasts(R.id.user_talk, "聊天室讨论功能，等待实现");
        toasts(R.id.user_me, "个人信息刷新成功！");
        toasts(R.id.tv_user_head, "头像修改功能等待实现！");
        toasts(R.id.tv_user_nickname, "昵称修改功能等待实现！");
    }

    @Test
    public void registerBackReturnsToLogin() {
        tap(R.id.btn_regi, R.id.lay_register);
        activity.onBackPressed();
        assertTrue(shown(R.id.lay_login));
        tap(R.id.btn_regi, R.id.lay_register);
        tap(R.id.tv_reg_back, R.id.lay_login);
    }

    @Test
    public void guideButtonsShowTheirPagesAndJoinGroupOpensTheLink() throws Exception {
        login("12345678", "Alice");
        click(R.id.home_guide);
        ViewPager pager = activity.findViewById(R.id.guide_switcher);
        // Each pair holds a guide button and the page count its switcher should show: 3, 3 and 1.
        int[][] guides = {{R.id.guide_jianjie, 3}, {R.id.guide_guize, 3}, {R.id.guide_panding, 1}};
        for (int[] guide : guides) {
            tap(guide[0], R.id.lay_guide_switcher);
            assertEquals(guide[1], pager.getAdapter().getCount());
            activity.onBackPressed();
        }
        click(R.id.guide_qunliao);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the https scheme is checked, so the link's target is left free.
        assertTrue(intent.getData().toString().startsWith("https://"));
    }

    @Test
    public void famousHallRequestsTheRankListAndShowsIt() throws Exception {
        login("12345678", "Alice");
        tap(R.id.home_friend, R.id.lay_friend);
        assertEquals("OK", expectSent("requestRankPlayerList"));
        // The markup is stripped and the text lands in tv_rank_info. A -1 list instead shows 暂无数据
        // in the message dialog.
        push("refreshPlayerRankList=1. {{Alice@style=b}} 5胜");
        assertEquals("1. Alice 5胜", text(R.id.tv_rank_info));
        push("refreshPlayerRankList=-1");
        assertEquals("暂无数据", messageDialogText());
    }

    @Test
    public void userPageShowsThePlayerInfo() throws Exception {
        login("12345678", "Alice");
        // Fields are key:value pairs joined by &. The present lines supply the account, nickname,
        // creation date, login days, games and wins shown on the user page.
        push("refreshPlayerInfo=info:1&id:Alice&port:3&sex:0&level:0&present:账号：12345678\n昵称：Alice\n"
                + "创建时间：2026-01-02\n您已登录7天\n总计对弈8场\n获胜2次");
        tap(R.id.home_me, R.id.lay_user);
        assertEquals("Alice", text(R.id.tv_nickname));
        assertEquals("账号：12345678  (请勿泄露)", text(R.id.tv_user_id));
        assertEquals("昵称：Alice", text(R.id.tv_user_nickname));
        assertEquals("创建日期：2026-01-02", text(R.id.tv_user_createtime));
        assertEquals("登陆天数：7", text(R.id.tv_user_logindays));
        // The win rate is wins over games with two decimals: 2 of 8 gives 25.00%.
        assertEquals("游戏数据：总计对弈8场，获胜2次，胜率25.00%", text(R.id.tv_user_winrate));
        ImageView head = activity.findViewById(R.id.tv_user_head);
        // port:3 in the push goes with head_3 as the avatar.
        assertEquals(R.drawable.head_3, shadowOf(head.getDrawable()).getCreatedFromResId());
    }
}
