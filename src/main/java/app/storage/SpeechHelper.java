/*
 * Holds one process-wide TextToSpeech engine set up for Chinese speech and acts as its utterance
 * progress listener. The engine is initialised asynchronously: onInit sets the language, pitch and
 * rate, and registers this object for progress callbacks. ready is cleared there only when Chinese
 * voice data is missing or unsupported.
 */
package app.storage;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

public class SpeechHelper extends UtteranceProgressListener {

    /**
     * Marked volatile so the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile SpeechHelper instance;


    public TextToSpeech tts;
    /**
     * ready is true before onInit runs, and it also stays true if initialisation does not report
     * SUCCESS.
     */
    public boolean ready = true;

    public SpeechHelper(Context context){
        // The application context is used so the long-lived singleton does not hold an Activity.
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // 设置朗读语言
                    int languageAvailable = tts.setLanguage(Locale.CHINA);

                    // 设置音调，数值越大，声音越尖锐。
                    tts.setPitch(2.0f);

                    // 设置语速，1.0为正常语速
                    tts.setSpeechRate(1.0f);

                    tts.setOnUtteranceProgressListener(SpeechHelper.this);

                    // The language result is checked only after pitch, rate and the listener are
                    // already set.
                    if(languageAvailable == TextToSpeech.LANG_MISSING_DATA || languageAvailable == TextToSpeech.LANG_NOT_SUPPORTED){
                        ready = false;
                    }
                }
            }
        });
    }



    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static SpeechHelper getInstance(Context context){
        if(instance == null){
            synchronized (SpeechHelper.class){
                if(instance == null){
                    instance = new SpeechHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The start, done and error callbacks are empty, so utterance progress is received but not
     * acted on.
     */
    @Override
    public void onStart(String s) {

    }

    @Override
    public void onDone(String s) {

    }

    @Override
    public void onError(String s) {

    }
}
