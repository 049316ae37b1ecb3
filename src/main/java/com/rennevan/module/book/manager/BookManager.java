package com.rennevan.module.book.manager;

import com.rennevan.module.book.common.Constant;

import java.io.File;

/**
 * 章节缓存文件：Constant.BOOK_CACHE_PATH + 书籍id/源id/章节地址.wy
 */
public class BookManager {
    //章节缓存文件的后缀
    private static final String SUFFIX = ".wy";

    private static File getChapterFile(String bookId, String siteId, String url) {
        return new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + siteId + File.separator + url + SUFFIX);
    }

    /**
     * 章节是否已缓存
     */
    public static boolean isChapterCached(String bookId, String siteId, String url) {
        return getChapterFile(bookId, siteId, url).exists();
    }

    /**
     * 章节缓存文件，所在目录不存在时创建
     */
    public static File getBookFile(String bookId, String siteId, String url) {
        File file = getChapterFile(bookId, siteId, url);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * 删除一个章节的缓存
     */
    public static void deleteChapterCache(String bookId, String siteId, String url) {
        File file = getChapterFile(bookId, siteId, url);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 某个源下已缓存的章节数
     */
    public static int getBookChapterNum(String bookId, String siteId) {
        File dir = new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + siteId);
        File[] files = dir.listFiles();
        if (files == null) return 0;
        int num = 0;
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(SUFFIX)) {
                num++;
            }
        }
        return num;
    }

    /**
     * 书籍缓存占用的字节数（所有源）
     */
    public static int getBookSize(String bookId) {
        return (int) getDirSize(new File(Constant.BOOK_CACHE_PATH + bookId));
    }

    private static long getDirSize(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }
}
