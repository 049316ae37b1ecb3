/*
 * Tests the first-run reading-taste picker and the recommendation screen that follows it.
 * firstRunPicker marks the help pager as seen and starts the launcher, then skips the ad to reach
 * the picker. The first test picks two tags and saves them, which stores the choice and clears the
 * first-open flag. It then ticks the two recommended books and checks that exactly those reach the
 * shelf once the main screen opens on tab 0. The second test shows that an empty choice is refused
 * on both screens, and that skipping the recommendations leaves the shelf empty.
 */
package com.rennevan.ui.mine.taste;

import static com.rennevan.ui.find.FindTabs.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.FindTabs;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.recommend.RecommendActivity;
import com.rennevan.ui.other.adv.AdvActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;
import com.rennevan.utils.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Choosing the reading taste on the first run and taking recommended books to the shelf. */
public class AdjustTasteActivityTest extends AppTestCase {

    @Test
    public void firstRunTasteLeadsToRecommendedBooksOnTheShelf() {
        AdjustTasteActivity taste = firstRunPicker();
        TastePicker.tap(taste, "古言", "现言");
        // The label counts the chosen tags against a cap: two tapped gives 2 of 10.
        assertEquals("保存（2/10）", ((TextView) taste.findViewById(R.id.id_tv_confirm)).getText().toString());
        taste.findViewById(R.id.id_tv_confirm).performClick();
        // Saving stores the choice as a comma-joined string, stores a local sex value of 0 and
        // clears the first-open flag, so the picker is not forced again.
        assertEquals("5,6", AppHelper.getInstance().getCustomData());
        assertEquals(0, AppHelper.getInstance().getLocalSex());
        assertFalse(AppHelper.getInstance().isFirstOpenTaste());

        RecommendActivity rec = follow(RecommendActivity.class);
        RecyclerView rv = rec.findViewById(R.id.id_rv);
        // The recommended books come from the server; layOut then gives the list a size so its
        // rows exist as children.
        idleUntil("the recommended books", () -> rv.getAdapter().getItemCount() > 0);
        layOut(rv);
        List<String> picked = new ArrayList<>();
        // Ticks the first two rows and records their names; the server's order is not relied on,
        // so the names are compared as sets.
        for (int i = 0; i < 2; i++) {
            rv.getChildAt(i).findViewById(R.id.id_rl).performClick();
            picked.add(((TextView) rv.getChildAt(i).findViewById(R.id.id_tv_name)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("长安雪", "晚风与你")), new HashSet<>(picked));
        rec.findViewById(R.id.id_tv_confirm).performClick();

        MainActivity main = follow(MainActivity.class);
        // The default of -1 makes a missing "tab" extra fail, rather than read as tab 0.
        assertEquals(0, main.getIntent().getIntExtra("tab", -1));
        List<String> shelf = new ArrayList<>();
        for (CollBookBean b : CollBookHelper.getsInstance().findAllBooks()) {
            shelf.add(b.getTitle());
        }
        // Only the ticked books are on the shelf, no more and no fewer.
        assertEquals(new HashSet<>(picked), new HashSet<>(shelf));
    }

    @Test
    public void pickerAndRecommendationsRefuseAnEmptyChoice() {
        AdjustTasteActivity taste = firstRunPicker();
        // With no names, tap only waits for the tags to load, so confirm sees an empty choice.
        TastePicker.tap(taste);
        taste.findViewById(R.id.id_tv_confirm).performClick();
        assertEquals("至少要选择一个口味哦~", ShadowToast.getTextOfLatestToast());
        // The refusal is a toast; the picker stays open.
        assertFalse(taste.isFinishing());

        TastePicker.tap(taste, "玄幻");
        FindTabs.tick();
        taste.findViewById(R.id.id_tv_confirm).performClick();
        RecommendActivity rec = follow(RecommendActivity.class);
        FindTabs.tick();
        rec.findViewById(R.id.id_tv_confirm).performClick();
        // Confirm with nothing ticked keeps the screen open; the skip button is what moves on to
        // the main screen.
        assertFalse("nothing ticked: the screen stays", rec.isFinishing());
        FindTabs.tick();
        rec.findViewById(R.id.id_tv_skip).performClick();
        assertNotNull(follow(MainActivity.class));
        // Skipping adds nothing to the shelf.
        assertEquals(0, CollBookHelper.getsInstance().findAllBooks().size());
    }

    /** A first run whose help pager was already seen: the launcher, the ad, then the taste picker. */
    private static AdjustTasteActivity firstRunPicker() {
        // With the help pager marked as seen, the launcher goes to the ad screen and not to the
        // guide; taste is still unchosen, so the picker follows the ad.
        AppHelper.getInstance().setFirstOpenGuide();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Tapping the ad's progress view skips the rest of the ad.
        follow(AdvActivity.class).findViewById(R.id.id_progress_view).performClick();
        AdjustTasteActivity taste = follow(AdjustTasteActivity.class);
        // On a first run the right toolbar label is the skip button.
        assertEquals("跳过", ((TextView) taste.findViewById(R.id.id_tv_right)).getText().toString());
        return taste;
    }
}
