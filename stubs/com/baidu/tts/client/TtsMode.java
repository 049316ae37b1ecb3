// Plain stand-in for the Baidu speech synthesis SDK (com.baidu.tts), which is not rebuilt here.
// Engine modes.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    MIX
}
