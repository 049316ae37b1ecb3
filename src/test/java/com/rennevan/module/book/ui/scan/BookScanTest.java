/*
 * Checks importing local TXT files through the scan screen opened from the shelf's more menu.
 * Files are written into external storage, and the scan is run once without and once with the
 * storage permission. The found list, the count text, selection, adding to the shelf, opening the
 * added book from the shelf and a second scan of the same file are then checked. ShelfTest's
 * static helpers open the shelf and read rows and their texts.
 */
package com.rennevan.module.book.ui.scan;

import static com.rennevan.ui.shelf.ShelfTest.moreMenu;
import static com.rennevan.ui.shelf.ShelfTest.openShelf;
import static com.rennevan.ui.shelf.ShelfTest.row;
import static com.rennevan.ui.shelf.ShelfTest.shown;
import static com.rennevan.ui.shelf.ShelfTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.shelf.ShelfFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Import local TXT books from the shelf's "more" menu. */
public class BookScanTest extends AppTestCase {

    /**
     * Writes a file of the given size filled with 'a' bytes at a path under external storage,
     * creating the directories first.
     */
    private static File write(String path, int bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        byte[] b = new byte[bytes];
        Arrays.fill(b, (byte) 'a');
        Files.write(f.toPath(), b);
        return f;
    }

    private static BookScanActivity openScan() {
        ShelfFragment shelf = openShelf(startApp());
        // The more menu is opened only once the shelf's loading view is no longer visible.
        idleUntil("the shelf", () -> shelf.getView().findViewById(R.id.id_loading).getVisibility() != View.VISIBLE);
        moreMenu(shelf).findViewById(R.id.id_rl_scan).performClick();
        return follow(BookScanActivity.class);
    }

    private static RecyclerView scan(BookScanActivity scan, int found) {
        scan.findViewById(R.id.id_tv_scan).performClick();
        // The end of a scan shows as the loading view turning INVISIBLE.
        idleUntil("the end of the scan", () -> scan.findViewById(R.id.id_rl_loading).getVisibility() == View.INVISIBLE);
        assertEquals("共扫描到" + found + "本书", text(scan.getWindow().getDecorView(), R.id.id_tv_count));
        return scan.findViewById(R.id.id_rv);
    }

    @Test
    public void scanFindsLargeTxtFilesAndTheChosenOneJoinsTheShelfAndOpensInTheReader() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only this 150 KB .txt is expected to be found: the expected count of 1 excludes both the
        // 50 KB .txt and the 150 KB .log written next to it.
        File book = write("Download/novels/长夜.txt", 150 * 1024);
        write("Download/small.txt", 50 * 1024);
        write("Download/big.log", 150 * 1024);

        // without the storage permission the scan asks for it and does not start
        BookScanActivity scan = openScan();
        // The permission is not yet granted here, so the press only requests it.
        scan.findViewById(R.id.id_tv_scan).performClick();
        idleFor(50);
        assertTrue(Arrays.asList(shadowOf(scan).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.id_tv_scan).getVisibility());
        assertEquals(0, ((RecyclerView) scan.findViewById(R.id.id_rv)).getAdapter().getItemCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView rv = scan(scan, 1);
        View r = row(rv, 0);
        assertEquals("长夜.txt", text(r, R.id.tv_name));
        // 150 * 1024 = 153600 bytes is shown as "150KB".
        assertEquals("150KB", text(r, R.id.tv_size));
        // The add button stays hidden until a row is selected.
        assertEquals(View.GONE, scan.findViewById(R.id.id_tv_right).getVisibility());
        r.findViewById(R.id.ll_content).performClick();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.id_tv_right).getVisibility());
        scan.findViewById(R.id.id_tv_right).performClick();
        assertEquals("成功加入书架1本书", ShadowToast.getTextOfLatestToast());
        CollBookBean added = CollBookHelper.getsInstance().findBookById(book.getAbsolutePath());
        assertTrue(added.isLocal() && added.getIsShelf());
        // The title is the file name without its .txt ending.
        assertEquals("长夜", added.getTitle());

        // the shelf shows it and opens it in the reader
        ShelfFragment shelf = openShelf(startApp());
        View onShelf = row(shown(shelf, 2), 0);
        assertEquals("长夜", text(onShelf, R.id.id_tv_name));
        onShelf.findViewById(R.id.id_rl).performClick();
        Intent read = nextStarted();
        assertEquals(BookReadActivity.class.getName(), read.getComponent().getClassName());
        // The reader is opened with the file's absolute path as bookId, the same id the scan
        // stored.
        assertEquals(book.getAbsolutePath(), read.getStringExtra("bookId"));

        // a second scan marks the file as already on the shelf
        View again = row(scan(openScan(), 1), 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.id_tv_isCollected).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.id_img_select).getVisibility());
    }
}
