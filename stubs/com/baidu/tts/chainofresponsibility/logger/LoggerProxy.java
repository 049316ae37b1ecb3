// Plain stand-in for the Baidu speech synthesis SDK (com.baidu.tts), which is not rebuilt here.
// The SDK's log switch.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static volatile boolean printable;

    public static void printable(boolean enable) {
        printable = enable;
    }

    public static boolean isPrintable() {
        return printable;
    }
}
