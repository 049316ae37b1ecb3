package com.rennevan.module.book.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * 安静地关闭流，null 时什么也不做
     */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
