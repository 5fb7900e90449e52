/*
 * Runs the whole client in one activity: onCreate ties every EventBus key to a handler sharing one
 * ConnectionHolder, fills saved login values, wires the click listeners and sizes text and views
 * from one screen dimension. Taps become bus triggers with plain string payloads, such as an
 * account joined with the version name, a room number, or a board cell as row and column. The
 * public fields and methods hold room, mode and countdown state and update the room grid, board,
 * custom buttons and clocks, while the static helpers draw the board bitmap from a piece array and
 * a coordinate spec. onCreate must run first, because showLayer and filterRoomListByMode use the
 * popups and adapter it builds, and onDestroy unlinks the holder and disconnects.
 */
package com.beldavel.game.reversi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chess.client.AdmitDefeatAction;
import app.chess.client.AnnouncementDialogHandler;
import app.chess.client.AnnouncementHandler;
import app.chess.client.AnswerInputHandler;
import app.chess.client.AvatarEditClickListener;
import app.chess.client.BeFirstChessPlayerAction;
import app.chess.client.BeSecondChessPlayerAction;
import app.chess.client.BoardStateHandler;
import app.chess.client.CacheSignHandler;
import app.chess.client.CacheSignContentHandler;
import app.chess.client.ChatMessageHandler;
import app.chess.client.ChatRoomClickListener;
import app.chess.client.ChatRoomClickListener2;
import app.chess.client.WhiteCountdownPokeListener;
import app.chess.client.BlackPlayerPokeListener;
import app.chess.client.ChessRuleHandler;
import app.chess.client.ChessStatisticsHandler;
import app.chess.client.CommandResponseHandler;
import app.chess.client.ConnectionHolder;
import app.chess.client.CustomBottomEventHandler;
import app.chess.client.DefMessageListHandler;
import app.chess.client.AskInputDialogHandler;
import app.chess.client.EnterRoomFailHandler;
import app.chess.client.EnterRoomHandler;
import app.chess.client.EnterRoomSuccessHandler;
import app.chess.client.FamousHallClickListener;
import app.chess.client.ForumClickListener;
import app.chess.client.FriendListClickListener;
import app.chess.client.FriendRefreshClickListener;
import app.chess.client.GameMessageHandler;
import app.chess.client.GuideClickListener;
import app.chess.client.HeartbeatHandler;
import app.chess.client.HomeButtonClickListener;
import app.chess.client.HomeClickListener;
import app.chess.client.IgnoredMessageHandler;
import app.chess.client.IntroGuideClickListener;
import app.chess.client.JoinGroupClickListener;
import app.chess.client.JudgeGuideClickListener;
import app.chess.client.LeaveRoomAction;
import app.chess.client.CannotMoveHandler;
import app.chess.client.LeaveSeatAction;
import app.chess.client.BeChessPlayerFailedHandler;
import app.chess.client.LoginFailedHandler;
import app.chess.client.LoginPlayerListHandler;
import app.chess.client.LoginRequestHandler;
import app.chess.client.LoginSuccessHandler;
import app.chess.client.LogoutClickHandler;
import app.chess.client.MatchModeClickListener;
import app.chess.client.ModeOneHallClickListener;
import app.chess.client.ModeZeroHallClickListener;
import app.chess.client.MoveLaterHandler;
import app.chess.client.NicknameEditClickListener;
import app.chess.client.NoopMessageHandler;
import app.chess.client.NotificationsHandler;
import app.chess.client.OnlineNoticeHandler;
import app.chess.client.OtherPlayerInfoHandler;
import app.chess.client.PersonalInfoHandler;
import app.chess.client.PokePlayerHandler;
import app.chess.client.PresetMessageHandler;
import app.chess.client.ProfileRefreshClickListener;
import app.chess.client.RankInfoHandler;
import app.chess.client.RankPlayerListHandler;
import app.chess.client.RefreshClickListener;
import app.chess.client.RegisterFailedHandler;
import app.chess.client.RegisterRequestHandler;
import app.chess.client.RegisterSuccessHandler;
import app.chess.client.ResultTextHandler;
import app.chess.client.ReturnToLoginAction;
import app.chess.client.RoomInfoHandler;
import app.chess.client.RoomListAdapter;
import app.chess.client.RoomListHandler;
import app.chess.client.RoomRankListHandler;
import app.chess.client.RulesGuideClickListener;
import app.chess.client.RefreshCountdownHandler;
import app.chess.client.SendCustomMessageHandler;
import app.chess.client.SendDefMessageHandler;
import app.chess.client.SocketClient;
import app.chess.client.CustomButtonsHandler;
import app.chess.client.BlackCountdownPokeListener;
import app.chess.client.TtsAnnounceHandler;
import app.chess.client.WhitePlayerPokeListener;
import app.chess.client.UpdateMessageHandler;
import app.chess.client.UserAmountFlowHandler;
import app.chess.client.UserButtonClickListener;
import app.chess.client.UserInfoAction;
import app.chess.client.UserInfoHandler;
import app.chess.client.UserLayoutClickListener;
import app.chess.client.UserPlayingDetailHandler;
import app.chess.client.CanMoveHandler;
import app.base.AppUtils;
import app.base.BaseActivity;
import app.reversi.draw.Sign;
import app.reversi.draw.SoundPlayer;
import app.event.EventBus;
import app.config.RoomInfo;
import app.ui.CustomDialog;
import app.ui.LeaveDialog;
import app.ui.RoomMenuPopup;
import app.ui.SettingPopup;
import app.storage.ListAdapter;
import app.storage.ChineseNumerals;
import app.storage.FileUtils;
import app.storage.LengthLimitWatcher;
import app.storage.RepeatTimer;
import app.storage.SpeechHelper;
import app.storage.TagTextFormatter;
import app.storage.ThrottleUtil;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.game.ChessBoardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every screen is a sibling layer in a single layout, and showLayer keeps exactly one visible. The
 * back key, the click listeners and the event handlers all navigate through it. Local actions and
 * server pushes reach their handlers through EventBus string keys, all registered in onCreate.
 */
public class MainActivity extends BaseActivity {

    /**
     * Built once in onCreate and passed to every registered handler, so all of them share its
     * handler, activity and client fields. onDestroy clears the activity field and disconnects the
     * client.
     */
    public ConnectionHolder connection;
    /**
     * Created in onCreate together with roomMenuPopup and leaveDialog. showLayer dismisses all
     * three, so it must not run before onCreate has built them.
     */
    public SettingPopup settingsPopup;
    /**
     * Dismissed by showLayer on every layer change.
     */
    public RoomMenuPopup roomMenuPopup;
    /**
     * Shown by the room back and menu buttons only while isCurrentUserPlaying is true, and
     * dismissed by showLayer.
     */
    public LeaveDialog leaveDialog;
    /**
     * Obtained from SpeechHelper.getInstance in onCreate, right after the sound player is
     * initialised.
     */
    public SpeechHelper speechHelper;
    // 房间相关
    public List<RoomInfo> roomList = new ArrayList<>();
    /**
     * In this class its items are filled by filterRoomListByMode, which copies matching rooms out
     * of roomList. roomList stays the full unfiltered set, so a change of gameMode only needs
     * another filter call, not new data.
     */
    public ListAdapter<RoomInfo> roomListAdapter;
    // 模式：0-标准模式 1-暗棋模式
    public int gameMode;
    // 倒计时机制
    public RepeatTimer blackCountdownTimer;
    /**
     * Seconds left on black's clock. startCountdowns sets it from blackTime, and each run of the
     * blackCountdownTimer task lowers it by one; it is a field because that lambda cannot change a
     * local variable.
     */
    public int blackCountdownSeconds;
    /**
     * Null when no white countdown is running. startCountdowns stops and clears it before
     * scheduling a new one.
     */
    public RepeatTimer whiteCountdownTimer;
    /**
     * White's counterpart of blackCountdownSeconds, lowered by the white timer task.
     */
    public int whiteCountdownSeconds;

    // 当前用户是否在房间里下棋
    public boolean isCurrentUserPlaying() {
        // Reads the three labels as they are displayed, so the answer follows whatever text the
        // seat and nickname views hold at that moment. A match with either seat label counts as
        // playing, and an empty nickname equals an empty seat label.
        String chessBlack = getViewText(R.id.tv_room_black_player).toString();
        String chessWhite = getViewText(R.id.tv_room_white_player).toString();
        String currentUser = getViewText(R.id.tv_nickname).toString();
        // 是否是当前人下棋
        return currentUser.equals(chessBlack) || currentUser.equals(chessWhite);
    }

    // 根据游戏模式过滤房间列表
    public void filterRoomListByMode() {
        // Rebuilds the adapter contents from roomList on each call. A room is kept only if its
        // modeName exactly equals the name for the current mode. A gameMode other than 0 or 1
        // leaves the list empty. roomListAdapter must already exist, which onCreate ensures.
        List<RoomInfo> rooms = roomList;
        // Matches go into a fresh list, so filtering never modifies roomList itself.
        List<RoomInfo> modeRooms = new ArrayList<>();
        if (gameMode == 0) {
            for (RoomInfo roomInfo : rooms) {
                // equals is called on modeName, so a RoomInfo with a null modeName throws
                // NullPointerException here rather than being skipped.
                if (roomInfo.modeName.equals("标准模式")) {
                    modeRooms.add(roomInfo);
                }
            }
        }
        // This is a separate if rather than an else-if, but no value of gameMode passes both
        // tests, so at most one loop runs.
        if (gameMode == 1) {
            for (RoomInfo roomInfo : rooms) {
                if (roomInfo.modeName.equals("暗棋模式")) {
                    modeRooms.add(roomInfo);
                }
            }
        }
        // The adapter keeps its own items list, and this method changes that list in place instead
        // of handing the adapter a new one.
        ListAdapter<RoomInfo> roomAdapter = roomListAdapter;
        // clear must come before addAll. Without it, each call would stack another copy of the
        // matching rooms onto the previous result.
        roomAdapter.items.clear();
        roomAdapter.items.addAll(modeRooms);
        // No change range is known, so the whole grid is rebound. An empty result leaves the grid
        // blank.
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * super.onBackPressed is not called on any path, so the back key never closes the activity
     * through the default behaviour. On the login, friend and user layers no branch matches and
     * the press does nothing. Room is tested first, then register, home, hall or guide, and the
     * guide switcher.
     */
    @Override
    public void onBackPressed() {
        // 在房间
        if (isLayerVisible(R.id.lay_room)) {
            // 防误触
            if (!ThrottleUtil.isAllowed("fhdt", 200)) {
                // The throttle key fhdt is also passed by the room back, menu and audience
                // buttons, so this check and those clicks use one key.
                return;
            }
            // 下棋中
            if (isCurrentUserPlaying()) {
                // The back key does not let a seated player leave. Unlike the tv_room_back button,
                // it offers no leaveDialog here.
                return;
            }
            // No layer change happens in this method. It only raises the leave-room action, with
            // no payload.
            EventBus.triggerAction("返回大厅");
        }
        // 在注册
        else if (isLayerVisible(R.id.lay_register)) {
            // Register goes straight back to login, with no throttle.
            showLayer(R.id.lay_login);
        }
        // 在首页
        else if (isLayerVisible(R.id.lay_home)) {
            // 防误触
            if (ThrottleUtil.isThrottled("logout", 200)) {
                // Extra presses within the logout window are dropped, so one press does not raise
                // the logout action twice.
                return;
            }
            // Backing out of home raises the logout action instead of switching a layer here.
            EventBus.triggerAction("退出登录");
        }
        // 在大厅或指南
        else if (isLayerVisible(R.id.lay_hall) || isLayerVisible(R.id.lay_guide)) {
            // Hall and guide both lead back to home.
            showLayer(R.id.lay_home);
        }
        // 在引导切换
        else if (isLayerVisible(R.id.lay_guide_switcher)) {
            // The guide switcher sits one level below guide, so back returns there.
            showLayer(R.id.lay_guide);
        }
    }

    /**
     * Order matters here. The holder and its bus keys come first, then the holder's activity and
     * client, then popups, saved values, click listeners, the room grid and finally the size pass.
     * showLayer and the click code rely on the popups and adapter that this method creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findCachedView, setText and setClickListener call
        // below, because those work on views of this layout.
        setContentView(R.layout.activity_main);
        // 初始化音效
        SoundPlayer.init(this);
        // 初始化Tts播放器
        speechHelper = SpeechHelper.getInstance(this);
        // 创建连接
        connection = new ConnectionHolder();
        // holderA is the same object as connection, and each handler below receives it.
        ConnectionHolder holderA = connection;
        // A Handler on the main looper lets work posted through the holder run on the UI thread,
        // where views may be touched.
        holderA.handler = new Handler(Looper.getMainLooper());
        // 请求登录
        EventBus.register("连接服务器登录", new LoginRequestHandler(holderA));
        // 请求注册
        EventBus.register("连接服务器注册", new RegisterRequestHandler(holderA));
        // 异常断线
        EventBus.register("异常断线", new ReturnToLoginAction(holderA));
        // 退出登录
        EventBus.register("退出登录", new LogoutClickHandler(holderA));
        // 心跳包
        EventBus.register("心跳请求", new HeartbeatHandler(holderA));
        // 进入房间
        EventBus.register("进入房间", new EnterRoomHandler(holderA));
        // 返回大厅
        EventBus.register("返回大厅", new LeaveRoomAction(holderA));
        // 成为黑方
        EventBus.register("成为黑方", new BeFirstChessPlayerAction(holderA));
        // 成为白方
        EventBus.register("成为白方", new BeSecondChessPlayerAction(holderA));
        // 离开座位
        EventBus.register("离开座位", new LeaveSeatAction(holderA));
        // 请求落子
        EventBus.register("请求落子", new MoveLaterHandler(holderA));
        // 请求认输
        EventBus.register("请求认输", new AdmitDefeatAction(holderA));
        // 查看规则
        EventBus.register("查看规则", new ChessRuleHandler(holderA));
        // 查看统计
        EventBus.register("查看统计", new ChessStatisticsHandler(holderA));
        // 四个按钮公用
        EventBus.register("自定义按钮事件", new CustomBottomEventHandler(holderA));
        // 请求缓存标记
        EventBus.register("请求缓存标记", new CacheSignHandler(holderA));
        // 获取公告详情
        EventBus.register("获取公告详情", new NotificationsHandler(holderA));
        // 查看个人信息
        EventBus.register("查看个人信息", new UserInfoAction(holderA));
        // 查看代币流水
        EventBus.register("查看代币流水", new UserAmountFlowHandler(holderA));
        // 查看对弈统计
        EventBus.register("查看对弈统计", new UserPlayingDetailHandler(holderA));
        // 查看登录玩家列表
        EventBus.register("查看登录玩家列表", new LoginPlayerListHandler(holderA));
        // 查看他人信息
        EventBus.register("查看他人信息", new OtherPlayerInfoHandler(holderA));
        // 显示名人堂
        EventBus.register("显示名人堂", new RankPlayerListHandler(holderA));
        // 显示热棋榜
        EventBus.register("显示热棋榜", new RoomRankListHandler(holderA));
        // 请求戳一戳
        EventBus.register("请求戳一戳", new PokePlayerHandler(holderA));
        // 获取预设消息
        EventBus.register("获取预设消息", new DefMessageListHandler(holderA));
        // 发送预设消息
        EventBus.register("发送预设消息", new SendDefMessageHandler(holderA));
        // 发送自定义消息
        EventBus.register("发送自定消息", new SendCustomMessageHandler(holderA));
        // 富文本点击请求
        EventBus.register("富文本点击请求", new CommandResponseHandler(holderA));
        // 发送自定义文本回答
        EventBus.register("发送自定义文本回答", new AnswerInputHandler(holderA));
        // 登录成功
        EventBus.register("loginSuccess", new LoginSuccessHandler(holderA));
        // 登录失败
        EventBus.register("loginFailed", new LoginFailedHandler(holderA));
        // 注册成功
        EventBus.register("registerSuccess", new RegisterSuccessHandler(holderA));
        // 注册失败
        EventBus.register("registerFailed", new RegisterFailedHandler(holderA));
        // 系统更新
        EventBus.register("updateVersion", new UpdateMessageHandler(holderA));
        // 群聊消息
        EventBus.register("broadcast", new ChatMessageHandler(holderA));
        // 消息提示
        EventBus.register("showInfoDialog", new GameMessageHandler(holderA));
        // 登录提醒
        EventBus.register("otherLogin", new OnlineNoticeHandler(holderA));
        // 退出提醒
        EventBus.register("otherLogout", new NoopMessageHandler(holderA));
        // 刷新玩家信息
        EventBus.register("refreshPlayerInfo", new UserInfoHandler(holderA));
        // 刷新登录玩家数
        EventBus.register("refreshPlayerListSum", new IgnoredMessageHandler(holderA));
        // 刷新房间列表
        EventBus.register("refreshRoomList", new RoomListHandler(holderA));
        // 进入房间成功
        EventBus.register("enterRoomSuccess", new EnterRoomSuccessHandler(holderA));
        // 进入房间失败
        EventBus.register("enterRoomFailed", new EnterRoomFailHandler(holderA));
        // 刷新房间信息
        EventBus.register("refreshRoomInfo", new RoomInfoHandler(holderA));
        // 刷新游戏信息
        EventBus.register("refreshGameInfo", new BoardStateHandler(holderA));
        // 成为棋手失败
        EventBus.register("beChessPlayerFailed", new BeChessPlayerFailedHandler(holderA));
        // 刷新倒计时
        EventBus.register("refreshCountdown", new RefreshCountdownHandler(holderA));
        // 可以落子
        EventBus.register("youCanMove", new CanMoveHandler(holderA));
        // 不能落子
        EventBus.register("youNotMove", new CannotMoveHandler(holderA));
        // 自定义按钮
        EventBus.register("dispatchCustomBottom", new CustomButtonsHandler(holderA));
        // 显示输入框
        EventBus.register("dispatchAskInputDialog", new AskInputDialogHandler(holderA));
        // 展示结果消息
        EventBus.register("winMessage", new ResultTextHandler(holderA));
        // 获取缓存内容
        EventBus.register("returnCacheSignContent", new CacheSignContentHandler(holderA));
        // 公告Id通知
        EventBus.register("pushNotificationIds", new AnnouncementHandler(holderA));
        // 公告详情通知
        EventBus.register("pushNotificationText", new AnnouncementDialogHandler(holderA));
        // 刷新个人信息
        EventBus.register("refreshUserInfo", new PersonalInfoHandler(holderA));
        // 聊天播报通知
        EventBus.register("pushChatMessage", new TtsAnnounceHandler(holderA));
        // 刷新预设聊天
        EventBus.register("refreshDefMessageList", new PresetMessageHandler(holderA));
        // 刷新名人堂
        EventBus.register("refreshPlayerRankList", new RankInfoHandler(holderA));

        // 绑定界面与连接
        holderA.activity = this;
        // Every bus key above is registered before activity and client are assigned here, so the
        // two fields are set by this method only after all handlers exist.
        holderA.client = new SocketClient();
        // 初始化弹窗
        settingsPopup = new SettingPopup(this);
        // These objects are built from this activity and must exist before the first showLayer
        // call, which dismisses them.
        roomMenuPopup = new RoomMenuPopup(this);
        leaveDialog = new LeaveDialog(this);
        // 应用初始
        if (MainApplication.debugMode) {
            // Debug mode shows the address row and fills it with the value saved under
            // SP_SAVED_ADDRESS, using the same fallback that the release branch writes.
            String address = AppUtils.getString("SP_SAVED_ADDRESS", "203.0.113.10");
            showView(R.id.edt_address);
            showView(R.id.fl_address_bg);
            setText(R.id.edt_address, address);
        }
        else {
            // Release mode hides the address row but still fills it, so the field holds a value in
            // both modes.
            hideView(R.id.edt_address);
            hideView(R.id.fl_address_bg);
            setText(R.id.edt_address, "203.0.113.10");
        }
        // The account saved under SP_SAVED_IDCODE, or an empty string when none was stored.
        String account = AppUtils.getString("SP_SAVED_IDCODE", "");
        setText(R.id.edt_account, account);
        setText(R.id.tv_version_name, AppUtils.getVersionName(this));
        // With no saved account the register button is shown. With one, release builds hide it and
        // debug builds leave it as the layout defines.
        if ("".equals(account)) {
            showView(R.id.btn_regi);
        }
        else {
            if (!MainApplication.debugMode) {
                hideView(R.id.btn_regi);
            }
        }

        //region 登录页面

        // 连接服务器
        setClickListener(R.id.btn_conn, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("login", 200)) {
                // Login taps are dropped while ThrottleUtil.isThrottled returns true for key login
                // with 200.
                return;
            }
            // 读取账号
            String typedAccount = getViewText(R.id.edt_account).toString();
            // Only an exactly empty account is rejected. The text is not trimmed, so an account of
            // spaces alone passes.
            if ("".equals(typedAccount)) {
                showBottomToast("请输入账号！");
                return;
            }
            // The payload is the account, '@', then the version name. For account abc and version
            // name v it is abc@v, the same format restoreSavedLogin sends.
            EventBus.triggerObject("连接服务器登录", typedAccount +
                    "@" + AppUtils.getVersionName(this));
        });
        // 注册页面回调
        setClickListener(R.id.btn_regi, v -> {
            // The layer switches first, and the notice dialog then opens over the register screen.
            showLayer(R.id.lay_register);
            // 显示注册协议
            CustomDialog dialog = new CustomDialog(this);
            // The dialog is not cancelable, so back or an outside tap does not close it. Only the
            // middle button dismisses it.
            dialog.setCancelable(false);
            dialog.setTitleText("注意事项");
            dialog.setContent("　　欢迎体验华夏兵棋！输入注册信息后点击右上角提交按钮，即可完成账号申请。\n" +
                    "1、请勿泄露您的账号，注册成功后无法修改，登录时只需输入账号。\n" +
                    "2、您的昵称很重要请勿乱填，管理员有权修改恶意昵称或封禁此账号。\n" +
                    "3、您的联系方式不会泄露，仅用于审核通知和邀请入群，推荐填写QQ号。\n"
            );
            dialog.setMiddleButton("我知道了", (dlg, view) -> dlg.dismiss());
            dialog.show();
        });
        // 昵称输入监听
        TextView edt = (TextView) findCachedView(R.id.edt_reg_nickname);
        // The watcher is given the same nickname view it is attached to, so it can act on that
        // view as its text changes.
        edt.addTextChangedListener(new LengthLimitWatcher(edt));
        // 返回登录
        setClickListener(R.id.tv_reg_back, v -> {
            // Leaving registration does not clear the typed fields.
            showLayer(R.id.lay_login);
        });
        setClickListener(R.id.tv_reg_submit, v -> {
            // 注册验证：账号、昵称、联系方式
            String code = getViewText(R.id.edt_reg_idcode).toString();
            String nickname = getViewText(R.id.edt_reg_nickname).toString();
            // Only contact is trimmed. Code and nickname are checked and sent as typed, so leading
            // or trailing spaces count toward the length check and go into the payload.
            String contact = getViewText(R.id.edt_reg_contact).toString().trim();
            // The account must be exactly 8 characters, and its content is not checked, so letters
            // pass. Example: 1234567 fails with length 7, while abcd1234 passes.
            if ("".equals(code) || code.length() != 8) {
                showBottomToast("请输入8位账号");
                return;
            }
            if ("".equals(nickname)) {
                showBottomToast("请输入昵称");
                return;
            }
            if ("".equals(contact)) {
                showBottomToast("请输入联系方式");
                return;
            }
            // 进行提交内容确认
            if (ThrottleUtil.isAllowed("submit", 6000)) {
                // For key submit, the confirmation dialog opens at most once per 6000 window. A
                // second tap inside that window only shows the wait toast.
                CustomDialog dialog = new CustomDialog(this);
                dialog.setTitleText("确认注册信息");
                dialog.setContent("账号：" + code + "\n" +
                                 "昵称：" + nickname + "\n" +
                                 "联系方式：" + contact);
                // Confirming closes the dialog first, then checks a second key, LJFWQZC, before
                // sending. Example: code 12345678, nickname x1, contact 555 and version name v
                // send 12345678&x1&555&v.
                dialog.setRightButton("确定", (dlg, view) -> {
                    // 关闭弹窗
                    dlg.dismiss();
                    // 防误触
                    if (ThrottleUtil.isAllowed("LJFWQZC", 200)) {
                        // 提交注册信息
                        EventBus.triggerObject("连接服务器注册",
                                code + "&" + nickname + "&" + contact +
                                        "&" + AppUtils.getVersionName(this));
                    }
                });
                // Cancel only closes the dialog, and the fields keep their text.
                dialog.setLeftButton("取消", (dlg, view) -> dlg.dismiss());
                dialog.show();
            }
            else {
                showBottomToast("请稍等");
            }
        });

        //endregion

        //region 首页导航

        setClickListener(R.id.home_classic, new ModeZeroHallClickListener(this));
        // Each home tile gets a listener built with this activity. Which layer or request it opens
        // is decided inside that listener class.
        setClickListener(R.id.home_match, new MatchModeClickListener(this));
        setClickListener(R.id.home_hide, new ModeOneHallClickListener(this));
        setClickListener(R.id.home_guide, new GuideClickListener(this));
        // 封面点击无操作
        setClickListener(R.id.home_cover, v -> {
        });
        setClickListener(R.id.home_home, new RefreshClickListener(this));
        setClickListener(R.id.home_talk, new ChatRoomClickListener(this));
        setClickListener(R.id.home_friend, new FamousHallClickListener(this));
        setClickListener(R.id.home_me, new UserLayoutClickListener(this));

        // 好友页导航
        setClickListener(R.id.friend_home, new HomeClickListener(this));
        // The friend, user and home layers each have their own bottom bar. The same four targets
        // are therefore wired again for each layer, with separate listener classes.
        setClickListener(R.id.friend_talk, new ForumClickListener(this));
        setClickListener(R.id.friend_friend, new FriendRefreshClickListener(this));
        setClickListener(R.id.friend_me, new UserButtonClickListener(this));

        // 个人信息页导航
        setClickListener(R.id.user_home, new HomeButtonClickListener(this));
        setClickListener(R.id.user_talk, new ChatRoomClickListener2(this));
        setClickListener(R.id.user_friend, new FriendListClickListener(this));
        setClickListener(R.id.user_me, new ProfileRefreshClickListener(this));

        // 用户信息点击修改
        setClickListener(R.id.tv_user_head, new AvatarEditClickListener(this));
        // Taps on the avatar or the nickname on the user layer go to the edit listeners.
        setClickListener(R.id.tv_user_nickname, new NicknameEditClickListener(this));

        // 指南页按钮
        setClickListener(R.id.guide_jianjie, new IntroGuideClickListener(this));
        // Each of the four guide buttons has its own listener.
        setClickListener(R.id.guide_guize, new RulesGuideClickListener(this));
        setClickListener(R.id.guide_panding, new JudgeGuideClickListener(this));
        setClickListener(R.id.guide_qunliao, new JoinGroupClickListener(this));

        //endregion

        //region 大厅页面

        // 返回首页
        setClickListener(R.id.tv_hall_back, v -> {
            // Back from hall to home, with no throttle.
            showLayer(R.id.lay_home);
        });
        // 显示设置菜单
        setClickListener(R.id.tv_setting, v -> {
            // The settings label uses a shorter window, 80, than most buttons here, with the key
            // setting.
            if (ThrottleUtil.isThrottled("setting", 80)) {
                return;
            }
            // The popup drops down anchored under the settings label itself.
            settingsPopup.showAsDropDown(findCachedView(R.id.tv_setting));
        });
        // 房间列表
        ListAdapter<RoomInfo> adapter = new RoomListAdapter(this,
                new ArrayList<>(), R.layout.listitem_room);
        // A grid item tap carries the clicked RoomInfo, but only its number is sent.
        adapter.listener = (holder, item, position) -> {
            // 进入房间
            Runnable action = () -> {
                // The room number becomes the string payload of the enter-room action.
                EventBus.triggerString("进入房间", item.number);
            };
            // 防误触
            if (!ThrottleUtil.isThrottled("jrfj", 200)) {
                // The key jrfj is shared by every room item, not kept per room, so the throttle
                // spans taps on different rooms.
                action.run();
            }
        };
        // 房间列表样式
        roomListAdapter = adapter;
        // The adapter starts with an empty list. Rooms appear only after filterRoomListByMode
        // copies them in.
        RecyclerView roomListView = (RecyclerView) findCachedView(R.id.rcv_room_list);
        // 判断横屏还是竖屏
        GridLayoutManager layoutManager;
        // The grid has 2 columns when AppUtils.isPortrait(this) is true and 4 otherwise. The same test picks
        // width-based or height-based sizing further down.
        if (AppUtils.isPortrait(this)) {
            layoutManager = new GridLayoutManager(activity, 2);
        } else {
            layoutManager = new GridLayoutManager(activity, 4);
        }
        roomListView.setLayoutManager(layoutManager);
        // The same adapter object is kept in roomListAdapter, so filterRoomListByMode updates this
        // view.
        roomListView.setAdapter(roomListAdapter);

        //endregion

        //region 房间页面

        // 退出房间：下棋中弹出菜单
        setClickListener(R.id.tv_room_back, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("fhdt", 200)) {
                // Back, menu and audience taps share the key fhdt, so one of them blocks the
                // others inside the 200 window.
                return;
            }
            // A seated player must go through leaveDialog to leave. A spectator leaves at once
            // through the leave-room action.
            if (isCurrentUserPlaying()) {
                leaveDialog.show();
            }
            else {
                EventBus.triggerAction("返回大厅");
            }
        });
        // 房间菜单
        setClickListener(R.id.tv_room_menu, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("fhdt", 200)) {
                return;
            }
            // The menu button reacts only while the user is seated, and then opens the same
            // leaveDialog as the back button. For a spectator the tap does nothing.
            if (isCurrentUserPlaying()) {
                leaveDialog.show();
            }
        });
        // 显示观众列表
        setClickListener(R.id.tv_room_audience, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("fhdt", 200)) {
                return;
            }
            // 获取观众列表
            String audiences = (String) getViewText(R.id.tv_room_audiences);
            // The audience list is read from the text of the tv_room_audiences label and shown in
            // the scrollable message dialog, so any tags in it are formatted by TagTextFormatter.
            showMessageDialog(audiences);
        });

        // 请求成为黑方
        setClickListener(R.id.iv_room_req_be_black, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("cwhf", 200)) {
                // The black and white seat requests use separate keys, cwhf and cwbf, so a tap on
                // one does not block the other.
                return;
            }
            // Sent with no payload.
            EventBus.triggerAction("成为黑方");
        });
        // 请求成为白方
        setClickListener(R.id.iv_room_req_be_white, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("cwbf", 200)) {
                return;
            }
            // The white seat request works the same way as the black one.
            EventBus.triggerAction("成为白方");
        });

        // 黑白双方玩家与倒计时点击
        setClickListener(R.id.tv_room_black_player, new BlackPlayerPokeListener(this, 2));
        // Each seat label and each countdown gets its own listener, built with this activity and
        // 2.
        setClickListener(R.id.tv_room_black_countdown, new BlackCountdownPokeListener(this, 2));
        setClickListener(R.id.tv_room_white_player, new WhitePlayerPokeListener(this, 2));
        setClickListener(R.id.tv_room_white_countdown, new WhiteCountdownPokeListener(this, 2));

        // 自定义按钮点击
        setClickListener(R.id.btn_custom_a, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("cwbf", 200)) {
                // All four custom buttons pass key cwbf, the same key as the white seat request,
                // so a tap on any of them holds back the others within 200.
                return;
            }
            // 自定义按钮事件
            EventBus.triggerString("自定义按钮事件",
                    getViewText(R.id.btn_custom_a).toString()
            );
        });
        // As with button a, the payload is whatever text setCustomButtons last set on this button.
        setClickListener(R.id.btn_custom_b, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("cwbf", 200)) {
                return;
            }
            // 自定义按钮事件
            EventBus.triggerString("自定义按钮事件",
                    getViewText(R.id.btn_custom_b).toString()
            );
        });
        // Same pattern for the third slot.
        setClickListener(R.id.btn_custom_c, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("cwbf", 200)) {
                return;
            }
            // 自定义按钮事件
            EventBus.triggerString("自定义按钮事件",
                    getViewText(R.id.btn_custom_c).toString()
            );
        });
        // Same pattern for the fourth slot.
        setClickListener(R.id.btn_custom_d, v -> {
            // 防误触
            if (ThrottleUtil.isThrottled("cwbf", 200)) {
                return;
            }
            // 自定义按钮事件
            EventBus.triggerString("自定义按钮事件",
                    getViewText(R.id.btn_custom_d).toString()
            );
        });
        // 棋盘格点击事件
        ChessBoardView chessBoardView = (ChessBoardView) findCachedView(R.id.chess_board_view);
        // A cell tap sends the row and the column separated by a comma. cellValue is not
        // used, and taps less than 80 ms apart are dropped.
        chessBoardView.setGridClickListener((row, col, cellValue) -> {
            // 防误触
            if (ThrottleUtil.isAllowed("chessBoardViewClick", 80)) {
                // Example: a tap on row 3, column 5 sends the string 3,5.
                EventBus.triggerString("请求落子", row + "," + col);
            }
        });

        //endregion

        // 进行各种控件的大小变化
        runOnUiThread(() -> {
            // Called from onCreate, runOnUiThread runs this straight away. All sizes come from one
            // screen dimension, so the layout scales with it. Example with widthPixels 1080:
            // largeSize 60, mediumSize 38, smallSize 31, blockSize 108, and the custom buttons
            // become 216 × 108.
            if (AppUtils.isPortrait(this)) {
                // 以宽度为基准
                float widthPixels = getResources().getDisplayMetrics().widthPixels;
                // The (int) casts truncate. Example with widthPixels 720: largeSize 40, mediumSize
                // 25 from 25.7, smallSize 21 from 21.2, and blockSize 72.
                int largeSize = (int) (widthPixels / 18);
                int mediumSize = (int) (widthPixels / 28);
                int smallSize = (int) (widthPixels / 34);
                int blockSize = (int) (widthPixels / 10);
                // 标题logo
                setTextSize(R.id.iv_title_logo, blockSize * 2);
                // 登录界面
                setTextSize(R.id.edt_address, largeSize);
                // Every input on the login and register screens uses the large size.
                setTextSize(R.id.edt_account, largeSize);
                setTextSize(R.id.edt_reg_idcode, largeSize);
                setTextSize(R.id.edt_reg_nickname, largeSize);
                setTextSize(R.id.edt_reg_contact, largeSize);
                // The version and contact lines use the medium size.
                setTextSize(R.id.tv_version_name, mediumSize);
                setTextSize(R.id.tv_contact_info, mediumSize);
                // 大厅界面
                setTextSize(R.id.tv_hall_back, mediumSize);
                setTextSize(R.id.tv_hall_title, largeSize);
                setTextSize(R.id.tv_setting, mediumSize);
                setTextSize(R.id.tv_nickname, mediumSize);
                // 注册界面
                setTextSize(R.id.tv_reg_back, mediumSize);
                setTextSize(R.id.tv_reg_title, largeSize);
                setTextSize(R.id.tv_user_title, largeSize);
                setTextSize(R.id.tv_reg_submit, mediumSize);
                // In portrait the three register tips use mediumSize, while the landscape branch
                // uses smallSize for them.
                setTextSize(R.id.tv_reg_tip_z, mediumSize);
                setTextSize(R.id.tv_reg_tip_e, mediumSize);
                setTextSize(R.id.tv_reg_tip_g, mediumSize);
                // 房间界面
                setTextSize(R.id.tv_room_name, largeSize);
                // Room name and back use largeSize here but 1.2 × mediumSize in landscape.
                setTextSize(R.id.tv_room_back, largeSize);
                // Room labels are 1.2 times the base size. For example, mediumSize 38 gives 45.
                setTextSize(R.id.tv_room_black_side_tag, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_white_side_tag, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_menu, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_space, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_audience, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_black_player, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_white_player, (int) (mediumSize * 1.2f));
                // Countdown text is 1.2 times smallSize, so smallSize 31 gives 37.
                setTextSize(R.id.tv_room_black_countdown, (int) (smallSize * 1.2f));
                setTextSize(R.id.tv_room_white_countdown, (int) (smallSize * 1.2f));
                // The move step labels stay at the plain small size.
                setTextSize(R.id.tv_room_step_pre, smallSize);
                setTextSize(R.id.tv_room_step, smallSize);
                setTextSize(R.id.tv_room_step_suf, smallSize);
                setTextSize(R.id.tv_game_tip, mediumSize);

                // 游戏页面通用
                setTextSize(R.id.btn_custom_a, mediumSize);
                setTextSize(R.id.btn_custom_b, mediumSize);
                setTextSize(R.id.btn_custom_c, mediumSize);
                setTextSize(R.id.btn_custom_d, mediumSize);
                setTextSize(R.id.btn_conn, mediumSize);
                setTextSize(R.id.btn_regi, mediumSize);
                // 引导界面
                setTextSize(R.id.guide_jianjie, mediumSize * 2);
                setTextSize(R.id.guide_guize, mediumSize * 2);
                setTextSize(R.id.guide_panding, mediumSize * 2);
                setTextSize(R.id.guide_qunliao, mediumSize * 2);
                setTextSize(R.id.guide_qunliao_no, smallSize);
                // 个人信息
                setTextSize(R.id.tv_user_id, smallSize);
                setTextSize(R.id.tv_user_nickname, smallSize);
                setTextSize(R.id.tv_user_createtime, smallSize);
                setTextSize(R.id.tv_user_logindays, smallSize);
                setTextSize(R.id.tv_user_winrate, smallSize);


                // 通用按钮
                setViewSize(R.id.btn_custom_a, blockSize * 2, blockSize);
                setViewSize(R.id.btn_custom_b, blockSize * 2, blockSize);
                setViewSize(R.id.btn_custom_c, blockSize * 2, blockSize);
                setViewSize(R.id.btn_custom_d, blockSize * 2, blockSize);
                // The connect and register buttons take the same two-by-one block shape as the
                // custom buttons.
                setViewSize(R.id.btn_conn, blockSize * 2, blockSize);
                setViewSize(R.id.btn_regi, blockSize * 2, blockSize);
                // 引导按钮
                setViewSize(R.id.guide_jianjie, blockSize * 6, blockSize);
                setViewSize(R.id.guide_guize, blockSize * 6, blockSize);
                setViewSize(R.id.guide_panding, blockSize * 6, blockSize);
                setViewSize(R.id.guide_qunliao, blockSize * 6, blockSize);
                // 入座按钮
                setViewSize(R.id.iv_room_req_be_black, blockSize, blockSize);
                setViewSize(R.id.iv_room_req_be_white, blockSize, blockSize);
                // 注册界面
                setViewSize(R.id.fl_reg_idcode, largeSize * 12, largeSize * 2);
                setViewSize(R.id.fl_reg_nickname, largeSize * 12, largeSize * 2);
                setViewSize(R.id.fl_reg_contact, largeSize * 12, largeSize * 2);
                // 用户头像
                setViewSize(R.id.tv_user_head, largeSize * 3, largeSize * 3);
            }
            else {
                // 以高度为基准
                float heightPixels = getResources().getDisplayMetrics().heightPixels;
                // Example with heightPixels 2340: largeSize 78, mediumSize 52, smallSize 46,
                // blockSize 156, and the seat buttons become 0.8 × blockSize = 124. Unlike the width
                // branch, this branch also sizes fl_address_bg and fl_account_bg.
                int largeSize = (int) (heightPixels / 30);
                int mediumSize = (int) (heightPixels / 45);
                int smallSize = (int) (heightPixels / 50);
                int blockSize = (int) (heightPixels / 15);
                // 标题logo
                setTextSize(R.id.iv_title_logo, blockSize * 2);

                // 登录界面
                setTextSize(R.id.edt_address, largeSize);
                // Input text follows largeSize, as in portrait.
                setTextSize(R.id.edt_account, largeSize);
                setTextSize(R.id.edt_reg_idcode, largeSize);
                setTextSize(R.id.edt_reg_nickname, largeSize);
                setTextSize(R.id.edt_reg_contact, largeSize);
                setTextSize(R.id.tv_version_name, mediumSize);
                setTextSize(R.id.tv_contact_info, mediumSize);
                // 大厅界面
                setTextSize(R.id.tv_hall_back, mediumSize);
                setTextSize(R.id.tv_hall_title, largeSize);
                setTextSize(R.id.tv_setting, mediumSize);
                setTextSize(R.id.tv_nickname, mediumSize);
                // 注册界面
                setTextSize(R.id.tv_reg_back, mediumSize);
                setTextSize(R.id.tv_reg_title, largeSize);
                setTextSize(R.id.tv_user_title, largeSize);
                setTextSize(R.id.tv_reg_submit, mediumSize);
                // Register tips drop to smallSize in landscape.
                setTextSize(R.id.tv_reg_tip_z, smallSize);
                setTextSize(R.id.tv_reg_tip_e, smallSize);
                setTextSize(R.id.tv_reg_tip_g, smallSize);
                // 房间界面
                setTextSize(R.id.tv_room_name, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_back, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_black_side_tag, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_white_side_tag, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_menu, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_space, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_audience, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_black_player, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_white_player, (int) (mediumSize * 1.2f));
                setTextSize(R.id.tv_room_black_countdown, (int) (smallSize * 1.2f));
                setTextSize(R.id.tv_room_white_countdown, (int) (smallSize * 1.2f));
                setTextSize(R.id.tv_room_step_pre, smallSize);
                setTextSize(R.id.tv_room_step, smallSize);
                setTextSize(R.id.tv_room_step_suf, smallSize);
                setTextSize(R.id.tv_game_tip, mediumSize);
                // 个人信息
                setTextSize(R.id.tv_user_id, smallSize);
                setTextSize(R.id.tv_user_nickname, smallSize);
                setTextSize(R.id.tv_user_createtime, smallSize);
                setTextSize(R.id.tv_user_logindays, smallSize);
                setTextSize(R.id.tv_user_winrate, smallSize);

                // 游戏页面通用
                setTextSize(R.id.btn_custom_a, mediumSize);
                setTextSize(R.id.btn_custom_b, mediumSize);
                setTextSize(R.id.btn_custom_c, mediumSize);
                setTextSize(R.id.btn_custom_d, mediumSize);
                setTextSize(R.id.btn_conn, mediumSize);
                setTextSize(R.id.btn_regi, mediumSize);
                // 引导界面
                setTextSize(R.id.guide_jianjie, mediumSize * 2);
                setTextSize(R.id.guide_guize, mediumSize * 2);
                setTextSize(R.id.guide_panding, mediumSize * 2);
                setTextSize(R.id.guide_qunliao, mediumSize * 2);
                setTextSize(R.id.guide_qunliao_no, smallSize);

                // 登录控件
                setViewSize(R.id.fl_address_bg, largeSize * 12, largeSize * 2);
                setViewSize(R.id.fl_account_bg, largeSize * 12, largeSize * 2);
                // 通用按钮
                setViewSize(R.id.btn_custom_a, blockSize * 2, blockSize);
                setViewSize(R.id.btn_custom_b, blockSize * 2, blockSize);
                setViewSize(R.id.btn_custom_c, blockSize * 2, blockSize);
                setViewSize(R.id.btn_custom_d, blockSize * 2, blockSize);
                setViewSize(R.id.btn_conn, blockSize * 2, blockSize);
                setViewSize(R.id.btn_regi, blockSize * 2, blockSize);
                // 引导按钮
                setViewSize(R.id.guide_jianjie, blockSize * 6, blockSize);
                setViewSize(R.id.guide_guize, blockSize * 6, blockSize);
                setViewSize(R.id.guide_panding, blockSize * 6, blockSize);
                setViewSize(R.id.guide_qunliao, blockSize * 6, blockSize);
                // 入座按钮
                setViewSize(R.id.iv_room_req_be_black, (int) (blockSize * 0.8f), (int) (blockSize * 0.8f));
                setViewSize(R.id.iv_room_req_be_white, (int) (blockSize * 0.8f), (int) (blockSize * 0.8f));


                // 注册界面
                setViewSize(R.id.fl_reg_idcode, largeSize * 12, largeSize * 2);
                setViewSize(R.id.fl_reg_nickname, largeSize * 12, largeSize * 2);
                setViewSize(R.id.fl_reg_contact, largeSize * 12, largeSize * 2);
                // 用户头像
                setViewSize(R.id.tv_user_head, largeSize * 3, largeSize * 3);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除界面绑定并断开连接
        ConnectionHolder holder = connection;
        // The activity link is cleared before disconnecting, so the holder stops referring to this
        // destroyed activity.
        holder.activity = null;
        // Disconnects the SocketClient created in onCreate.
        holder.client.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // new Handler() binds to the calling thread's looper, here the main one, so
        // restoreSavedLogin runs after onResume returns. It runs on every resume, so coming back
        // to the app on the login layer with a saved account starts another login.
        new Handler().post(this::restoreSavedLogin);
    }

    // 房间列表页的页面跳转
    public void showLayer(int id) {
        // 隐藏其他布局
        int[] ids = new int[] {
            R.id.lay_login,
            R.id.lay_register,
            R.id.lay_home,
            R.id.lay_guide,
            R.id.lay_guide_switcher,
            R.id.lay_friend,
            R.id.lay_user,
            R.id.lay_hall,
            R.id.lay_room
        };
        // Hides all nine layers, then shows the requested one. An id that is not in this list is
        // still shown while every listed layer is hidden.
        for (int layerId : ids) {
            findCachedView(layerId).setVisibility(View.GONE);
        }
        // 显示布局
        findCachedView(id).setVisibility(View.VISIBLE);
        // 关闭弹窗
        settingsPopup.dismiss();
        roomMenuPopup.dismiss();
        leaveDialog.dismiss();
    }

    // 布局是否显示
    public boolean isLayerVisible(int id) {
        // True only for VISIBLE. Both INVISIBLE and GONE count as hidden.
        return findCachedView(id).getVisibility() == View.VISIBLE;
    }

    // 在登录页且保存了账号时自动登录
    public void restoreSavedLogin() {
        // Does nothing unless the login layer is showing, so a resume on any other layer leaves
        // the session alone.
        if (isLayerVisible(R.id.lay_login)) {
            String account = AppUtils.getString("SP_SAVED_IDCODE", "");
            // Overwrites whatever is typed in the account field with the saved value.
            setText(R.id.edt_account, account);
            String versionName = AppUtils.getVersionName(this);
            // 账号不为空才自动登录
            if (!"".equals(account)) {
                EventBus.triggerObject("连接服务器登录", account +
                        "@" + versionName);
            }
        }
    }

    // 设置棋盘标签堆叠
    public static void setBoardSigns(String signLabel, ChessBoardView chessBoardView) {
        // Two fresh lists are made on each call, so the previous signs are replaced rather than
        // added to.
        ArrayList<Sign> signList = new ArrayList<>();
        ArrayList<Sign> pathList = new ArrayList<>();
        // parseSigns splits signLabel into the two lists, and the view is passed in as well.
        Sign.parseSigns(signLabel, signList, pathList, chessBoardView);
        // 前景标签
        chessBoardView.setForegroundSignList(signList);
        // 背景路径
        chessBoardView.setBackgroundSignList(pathList);
    }

    // 根据数组重绘棋盘
    public static void drawChessBoard(ChessBoardView view, int[][] pieceArrays, String letterCoords) {
        // The column count comes from row 0, so pieceArrays needs at least one row. An empty array
        // throws ArrayIndexOutOfBoundsException here.
        int columns = pieceArrays[0].length;
        int rows = pieceArrays.length;
        view.columns = columns;
        view.rows = rows;
        // label is the coordinate spec that is decoded into flags further down.
        view.label = letterCoords;
        // 获取视图尺寸
        float viewWidth = view.getWidth();
        // Uses the view's laid-out size, so this must run after layout. A width or height of 0
        // makes Bitmap.createBitmap below throw IllegalArgumentException.
        float viewHeight = view.getHeight();
        // 将宽高中的较小值作为正方形边长
        float squareSize = Math.min(viewWidth, viewHeight);
        // One extra cell is reserved, leaving half a cell of margin on each side for labels.
        // Example: a 1080 × 1200 view with 9 columns and 10 rows gives squareSize 1080 and
        // cellSize 1080 / 11 ≈ 98.18.
        float cellSize = squareSize / (Math.max(columns, rows) + 1);

        view.cellSize = cellSize;

        // 计算居中偏移量
        float offsetX = (viewWidth - (columns * cellSize)) / 2;
        view.offsetX = offsetX;
        // In the example, (1200 − 10 × 98.18) / 2 ≈ 109.09, so the extra height goes to the top
        // and bottom margins.
        float offsetY = (viewHeight - (rows * cellSize)) / 2;
        view.offsetY = offsetY;
        // Right and bottom grid edges, about 981.82 and 1090.91 in the example. The right and
        // bottom labels are placed from these.
        view.boardRight = viewWidth - offsetX;
        view.boardBottom = viewHeight - offsetY;

        // 初始化画笔
        view.paint = new Paint();
        view.paint.setAntiAlias(true);
        view.paint.setDither(true);
        view.paint.setFilterBitmap(true);

        // 加载棋子图片资源
        if (view.pieceBitmaps == null)
            view.pieceBitmaps = new HashMap<>();
        // The map is made once and then reused. Bitmaps are rebuilt only when cachedBitmap is
        // missing or its width differs from the truncated cellSize; 98.18 compares as 98, so a
        // redraw at the same size reuses them.
        if (view.cachedBitmap == null || view.cachedBitmap.getWidth() != (int) view.cellSize) {
            // 按格子大小预缓存棋子图片
            view.pieceBitmaps.put(1, AppUtils.drawableBitmap(R.drawable.ic_blue_sml_bow, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(2, AppUtils.drawableBitmap(R.drawable.ic_blue_sml_spear, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(3, AppUtils.drawableBitmap(R.drawable.ic_blue_sml_horse, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(4, AppUtils.drawableBitmap(R.drawable.ic_blue_sml_shield, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(5, AppUtils.drawableBitmap(R.drawable.ic_blue_big_bow, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(6, AppUtils.drawableBitmap(R.drawable.ic_blue_big_spear, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(7, AppUtils.drawableBitmap(R.drawable.ic_blue_big_horse, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(8, AppUtils.drawableBitmap(R.drawable.ic_blue_big_shield, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(9, AppUtils.drawableBitmap(R.drawable.ic_blue_big_hide, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(11, AppUtils.drawableBitmap(R.drawable.ic_red_sml_bow, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(12, AppUtils.drawableBitmap(R.drawable.ic_red_sml_spear, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(13, AppUtils.drawableBitmap(R.drawable.ic_red_sml_horse, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(14, AppUtils.drawableBitmap(R.drawable.ic_red_sml_shield, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(15, AppUtils.drawableBitmap(R.drawable.ic_red_big_bow, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(16, AppUtils.drawableBitmap(R.drawable.ic_red_big_spear, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(17, AppUtils.drawableBitmap(R.drawable.ic_red_big_horse, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(18, AppUtils.drawableBitmap(R.drawable.ic_red_big_shield, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(19, AppUtils.drawableBitmap(R.drawable.ic_red_big_hide, view.cellSize, view.cellSize));
            view.pieceBitmaps.put(29, AppUtils.drawableBitmap(R.drawable.ic_chess_wall, view.cellSize, view.cellSize));

            // cachedBitmap is drawn at the same cell size, and its width is the value the check
            // above compares.
            view.cachedBitmap = AppUtils.drawableBitmap(R.drawable.ic_assist_pre, view.cellSize, view.cellSize);
        }

        // 创建棋盘背景缓存
        view.boardBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.boardCanvas = new Canvas(view.boardBitmap);

        // 边框偏移量
        float border = view.cellSize / 4;
        // With a border of a quarter cell, ≈ 24.55 in the example, the background is as tall as
        // the square minus both borders: 1080 − 49.09 ≈ 1030.91.
        float boardSliceWidth = squareSize - border * 2;
        // Its width is 17/20 of that height, ≈ 876.27, so the background keeps a 17 : 20 shape.
        float boardWidth_17 = boardSliceWidth * 17 / 20;
        // The horizontal offset within the square is (1080 − 876.27) / 2 ≈ 101.86. Vertically the
        // background starts at the border.
        float boardOffsetX_17 = (squareSize - boardWidth_17) / 2;

        // 绘制棋盘背景图片
        view.boardCanvas.drawBitmap(AppUtils.drawableBitmap(
                R.drawable.bg_chess_board, boardWidth_17, boardSliceWidth
        ), boardOffsetX_17, border, view.paint);

        view.paint.setStyle(Paint.Style.STROKE);
        view.paint.setStrokeWidth(view.cellSize / 14);
        // 绘制坐标文字
        view.paint.setStyle(Paint.Style.FILL);
        // Label stroke is cellSize / 22 and text size is cellSize / 3, about 4.46 and 32.73 in the
        // example.
        view.paint.setStrokeWidth(view.cellSize / 22);
        view.paint.setTextSize(view.cellSize / 3);
        // With centre alignment, each x passed to drawText below is the middle of its label.
        view.paint.setTextAlign(Paint.Align.CENTER); // 设置文字水平居中对齐

        // 坐标配置：0左 1上 2右 3下 的坐标样式，4~7为上下左右跳过的行列数
        String label = view.label;
        // letterCoords needs at least eight characters, because indexes 0 to 7 are read below. A
        // shorter string throws ArrayIndexOutOfBoundsException.
        int[] flags = new int[label.length()];
        // Styles for indexes 0 to 3: 0 none, 1 letters, 2 reversed letters, 3 numbers, 4 reversed
        // numbers, 5 the ChineseNumerals form, 6 that form reversed. Any other value draws
        // nothing. Example: 31000000 puts numbers on the left and letters on top.
        for (int i = 0; i < label.length(); i++) {
            // 将字符转换为数字
            flags[i] = Character.getNumericValue(label.charAt(i));
        }
        // Columns skip flags[6] from the left and flags[7] from the right. Example: 9 columns with
        // flags[6] = 1 and flags[7] = 1 label only columns 1 to 7.
        for (int col = 0; col < columns; col++) {
            // xa is the column's left edge, so a label at xa + cellSize / 2 sits at the column's
            // centre.
            float xa = view.offsetX + view.cellSize * col;
            if (col < flags[6] || col >= (columns - flags[7])) {
                continue; // 跳过当前列
            }
            if (flags[1] != 0) {
                // 上方字母
                if (flags[1] == 1) {
                    // Letters start from a at the first column that is not skipped, so col 1 with
                    // flags[6] = 1 draws a. The baseline offsetY − cellSize / 2 + cellSize / 3, ≈
                    // 92.73 in the example, puts the text in the top margin.
                    view.boardCanvas.drawText(String.valueOf((char) (col - flags[6] + 'a'))
                            , xa + view.cellSize / 2, view.offsetY - view.cellSize / 2 + view.cellSize / 3, view.paint);
                }
                // 字母逆向
                else if (flags[1] == 2) {
                    // Reversed letters count from the right, after the right skips. With 9 columns
                    // and flags[7] = 0, col 0 draws i and col 8 draws a; with flags[7] = 1, col 1
                    // draws g.
                    view.boardCanvas.drawText(String.valueOf((char) (columns + 'a' - 1 - (col + flags[7])))
                            , xa + view.cellSize / 2, view.offsetY - view.cellSize / 2 + view.cellSize / 3, view.paint);
                }
                // 数字
                else if (flags[1] == 3) {
                    // Numbers are 1-based, so col 0 with no left skip draws 1.
                    view.boardCanvas.drawText(String.valueOf(col - flags[6] + 1)
                            , xa + view.cellSize / 2, view.offsetY - view.cellSize / 2 + view.cellSize / 3, view.paint);
                }
                // 数字逆向
                else if (flags[1] == 4) {
                    // Reversed numbers: with 9 columns and flags[7] = 0, col 0 draws 9 and col 8
                    // draws 1.
                    view.boardCanvas.drawText(String.valueOf(columns - (col + flags[7]))
                            , xa + view.cellSize / 2, view.offsetY - view.cellSize / 2 + view.cellSize / 3, view.paint);
                }
                // 中文数字
                else if (flags[1] == 5) {
                    // The same 1-based count as style 3, rendered through
                    // ChineseNumerals.toChinese.
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(col - flags[6] + 1)
                            , xa + view.cellSize / 2, view.offsetY - view.cellSize / 2 + view.cellSize / 3, view.paint);
                }
                // 中文数字逆向
                else if (flags[1] == 6) {
                    // The reversed count of style 4, rendered through ChineseNumerals.toChinese.
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(columns - (col + flags[7]))
                            , xa + view.cellSize / 2, view.offsetY - view.cellSize / 2 + view.cellSize / 3, view.paint);
                }
            }
            // Bottom labels use flags[3] and the same six styles, on the baseline boardBottom +
            // cellSize / 3, ≈ 1123.64 in the example.
            if (flags[3] != 0) {
                // 下方字母
                if (flags[3] == 1) {
                    view.boardCanvas.drawText(String.valueOf((char) (col - flags[6] + 'a'))
                            , xa + view.cellSize / 2, view.boardBottom + view.cellSize / 3, view.paint);
                }
                // 字母逆向
                else if (flags[3] == 2) {
                    view.boardCanvas.drawText(String.valueOf((char) (columns + 'a' - 1 - (col + flags[7])))
                            , xa + view.cellSize / 2, view.boardBottom + view.cellSize / 3, view.paint);
                }
                // 数字
                else if (flags[3] == 3) {
                    view.boardCanvas.drawText(String.valueOf(col - flags[6] + 1)
                            , xa + view.cellSize / 2, view.boardBottom + view.cellSize / 3, view.paint);
                }
                // 数字逆向
                else if (flags[3] == 4) {
                    view.boardCanvas.drawText(String.valueOf(columns - (col + flags[7]))
                            , xa + view.cellSize / 2, view.boardBottom + view.cellSize / 3, view.paint);
                }
                // 中文数字
                else if (flags[3] == 5) {
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(col - flags[6] + 1)
                            , xa + view.cellSize / 2, view.boardBottom + view.cellSize / 3, view.paint);
                }
                // 中文数字逆向
                else if (flags[3] == 6) {
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(columns - (col + flags[7]))
                            , xa + view.cellSize / 2, view.boardBottom + view.cellSize / 3, view.paint);
                }
            }
        }
        // Rows skip flags[4] from the top and flags[5] from the bottom, mirroring the column
        // skips.
        for (int row = 0; row < rows; row++) {
            // ya is the row's top edge. Labels sit at ya + cellSize / 4 + cellSize / 3, ≈ 166.36
            // for row 0 in the example.
            float ya = view.offsetY + view.cellSize * row;
            if (row < flags[4] || row >= (rows - flags[5])) {
                continue; // 跳过当前行
            }
            if (flags[0] != 0) {
                // 左方字母
                if (flags[0] == 1) {
                    // Left labels are drawn at x = offsetX − cellSize / 3 + cellSize / 15, ≈ 72.0
                    // in the example, inside the left margin.
                    view.boardCanvas.drawText(String.valueOf((char) (row - flags[4] + 'a'))
                            , view.offsetX - view.cellSize / 3 + view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 字母逆向
                else if (flags[0] == 2) {
                    // Reversed row letters: with 10 rows and no bottom skip, row 0 draws j and row
                    // 9 draws a.
                    view.boardCanvas.drawText(String.valueOf((char) (rows + 'a' - 1 - (row + flags[5])))
                            , view.offsetX - view.cellSize / 3 + view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 数字
                else if (flags[0] == 3) {
                    view.boardCanvas.drawText(String.valueOf(row - flags[4] + 1)
                            , view.offsetX - view.cellSize / 3 + view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 数字逆向
                else if (flags[0] == 4) {
                    // Reversed numbers on the left: with 10 rows, row 0 draws 10 and row 9 draws
                    // 1.
                    view.boardCanvas.drawText(String.valueOf(rows - (row + flags[5]))
                            , view.offsetX - view.cellSize / 3 + view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 中文数字
                else if (flags[0] == 5) {
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(row - flags[4] + 1)
                            , view.offsetX - view.cellSize / 3 + view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 中文数字逆向
                else if (flags[0] == 6) {
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(rows - (row + flags[5]))
                            , view.offsetX - view.cellSize / 3 + view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
            }
            // The right side tests styles 3 and 4 before 1 and 2. Each value matches only one
            // branch, so the result is the same set of styles as on the left side.
            if (flags[2] != 0) {
                // 右方数字
                if (flags[2] == 3) {
                    // Right labels sit at x = boardRight + cellSize / 3 − cellSize / 15, ≈ 1008.0
                    // in the example.
                    view.boardCanvas.drawText(String.valueOf(row - flags[4] + 1)
                            , view.boardRight + view.cellSize / 3 - view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 数字逆向
                else if (flags[2] == 4) {
                    view.boardCanvas.drawText(String.valueOf(rows - (row + flags[5]))
                            , view.boardRight + view.cellSize / 3 - view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 字母
                else if (flags[2] == 1) {
                    view.boardCanvas.drawText(String.valueOf((char) (row - flags[4] + 'a'))
                            , view.boardRight + view.cellSize / 3 - view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 字母逆向
                else if (flags[2] == 2) {
                    view.boardCanvas.drawText(String.valueOf((char) (rows + 'a' - 1 - (row + flags[5])))
                            , view.boardRight + view.cellSize / 3 - view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 中文数字
                else if (flags[2] == 5) {
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(row - flags[4] + 1)
                            , view.boardRight + view.cellSize / 3 - view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
                // 中文数字逆向
                else if (flags[2] == 6) {
                    view.boardCanvas.drawText(ChineseNumerals.toChinese(rows - (row + flags[5]))
                            , view.boardRight + view.cellSize / 3 - view.cellSize / 15, ya + view.cellSize / 4 + view.cellSize / 3, view.paint);
                }
            }
        }
        view.paint.setStyle(Paint.Style.STROKE);
        view.invalidate(); // 触发重绘

        // 更新棋盘棋子数组
        view.board = pieceArrays;
        // board now holds the caller's array by reference, not a copy, so later changes the caller
        // makes to pieceArrays show on the next redraw.
        view.invalidate(); // 触发重绘
    }

    // 房间按数值降序排序
    public static int compareRooms(RoomInfo first, RoomInfo second) {
        // Rooms sort in descending order of the room number parsed as an int. Example: 12 against 5
        // returns a negative value, so 12 comes first. A label that does not parse throws
        // NumberFormatException out of the sort.
        return Integer.parseInt(second.number) - Integer.parseInt(first.number);
    }

    // 关闭弹窗并把内容追加到本地保存的列表
    public static void appendSavedItem(String item, CustomDialog dialog, View view) {
        // The dialog closes before the file work starts, so it is gone even if reading or writing
        // throws.
        dialog.dismiss();
        // The file is created before it is read.
        FileUtils.createFile(FileUtils.toFile(MainApplication.listFilePath));
        // readText is given null as its second argument.
        String content = FileUtils.readText(FileUtils.toFile(MainApplication.listFilePath), null);
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to allow add.
        // An empty file splits into one empty string, so after the first append the list holds
        // that empty entry before the item.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(content.split(";")));
        // The item is appended at the end with no duplicate check, so the same item added twice is
        // stored twice.
        list.add(item);
        // The whole list, old entries included, is joined again with ';'.
        String joined = AppUtils.join(";", list);
        // The joined text is written back to the same path.
        FileUtils.writeText(MainApplication.listFilePath, joined);
    }

    // 查看代币流水
    public static void showCoinLog(CustomDialog dialog, View content) {
        // Takes a CustomDialog and a View, the same shape as the (dlg, view) button callbacks in
        // onCreate, so it fits as a button handler. It raises the coin-log action with no payload.
        EventBus.triggerAction("查看代币流水");
    }

    // 查看对弈统计
    public static void showGameStats(CustomDialog dialog, View content) {
        // Same callback shape; it raises the game-stats action with no payload.
        EventBus.triggerAction("查看对弈统计");
    }

    // 关闭弹窗
    public static void dismissDialog(CustomDialog dialog, View content) {
        // Same callback shape; it only closes the dialog.
        dialog.dismiss();
    }

    // 根据文本标记设置文字样式
    public final void styleLinkText(TextView textView) {
        String str = textView.getText().toString();
        // '#' wins over '@': text containing both, such as a#b@c, gets the link style without
        // strike-through.
        boolean isLink = str.contains("#"); // 含#为链接文本
        boolean isStrike = str.contains("@"); // 含@为删除线文本
        if (isLink) {
            textView.setTextColor(getResources().getColor(R.color.textBlue)); // 设置链接文本颜色
            // setFlags replaces every paint flag at once, so 0 clears all of them, not just
            // strike-through.
            textView.getPaint().setFlags(0); // 清除画笔标志
            // ITALIC is derived from the view's current typeface, so the family is kept and only
            // the style changes.
            Typeface typeface = Typeface.create(textView.getTypeface(), Typeface.ITALIC); // 设置斜体
            textView.setTypeface(typeface);
        }
        else {
            if (isStrike) {
                textView.setTextColor(getResources().getColor(R.color.textRed)); // 设置红色
                // Like setFlags(0), this replaces all paint flags, so strike-through becomes the
                // only one set.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线
            }
            else {
                // Plain text is black with all paint flags cleared.
                textView.setTextColor(getResources().getColor(R.color.textBlack)); // 设置黑色
                textView.getPaint().setFlags(0); // 清除画笔标志
            }
            // NORMAL undoes any italic the view may keep from an earlier link styling.
            Typeface typeface = Typeface.create(textView.getTypeface(), Typeface.NORMAL); // 设置非斜体
            textView.setTypeface(typeface);
        }
        // Redraws so that the paint flag changes, which do not go through a TextView setter, show.
        textView.invalidate();
    }

    // 通用消息弹窗，文本可滚动
    public void showMessageDialog(String message) {
        // 按屏幕尺寸计算字号
        float wid = AppUtils.isPortrait(this) ? getResources().getDisplayMetrics().widthPixels
                : getResources().getDisplayMetrics().heightPixels;
        // Size is based on the width in portrait and on the height otherwise. Example: a base of
        // 1080 gives sp 36 and dp 72.
        int sp = (int)(wid / 30f);
        // Both values are in pixels: the text uses COMPLEX_UNIT_PX, and setPadding takes pixels.
        int dp = sp * 2;
        // 创建滚动视图
        ScrollView scrollView = new ScrollView(this);
        // The padding on all four sides is twice the text size.
        scrollView.setPadding(dp, dp, dp, dp);
        // 创建文本视图
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.textBlack));
        // The text size is applied in pixels, so it matches the screen-based value above rather
        // than a scaled unit.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        // 多行标记解析
        new TagTextFormatter().applyMarkup(tv, message);
        // The text was set through TagTextFormatter rather than setText, so tags in message become
        // formatting.
        scrollView.addView(tv);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 创建 Dialog
        builder.setView(scrollView)
        .setPositiveButton("关闭", (dialog, which) -> dialog.dismiss());
        // show creates the dialog, so getButton below finds buttons only after this call.
        AlertDialog dialog = builder.show();
        // 设置按钮字号
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The close button takes the same pixel size as the text.
        positive.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutral.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        Window window = dialog.getWindow();
        // getWindow can return null, and in that case the window styling is skipped.
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
            // The dialog width is 90 percent of the base dimension, so 1080 gives 972. The height
            // wraps the content.
            window.setLayout((int)(wid * 0.9f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置垂直边距
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.verticalMargin = wid * 0.1f;
        }
    }

    // 设置棋盘是否可落子
    public void setBoardMovable(boolean state) {
        ChessBoardView chessBoardView = (ChessBoardView) findCachedView(R.id.chess_board_view);
        // Passes the movable state straight to the board view.
        chessBoardView.setIsCanMove(state);
    }

    // 动态设置自定义按钮
    public void setCustomButtons(String[] bottomArray) {
        // There are exactly four slots, in order a, b, c, d, and bottomArray is matched to them by
        // index.
        Button[] btnBottoms = {
                (Button) findCachedView(R.id.btn_custom_a),
                (Button) findCachedView(R.id.btn_custom_b),
                (Button) findCachedView(R.id.btn_custom_c),
                (Button) findCachedView(R.id.btn_custom_d)
        };
        // Entries beyond four are ignored, and an empty array hides all four. Example: [A, B]
        // shows buttons a and b with those labels and hides c and d.
        for (int x = 0; x < 4; x++) {
            // Each button is hidden first, so one not covered by bottomArray stays hidden.
            btnBottoms[x].setVisibility(View.GONE);
            if (x < bottomArray.length) {
                // 显示
                btnBottoms[x].setVisibility(View.VISIBLE);
                // 自定义按钮文本
                btnBottoms[x].setText(bottomArray[x]);
            }
        }
    }

    // 设置黑白双方的倒计时
    public void startCountdowns(int blackTime, int whiteTime) {
        // 停止所有先前启动的倒计时
        if (blackCountdownTimer != null) {
            // Old timers are stopped before new ones start, so a second call does not leave an old
            // timer lowering the same counter.
            blackCountdownTimer.stop();
            blackCountdownTimer = null;
        }
        if (whiteCountdownTimer != null) {
            whiteCountdownTimer.stop();
            whiteCountdownTimer = null;
        }

        // 如果黑方时间大于0，开始黑方倒计时
        if (blackTime > 0) {
            blackCountdownSeconds = blackTime;
            showView(R.id.tv_room_black_countdown);
            // The full time shows at once, and each task run then lowers the count by one.
            // Example: blackTime 90 shows 90 seconds formatted, then 89 after the first run.
            setText(R.id.tv_room_black_countdown, AppUtils.formatSeconds(Long.valueOf(blackCountdownSeconds)));
            // scheduleTask gets blackTime and a 1000L period. The returned RepeatTimer is kept so
            // the next call can stop it.
            blackCountdownTimer = scheduleTask(blackTime, 1000L, () -> {
                // 将秒数转化为分秒
                blackCountdownSeconds--;
                String blackCountdownText = AppUtils.formatSeconds(Long.valueOf(blackCountdownSeconds));
                setText(R.id.tv_room_black_countdown, blackCountdownText);
            });
        } else {
            // A time of 0 or less hides black's label and leaves its timer null.
            hideView(R.id.tv_room_black_countdown);
        }

        // 如果白方时间大于0，开始白方倒计时
        if (whiteTime > 0) {
            whiteCountdownSeconds = whiteTime;
            showView(R.id.tv_room_white_countdown);
            setText(R.id.tv_room_white_countdown, AppUtils.formatSeconds(Long.valueOf(whiteCountdownSeconds)));
            // whiteCountdownSeconds equals whiteTime at this point, so the white timer gets the
            // same kind of first argument as the black one.
            whiteCountdownTimer = scheduleTask(whiteCountdownSeconds, 1000L, () -> {
                // 将秒数转化为分秒
                whiteCountdownSeconds--;
                String whiteCountdownText = AppUtils.formatSeconds(Long.valueOf(whiteCountdownSeconds));
                setText(R.id.tv_room_white_countdown, whiteCountdownText);
            });
        } else {
            // A time of 0 or less hides white's label and leaves its timer null.
            hideView(R.id.tv_room_white_countdown);
        }
    }
}
