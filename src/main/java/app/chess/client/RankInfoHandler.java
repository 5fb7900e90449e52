/*
 * Shows rank info: "-1" brings up a "no data" message dialog, and any other value is rendered as
 * markup into the cached tv_rank_info view.
 */
package app.chess.client;

import android.widget.TextView;

import app.event.StringEvent;
import app.storage.TagTextFormatter;

import com.beldavel.game.chinabingchess.R;

public class RankInfoHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        if(value.equals("-1")) {
            owner.activity.showMessageDialog("暂无数据");
        }
        else {
            TextView tv_rank_info = (TextView) owner.activity.findCachedView(R.id.tv_rank_info);
            // A new TagTextFormatter is made for each message and applies the value's tags to the
            // text view.
            TagTextFormatter formatter = new TagTextFormatter();
            formatter.applyMarkup(tv_rank_info, value);
        }
    }

    public RankInfoHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
