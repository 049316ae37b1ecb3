package com.rennevan.module.book.ui.scan;

import java.io.File;

/**
 * A local .txt file found by the scan, with the checked state of its row.
 */
public class ScanFileBean {
    private File file;
    //是否选中
    private boolean checked;

    public ScanFileBean(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
