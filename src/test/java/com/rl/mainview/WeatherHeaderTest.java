/*
 * Checks what the main screen shows once weather is fetched through a local server set as the HTTP
 * proxy. Each test stores its started server in the field so that clear() can stop it and remove
 * the three system properties open() sets. open() builds MainActivity and idles the main looper
 * until the update-time text is filled, failing if it never is. One test checks texts, font and
 * icon drawables for a known city. The other checks that an unknown city, a port with no listener
 * or an empty city leaves the activity running with no temperature shown.
 */
package com.rl.mainview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.ServerSocket;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import weatherservice.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherHeaderTest {
    /**
     * Must be set by every test, because clear() stops it unconditionally after each one.
     */
    HttpServer server;

    @After
    public void clear() {
        server.stop(0);
        System.clearProperty("location.city");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // Starts the app with the city located and the proxy at the port, until the fetch is shown.
    MainActivity open(String city, int port) throws Exception {
        System.setProperty("location.city", city);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 200 polls of 25 ms, about 5 seconds, ending as soon as the text appears.
        for (int i = 0; i < 200 && text(a, R.id.updatetime).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(text(a, R.id.updatetime).isEmpty());
        return a;
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String icon(MainActivity a, int id) {
        // The entry name is the drawable's file name, for example w0 for a background inflated
        // from R.drawable.w0.
        int res = shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
        return a.getResources().getResourceEntryName(res);
    }

    @Test
    public void showsTheLocatedCitysWeather() throws Exception {
        server = WeatherServer.start();
        MainActivity a = open("北京市", server.getAddress().getPort());
        assertEquals("5℃", text(a, R.id.currentTemperature));
        assertEquals("fonts/simkai.ttf", shadowOf(((TextView) a.findViewById(R.id.currentTemperature))
                .getTypeface()).getFontDescription().getFamilyName());
        assertEquals("晴", text(a, R.id.weatherText));
        assertEquals("北京", text(a, R.id.locationcity));
        assertEquals(LocalDate.now() + "更新", text(a, R.id.updatetime));
        assertEquals("6 ~ -3℃", text(a, R.id.t1_temperature));
        assertEquals("5 ~ -2℃", text(a, R.id.t2_temperature));
        assertEquals("2 ~ -6℃", text(a, R.id.t3_temperature));
        assertEquals("w0", icon(a, R.id.weathericonicon));
        assertEquals("w1", icon(a, R.id.t1_weathericon));
        assertEquals("w2", icon(a, R.id.t2_weathericon));
        assertEquals("w7", icon(a, R.id.t3_weathericon));
    }

    @Test
    public void noCityUnknownCityOrNoServerLeavesTheScreenUp() throws Exception {
        server = WeatherServer.start();
        // open() asserts that the update-time text is filled, so even for an unknown city or a
        // closed port the screen must stamp an update time.
        MainActivity unknown = open("某某市", server.getAddress().getPort());
        // A port nothing listens on; the stopped server's port could reuse a kept-alive connection.
        int closed;
        // Port 0 asks the system for a free port; closing the socket at once leaves that port with
        // no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        MainActivity noServer = open("北京市", closed);
        System.setProperty("location.city", ""); // a fix whose address has no city
        // Not built through open(), which fails unless the update-time text gets filled; a single
        // idle is all this case gets.
        MainActivity noCity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the three must still be running, show an empty temperature and keep the list
        // view on screen.
        for (MainActivity a : new MainActivity[] {unknown, noServer, noCity}) {
            assertFalse(a.isFinishing());
            assertEquals("", text(a, R.id.currentTemperature));
            assertTrue(a.findViewById(R.id.layout_listview).isShown());
        }
    }
}
