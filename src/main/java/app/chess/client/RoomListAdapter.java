/*
 * Binds each RoomInfo to a room row: the room number, then the black and white names. A seat value
 * of "-1" shows 等待 in red, and a name shows in black. Every size comes from the room-number view's
 * width: its own text, both name texts and both head images use a tenth of it.
 */
package app.chess.client;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.RoomInfo;
import app.storage.ListAdapter;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

import java.util.List;

public class RoomListAdapter extends ListAdapter {

    public RoomListAdapter(MainActivity activity, List data,int resId) {
        super(data, resId);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, Object bean, int position2) {
        // Each bean must be a RoomInfo: number holds the room number, then the black and the white
        // player.
        RoomInfo room = (RoomInfo) bean;
        final TextView tv_room_item_name = (TextView) holder.findView(R.id.tv_room_item_name);
        tv_room_item_name.setText(room.number);

        // Posted so getWidth is read after the row is laid out, since it is 0 before layout. A 500
        // px number view gives 50 px text.
        tv_room_item_name.post(()->{
            float textSize  = tv_room_item_name.getWidth() / 10f;
            tv_room_item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        });

        //房间奕手信息设置
        final TextView tv_room_item_black_name = (TextView) holder.findView(R.id.tv_room_item_black_name);
        final TextView tv_room_item_white_name = (TextView) holder.findView(R.id.tv_room_item_white_name);
        final String blackPlayer = room.blackPlayer;
        final String whitePlayer = room.whitePlayer;
        if ("-1".equals(blackPlayer)){
            tv_room_item_black_name.setText("等待");
            tv_room_item_black_name.setTextColor(Color.RED);
        } else {
            tv_room_item_black_name.setText(blackPlayer);
            tv_room_item_black_name.setTextColor(Color.BLACK);
        }

        if ("-1".equals(whitePlayer)){
            tv_room_item_white_name.setText("等待");
            tv_room_item_white_name.setTextColor(Color.RED);
        } else {
            tv_room_item_white_name.setText(whitePlayer);
            tv_room_item_white_name.setTextColor(Color.BLACK);
        }

        //UI字体设置
        tv_room_item_black_name.post(new TenthWidthTextSizer(this, tv_room_item_black_name, tv_room_item_name));
        tv_room_item_white_name.post(new OpponentTextSizer(this, tv_room_item_white_name,tv_room_item_name));
        //头像大小设置
        ImageView tv_room_item_black_head = (ImageView) holder.findView(R.id.iv_room_item_black_head);
        // The head becomes square, a tenth of the room-number width on each side by integer
        // division, so 505 px gives 50 px. The cast requires the head's parent to be a
        // LinearLayout.
        tv_room_item_black_head.post(()->{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_room_item_black_head.getLayoutParams();
            params.width = tv_room_item_name.getWidth() / 10;
            params.height = tv_room_item_name.getWidth() / 10;
            tv_room_item_black_head.setLayoutParams(params);
        });

        ImageView tv_room_item_white_head = (ImageView) holder.findView(R.id.iv_room_item_white_head);
        tv_room_item_white_head.post(()->{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_room_item_white_head.getLayoutParams();
            //Sets the width in pixels
            params.width = tv_room_item_name.getWidth() / 10;
            params.height = tv_room_item_name.getWidth() / 10;

            tv_room_item_white_head.setLayoutParams(params);
        });
    }
}
