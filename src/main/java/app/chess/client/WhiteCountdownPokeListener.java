/*
 * Sends a poke request with payload "4" once the multi-click threshold set by maxClicks is
 * reached. It acts only while the current user is playing and limits pokes to one per 30 s. Its
 * warning toast is rate-limited separately.
 */
package app.chess.client;

import android.view.View;

import app.event.EventBus;
import app.storage.MultiClickListener;
import app.storage.ThrottleUtil;

import com.beldavel.game.reversi.MainActivity;

public class WhiteCountdownPokeListener extends MultiClickListener {
    public final MainActivity activity;

    public WhiteCountdownPokeListener(MainActivity activity, int maxClicks) {
        super(maxClicks);
        this.activity = activity;
    }

    @Override
    public void onMultiClick(View v) {
        if (!activity.isCurrentUserPlaying()) {
            return;
        }
        // Key "cyc" sets a 30000 ms cooldown between pokes; a blocked poke returns without
        // sending.
        if (ThrottleUtil.isThrottled("cyc", 30000L)) {
            // The toast has its own 5000 ms limit, so repeated blocked clicks do not stack
            // warnings.
            if (ThrottleUtil.isAllowed("toast", 5000L)) {
                activity.showBottomToast("每30秒只能戳1次！");
            }
            return;
        }
        EventBus.triggerString("请求戳一戳", "4");
    }
}
