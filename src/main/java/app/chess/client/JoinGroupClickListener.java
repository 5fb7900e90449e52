/*
 * On click, opens a fixed group-invite web link through an ACTION_VIEW intent, and shows a toast
 * if that cannot be done.
 */
package app.chess.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.beldavel.game.reversi.MainActivity;

public class JoinGroupClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public JoinGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // ACTION_VIEW lets the system pick whichever app handles the URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://qm.qq.com/cgi-bin/qm/qr?_wv=1027&k=YOUR_GROUP_KEY&authKey=YOUR_AUTH_KEY&noverify=0&group_code=YOUR_GROUP_CODE"));
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.showBottomToast("群分享链接失效，请管理员重新设置");
        }
    }
}
