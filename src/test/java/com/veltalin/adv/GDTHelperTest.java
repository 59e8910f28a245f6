/*
 * Checks GDTHelper's interstitial, banner, floating banner and splash calls by what they report
 * through an AdvCallback and what they put on screen. Each callback call is kept in results as a
 * pair of the success flag and the returned JSON. ads() builds a config with one id for every
 * position, and an empty id brings no ad. Tests idle the main looper before checking anything that
 * depends on the ad arriving. container() makes a hidden FrameLayout the activity's content for
 * banners and splashes.
 */
package com.veltalin.adv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.rl.thirdactivity.ThirdActivity;
import com.sostation.library.adv.AdvCallback;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GDTHelperTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own activity and results
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object[]> results = new ArrayList<Object[]>();
    private final AdvCallback callback = new AdvCallback() {
        public void result(boolean success, JSONObject data) {
            results.add(new Object[] {success, data});
        }
    };

    private static JSONObject ads(String pos) throws Exception {
        // One object under the GDT key, with the same id at every position.
        return new JSONObject().put("GDT", new JSONObject().put("AppID", "1101")
                .put("InterteristalPosID", pos).put("BannerPosID", pos).put("SplashPosID", pos));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FrameLayout container() {
        FrameLayout c = new FrameLayout(activity);
        // Starts hidden so the tests can see the helper make it visible.
        c.setVisibility(View.GONE);
        activity.setContentView(c);
        return c;
    }

    @Test
    public void showAdvShowsInterstitialAndReportsTrue() throws Exception {
        GDTHelper.showAdv(activity, ads("9079"), callback);
        idle();
        // The result is only reported once the looper has run.
        assertEquals(true, results.get(0)[0]);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }

    @Test
    public void showAdvWithoutAdReportsFalse() throws Exception {
        GDTHelper.showAdv(activity, ads(""), callback);
        idle();
        assertEquals(false, results.get(0)[0]);
        // No ad gives false with null data and no dialog.
        assertNull(results.get(0)[1]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showBannerMadeVisibleWhenAdArrives() throws Exception {
        FrameLayout c = container();
        GDTHelper.showBanner(activity, c, ads("9080"), true, callback);
        // Visibility changes only once the ad arrives during idle; a loaded banner reports nothing
        // to the callback.
        assertEquals(View.GONE, c.getVisibility());
        idle();
        assertEquals(View.VISIBLE, c.getVisibility());
        assertEquals(1, c.getChildCount());
        assertTrue(results.isEmpty());
    }

    @Test
    public void showFloatBannerOverContentReportsTrueOnExposure() throws Exception {
        GDTHelper.showFloatBanner(activity, ads("9080"), true, callback);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The floating banner is the last child added to the content frame and is pinned
        // top-center.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Nothing is reported before idle; afterwards the exposure reports true with non-null
        // data.
        assertTrue(results.isEmpty());
        idle();
        assertEquals(true, results.get(0)[0]);
        assertNotNull(results.get(0)[1]);
    }

    @Test
    public void missingGdtKeyReportsFalseWithEmptyObject() throws Exception {
        JSONObject none = new JSONObject().put("Other", new JSONObject());
        GDTHelper.showAdv(activity, none, callback);
        GDTHelper.showBanner(activity, container(), none, true, callback);
        GDTHelper.showFloatBanner(activity, none, false, callback);
        idle();
        // Each of the three calls without a GDT key reports once, false with an empty object.
        assertEquals(3, results.size());
        for (Object[] r : results) {
            assertEquals(false, r[0]);
            assertEquals(0, ((JSONObject) r[1]).length());
        }
    }

    // GDTHelper.splashAD is static and Robolectric keeps one class loader for every test in the
    // JVM, so all of the splash's cases run here, in order.
    @Test
    public void showAdvSplashMovesOnToNextActivityAndFinishes() throws Exception {
        FrameLayout c = container();
        GDTHelper.showAdvSplash(activity, c, new JSONObject(), ThirdActivity.class, callback);
        // A config with no GDT key reports false with an empty object at once, before any idle.
        assertEquals(false, results.get(0)[0]);
        assertEquals(0, ((JSONObject) results.get(0)[1]).length());

        GDTHelper.showAdvSplash(activity, c, ads("9081"), ThirdActivity.class, callback);
        idle();
        // A loaded splash puts one view in the container, and the activity stays open.
        assertEquals(1, c.getChildCount());
        assertFalse(activity.isFinishing());
        // Five seconds of looper time later the helper starts the next activity and finishes this
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ThirdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The splash opened again shows its ad and moves on too.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The same container is reused; results stays at one entry, so the successful splashes
        // reported nothing.
        GDTHelper.showAdvSplash(second, c, ads("9081"), ThirdActivity.class, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(second.isFinishing());
        assertEquals(1, results.size());
    }
}
