package com.rennevan.module.book.ui.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.ui.find.FindTabs;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.ui.find.tab.male.MaleFragment;

import org.junit.Test;

import java.lang.reflect.Field;

/** J15: random read from the channel page. */
public class RandomReadActivityTest extends AppTestCase {

    @Test
    public void randomReadOpensABookAtItsFirstChapterText() {
        MaleFragment male = FindTabs.openPage(startApp(), R.id.id_ll_sex_1, MaleFragment.class);
        male.getView().findViewById(R.id.id_rl_random_read).performClick();
        RandomReadActivity read = follow(RandomReadActivity.class);
        RandomReadBean bean = read.getIntent().getParcelableExtra("bean");
        assertFalse(bean.getName().isEmpty());
        idleUntil("the chapter text", () -> shownPage(read) != null && !shownPage(read).getLines().isEmpty());
        assertTrue(shownPage(read).getTitle(), shownPage(read).getTitle().startsWith("第一章"));
    }

    static TxtPage shownPage(RandomReadActivity read) {
        try {
            Field loader = RandomReadActivity.class.getDeclaredField("mPageLoader");
            loader.setAccessible(true);
            Field page = RandomPageLoader.class.getDeclaredField("mCurPage");
            page.setAccessible(true);
            Object l = loader.get(read);
            return l == null ? null : (TxtPage) page.get(l);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
