package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the weather web service Getweatherdata asks (it can't be reached from here): a local
 * HTTP server on 127.0.0.1, on a free port, answering GET /telematics/v3/weather?location=CITY with
 * the XML Getweatherdata.getweather parses: status, date, currentCity, pm25 and, for today and the
 * next three days, date, weather, wind and temperature, today's date text ending in the live
 * temperature. It is built from the requested city, today's date and weather.txt beside this class;
 * a city weather.txt lacks gets a non-success status. The app reaches it through the JVM's
 * http.proxyHost=127.0.0.1 and http.proxyPort set to the started server's port.
 */
public class WeatherServer {
    private static final String WEEKDAYS = "一二三四五六日";

    /** Starts the server on 127.0.0.1 and a free port; the caller stops it. */
    public static HttpServer start() throws IOException {
        final Map<String, String[]> cities = new HashMap<String, String[]>();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("weather.txt"), StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] fields = line.split("\\|");
                cities.put(fields[0], fields);
            }
        }
        in.close();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/telematics/v3/weather", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = report(cities.get(city(exchange.getRequestURI().getRawQuery())), LocalDate.now())
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static String city(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("location=")) {
                    return URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    // fields: city, live temperature, pm25, then four "weather/wind/temperature" days from today.
    private static String report(String[] fields, LocalDate today) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<CityWeatherResponse>\n");
        if (fields == null) {
            xml.append("<status>No result available</status>\n<date>").append(today).append("</date>\n");
            return xml.append("</CityWeatherResponse>\n").toString();
        }
        xml.append("<status>success</status>\n<date>").append(today).append("</date>\n<results>\n")
                .append("<currentCity>").append(fields[0]).append("</currentCity>\n")
                .append("<pm25>").append(fields[2]).append("</pm25>\n<weather_data>\n");
        for (int day = 0; day + 3 < fields.length; day++) {
            LocalDate date = today.plusDays(day);
            String[] w = fields[day + 3].split("/");
            xml.append("<date>周").append(WEEKDAYS.charAt(date.getDayOfWeek().getValue() - 1));
            if (day == 0) {
                xml.append(' ').append(date.getMonthValue()).append('月').append(date.getDayOfMonth())
                        .append("日 (实时：").append(fields[1]).append(')');
            }
            xml.append("</date>\n<weather>").append(w[0]).append("</weather>\n<wind>").append(w[1])
                    .append("</wind>\n<temperature>").append(w[2]).append("</temperature>\n");
        }
        return xml.append("</weather_data>\n</results>\n</CityWeatherResponse>\n").toString();
    }
}
