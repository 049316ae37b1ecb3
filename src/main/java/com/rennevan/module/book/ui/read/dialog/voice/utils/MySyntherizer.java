package com.rennevan.module.book.ui.read.dialog.voice.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音合成引擎的封装：初始化、按段朗读、暂停 / 继续 / 停止、释放。
 * 引擎的回调直接交给 InitConfig 中的 SpeechSynthesizerListener；
 * 初始化结果通过 mainHandler 告知界面：INIT_SUCCESS 表示可以开始朗读，PRINT 附带一条提示文字。
 */
public class MySyntherizer {
    //mainHandler 的消息：初始化完成
    public static final int INIT_SUCCESS = 2;
    //mainHandler 的消息：提示文字（obj 为 CharSequence）
    public static final int PRINT = -1;

    protected Context context;
    protected Handler mainHandler;
    protected volatile SpeechSynthesizer mSpeechSynthesizer;

    protected MySyntherizer(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }

    public MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        this(context, mainHandler);
        init(config);
    }

    /**
     * 初始化引擎：回调、appId / key、朗读参数、引擎模式
     */
    protected boolean init(InitConfig config) {
        SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(config.getListener());
        synthesizer.setAppId(config.getAppId());
        synthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        if (config.getParams() != null) {
            for (Map.Entry<String, String> entry : config.getParams().entrySet()) {
                synthesizer.setParam(entry.getKey(), entry.getValue());
            }
        }
        int result = synthesizer.initTts(config.getTtsMode());
        if (result != SpeechSynthesizer.SUCCESS) {
            sendToUiThread(PRINT, "朗读引擎初始化失败：" + result);
            return false;
        }
        mSpeechSynthesizer = synthesizer;
        sendToUiThread(INIT_SUCCESS, null);
        return true;
    }

    protected void sendToUiThread(int what, CharSequence message) {
        if (mainHandler == null) return;
        mainHandler.obtainMessage(what, message).sendToTarget();
    }

    /**
     * 依次朗读，每项为（文字，utteranceId）
     */
    public int batchSpeak(List<Pair<String, String>> texts) {
        SpeechSynthesizer synthesizer = mSpeechSynthesizer;
        if (synthesizer == null) return errorCode();
        List<SpeechSynthesizeBag> bags = new ArrayList<>(texts.size());
        for (Pair<String, String> text : texts) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(text.first);
            bag.setUtteranceId(text.second);
            bags.add(bag);
        }
        return synthesizer.batchSpeak(bags);
    }

    /**
     * 设置朗读参数，下一句起生效
     */
    public void setParams(Map<String, String> params) {
        SpeechSynthesizer synthesizer = mSpeechSynthesizer;
        if (synthesizer == null || params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            synthesizer.setParam(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 暂停，未在朗读时返回 errorCode()
     */
    public int pause() {
        SpeechSynthesizer synthesizer = mSpeechSynthesizer;
        if (synthesizer == null) return errorCode();
        return synthesizer.pause();
    }

    /**
     * 继续，未暂停时返回 errorCode()
     */
    public int resume() {
        SpeechSynthesizer synthesizer = mSpeechSynthesizer;
        if (synthesizer == null) return errorCode();
        return synthesizer.resume();
    }

    /**
     * 停止并清空待读的内容
     */
    public void stop() {
        SpeechSynthesizer synthesizer = mSpeechSynthesizer;
        if (synthesizer != null) {
            synthesizer.stop();
        }
    }

    public void release() {
        SpeechSynthesizer synthesizer = mSpeechSynthesizer;
        mSpeechSynthesizer = null;
        if (synthesizer != null) {
            synthesizer.release();
        }
    }

    /**
     * 引擎操作失败时的返回值
     */
    public int errorCode() {
        return SpeechSynthesizer.ERROR;
    }
}
