/*
 * Parses the first two &-separated fields as integers and starts the activity's countdowns with
 * them; "120&90" calls startCountdowns(120, 90). Fewer fields or non-numbers throw.
 */
package app.chess.client;

import app.event.StringEvent;

public class RefreshCountdownHandler extends StringEvent {
    public final ConnectionHolder owner;

    public RefreshCountdownHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String content) {
        String[] contentArr = content.split("&");
        int cur_user_score = Integer.parseInt(contentArr[0]);
        int opp_user_score = Integer.parseInt(contentArr[1]);

        owner.activity.startCountdowns(cur_user_score, opp_user_score);
    }
}
