/*
 * Records uncaught exceptions in a per-day log file, then hands them to the handler that was the
 * default before. init installs the singleton as the process-wide default handler and remembers
 * the previous one. uncaughtException writes the time, app version, device, thread name and stack
 * trace, appending them to crash-<day>.log in the crash directory. It passes the throwable on
 * whether or not the write succeeded.
 */
package com.rennevan.utils.crash;

import android.os.Build;

import com.rennevan.base.manager.StorageManager;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyDateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 异常捕获：未捕获的异常按天写入崩溃日志目录下的 crash-日期.log，然后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 设置为默认的未捕获异常处理器
     */
    public void init() {
        // Prevents installing twice, which would store this handler as its own delegate and make
        // uncaughtException call itself until the stack overflows.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * 崩溃日志目录，以分隔符结尾
     */
    public static String getGlobalpath() {
        return StorageManager.getCrashDir() + File.separator;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            saveCrashInfo(thread, throwable);
        } catch (Throwable ignored) {
            // 写日志失败不影响后续处理
        }
        // If no handler was installed before init, the exception stops here after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable throwable) throws Exception {
        StringWriter stack = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stack);
        throwable.printStackTrace(printWriter);
        printWriter.close();

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append("time: ").append(time).append('\n');
        sb.append("version: ").append(AppHelper.getInstance().getPackageVersionName()).append('\n');
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" Android ").append(Build.VERSION.RELEASE).append('\n');
        sb.append("thread: ").append(thread.getName()).append('\n');
        sb.append(stack.toString()).append('\n');

        // 文件名与上传时一致：crash-<日期>.log
        File file = new File(getGlobalpath() + "crash-" + MyDateUtil.getOtherDay(0) + ".log");
        // Opens the file in append mode, so several crashes on the same day collect in one file;
        // if the directory does not exist this throws, and the caller swallows the exception.
        FileWriter writer = new FileWriter(file, true);
        try {
            writer.write(sb.toString());
        } finally {
            // Runs even when the write fails, so the file handle is always released.
            writer.close();
        }
    }
}
