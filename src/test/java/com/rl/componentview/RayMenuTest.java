/*
 * Robolectric tests for SecondActivity's expanding control row and its sliding menu. Each test
 * instance builds a fresh SecondActivity. performClick drives single views. touch() sends a real
 * down and up through the decor view, so that whichever parent intercepts touches, as the menu and
 * the open row do, gets its say.
 */
package com.rl.componentview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rl.mainview.R;
import com.rl.secondactivity.SecondActivity;

@RunWith(RobolectricTestRunner.class)
public class RayMenuTest {
    SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
    View control = second.findViewById(R.id.control_layout);
    ViewGroup items = (ViewGroup) second.findViewById(R.id.item_layout);

    // A finger's tap at the middle of the view, delivered to the window as the screen would.
    void touch(int id) {
        // Idling first lets pending layout run, so the view has a size and a place in the window.
        shadowOf(Looper.getMainLooper()).idle();
        View v = second.findViewById(id);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Centre of the view in window coordinates; for example, a 100×40 view at (10, 200) is hit
        // at (60, 220).
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = second.getWindow().getDecorView();
        // Down and up share one timestamp and one spot, so the pair is a tap with no hold or
        // movement.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Idles again so clicks and other work posted by the touch handlers run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void silentItemOpensItsPageAndCancelBringsTheControlBack() {
        control.performClick();
        assertEquals(View.VISIBLE, items.getVisibility());
        // The first item opens the silent-timer page and collapses the row; the control stays
        // hidden until that page is cancelled.
        items.getChildAt(0).performClick();
        assertEquals("定时静音", ((TextView) second.findViewById(R.id.showshow)).getText().toString());
        assertEquals(View.GONE, items.getVisibility());
        assertNotEquals(View.VISIBLE, control.getVisibility());
        second.findViewById(R.id.cancle_btn_of_slient).performClick();
        assertEquals(View.VISIBLE, control.getVisibility());
    }

    @Test
    public void closedMenusLetTouchesThroughAndAnOpenRowTakesThem() {
        SlidingMenuView menu = (SlidingMenuView) second.findViewById(R.id.r_second);
        touch(R.id.menu_second);
        assertTrue(menu.isMenuVisible());
        // A tap on the outside area closes the open menu.
        touch(R.id.rbm_outside_view);
        assertFalse(menu.isMenuVisible());

        touch(R.id.control_layout);
        assertEquals(View.VISIBLE, items.getVisibility());
        // With the row open, a tap elsewhere only closes the row.
        touch(R.id.menu_second);
        assertEquals(View.GONE, items.getVisibility());
        assertFalse(menu.isMenuVisible());
        // Only once the row is closed does the same tap open the menu again.
        touch(R.id.menu_second);
        assertTrue(menu.isMenuVisible());
    }
}
