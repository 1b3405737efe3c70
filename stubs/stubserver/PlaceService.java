// Stand-in for the prayer-time (Aladhan), country/city/town and Places web services: answers from stubs/data/files/location/places.json, with prayer times and qibla angles computed by the adhan library.
package stubserver;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerAdjustments;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.Qibla;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlaceService {

    static final File PLACES = new File(StubServer.DATA, "files/location/places.json");
    static final Locale TR = new Locale("tr", "TR");

    static final String[] HIJRI_EN = {"Muḥarram", "Ṣafar", "Rabīʿ al-awwal", "Rabīʿ al-thānī", "Jumādá al-ūlá",
            "Jumādá al-ākhirah", "Rajab", "Shaʿbān", "Ramaḍān", "Shawwāl", "Dhū al-Qaʿdah", "Dhū al-Ḥijjah"};
    static final String[] HIJRI_AR = {"مُحَرَّم", "صَفَر", "رَبيع الأوَّل", "رَبيع الثاني", "جُمادى الأولى",
            "جُمادى الآخرة", "رَجَب", "شَعْبان", "رَمَضان", "شَوّال", "ذوالقعدة", "ذوالحجة"};
    static final String[] HIJRI_TR = {"Muharrem", "Safer", "Rebiülevvel", "Rebiülahir", "Cemaziyelevvel",
            "Cemaziyelahir", "Recep", "Şaban", "Ramazan", "Şevval", "Zilkade", "Zilhicce"};

    /** Aladhan method ids, in the order of its /methods list, with their names and parameters. */
    static final Object[][] METHODS = {
            {"MWL", 3, "Muslim World League", 18, 17},
            {"ISNA", 2, "Islamic Society of North America (ISNA)", 15, 15},
            {"EGYPT", 5, "Egyptian General Authority of Survey", 19.5, 17.5},
            {"MAKKAH", 4, "Umm Al-Qura University, Makkah", 18.5, "90 min"},
            {"KARACHI", 1, "University of Islamic Sciences, Karachi", 18, 18},
            {"TEHRAN", 7, "Institute of Geophysics, University of Tehran", 17.7, 14},
            {"JAFARI", 0, "Shia Ithna-Ashari, Leva Institute, Qum", 16, 14},
            {"GULF", 8, "Gulf Region", 19.5, "90 min"},
            {"KUWAIT", 9, "Kuwait", 18, 17.5},
            {"QATAR", 10, "Qatar", 18, "90 min"},
            {"SINGAPORE", 11, "Majlis Ugama Islam Singapura, Singapore", 20, 18},
            {"FRANCE", 12, "Union Organization Islamic de France", 12, 12},
            {"TURKEY", 13, "Diyanet İşleri Başkanlığı, Turkey", 18, 17},
            {"RUSSIA", 14, "Spiritual Administration of Muslims of Russia", 16, 15},
            {"MOONSIGHTING", 15, "Moonsighting Committee Worldwide (Moonsighting.com)", 18, 18},
            {"DUBAI", 16, "Dubai", 18.2, 18.2},
            {"JAKIM", 17, "Jabatan Kemajuan Islam Malaysia (JAKIM)", 20, 18},
            {"TUNISIA", 18, "Tunisia", 18, 18},
            {"ALGERIA", 19, "Algeria", 18, 17},
            {"KEMENAG", 20, "Kementerian Agama Republik Indonesia", 20, 18},
            {"MOROCCO", 21, "Morocco", 19, 17},
            {"PORTUGAL", 22, "Comunidade Islamica de Lisboa", 18, "77 min"},
            {"JORDAN", 23, "Ministry of Awqaf, Islamic Affairs and Holy Places, Jordan", 18, 18},
            {"CUSTOM", 99, "Custom", 18, 17},
    };

    private PlaceService() {
    }

    // ---- place data ----

    static JsonObject data() throws IOException {
        try (InputStreamReader r = new InputStreamReader(Files.newInputStream(PLACES.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Every town with its city and country attached (keys city, country). */
    static List<JsonObject> towns(JsonObject data) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("countries")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("towns")) {
                    JsonObject town = t.getAsJsonObject().deepCopy();
                    town.add("city", s);
                    town.add("country", c);
                    list.add(town);
                }
            }
        }
        return list;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The town nearest to the point (its country gives the time zone). */
    static JsonObject nearestTown(JsonObject data, double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject town : towns(data)) {
            double km = distanceKm(lat, lng, town.get("lat").getAsDouble(), town.get("lng").getAsDouble());
            if (km < bestKm) {
                bestKm = km;
                best = town;
            }
        }
        return best;
    }

    static ZoneId zone(JsonObject town) {
        return ZoneId.of(town.getAsJsonObject("country").get("timezone").getAsString());
    }

    /** A town by its id or name, or the first town of a city given by id or name. */
    static JsonObject findTown(JsonObject data, String key) {
        String k = key.trim().toUpperCase(TR);
        for (JsonObject town : towns(data)) {
            if (town.get("IlceID").getAsString().equals(key.trim()) || town.get("IlceAdi").getAsString().equals(k)
                    || town.get("IlceAdiEn").getAsString().equals(k)) {
                return town;
            }
        }
        for (JsonObject town : towns(data)) {
            JsonObject city = town.getAsJsonObject("city");
            if (city.get("sehirID").getAsString().equals(key.trim()) || city.get("sehirAdi").getAsString().equals(k)
                    || city.get("sehirAdiEn").getAsString().equals(k)) {
                return town;
            }
        }
        return null;
    }

    // ---- prayer times ----

    static Object[] method(int id) {
        for (Object[] m : METHODS) {
            if ((int) m[1] == id) {
                return m;
            }
        }
        return null;
    }

    /** Without a known method the nearest authority is used: Diyanet in Turkey, else the Muslim World League. */
    static int methodId(String method, JsonObject town) {
        try {
            int id = Integer.parseInt(method.trim());
            if (method(id) != null) {
                return id;
            }
        } catch (RuntimeException e) {
            // falls through to the default
        }
        return "2".equals(town.getAsJsonObject("country").get("UlkeID").getAsString()) ? 13 : 3;
    }

    static CalculationParameters parameters(int id) {
        switch (id) {
            case 1: return CalculationMethod.KARACHI.getParameters();
            case 2: return CalculationMethod.NORTH_AMERICA.getParameters();
            case 3: return CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
            case 4: return CalculationMethod.UMM_AL_QURA.getParameters();
            case 5: return CalculationMethod.EGYPTIAN.getParameters();
            case 9: return CalculationMethod.KUWAIT.getParameters();
            case 10: return CalculationMethod.QATAR.getParameters();
            case 11: return CalculationMethod.SINGAPORE.getParameters();
            case 15: return CalculationMethod.MOON_SIGHTING_COMMITTEE.getParameters();
            case 16: return CalculationMethod.DUBAI.getParameters();
            case 0: return new CalculationParameters(16, 14.0).withMethodAdjustments(new PrayerAdjustments(0, 0, 0, 0, 17, 0));
            case 7: return new CalculationParameters(17.7, 14.0).withMethodAdjustments(new PrayerAdjustments(0, 0, 0, 0, 13, 0));
            case 8: return new CalculationParameters(19.5, 90);
            case 13: return new CalculationParameters(18, 17.0).withMethodAdjustments(new PrayerAdjustments(0, -7, 5, 4, 7, 0));
            case 22: return new CalculationParameters(18, 77).withMethodAdjustments(new PrayerAdjustments(0, 0, 0, 0, 3, 0));
            case 23: return new CalculationParameters(18, 18.0).withMethodAdjustments(new PrayerAdjustments(0, 0, 0, 0, 5, 0));
            default:
                Object[] m = method(id);
                return new CalculationParameters(((Number) m[3]).doubleValue(), ((Number) m[4]).doubleValue());
        }
    }

    static PrayerTimes times(double lat, double lng, LocalDate day, int methodId) {
        return new PrayerTimes(new Coordinates(lat, lng), new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()), parameters(methodId));
    }

    static String hhmm(Date time, ZoneId zone) {
        return DateTimeFormatter.ofPattern("HH:mm").format(time.toInstant().atZone(zone));
    }

    // ---- Aladhan ----

    /** /aladhan/v1/methods, /calendar/{y}/{m}, /calendarByAddress/{y}/{m}, /timings/{date}. */
    static void aladhan(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring("/aladhan/v1/".length()).split("/");
        Map<String, String> q = StubServer.query(ex);
        JsonObject data = data();
        try {
            switch (path[0]) {
                case "methods": {
                    JsonObject methods = new JsonObject();
                    for (Object[] m : METHODS) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", (int) m[1]);
                        o.addProperty("name", (String) m[2]);
                        JsonObject params = new JsonObject();
                        params.addProperty("Fajr", (Number) m[3]);
                        if (m[4] instanceof Number) {
                            params.addProperty("Isha", (Number) m[4]);
                        } else {
                            params.addProperty("Isha", (String) m[4]);
                        }
                        o.add("params", params);
                        methods.add((String) m[0], o);
                    }
                    sendAladhan(ex, methods);
                    return;
                }
                case "calendar":
                case "calendarByAddress": {
                    JsonObject town;
                    double lat;
                    double lng;
                    if (path[0].equals("calendar")) {
                        lat = Double.parseDouble(q.get("latitude"));
                        lng = Double.parseDouble(q.get("longitude"));
                        town = nearestTown(data, lat, lng);
                    } else {
                        // Aladhan geocodes any free-text address. This stub only matches a town or
                        // city by id or exact name from places.json, after trimming and Turkish
                        // upper-casing, and answers 400 otherwise.
                        town = findTown(data, q.getOrDefault("address", ""));
                        if (town == null) {
                            badRequest(ex, "Unable to geocode address.");
                            return;
                        }
                        lat = town.get("lat").getAsDouble();
                        lng = town.get("lng").getAsDouble();
                    }
                    LocalDate first = LocalDate.of(Integer.parseInt(path[1]), Integer.parseInt(path[2]), 1);
                    // Aladhan also takes query parameters such as school, tune and
                    // latitudeAdjustmentMethod. This stub ignores them and reads only latitude,
                    // longitude, address and method.
                    int methodId = methodId(q.getOrDefault("method", ""), town);
                    JsonArray days = new JsonArray();
                    for (LocalDate d = first; d.getMonthValue() == first.getMonthValue(); d = d.plusDays(1)) {
                        days.add(day(lat, lng, d, zone(town), methodId, true));
                    }
                    sendAladhan(ex, days);
                    return;
                }
                case "timings": {
                    // Aladhan also accepts a Unix timestamp in this place. This stub only parses
                    // day, month and year separated by a dash or a dot, and any other form reaches
                    // the catch below as a 400.
                    String[] dmy = path[1].split("[-.]");
                    LocalDate d = LocalDate.of(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]), Integer.parseInt(dmy[0]));
                    double lat = Double.parseDouble(q.get("latitude"));
                    double lng = Double.parseDouble(q.get("longitude"));
                    JsonObject town = nearestTown(data, lat, lng);
                    sendAladhan(ex, day(lat, lng, d, zone(town), methodId(q.getOrDefault("method", ""), town), false));
                    return;
                }
                default:
                    StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            badRequest(ex, "Invalid request: " + e.getMessage());
        }
    }

    /** One day as Aladhan sends it: timings (calendar times carry the zone offset), date (gregorian and hijri) and meta. */
    static JsonObject day(double lat, double lng, LocalDate d, ZoneId zone, int methodId, boolean zoneSuffix) {
        PrayerTimes t = times(lat, lng, d, methodId);
        String suffix = zoneSuffix ? " (" + DateTimeFormatter.ofPattern("x").format(ZonedDateTime.of(d.atTime(12, 0), zone)) + ")" : "";
        JsonObject timings = new JsonObject();
        timings.addProperty("Fajr", hhmm(t.fajr, zone) + suffix);
        timings.addProperty("Sunrise", hhmm(t.sunrise, zone) + suffix);
        timings.addProperty("Dhuhr", hhmm(t.dhuhr, zone) + suffix);
        timings.addProperty("Asr", hhmm(t.asr, zone) + suffix);
        timings.addProperty("Sunset", hhmm(t.maghrib, zone) + suffix);
        timings.addProperty("Maghrib", hhmm(t.maghrib, zone) + suffix);
        timings.addProperty("Isha", hhmm(t.isha, zone) + suffix);
        timings.addProperty("Imsak", hhmm(new Date(t.fajr.getTime() - 10 * 60000L), zone) + suffix);

        JsonObject gregorian = new JsonObject();
        gregorian.addProperty("date", DateTimeFormatter.ofPattern("dd-MM-yyyy").format(d));
        gregorian.addProperty("format", "DD-MM-YYYY");
        gregorian.addProperty("day", String.format(Locale.ROOT, "%02d", d.getDayOfMonth()));
        JsonObject gWeekday = new JsonObject();
        gWeekday.addProperty("en", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        gregorian.add("weekday", gWeekday);
        JsonObject gMonth = new JsonObject();
        gMonth.addProperty("number", d.getMonthValue());
        gMonth.addProperty("en", d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        gregorian.add("month", gMonth);
        gregorian.addProperty("year", String.valueOf(d.getYear()));

        HijrahDate h = HijrahDate.from(d);
        int hMonth = h.get(ChronoField.MONTH_OF_YEAR);
        JsonObject hijri = new JsonObject();
        hijri.addProperty("date", String.format(Locale.ROOT, "%02d-%02d-%d", h.get(ChronoField.DAY_OF_MONTH), hMonth, h.get(ChronoField.YEAR)));
        hijri.addProperty("format", "DD-MM-YYYY");
        hijri.addProperty("day", String.format(Locale.ROOT, "%02d", h.get(ChronoField.DAY_OF_MONTH)));
        JsonObject hMonthJson = new JsonObject();
        hMonthJson.addProperty("number", hMonth);
        hMonthJson.addProperty("en", HIJRI_EN[hMonth - 1]);
        hMonthJson.addProperty("ar", HIJRI_AR[hMonth - 1]);
        hijri.add("month", hMonthJson);
        hijri.addProperty("year", String.valueOf(h.get(ChronoField.YEAR)));
        // Aladhan fills this list with the day's holidays, but this stub always sends it empty.
        hijri.add("holidays", new JsonArray());

        JsonObject date = new JsonObject();
        date.addProperty("readable", DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH).format(d));
        date.addProperty("timestamp", String.valueOf(d.atStartOfDay(zone).toEpochSecond()));
        date.add("gregorian", gregorian);
        date.add("hijri", hijri);

        Object[] m = method(methodId);
        JsonObject method = new JsonObject();
        method.addProperty("id", methodId);
        method.addProperty("name", (String) m[2]);
        JsonObject meta = new JsonObject();
        meta.addProperty("latitude", lat);
        meta.addProperty("longitude", lng);
        meta.addProperty("timezone", zone.getId());
        meta.add("method", method);
        // These are Aladhan's default values. The stub sends them whatever the request asked for,
        // because it never reads those parameters.
        meta.addProperty("latitudeAdjustmentMethod", "ANGLE_BASED");
        meta.addProperty("midnightMode", "STANDARD");
        meta.addProperty("school", "STANDARD");

        JsonObject day = new JsonObject();
        day.add("timings", timings);
        day.add("date", date);
        day.add("meta", meta);
        return day;
    }

    static void sendAladhan(HttpExchange ex, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("status", "OK");
        o.add("data", data);
        StubServer.sendJson(ex, o.toString());
    }

    static void badRequest(HttpExchange ex, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.addProperty("status", "Bad Request");
        o.addProperty("data", message);
        StubServer.send(ex, 400, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- country / city / town service ----

    /** /vakit/ulkeler, /vakit/sehirler/{UlkeID}, /vakit/ilceler/{sehirID}, /vakit/vakitler/{IlceID}. */
    static void vakit(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring("/vakit/".length()).split("/");
        JsonObject data = data();
        String id = path.length > 1 ? path[1] : "";
        JsonArray out = new JsonArray();
        switch (path[0]) {
            case "ulkeler":
                for (JsonElement c : data.getAsJsonArray("countries")) {
                    out.add(pick(c.getAsJsonObject(), "UlkeAdi", "UlkeAdiEn", "UlkeID"));
                }
                break;
            case "sehirler":
                for (JsonElement c : data.getAsJsonArray("countries")) {
                    if (c.getAsJsonObject().get("UlkeID").getAsString().equals(id)) {
                        for (JsonElement s : c.getAsJsonObject().getAsJsonArray("cities")) {
                            out.add(pick(s.getAsJsonObject(), "sehirAdi", "sehirAdiEn", "sehirID"));
                        }
                    }
                }
                break;
            case "ilceler":
                for (JsonObject town : towns(data)) {
                    if (town.getAsJsonObject("city").get("sehirID").getAsString().equals(id)) {
                        out.add(pick(town, "IlceAdi", "IlceAdiEn", "IlceID"));
                    }
                }
                break;
            case "vakitler":
                for (JsonObject town : towns(data)) {
                    if (town.get("IlceID").getAsString().equals(id)) {
                        ZoneId zone = zone(town);
                        // The month starts on this machine's day, the day the app looks for.
                        LocalDate today = LocalDate.now();
                        for (int i = 0; i < 30; i++) {
                            out.add(vakitRow(town, today.plusDays(i), zone));
                        }
                    }
                }
                break;
            default:
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        StubServer.sendJson(ex, out.toString());
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) {
            p.add(k, o.get(k));
        }
        return p;
    }

    /** One day of the town's times (Diyanet parameters) with its qibla angle. */
    static JsonObject vakitRow(JsonObject town, LocalDate d, ZoneId zone) {
        double lat = town.get("lat").getAsDouble();
        double lng = town.get("lng").getAsDouble();
        PrayerTimes t = times(lat, lng, d, 13);
        HijrahDate h = HijrahDate.from(d);
        int hMonth = h.get(ChronoField.MONTH_OF_YEAR);
        JsonObject row = new JsonObject();
        row.addProperty("MiladiTarihKisa", DateTimeFormatter.ofPattern("dd.MM.yyyy").format(d));
        row.addProperty("MiladiTarihUzun", DateTimeFormatter.ofPattern("dd MMMM yyyy EEEE", TR).format(d));
        row.addProperty("HicriTarihKisa", String.format(Locale.ROOT, "%02d.%02d.%d", h.get(ChronoField.DAY_OF_MONTH), hMonth, h.get(ChronoField.YEAR)));
        row.addProperty("HicriTarihUzun", h.get(ChronoField.DAY_OF_MONTH) + " " + HIJRI_TR[hMonth - 1] + " " + h.get(ChronoField.YEAR));
        row.addProperty("Imsak", hhmm(t.fajr, zone));
        row.addProperty("Gunes", hhmm(t.sunrise, zone));
        row.addProperty("Ogle", hhmm(t.dhuhr, zone));
        row.addProperty("Ikindi", hhmm(t.asr, zone));
        row.addProperty("Aksam", hhmm(t.maghrib, zone));
        row.addProperty("Yatsi", hhmm(t.isha, zone));
        row.addProperty("KibleAcisi", String.format(Locale.ROOT, "%.2f", new Qibla(new Coordinates(lat, lng)).direction));
        row.addProperty("HicriAy_int", hMonth);
        return row;
    }

    // ---- Places web service ----

    /** /maps/api/place/nearbysearch/json, /autocomplete/json, /details/json. */
    static void places(HttpExchange ex) throws IOException {
        String kind = ex.getRequestURI().getPath().substring("/maps/api/place/".length());
        Map<String, String> q = StubServer.query(ex);
        JsonObject data = data();
        JsonObject out = new JsonObject();
        switch (kind) {
            case "nearbysearch/json": {
                String[] loc = q.getOrDefault("location", "0,0").split(",");
                double lat = Double.parseDouble(loc[0]);
                double lng = Double.parseDouble(loc[1]);
                // Google Places answers INVALID_REQUEST when location or radius is missing. This
                // stub falls back to 0,0 and 1500 m instead, and ignores type, keyword and key.
                double radiusKm = Double.parseDouble(q.getOrDefault("radius", "1500")) / 1000;
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("mosques")) {
                    JsonObject m = e.getAsJsonObject();
                    if (distanceKm(lat, lng, m.get("lat").getAsDouble(), m.get("lng").getAsDouble()) <= radiusKm) {
                        found.add(m);
                    }
                }
                found.sort((a, b) -> Double.compare(
                        distanceKm(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()),
                        distanceKm(lat, lng, b.get("lat").getAsDouble(), b.get("lng").getAsDouble())));
                // Google caps a page at twenty results and adds a next_page_token. This stub
                // returns every mosque within the radius in a single response, each with only
                // name, geometry, place_id and vicinity.
                JsonArray results = new JsonArray();
                for (JsonObject m : found) {
                    JsonObject r = new JsonObject();
                    r.addProperty("name", m.get("name").getAsString());
                    r.add("geometry", geometry(m.get("lat").getAsDouble(), m.get("lng").getAsDouble(), false));
                    r.addProperty("place_id", m.get("place_id").getAsString());
                    r.addProperty("vicinity", m.get("vicinity").getAsString());
                    results.add(r);
                }
                out.add("results", results);
                out.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
                break;
            }
            case "autocomplete/json": {
                String input = q.getOrDefault("input", "").trim().toLowerCase(TR);
                JsonArray predictions = new JsonArray();
                List<String> seenCities = new ArrayList<>();
                for (JsonObject town : towns(data)) {
                    JsonObject city = town.getAsJsonObject("city");
                    String cityName = city.get("name").getAsString();
                    String country = town.getAsJsonObject("country").get("name").getAsString();
                    // Google ranks predictions from its own place data. Here a city or town
                    // matches only if its name in places.json starts with the input, and results
                    // keep file order.
                    if (!input.isEmpty() && cityName.toLowerCase(TR).startsWith(input) && !seenCities.contains(cityName)) {
                        seenCities.add(cityName);
                        // Google place ids are opaque strings. These are "city:" or "town:"
                        // followed by the file's id, and details/json splits them back apart at
                        // the colon.
                        predictions.add(prediction("city:" + city.get("sehirID").getAsString(), cityName, country));
                    }
                    String townName = town.get("name").getAsString();
                    if (!input.isEmpty() && townName.toLowerCase(TR).startsWith(input) && !townName.equals(cityName)) {
                        predictions.add(prediction("town:" + town.get("IlceID").getAsString(), townName, cityName + ", " + country));
                    }
                }
                out.add("predictions", predictions);
                out.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
                break;
            }
            case "details/json": {
                String[] id = q.getOrDefault("place_id", "").split(":");
                JsonObject result = null;
                for (JsonObject town : towns(data)) {
                    JsonObject city = town.getAsJsonObject("city");
                    String country = town.getAsJsonObject("country").get("name").getAsString();
                    if (id.length == 2 && id[0].equals("town") && town.get("IlceID").getAsString().equals(id[1])) {
                        result = place(q.get("place_id"), town.get("name").getAsString(),
                                town.get("name").getAsString() + "/" + city.get("name").getAsString() + ", " + country,
                                town.get("lat").getAsDouble(), town.get("lng").getAsDouble());
                        break;
                    }
                    if (id.length == 2 && id[0].equals("city") && city.get("sehirID").getAsString().equals(id[1])) {
                        result = place(q.get("place_id"), city.get("name").getAsString(), city.get("name").getAsString() + ", " + country,
                                town.get("lat").getAsDouble(), town.get("lng").getAsDouble());
                        break;
                    }
                }
                if (result == null) {
                    out.addProperty("status", "NOT_FOUND");
                    // Google reports NOT_FOUND in the body with HTTP status 200, while this stub
                    // also sets HTTP 404.
                    StubServer.send(ex, 404, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out.add("result", result);
                out.addProperty("status", "OK");
                break;
            }
            default:
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        StubServer.sendJson(ex, out.toString());
    }

    static JsonObject prediction(String placeId, String main, String secondary) {
        JsonObject p = new JsonObject();
        p.addProperty("place_id", placeId);
        p.addProperty("description", main + ", " + secondary);
        JsonObject f = new JsonObject();
        f.addProperty("main_text", main);
        f.addProperty("secondary_text", secondary);
        p.add("structured_formatting", f);
        return p;
    }

    static JsonObject place(String placeId, String name, String address, double lat, double lng) {
        JsonObject r = new JsonObject();
        r.addProperty("place_id", placeId);
        r.addProperty("name", name);
        r.addProperty("formatted_address", address);
        r.add("geometry", geometry(lat, lng, true));
        return r;
    }

    static JsonObject geometry(double lat, double lng, boolean viewport) {
        JsonObject g = new JsonObject();
        g.add("location", point(lat, lng));
        if (viewport) {
            JsonObject v = new JsonObject();
            // Google's viewport follows the place's real extent. Here it is always a box 0.05
            // degrees to each side of the point.
            v.add("northeast", point(lat + 0.05, lng + 0.05));
            v.add("southwest", point(lat - 0.05, lng - 0.05));
            g.add("viewport", v);
        }
        return g;
    }

    static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }
}
