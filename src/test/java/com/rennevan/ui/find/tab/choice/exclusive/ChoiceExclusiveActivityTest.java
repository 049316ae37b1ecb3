/*
 * Covers the daily exclusive pack, opened from the date in the featured feed's header, whose book
 * ids AppHelper stores as one comma-joined string. One test removes the first book through the
 * delete popup. It checks that the list and the stored ids both lose it, also after the pack is
 * reopened. The other test plants an old pack with an old load time and checks that it is
 * replaced. openPack goes through the feed each time, starting from the main activity it is given.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import static com.rennevan.ui.find.FindTabs.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.tab.choice.ChoiceFragmentTest;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The daily "exclusive for you" pack, opened from the date at the top of the featured feed. */
public class ChoiceExclusiveActivityTest extends AppTestCase {

    @Test
    public void packComesFromTheServerAndARemovedBookStaysRemovedThatDay() {
        MainActivity main = startApp();
        RecyclerView rv = openPack(main);
        List<String> first = names(rv);
        // One stored id is expected per shown row.
        List<String> ids = Arrays.asList(AppHelper.getInstance().getExclusiveData().split(","));
        assertEquals(first.size(), ids.size());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_img_delete).performClick();
        // The popup is not part of the activity's views, so it is fetched from Robolectric's
        // record of the latest shown PopupWindow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A reason is chosen first and then confirmed; the removal is checked only after both
        // clicks.
        pop.getContentView().findViewById(R.id.id_rl_not_interested).performClick();
        pop.getContentView().findViewById(R.id.id_ll_confirm).performClick();
        assertEquals(first.subList(1, first.size()), names(rv));
        // The first id is dropped from the joined string; for example, "a,b,c" becomes "b,c".
        assertEquals(String.join(",", ids.subList(1, ids.size())), AppHelper.getInstance().getExclusiveData());

        // opened again the same day, the pack is the stored one, without the removed book
        assertEquals(first.subList(1, first.size()), names(openPack(main)));
    }

    @Test
    public void packLoadedBeforeTheLastNineOClockIsReplaced() {
        AppHelper.getInstance().setExclusiveData("1001");
        // A load time two days back (2 × 24 × 3600 × 1000 = 172,800,000 ms) lies before the most
        // recent nine o'clock whatever the current time, so the planted pack is due for
        // replacement.
        MySharedPreUtil.getInstance().putLong(AppHelper.getInstance().SP_EXCLUSIVE_LOAD_DATE,
                System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        List<String> shown = names(openPack(startApp()));
        // The stored ids must differ from the planted single id and must match the number of rows
        // shown.
        assertNotEquals("1001", AppHelper.getInstance().getExclusiveData());
        assertEquals(AppHelper.getInstance().getExclusiveData().split(",").length, shown.size());
    }

    private static RecyclerView openPack(MainActivity main) {
        View header = ((View) ChoiceFragmentTest.openFeed(main).getParent()).getRootView();
        ((View) header.findViewById(R.id.id_tv_cal_day).getParent()).performClick();
        ChoiceExclusiveActivity pack = follow(ChoiceExclusiveActivity.class);
        assertEquals("专属推荐", ((TextView) pack.findViewById(R.id.id_tv_title)).getText().toString());
        RecyclerView rv = pack.findViewById(R.id.id_rv);
        // Polls until the pack's adapter holds at least one row.
        idleUntil("the pack", () -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static List<String> names(RecyclerView rv) {
        layOut(rv);
        List<String> l = new ArrayList<>();
        // This list has no wrapper rows, so positions start at 0 and the adapter count is used as
        // is.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            l.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.id_tv_name)).getText().toString());
        }
        return l;
    }
}
