package com.rennevan.module.book.ui.read.dialog.voice.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 在后台线程中初始化引擎、提交朗读内容，不阻塞主线程。
 * 初始化前提交的朗读排在初始化之后执行。
 */
public class NonBlockSyntherizer extends MySyntherizer {
    private HandlerThread hThread;
    private Handler tHandler;

    public NonBlockSyntherizer(Context context, final InitConfig initConfig, Handler mainHandler) {
        super(context, mainHandler);
        hThread = new HandlerThread("NonBlockSyntherizer-thread");
        hThread.start();
        tHandler = new Handler(hThread.getLooper());
        tHandler.post(new Runnable() {
            @Override
            public void run() {
                NonBlockSyntherizer.super.init(initConfig);
            }
        });
    }

    @Override
    public int batchSpeak(final List<Pair<String, String>> texts) {
        if (tHandler == null) return errorCode();
        final List<Pair<String, String>> copy = new ArrayList<>(texts);
        tHandler.post(new Runnable() {
            @Override
            public void run() {
                NonBlockSyntherizer.super.batchSpeak(copy);
            }
        });
        return 0;
    }

    @Override
    public void setParams(final Map<String, String> params) {
        if (tHandler == null) return;
        tHandler.post(new Runnable() {
            @Override
            public void run() {
                NonBlockSyntherizer.super.setParams(params);
            }
        });
    }

    /**
     * 立即停止当前朗读，并在后台线程中再停一次，清掉此前已提交、尚未送入引擎的内容
     */
    @Override
    public void stop() {
        super.stop();
        if (tHandler == null) return;
        tHandler.post(new Runnable() {
            @Override
            public void run() {
                NonBlockSyntherizer.super.stop();
            }
        });
    }

    @Override
    public void release() {
        if (tHandler == null) return;
        tHandler.post(new Runnable() {
            @Override
            public void run() {
                NonBlockSyntherizer.super.release();
                hThread.quitSafely();
            }
        });
        tHandler = null;
    }
}
