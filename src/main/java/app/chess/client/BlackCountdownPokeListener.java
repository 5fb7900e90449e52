package app.chess.client;

import android.view.View;

import app.event.EventBus;
import app.storage.MultiClickListener;
import app.storage.ThrottleUtil;

import com.beldavel.game.reversi.MainActivity;

public class BlackCountdownPokeListener extends MultiClickListener {
    public final MainActivity activity;

    public BlackCountdownPokeListener(MainActivity activity, int count) {
        super(count);
        this.activity =activity;
    }

    @Override
    public void onMultiClick(View v) {
        // Only a player in the game can poke; others return silently.
        if (!activity.isCurrentUserPlaying()) {
            return;
        }

        // Key "cyc" is shared with WhitePlayerPokeListener, so both share one 30000 ms limit. The
        // warning toast has its own 5000 ms limit.
        if (ThrottleUtil.isThrottled("cyc", 30000)){
            if (ThrottleUtil.isAllowed("toast",5000)){
                activity.showBottomToast("每30秒只能戳1次！");
            }
            return;
        }

        //触发请求戳一戳
        EventBus.triggerString("请求戳一戳","3");
    }
}
