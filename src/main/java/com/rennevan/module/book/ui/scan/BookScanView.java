/*
 * Callbacks for a scan: addNewBook takes a ScanFileBean, searchFinish takes nothing.
 */
package com.rennevan.module.book.ui.scan;

public interface BookScanView {
    void addNewBook(ScanFileBean scanFileBean);

    void searchFinish();
}
