/*
 * Keeps the collected book-list ids as one comma-joined preference string under a single key.
 * Every call reads that string again through getIds, which splits it into a list. saveBookList and
 * removeBookList change the list and write it back with putIds. Nothing is cached in memory.
 */
package com.rennevan.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地收藏的书单：书单ID以逗号分隔保存在 SharedPreferences 中
 */
public class BookListHelper {
    private static final String SP_BOOK_LIST_ID = "collect_book_list_id";

    private static volatile BookListHelper sInstance;

    public static BookListHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookListHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookListHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 收藏的书单ID，逗号分隔；没有收藏时为 ""
     */
    public String getBookListId() {
        return MySharedPreUtil.getInstance().getString(SP_BOOK_LIST_ID, "");
    }

    /**
     * synchronized so two concurrent read-modify-write cycles cannot drop each other's id. Empty
     * ids and ids already present are ignored; for example, "12,34" plus 56 becomes "12,34,56".
     */
    public synchronized void saveBookList(String id) {
        if (MyValidator.isEmpty(id)) {
            return;
        }
        List<String> ids = getIds();
        if (!ids.contains(id)) {
            ids.add(id);
            putIds(ids);
        }
    }

    public synchronized void removeBookList(String id) {
        List<String> ids = getIds();
        // remove drops only the first match. Removing 34 from "12,34,56" stores "12,56", and
        // removing the last id stores "".
        if (ids.remove(id)) {
            putIds(ids);
        }
    }

    public boolean isCollectBookList(String id) {
        return id != null && getIds().contains(id);
    }

    private List<String> getIds() {
        List<String> ids = new ArrayList<>();
        String saved = getBookListId();
        if (saved != null && !saved.isEmpty()) {
            for (String id : Arrays.asList(saved.split(","))) {
                // Empty pieces are skipped, so "12,,34" or a trailing comma yields [12, 34]. An id
                // that contains a comma would come back as two ids.
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private void putIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        MySharedPreUtil.getInstance().putString(SP_BOOK_LIST_ID, sb.toString());
    }
}
