package com.rennevan.module.book.utils;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.HashMap;
import java.util.Map;

/**
 * 朗读参数
 */
public class TtsUtil {
    /**
     * @param speed   语速 0-9
     * @param speaker 发音人：0 女声，3 情感男声，4 情感女声
     */
    public static Map<String, String> getParams(String speed, String speaker) {
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEED, speed);
        params.put(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        return params;
    }
}
