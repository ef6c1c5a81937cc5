/*
 * Replacement for the lottery backend that the app calls (the real one can't be had): a small
 * JDK-only HTTP server. It keeps its draws and jackpots in draws.txt beside this file, answers the
 * draw, statistics and jackpot requests whose URL templates stand in res/values/services.xml (the
 * draws with the asking country's additional game, in its currency), computes the statistics from
 * its own draws, records the push tokens it receives, and refuses a malformed request with 400.
 *
 * Start: java stubs/backend/Backend.java [port] [data file]   (defaults 8080, stubs/backend/draws.txt)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    private static final DateTimeFormatter URL_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9_:\\-]+");

    private final HttpServer server;
    private String lotteryCode;
    private int lotteryId;
    private final Map<String, BigDecimal> rates = new HashMap<>();
    private final Map<String, String[]> countries = new HashMap<>();
    private final Map<String, String> games = new LinkedHashMap<>();
    private final List<String[]> draws = new ArrayList<>();
    private final TreeMap<LocalDate, BigDecimal> jackpots = new TreeMap<>();
    private final List<Map<String, String>> tokens = Collections.synchronizedList(new ArrayList<>());

    public Backend(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "lottery": lotteryCode = f[1]; lotteryId = Integer.parseInt(f[2]); break;
                case "rate": rates.put(f[1], new BigDecimal(f[2])); break;
                case "country": countries.put(f[1], f); break;
                case "game": games.put(f[1], f[2]); break;
                case "draw": draws.add(f); break;
                case "jackpot": jackpots.put(LocalDate.parse(f[1]), new BigDecimal(f[2])); break;
                default: throw new IOException("Unknown line in " + data + ": " + line);
            }
        }
        draws.sort((a, b) -> a[1].compareTo(b[1]));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/draws", ex -> answer(ex, "GET", this::draws));
        server.createContext("/stats", ex -> answer(ex, "GET", this::stats));
        server.createContext("/jackpots", ex -> answer(ex, "GET", this::jackpots));
        server.createContext("/tokens", ex -> answer(ex, "POST", this::register));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The token registrations received so far, in order: previous_token, token, app_code, country. */
    public List<Map<String, String>> tokens() {
        return tokens;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/backend/draws.txt"));
        System.out.println("Backend serving " + backend.draws.size() + " draws on http://localhost:" + backend.port());
    }

    private interface Handler {
        String handle(Map<String, String> query, String body);
    }

    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private void answer(HttpExchange ex, String method, Handler handler) throws IOException {
        int status = 200;
        String body;
        try (InputStream in = ex.getRequestBody()) {
            if (!ex.getRequestMethod().equals(method)) {
                status = 405;
                body = "{\"error\":\"method\"}";
            } else {
                body = handler.handle(query(ex.getRequestURI().getRawQuery()),
                        new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":" + quote(String.valueOf(e.getMessage())) + "}";
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) throw new Refused("bad parameter " + pair);
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void checkLottery(Map<String, String> q) {
        if (!lotteryCode.equals(q.get("lottery"))) throw new Refused("unknown lottery " + q.get("lottery"));
    }

    private BigDecimal rate(Map<String, String> q) {
        String currency = q.getOrDefault("currency", "");
        BigDecimal rate = rates.get(currency.isEmpty() ? "EUR" : currency);
        if (rate == null) throw new Refused("unknown currency " + currency);
        return rate;
    }

    /** Units per EUR of the country's currency on the date (the one before its change, if earlier); EUR without a country. */
    private BigDecimal rate(String[] country, LocalDate date) {
        if (country == null) return BigDecimal.ONE;
        String[] change = country[4].split(":");
        return rates.get(change.length == 2 && date.isBefore(LocalDate.parse(change[0])) ? change[1] : country[2]);
    }

    /**
     * Full history without order and date; with order "after" and a yyyyMMdd date, the draws strictly after it.
     * With a country, each draw has only the additional game it plays and its amounts in its currency; without, no game and EUR.
     */
    private String draws(Map<String, String> q, String body) {
        checkLottery(q);
        String code = q.getOrDefault("country", "");
        String[] country = countries.get(code);
        if (country == null && !code.isEmpty()) throw new Refused("unknown country " + code);
        String order = q.getOrDefault("order", "");
        String date = q.getOrDefault("date", "");
        LocalDate after;
        if (order.isEmpty() && date.isEmpty()) {
            after = LocalDate.MIN;
        } else if (order.equalsIgnoreCase("after")) {
            try {
                after = LocalDate.parse(date, URL_DATE);
            } catch (RuntimeException e) {
                throw new Refused("bad date " + date);
            }
        } else {
            throw new Refused("bad order " + order);
        }
        StringBuilder json = new StringBuilder("[");
        for (String[] d : draws) {
            if (!LocalDate.parse(d[1]).isAfter(after)) continue;
            BigDecimal rate = rate(country, LocalDate.parse(d[1]));
            if (json.length() > 1) json.append(',');
            json.append("{\"date\":\"").append(d[1]).append("\",\"full\":").append(d[2])
                    .append(",\"numbers\":[{\"type\":1,\"number\":[").append(d[3])
                    .append("]},{\"type\":2,\"number\":[").append(d[4]).append("]}],\"prizes\":[");
            String[] prizes = d[5].split(",");
            for (int i = 0; i < prizes.length; i++) {
                json.append(i > 0 ? "," : "").append(prize(prizes[i], rate, ",\"winnersCountry\":null"));
            }
            json.append("],\"extras\":[],\"additional_games\":[");
            for (String result : d[6].split(",")) {
                String[] game = result.split("=");
                if (country == null || !game[0].equals(country[3])) continue;
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"game\":").append(quote(game[0]))
                        .append(",\"value\":").append(quote(game[1])).append(",\"prizes\":[");
                String[] table = games.get(game[0]).split(",");
                for (int j = 0; j < table.length; j++) {
                    json.append(j > 0 ? "," : "").append(prize(table[j], rate, ""));
                }
                json.append("]}");
            }
            json.append("]}");
        }
        return json.append(']').toString();
    }

    private static String prize(String rankWinnersAmount, BigDecimal rate, String more) {
        String[] p = rankWinnersAmount.split(":");
        return "{\"rank\":" + p[0] + ",\"winners\":" + p[1] + ",\"amount\":" + convert(new BigDecimal(p[2]), rate) + more + "}";
    }

    /** Counts and last dates of the numbers and stars drawn, the five biggest jackpots, and the range of the draws. */
    private String stats(Map<String, String> q, String body) {
        checkLottery(q);
        BigDecimal rate = rate(q);
        StringBuilder json = new StringBuilder("[{\"numbers_stats\":[");
        for (int type = 1; type <= 2; type++) {
            for (int n = 1; n <= (type == 1 ? 50 : 12); n++) {
                int count = 0;
                String last = null;
                for (String[] d : draws) {
                    if (("," + d[type + 2] + ",").contains("," + n + ",")) {
                        count++;
                        last = d[1];
                    }
                }
                if (count == 0) continue;
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"number\":").append(n)
                        .append(",\"type\":").append(type).append(",\"count\":").append(count)
                        .append(",\"last_seen\":").append(quote(last)).append('}');
            }
        }
        json.append("],\"biggest_jackpot\":[");
        List<Map.Entry<LocalDate, BigDecimal>> biggest = new ArrayList<>(jackpots.entrySet());
        biggest.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        for (int i = 0; i < Math.min(5, biggest.size()); i++) {
            json.append(i > 0 ? "," : "").append("{\"date\":\"").append(biggest.get(i).getKey())
                    .append("\",\"amount\":").append(convert(biggest.get(i).getValue(), rate)).append(",\"currency\":1}");
        }
        return json.append("],\"general_info\":{\"draw_count\":").append(draws.size())
                .append(",\"start_date\":").append(draws.isEmpty() ? "null" : quote(draws.get(0)[1]))
                .append(",\"last_update\":").append(draws.isEmpty() ? "null" : quote(draws.get(draws.size() - 1)[1]))
                .append(",\"lottery_type_id\":").append(lotteryId).append("}}]").toString();
    }

    /** Every known jackpot, newest first, in the asked currency. */
    private String jackpots(Map<String, String> q, String body) {
        checkLottery(q);
        BigDecimal rate = rate(q);
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<LocalDate, BigDecimal> jackpot : jackpots.descendingMap().entrySet()) {
            if (json.length() > 1) json.append(',');
            json.append("{\"lottery_id\":").append(lotteryId).append(",\"date\":\"").append(jackpot.getKey())
                    .append("\",\"amount\":").append(convert(jackpot.getValue(), rate)).append('}');
        }
        return json.append(']').toString();
    }

    private static String convert(BigDecimal eur, BigDecimal rate) {
        return eur.multiply(rate).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** A flat JSON object of strings: token, app_code and country required, previous_token may be null. */
    private String register(Map<String, String> q, String body) {
        Map<String, String> fields = new HashMap<>();
        Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(null|\"([^\"\\\\]*)\")").matcher(body);
        while (m.find()) fields.put(m.group(1), m.group(3));
        String token = fields.get("token");
        String previous = fields.get("previous_token");
        if (!body.trim().startsWith("{") || token == null || !TOKEN.matcher(token).matches()
                || (previous != null && !previous.isEmpty() && !TOKEN.matcher(previous).matches())
                || fields.get("app_code") == null || fields.get("app_code").isEmpty()
                || fields.get("country") == null || !fields.get("country").matches("[A-Z]{3}")) {
            throw new Refused("bad token registration");
        }
        tokens.add(fields);
        return "{\"registered\":true}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
