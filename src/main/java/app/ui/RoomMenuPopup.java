/*
 * Drop-down menu built from dialog_room_menu. Its sound button flips SoundPlayer.soundOn and saves
 * the new value under SP_IS_SOUND_OPEN in the sp_name preferences. The label and listener are set
 * on each showAsDropDown, so the label matches the flag at that moment.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import app.base.AppUtils;
import app.reversi.draw.SoundPlayer;

import com.beldavel.game.chinabingchess.R;

public class RoomMenuPopup extends PopupWindow {

    public RoomMenuPopup(Context context) {
        super(context);
        // Inflating with a null root drops the layout root's own layout params. The popup size
        // comes from the WRAP_CONTENT calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_room_menu, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(view);
        //取消背景色
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        final Button settingBtnSoundToggle = getContentView().findViewById(R.id.setting_btn_sound_toggle);
        settingBtnSoundToggle.setText(SoundPlayer.soundOn ? "关闭铃声" : "打开铃声");
        settingBtnSoundToggle.setOnClickListener(v1 -> {
            // The flag flips first, so the label and the stored value both use the new state.
            // apply writes to disk asynchronously.
            SoundPlayer.soundOn = !SoundPlayer.soundOn;
            settingBtnSoundToggle.setText(SoundPlayer.soundOn ? "关闭铃声" : "打开铃声");
            final boolean soundOn = SoundPlayer.soundOn;
            SharedPreferences prefs = AppUtils.context.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SP_IS_SOUND_OPEN", soundOn);
            editor.apply();
        });
    }
}
