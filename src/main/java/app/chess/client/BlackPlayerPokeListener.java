/*
 * Handles a multi-tap on the black player. Only a current player can poke, and an allowed poke
 * fires 请求戳一戳 with "1".
 */
package app.chess.client;

import android.view.View;

import app.event.EventBus;
import app.storage.MultiClickListener;
import app.storage.ThrottleUtil;

import com.beldavel.game.reversi.MainActivity;

public class BlackPlayerPokeListener extends MultiClickListener {
    public final MainActivity activity;

    public BlackPlayerPokeListener(MainActivity activity, int requiredClicks) {
        super(requiredClicks);
        this.activity = activity;
    }

    @Override
    public void onMultiClick(View v) {
        if(!activity.isCurrentUserPlaying())
            return;
        // The key "cyc" is shared with the other poke listeners, so a poke from any of them blocks
        // this one for 30 seconds. While blocked, the warning toast appears at most once per 5
        // seconds.
        if(!ThrottleUtil.isThrottled("cyc", 30*1000)) {
            EventBus.triggerString("请求戳一戳", "1");
        }
        else {
            if(ThrottleUtil.isAllowed("toast", 5000))
                activity.showBottomToast("每30秒只能戳1次！");
        }
    }
}
