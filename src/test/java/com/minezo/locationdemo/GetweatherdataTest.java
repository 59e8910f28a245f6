/*
 * Unit tests for Getweatherdata. parse() builds a small weather report as UTF-8 XML, feeds it to
 * getweather and returns the Weather it filled. The icon tests check getimageindex and
 * setbackground against drawable names. The report has a status, a report date, the city and pm25,
 * then one block of date, weather, wind and temperature per day. The first day's date carries the
 * text under test, and the other days read 周2, 周3 and so on.
 */
package com.minezo.locationdemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetweatherdataTest {
    Getweatherdata data = new Getweatherdata();

    Weather parse(String status, String today, int days) {
        StringBuilder x = new StringBuilder("<r><status>" + status + "</status><date>2024-01-02</date>"
                + "<currentCity>北京</currentCity><pm25>42</pm25>");
        // Day d gets 晴d, 风d and "d ~ -d℃"; for example, days = 4 gives weather4 = 晴4 and
        // temperature4 = "4 ~ -4℃".
        for (int d = 1; d <= days; d++) {
            x.append("<date>" + (d == 1 ? today : "周" + d) + "</date><weather>晴" + d + "</weather><wind>风"
                    + d + "</wind><temperature>" + d + " ~ -" + d + "℃</temperature>");
        }
        Weather w = new Weather();
        data.getweather(new ByteArrayInputStream((x + "</r>").getBytes(StandardCharsets.UTF_8)), "北京", w);
        return w;
    }

    @Test
    public void getweatherReadsTheReport() {
        Weather w = parse("success", "周二 1月2日 (实时：5℃)", 4);
        assertEquals("5℃", w.temperature_now);
        // The text before the space becomes date1, and the value after 实时： becomes
        // temperature_now.
        assertEquals("周二", w.date1);
        assertEquals("2024-01-02", w.data_date);
        assertEquals("北京", w.cityname);
        assertEquals("晴4", w.weather4);
        assertEquals("4 ~ -4℃", w.temperature4);
        // Without the live part, the current temperature is today's last two characters.
        w = parse("success", "周二", 3);
        assertEquals("1℃", w.temperature_now);
        assertEquals("3 ~ -3℃", w.temperature3);
        // A report with three days leaves the fourth day's fields null.
        assertNull(w.date4);
        assertNull(w.weather4);
        assertNull(w.temperature4);
        // A status other than success leaves the fields null, even with a full report.
        w = parse("No result available", "周二 1月2日 (实时：5℃)", 4);
        assertNull(w.temperature_now);
        assertNull(w.cityname);
        assertNull(w.weather1);
    }

    static String icon(TextView view) {
        // Reads back the drawable resource the shadow recorded as the background's source, as an
        // entry name such as w3.
        return view.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId());
    }

    @Test
    public void conditionsPickTheirIcons() {
        String[] mapped = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷电", "雨", "小雨", "中雨", "大雨", "暴雨", "大暴雨"};
        TextView icon = new TextView(RuntimeEnvironment.getApplication());
        Weather w = new Weather();
        // Each of these twelve conditions maps to its own position and to the drawable w plus that
        // position.
        for (int i = 0; i < mapped.length; i++) {
            w.weather1 = mapped[i];
            assertEquals(i, data.getimageindex(mapped[i]));
            data.setbackground(w, icon);
            assertEquals("w" + i, icon(icon));
        }
        // Other known words map past 11, while null and unlisted words fall back to 0.
        assertEquals(12, data.getimageindex("特大暴雨"));
        assertEquals(18, data.getimageindex("雾"));
        assertEquals(23, data.getimageindex("霾"));
        assertEquals(0, data.getimageindex(null));
        assertEquals(0, data.getimageindex("雪"));
        // 12 to 19 keep the icon shown; the rest show w0.
        w.weather1 = "雾";
        data.setbackground(w, icon);
        // Index 18 leaves the icon from the last loop pass, 大暴雨's w11, in place.
        assertEquals("w11", icon(icon));
        w.weather1 = "霾";
        data.setbackground(w, icon);
        assertEquals("w0", icon(icon));
    }
}
