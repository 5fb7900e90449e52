/*
 * Plays short game sounds from one process-wide SoundPool, gated by a stored sound-on preference.
 * init must run before playSound.
 */
package app.reversi.draw;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;

import app.base.AppUtils;

import com.beldavel.game.chinabingchess.R;

import java.util.HashMap;

public class SoundPlayer{

    public static final SoundPool soundPool;
    public static final HashMap<Integer,Integer> soundIds;
    public static boolean soundOn;

    static {
        // At most five sounds play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        soundIds = new HashMap<>();
        soundOn = true;
    }


    public static void init(Context context){
        // The preference is read through AppUtils.context, not the context argument, which is used
        // only to load the sounds.
        SharedPreferences sharedPreferences = AppUtils.context.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
        soundOn = sharedPreferences.getBoolean("SP_IS_SOUND_OPEN", true);

        soundIds.put(0,soundPool.load(context, R.raw.hint, 1));
        soundIds.put(1,soundPool.load(context, R.raw.over, 1));
    }
    public static void playSound(int code){
        if (!soundOn) return;
        // Only codes 0 and 1 are mapped. Any other code makes get return null, and the unboxing
        // throws NullPointerException.
        int soundId = SoundPlayer.soundIds.get(code);
        SoundPlayer.soundPool.play(soundId, 1,1,0,0, 1);
    }

}
