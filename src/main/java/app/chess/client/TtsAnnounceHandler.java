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
        String[] items01 = value.split("&");
        String text1 = items01[0];
        String text2 = items01[1];
        String text = items01[2];
        MainActivity context01 = owner.activity;
        if(context01.isLayerVisible(R.id.lay_room)) {
            SpeechHelper speech = context01.deviceHelper;
            if(!speech.ready) {
                System.out.println("系统不支持中文播报");
            }
            else {
                TextToSpeech tts = speech.tts;
                if(tts != null) {
                    tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
                }
            }
        }
    }

    public TtsAnnounceHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
