/*
 * Speaks the third "&"-separated field of a server message through the activity's TextToSpeech,
 * but only while the room layer is visible; otherwise the message is dropped silently.
 */
package app.chess.client;

import android.speech.tts.TextToSpeech;

import app.event.StringEvent;
import app.storage.SpeechHelper;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class TtsAnnounceHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        // Needs at least three fields, as in "a&b&text"; the first two are read but not spoken.
        String[] items = value.split("&");
        String text1 = items[0];
        String text2 = items[1];
        String text = items[2];
        MainActivity activity = owner.activity;
        if(activity.isLayerVisible(R.id.lay_room)) {
            SpeechHelper speech = activity.speechHelper;
            // If the speech helper is not ready, a notice is printed to standard output and
            // nothing is spoken.
            if(!speech.ready) {
                System.out.println("系统不支持中文播报");
            }
            else {
                TextToSpeech tts = speech.tts;
                if(tts != null) {
                    // QUEUE_ADD appends to any speech already pending instead of cutting it off.
                    tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
                }
            }
        }
    }

    public TtsAnnounceHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
