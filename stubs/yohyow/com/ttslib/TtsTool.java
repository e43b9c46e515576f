// Stands in for the yohyow ttslib library (text-to-speech: speaks through android.speech.tts.TextToSpeech).
package yohyow.com.ttslib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TtsTool {

    private TextToSpeech tts;
    private boolean ready;
    private int nextId;
    private Handler handler;
    private final Map<String, TtsSpeakListener> listeners = new HashMap<String, TtsSpeakListener>();

    public void init(Context context) {
        handler = new Handler(Looper.getMainLooper());
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready && tts.isLanguageAvailable(Locale.CHINA) >= TextToSpeech.LANG_AVAILABLE) {
                    tts.setLanguage(Locale.CHINA);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                final TtsSpeakListener listener = listener(utteranceId, false);
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStartSpeek();
                        }
                    });
                }
            }

            @Override
            public void onDone(String utteranceId) {
                finished(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                finished(utteranceId);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                finished(utteranceId);
            }
        });
    }

    public void speak(String text) {
        speak(text, null);
    }

    /** Without a working engine the listener is still told start and finish, so what it pauses is resumed. */
    public void speak(String text, TtsSpeakListener listener) {
        String id;
        synchronized (listeners) {
            id = "tts" + nextId++;
            if (listener != null) {
                listeners.put(id, listener);
            }
        }
        if (!ready || tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id) != TextToSpeech.SUCCESS) {
            listener(id, true);
            if (listener != null) {
                listener.onStartSpeek();
                listener.onFinishSpeek();
            }
        }
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    private TtsSpeakListener listener(String utteranceId, boolean remove) {
        synchronized (listeners) {
            return remove ? listeners.remove(utteranceId) : listeners.get(utteranceId);
        }
    }

    private void finished(String utteranceId) {
        final TtsSpeakListener listener = listener(utteranceId, true);
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinishSpeek();
                }
            });
        }
    }
}
