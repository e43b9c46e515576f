// Stands in for the yohyow ttslib library (text-to-speech: progress of one spoken text, called on the main thread).
package yohyow.com.ttslib;

public abstract class TtsSpeakListener {

    public abstract void onStartSpeek();

    public abstract void onPauseSpeek();

    public abstract void onFinishSpeek();
}
