package com.rennevan.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.tab.MaleFragment;
import com.rennevan.ui.library.tab.ranking.RankingFragment;
import com.rennevan.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J19, J20: the library tab's categories and rankings. */
public class LibraryTest extends AppTestCase {

    @Test
    public void rankingShowsTheRankedBooksAndOpensOne() {
        RecyclerView rv = openRanking(startApp(), "收藏榜");
        // boys' books by favourites
        assertEquals(Arrays.asList("1.荒古神碑", "2.都市灵医", "3.青云剑歌", "4.天机图", "5.星港来客", "6.雾城旧事"),
                rowTexts(rv));
        clickRow(rv, "2.都市灵医");
        NovelDetailActivity detail = follow(NovelDetailActivity.class);
        TextView name = detail.findViewById(R.id.id_tv_name);
        idleUntil("detail", () -> "都市灵医".equals(name.getText().toString()));
    }

    /** Library tab, then the ranking of that name in the left list: the ranked books' list. */
    public static RecyclerView openRanking(MainActivity main, String rankName) {
        MaleFragment male = openLibrary(main);
        RecyclerView left = male.getView().findViewById(R.id.id_rv);
        idleUntil("rank types", () -> left.getAdapter().getItemCount() > 1);
        clickRow(left, rankName);
        RankingFragment ranking = child(male, RankingFragment.class);
        RecyclerView rv = ranking.getView().findViewById(R.id.id_rv);
        idleUntil("ranked books", () -> rowTexts(rv).size() > 0);
        return rv;
    }

    static MaleFragment openLibrary(MainActivity main) {
        main.findViewById(R.id.id_ly_library).performClick();
        idleFor(50);
        LibraryFragment library = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) {
                library = (LibraryFragment) f;
            }
        }
        return child(library, MaleFragment.class);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        idleFor(20);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return (T) f;
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    /** The id_tv_name texts of the list's rows, in order. */
    public static List<String> rowTexts(RecyclerView rv) {
        return texts(rv, R.id.id_tv_name);
    }

    /** The texts of the view with this id in each of the list's rows, in order. */
    public static List<String> texts(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Clicks the text shown in a row of the list, as a finger would: its nearest clickable parent. */
    public static void clickRow(RecyclerView rv, String text) {
        layout(rv);
        View v = find(rv, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!v.hasOnClickListeners() && v != rv) {
            v = (View) v.getParent();
        }
        v.performClick();
        idleFor(20);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }
}
