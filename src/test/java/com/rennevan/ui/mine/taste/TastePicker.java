/*
 * Taps taste tags on AdjustTasteActivity by their shown names, as a user would. It waits until the
 * male and female tag lists both have items, then looks for each name among the laid-out rows of
 * the male list, then the female list, and clicks that row's tap area. Both lists are laid out
 * again at the end so that rows rebound after the taps are current for later checks.
 */
package com.rennevan.ui.mine.taste;

import static com.rennevan.AppTestCase.idleUntil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;

/** Test helper: taps tags on the taste picker as a user does. */
public final class TastePicker {

    private TastePicker() {
    }

    /** Waits for the server's tags, then taps the tags with these names. */
    public static void tap(AdjustTasteActivity picker, String... names) {
        RecyclerView male = picker.findViewById(R.id.id_rv_male);
        RecyclerView female = picker.findViewById(R.id.id_rv_female);
        // Both lists must be filled; waiting on one alone could miss a name held by the other.
        idleUntil("the tags", () -> male.getAdapter().getItemCount() > 0 && female.getAdapter().getItemCount() > 0);
        for (String name : names) {
            View tag = find(male, name);
            // A name found in neither list leaves tag null, and the click then throws, failing the
            // test.
            if (tag == null) {
                tag = find(female, name);
            }
            tag.findViewById(R.id.id_rl).performClick();
        }
        layOut(male);
        layOut(female);
    }

    private static View find(RecyclerView rv, String name) {
        layOut(rv);
        // Only rows that fit in the 480 by 2000 layout are children, so only those can be matched.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // contentEquals compares the name with the CharSequence directly, without calling
            // toString on it.
            if (name.contentEquals(((TextView) row.findViewById(R.id.id_tv_tip)).getText())) {
                return row;
            }
        }
        return null;
    }

    private static void layOut(RecyclerView rv) {
        // Without a measure and layout the RecyclerView creates no child rows; exact specs give it
        // a fixed 480 by 2000 size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
    }
}
