/*
 * Drives the whole app under Robolectric and prints what it shows rather than asserting. start()
 * sets the system properties before the launch activity is built. It polls the main looper until
 * the update-time text fills, then opens whatever activity each of two menu clicks started. open()
 * builds the activity an intent names and runs it through setup. The print methods walk the view
 * tree depth-first, one indented line per visible view that carries text or a drawable of the
 * app's own package, and expand adapter rows in place of an AdapterView's children.
 */
package com.rl.mainview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import weatherservice.WeatherServer;

/**
 * The app's start, not a test (mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false):
 * starts the weather service stand-in, points http.proxyHost/http.proxyPort at it, sets the
 * location.city the location stand-in reports (北京市 unless given), starts the app as the launcher
 * does and prints its screen, then the timed-task and about screens its menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        HttpServer server = WeatherServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // A city given with -Dlocation.city is kept; only an unset property gets the default.
        if (System.getProperty("location.city") == null) {
            System.setProperty("location.city", "北京市");
        }
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        TextView updated = (TextView) main.findViewById(R.id.updatetime);
        // Up to 200 polls of 25 ms, about 5 seconds; the sleep gives work outside the looper time
        // to finish, and the idle delivers its result. The loop stops early once the update-time
        // text is non-empty.
        for (int i = 0; i < 200 && updated.length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(main);
        for (int item : new int[] {R.id.menu_switch, R.id.menu_about}) {
            main.RibbonMenuItemClick(item);
            // Advances the looper clock 300 ms so any delayed work the click posted runs before
            // getNextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            print(open(shadowOf(main).getNextStartedActivity()));
        }
        server.stop(0);
    }

    static Activity open(Intent intent) throws Exception {
        // The class name comes from the intent's component, so the intent must be explicit;
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " ==");
        print(a.getWindow().getDecorView(), "");
    }

    // Each shown view with text or an app drawable behind it, by id; list rows from the list's adapter.
    static void print(View v, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        // getCreatedFromResId gives 0 for a background not inflated from a resource, and the next
        // check treats 0 as no drawable.
        int res = v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
        // Only drawables of this package's drawable type are labelled, so framework backgrounds
        // add nothing to the line.
        if (res > 0 && v.getResources().getResourceName(res).startsWith(v.getContext().getPackageName() + ":drawable/")) {
            line += " [" + v.getResources().getResourceEntryName(res) + "]";
        }
        if (!line.trim().isEmpty()) {
            // Ids whose top byte is 0x7f belong to the app package and can be named; any other id,
            // including NO_ID, prints without a prefix.
            String id = v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
            System.out.println(indent + id + line.trim());
        }
        // Rows are built fresh from the adapter with no recycled view, so they print even if the
        // list never laid them out; the AdapterView's own children are then not walked.
        if (v instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println(indent + "- row " + i);
                print(adapter.getView(i, null, (ViewGroup) v), indent + "  ");
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
