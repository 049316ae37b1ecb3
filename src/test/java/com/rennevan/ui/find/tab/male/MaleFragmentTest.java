/*
 * Tests the boys' and girls' channel pages of the find tab: their sections and banner, the batch
 * change, and the shortcuts to the notice dialog, the taste picker, the featured feed, the
 * book-list tab and the library tab. sections waits until a page's list holds the expected number
 * of rows and lays it out. title and name read a row's views by adapter position after layout.
 * bannerPage lays out the banner at a fixed 480×200 so that the ViewPager's pages exist as
 * children before one is clicked. Some shortcuts are preceded by FindTabs.tick, and the find tab
 * is selected again before the category shortcut.
 */
package com.rennevan.ui.find.tab.male;

import static com.rennevan.ui.find.FindTabs.layOut;
import static com.rennevan.ui.find.FindTabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.booklist.BookListFragment;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.FindTabs;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.female.FemaleFragment;
import com.rennevan.ui.library.LibraryFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.mine.taste.TastePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The boys' and girls' channel pages. */
public class MaleFragmentTest extends AppTestCase {

    @Test
    public void channelPagesShowBannerSectionsAndChangeABatch() {
        MainActivity main = startApp();
        MaleFragment male = FindTabs.openPage(main, R.id.id_ll_sex_1, MaleFragment.class);
        // The boys' page has six section rows; rows 0 and 3 are checked by title, and row 3 is the
        // book-list section.
        RecyclerView rv = sections(male, 6);
        assertEquals("主编力荐", title(rv, 0));
        assertEquals("男生书单", title(rv, 3));

        // The first banner page opens the detail of the book with id 1004.
        bannerPage(male, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("bookId"));

        // "换一批": the first section's lead book moves on to the next batch
        String lead = name(rv, 0);
        // The lead name is read before the click. The poll ends once row 0 shows a different name,
        // and the unchanged title shows that only the books were replaced.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_ll_change).performClick();
        idleUntil("the next batch", () -> !lead.equals(name(rv, 0)));
        assertEquals("主编力荐", title(rv, 0));

        // The girls' page is opened from the same main screen and read with the same helpers.
        FemaleFragment female = FindTabs.openPage(main, R.id.id_ll_sex_2, FemaleFragment.class);
        RecyclerView frv = sections(female, 6);
        assertEquals("编辑推荐", title(frv, 0));
        assertTrue(texts(frv.findViewHolderForAdapterPosition(0).itemView).contains("长安雪"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = startApp();
        MaleFragment male = FindTabs.openPage(main, R.id.id_ll_sex_1, MaleFragment.class);
        RecyclerView rv = sections(male, 6);
        View page = male.getView();

        // the notice bar shows the server's notice and opens it in a dialog
        TextView notice = page.findViewById(R.id.id_tv_announcement);
        // The notice text comes from the server, so this polls until it is non-empty before
        // tapping the bar.
        idleUntil("the notice", () -> notice.getText().length() > 0);
        page.findViewById(R.id.id_ll_header).performClick();
        idleFor(100);
        // The dialog is sought among the page's child fragments, and the last DialogFragment found
        // wins. If none is found, dialog stays null and the next line fails.
        DialogFragment dialog = null;
        for (Fragment f : male.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                dialog = (DialogFragment) f;
            }
        }
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains(notice.getText().toString()));
        dialog.dismiss();

        // adjust taste: the picker answers 99, the page says so and shows the new taste
        FindTabs.tick();
        page.findViewById(R.id.id_rl_taste).performClick();
        // peek reads the recorded request without removing it, so follow can still reach the
        // picker. The intent is kept so that the result can be routed back later.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        AdjustTasteActivity picker = follow(AdjustTasteActivity.class);
        assertFalse(picker.getIntent().getBooleanExtra("firstOpen", true));
        TastePicker.tap(picker, "仙侠", "科幻");
        picker.findViewById(R.id.id_tv_confirm).performClick();
        // The picker reports result code 99 and finishes itself.
        assertEquals(99, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the main activity by the test itself, together
        // with the recorded request. The page then shows the toast and the chosen tags joined with
        // "、".
        shadowOf(main).receiveResult(asked, 99, null);
        assertEquals("口味调整成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("仙侠、科幻", ((TextView) page.findViewById(R.id.id_tv_bottom_taste)).getText().toString());

        // go to choice selects the feed page
        FindTabs.tick();
        page.findViewById(R.id.id_rl_goto_choice).performClick();
        // Item 0 of the find tab's pager is the featured page.
        assertEquals(0, ((ViewPager) FindFragment.instance.getView().findViewById(R.id.id_vp_content)).getCurrentItem());

        // the book-list section leads to the book-list tab
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.id_ll_booklist).performClick();
        idleFor(100);
        assertTrue(FindTabs.shown(main) instanceof BookListFragment);

        // category leads to the library tab
        main.findViewById(R.id.id_ly_find).performClick();
        FindTabs.tick();
        page.findViewById(R.id.id_rl_category).performClick();
        idleFor(100);
        assertTrue(FindTabs.shown(main) instanceof LibraryFragment);
    }

    static RecyclerView sections(Fragment page, int count) {
        RecyclerView rv = page.getView().findViewById(R.id.id_rv);
        // Waits for an adapter and for the exact row count; a count that overshoots never matches
        // and the poll keeps going.
        idleUntil("the sections", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        layOut(rv);
        return rv;
    }

    static String title(RecyclerView rv, int row) {
        layOut(rv);
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.id_tv_title)).getText().toString();
    }

    static String name(RecyclerView rv, int row) {
        layOut(rv);
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.id_tv_name)).getText().toString();
    }

    static View bannerPage(Fragment page, int index) {
        ViewGroup banner = page.getView().findViewById(R.id.id_banner);
        idleUntil("the banner", () -> {
            // The banner's first child is expected to be a ViewPager; this waits until its adapter
            // has at least one page.
            ViewPager vp = (ViewPager) banner.getChildAt(0);
            return vp.getAdapter() != null && vp.getAdapter().getCount() > 0;
        });
        // An exact 480×200 measure and layout give the pager a size so that it lays out its pages
        // as children, which getChildAt then reads in child order.
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 200);
        return ((ViewPager) banner.getChildAt(0)).getChildAt(index);
    }
}
