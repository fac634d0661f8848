package cc.zuy.faka_android.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The guide's three pages, the start button on the last one only, and on to the main screen. */
public class GuideTest extends AppTest {

    @Test
    public void pagesThroughTheGuideAndStarts() {
        GuideActivity guide = Ui.start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View start = guide.findViewById(R.id.ib_start);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            assertEquals(page == 2 ? View.VISIBLE : View.INVISIBLE, start.getVisibility());
        }
        Ui.click(start);

        // with no saved token the main screen sends the person to log in
        Ui.next();
        assertTrue(Ui.started().contains(LoginActivity.class.getName()));
    }
}
