package com.rennevan.ui.find;

import static com.rennevan.AppTestCase.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers for the find tab: its pages are reached through the tab's own header views. */
public final class FindTabs {

    private FindTabs() {
    }

    /** The find tab's page fragment of this class, after tapping the header view that opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openPage(MainActivity main, int headerViewId, Class<T> page) {
        main.findViewById(R.id.id_ly_find).performClick();
        main.findViewById(headerViewId).performClick();
        Fragment find = shown(main);
        T[] found = (T[]) new Fragment[1];
        idleUntil(page.getSimpleName(), () -> {
            for (Fragment f : find.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    found[0] = (T) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Lets the next frames pass on the main looper's clock, as between two taps of a user: the
     * ButterKnife click listeners take one click per frame.
     */
    public static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main screen's tab fragment that is shown now. */
    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                shown = f;
            }
        }
        return shown;
    }

    /** Lays the list's rows out (all of them) so the test can read and tap them. */
    public static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 100000);
    }

    /** Every text shown under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
