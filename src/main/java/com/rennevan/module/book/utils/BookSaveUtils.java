/*
 * Lazily created singleton that writes chapter text to the file BookManager.getBookFile picks for
 * a book id, chapter and title.
 */
package com.rennevan.module.book.utils;

import com.rennevan.module.book.manager.BookManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class BookSaveUtils {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile BookSaveUtils sInstance;

    public static BookSaveUtils getInstance() {
        if (sInstance == null) {
            synchronized (BookSaveUtils.class) {
                if (sInstance == null) {
                    sInstance = new BookSaveUtils();
                }
            }
        }
        return sInstance;
    }

    public void saveChapterInfo(String bookId, String chapter, String title, String info) {
        File file = BookManager.getBookFile(bookId, chapter, title);
        BufferedWriter bw = null;
        try {
            // FileWriter without append truncates any existing file, so each save replaces the
            // chapter's old text; an IOException is only printed, so callers get no sign of
            // failure.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(info);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bw);
        }
    }
}
