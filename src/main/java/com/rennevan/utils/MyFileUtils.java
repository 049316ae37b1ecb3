/*
 * Thin helpers over java.io.File that take a path String. Most turn missing files or read errors
 * into false, 0 or empty results rather than exceptions.
 */
package com.rennevan.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public class MyFileUtils {

    public static boolean isFileExist(String path) {
        // True only for a regular file; a directory or a null path gives false.
        return path != null && new File(path).isFile();
    }

    public static boolean fileIsExists(String path) {
        return isFileExist(path);
    }

    /**
     * 取得文件，不存在时连同上级目录一起创建
     */
    public static File getFile(String path) {
        // A null path throws NullPointerException here.
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            try {
                // Failures of mkdirs or createNewFile are not reported, so the returned File may
                // not exist; check it before use.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 文件大小（字节），不存在时为 0
     */
    public static int getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        // File.length is 0 for a missing file, and larger results are clamped to
        // Integer.MAX_VALUE.
        return (int) Math.min(Integer.MAX_VALUE, new File(path).length());
    }

    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            // Only regular files are deleted; directories are left.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 以 UTF-8 读出整个文件，读不到时为 ""
     */
    public static String readFile(String path) {
        if (!isFileExist(path)) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Reads 8 KB at a time into memory. Bytes that are invalid in UTF-8 become replacement
            // characters, and an empty file and a read error both give "".
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
