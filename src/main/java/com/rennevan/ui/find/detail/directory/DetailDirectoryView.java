/*
 * Receives a book's chapter data fetched by the directory presenter.
 */
package com.rennevan.ui.find.detail.directory;

import com.rennevan.ui.find.detail.bean.ChapterBean;

public interface DetailDirectoryView {
    void setDirectoryData(ChapterBean chapter);
}
