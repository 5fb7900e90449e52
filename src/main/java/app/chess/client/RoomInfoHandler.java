/*
 * Fills the room screen from a room-description message. It sets the room name and audience count,
 * then shows each seat either as a player name or as that seat's image. It restyles both name
 * views and finally shows the room menu only while the activity reports the current user as
 * playing. Seat fields hold a player name, or "-1" for an empty seat.
 */
package app.chess.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.StringEvent;

import com.beldavel.game.chinabingchess.R;

public class RoomInfoHandler extends StringEvent {
    public final ConnectionHolder owner;

    public RoomInfoHandler(ConnectionHolder owner) {
        this.owner =owner;
    }

    @Override
    public void onString(String content) {
        // Ten &-separated fields in fixed order: name, black, white, enter score, go score,
        // audiences, enter minutes, go minutes, rule, push text. Trailing empty fields are kept,
        // so "...&rule&" gives 10 items. Any index past the end throws
        // ArrayIndexOutOfBoundsException.
        String[] parArr = content.split("&", -1);

        //房间名称
        String tv_room_name = parArr[0];
        String tv_room_black_player_c = parArr[1]; //房间中黑方
        String tv_room_white_player_c = parArr[2];
        String tv_room_enter_score = parArr[3];
        String tv_room_go_score = parArr[4];
        String tv_room_audiences = parArr[5];
        String tv_room_enter_minutes = parArr[6];
        String tv_room_go_minutes = parArr[7];
        String tv_room_rule = parArr[8];
        String tv_room_push_text = parArr[9];
        owner.activity.setText(R.id.tv_room_name,tv_room_name);
        // An audiences value of "-1" blanks the count instead of showing it.
        owner.activity.setText(R.id.tv_room_audiences, tv_room_audiences.equals("-1") ? "" : tv_room_audiences);
        //黑方空缺时展示默认头像，否则展示玩家名称
        ImageView iv_room_req_be_black = (ImageView) owner.activity.findCachedView(R.id.iv_room_req_be_black);
        TextView tv_room_black_player = (TextView) owner.activity.findCachedView(R.id.tv_room_black_player);
        // For an empty seat the name text is cleared and GONE and the seat image is VISIBLE; a
        // name shows the text and hides the image. Exactly one of the two views is visible
        // afterwards, and the white seat follows the same rule.
        if (tv_room_black_player_c.equals("-1")){
            tv_room_black_player.setText("");
            tv_room_black_player.setVisibility(View.GONE);
            iv_room_req_be_black.setVisibility(View.VISIBLE);
        } else {
            tv_room_black_player.setText(tv_room_black_player_c);
            tv_room_black_player.setVisibility(View.VISIBLE);
            iv_room_req_be_black.setVisibility(View.GONE);
        }
        // styleLinkText runs on both branches, so it also receives the view whose text was just
        // cleared.
        owner.activity.styleLinkText(tv_room_black_player);
        //白方空缺时展示默认头像，否则展示玩家名称
        ImageView iv_room_req_be_white = (ImageView) owner.activity.findCachedView(R.id.iv_room_req_be_white);
        TextView tv_room_white_player = (TextView) owner.activity.findCachedView(R.id.tv_room_white_player);
        if (tv_room_white_player_c.equals("-1")){
            tv_room_white_player.setText("");
            tv_room_white_player.setVisibility(View.GONE);
            iv_room_req_be_white.setVisibility(View.VISIBLE);
        } else {
            tv_room_white_player.setText(tv_room_white_player_c);
            tv_room_white_player.setVisibility(View.VISIBLE);
            iv_room_req_be_white.setVisibility(View.GONE);
        }
        owner.activity.styleLinkText(tv_room_white_player);
        /* 对局房间玩家信息显示 */
        if (owner.activity.isCurrentUserPlaying()){
            owner.activity.showView(R.id.tv_room_menu);
        } else {
            owner.activity.hideView(R.id.tv_room_menu);
        }
    }
}
