// Plain stand-in for the Baidu speech synthesis SDK (com.baidu.tts), which is not rebuilt here.
// An engine error: code and description.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
