/*
 * Fills the user page from a profile message made of "&"-separated "key:value" fields. Field 2
 * picks the head image, field 1 becomes the nickname, and field 5 is a free-text profile whose
 * labelled pieces are cut out into separate text views. Any exception while cutting those pieces
 * resets only the win-rate view to zero statistics.
 */
package app.chess.client;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.event.StringEvent;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

import java.util.Locale;

public class UserInfoHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        String[] items = value.split("&");
        String nickname = items[1].split(":")[1];
        String userHead = items[2].split(":")[1];
        String userSex = items[3].split(":")[1];
        String managerLevel = items[4].split(":")[1];
        String userPresent = items[5].split(":")[1];
        int resid;
        // Head ids "0" and "1" share head_1, "2" to "11" map to the drawable with the same number,
        // and "12" or any other value falls back to head_12.
        switch(userHead) {
            case "0":
            case "1":
            case "":
                resid = R.drawable.head_1; break;
            case "2":
                resid = R.drawable.head_2; break;
            case "3":
                resid = R.drawable.head_3; break;
            case "4":
                resid = R.drawable.head_4; break;
            case "5":
                resid = R.drawable.head_5; break;
            case "6":
                resid = R.drawable.head_6; break;
            case "7":
                resid = R.drawable.head_7; break;
            case "8":
                resid = R.drawable.head_8; break;
            case "9":
                resid = R.drawable.head_9; break;
            case "10":
                resid = R.drawable.head_10; break;
            case "11":
                resid = R.drawable.head_11; break;
            case "12":
            default:
                resid = R.drawable.head_12; break;
        }
        ImageView tv_user_head = (ImageView) owner.activity.findCachedView(R.id.tv_user_head);
        tv_user_head.setImageResource(resid);
        MainActivity activity = owner.activity;
        activity.setText(R.id.tv_nickname, nickname);
        activity.styleLinkText((TextView) activity.findCachedView(R.id.tv_nickname));
        BaseActivity base = owner.activity;
        // pick the single fields out of the server's profile text
        try {
            // The account is the 8 characters after the three-character label "账号：", from label
            // start +3 to +11; for example, "账号：12345678" gives "12345678".
            base.setText(R.id.tv_user_id,
                    "账号："
                    + userPresent.substring(userPresent.indexOf("账号：") + 3, userPresent.indexOf("账号：") + 11)
                    + "  (请勿泄露)");
            // The nickname runs from after "昵称：" up to the newline just before "创建时间", so that
            // label must follow the nickname line.
            base.setText(R.id.tv_user_nickname,
                    "昵称："
                    + userPresent.substring(userPresent.indexOf("昵称：") + 3, userPresent.indexOf("\n创建时间")));
            // The creation date is the 10 characters after the five-character label "创建时间：",
            // enough for a yyyy-MM-dd date.
            base.setText(R.id.tv_user_createtime,
                    "创建日期：" + userPresent.substring(userPresent.indexOf("创建时间：") + 5,
                    userPresent.indexOf("创建时间：") + 15));
            // The end "天" is searched from the label's position, so an earlier "天" elsewhere in
            // the text cannot end the cut.
            base.setText(R.id.tv_user_logindays,
                    "登陆天数："
                    + userPresent.substring(userPresent.indexOf("您已登录") + 4, userPresent.indexOf("天", userPresent.indexOf("您已登录"))));
            // Counts are cut the same way: the text after "总计对弈" up to the next "场", and after
            // "获胜" up to the next "次".
            String totalCount = userPresent.substring(userPresent.indexOf("总计对弈") + 4, userPresent.indexOf("场", userPresent.indexOf("总计对弈")));
            String winCount = userPresent.substring(userPresent.indexOf("获胜") + 2, userPresent.indexOf("次", userPresent.indexOf("获胜")));
            StringBuilder builder = new StringBuilder().append("游戏数据：总计对弈")
                    .append(totalCount).append("场，获胜").append(winCount).append("次，胜率");
            // Non-numeric counts throw NumberFormatException, which the catch below handles.
            int wins = Integer.parseInt(winCount);
            int total = Integer.parseInt(totalCount);
            // A total of 0 prints 0.00% instead of dividing; otherwise, for example, 3 wins of 8
            // gives 3/8*100 = 37.50%, and Locale.CHINA keeps '.' as the decimal mark.
            base.setText(R.id.tv_user_winrate,
                    builder.append(total == 0 ? "0.00%"
                    : String.format(Locale.CHINA, "%.2f%%", (double) wins / total * 100.0))
                    .toString());
        }
        catch(Exception e) {
            // Only the win-rate view is reset here; the views set before the failure keep their
            // new text.
            base.setText(R.id.tv_user_winrate, "游戏数据：总计对弈0场，获胜0次，胜率0.00%");
        }
    }

    public UserInfoHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
