/*
 * Robolectric test of the sliding menu in MainActivity and SecondActivity. It opens the menu with
 * its button, checks that back closes the menu before it leaves the screen, and checks that each
 * list entry starts or ends the expected screen. tapItem() idles so the list lays out its rows,
 * checks the entry's title at that position, clicks it and gives the click's delayed work time to
 * finish.
 */
package com.rl.componentview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rl.mainview.MainActivity;
import com.rl.mainview.R;
import com.rl.secondactivity.SecondActivity;
import com.rl.thirdactivity.ThirdActivity;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuViewTest {
    static void tapItem(Activity a, int menuId, int position, String title) {
        ListView list = (ListView) a.findViewById(menuId).findViewById(R.id.rbm_listview);
        // Without layout the ListView has no child rows, and getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        // Checking the title first ties the position to the entry the test means.
        assertEquals(title, ((TextView) row.findViewById(R.id.rbm_item_text)).getText().toString());
        list.performItemClick(row, position, position);
        // 300 ms of looper time lets work posted with a delay by the click run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void menuOpensScreensAndBackClosesItFirst() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        SlidingMenuView menu = (SlidingMenuView) main.findViewById(R.id.r);
        View shadow = main.findViewById(R.id.shadow_layout);

        main.findViewById(R.id.menu).performClick();
        assertTrue(menu.isMenuVisible());
        assertEquals(View.VISIBLE, shadow.getVisibility());
        // Back with the menu open closes the menu and hides the shadow layer, but keeps
        // MainActivity open.
        main.onBackPressed();
        assertFalse(menu.isMenuVisible());
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, shadow.getVisibility());

        main.findViewById(R.id.menu).performClick();
        // Entry 2 closes the menu and starts ThirdActivity.
        tapItem(main, R.id.r, 2, "关于");
        assertFalse(menu.isMenuVisible());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), started.getComponent().getClassName());

        main.findViewById(R.id.menu).performClick();
        tapItem(main, R.id.r, 1, "定时任务");
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());

        // SecondActivity is built from the intent MainActivity started; its own menu's first entry
        // finishes it instead of starting a screen.
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, started).setup().get();
        second.findViewById(R.id.menu_second).performClick();
        tapItem(second, R.id.r_second, 0, "闹钟");
        assertTrue(second.isFinishing());
    }
}
