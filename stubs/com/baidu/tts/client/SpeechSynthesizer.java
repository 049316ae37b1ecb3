// Plain stand-in for the Baidu speech synthesis SDK (com.baidu.tts), which is not rebuilt here.
// The engine is a device that is not here, so this stand-in plays each sentence it is given in
// silence: for every utterance, in queue order, it reports onSynthesizeStart, onSynthesizeFinish,
// onSpeechStart, onSpeechProgressChanged (characters spoken so far) and onSpeechFinish to the
// listener, posted on the main looper, taking about as long as reading the text aloud at the
// speed set with PARAM_SPEED ("0".."15", "5" = normal, about 200 ms a character).
// Methods return 0 on success and ERROR when the engine is not in a state to do it (not
// initialised, released, pause while not speaking, resume while not paused).
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final int SUCCESS = 0;
    public static final int ERROR = -1;

    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static final int STATE_UNINIT = 0;
    private static final int STATE_IDLE = 1;
    private static final int STATE_SPEAKING = 2;
    private static final int STATE_PAUSED = 3;

    private static final long TICK_MILLIS = 500;

    private static SpeechSynthesizer sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final LinkedList<SpeechSynthesizeBag> queue = new LinkedList<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private int state = STATE_UNINIT;
    private SpeechSynthesizeBag current;
    private int spoken;
    private int generation;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return SUCCESS;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return SUCCESS;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return SUCCESS;
    }

    public synchronized int initTts(TtsMode mode) {
        if (state == STATE_UNINIT) {
            state = STATE_IDLE;
        }
        return SUCCESS;
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        bags.add(bag);
        return batchSpeak(bags);
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (state == STATE_UNINIT) {
            return ERROR;
        }
        if (bags != null) {
            queue.addAll(bags);
        }
        if (state == STATE_IDLE && !queue.isEmpty()) {
            state = STATE_SPEAKING;
            handler.post(step);
        }
        return SUCCESS;
    }

    public synchronized int pause() {
        if (state != STATE_SPEAKING) {
            return ERROR;
        }
        state = STATE_PAUSED;
        handler.removeCallbacks(step);
        return SUCCESS;
    }

    public synchronized int resume() {
        if (state != STATE_PAUSED) {
            return ERROR;
        }
        state = STATE_SPEAKING;
        handler.post(step);
        return SUCCESS;
    }

    public synchronized int stop() {
        if (state == STATE_UNINIT) {
            return ERROR;
        }
        generation++;
        handler.removeCallbacks(step);
        queue.clear();
        current = null;
        state = STATE_IDLE;
        return SUCCESS;
    }

    public int release() {
        synchronized (this) {
            generation++;
            handler.removeCallbacks(step);
            queue.clear();
            current = null;
            state = STATE_UNINIT;
            listener = null;
        }
        synchronized (SpeechSynthesizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        return SUCCESS;
    }

    /**
     * Milliseconds a character takes at the current speed.
     */
    private long charMillis() {
        int speed = 5;
        try {
            String s = params.get(PARAM_SPEED);
            if (s != null) speed = Integer.parseInt(s.trim());
        } catch (NumberFormatException ignored) {
        }
        speed = Math.max(0, Math.min(15, speed));
        return 1200L / (speed + 1);
    }

    /**
     * Runs on the main looper: starts the next utterance, or moves the current one on by one tick.
     * A stop() or release() during a callback ends this run.
     */
    private void advance() {
        SpeechSynthesizerListener l;
        SpeechSynthesizeBag bag;
        int gen;
        boolean starting;
        synchronized (this) {
            if (state != STATE_SPEAKING) {
                return;
            }
            starting = current == null;
            if (starting) {
                current = queue.poll();
                spoken = 0;
                if (current == null) {
                    state = STATE_IDLE;
                    return;
                }
            }
            l = listener;
            bag = current;
            gen = generation;
        }
        String id = bag.getUtteranceId();
        int length = bag.getText() == null ? 0 : bag.getText().length();
        if (starting) {
            if (l != null) {
                l.onSynthesizeStart(id);
                if (!same(gen)) return;
                l.onSynthesizeFinish(id);
                if (!same(gen)) return;
                l.onSpeechStart(id);
                if (!same(gen)) return;
            }
            synchronized (this) {
                if (state == STATE_SPEAKING) handler.postDelayed(step, Math.min(TICK_MILLIS, Math.max(1, length) * charMillis()));
            }
            return;
        }
        int perTick = (int) Math.max(1, TICK_MILLIS / charMillis());
        int now;
        synchronized (this) {
            spoken = Math.min(length, spoken + perTick);
            now = spoken;
        }
        if (l != null) {
            l.onSpeechProgressChanged(id, now);
            if (!same(gen)) return;
        }
        if (now >= length) {
            if (l != null) {
                l.onSpeechFinish(id);
                if (!same(gen)) return;
            }
            synchronized (this) {
                current = null;
                if (state == STATE_SPEAKING) handler.post(step);
            }
        } else {
            synchronized (this) {
                if (state == STATE_SPEAKING) handler.postDelayed(step, Math.min(TICK_MILLIS, (length - now) * charMillis()));
            }
        }
    }

    private synchronized boolean same(int gen) {
        return gen == generation;
    }
}
