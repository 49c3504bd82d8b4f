/*
 * Stand-in for the app's server, which cannot be had: a small working replacement that keeps
 * everything in memory (accounts, verification codes, device ids, readings, feedback, last numbers,
 * limit and weather information, car reports, profiles and parking records) and answers each request of the app in the form its parsers read,
 * from what earlier requests stored.
 *
 * App requests (root URL + api; GET takes query parameters, POST a JSON body) are dispatched on the
 * last path segment, so any root path works. The account is the HTTP Basic credentials
 * ("Basic base64(account:password)") of the Authorization header. Answers are JSON objects
 * {"code":..,"data":..} with the fields a callback reads at the top level; code 200 is success.
 * getlastsensordata answers a comma record instead (see sensorRecord). The car requests
 * (postgeton, posttrack, getcarinfo) name the car by its tag and need no credentials.
 *
 * Used as the JVM's HTTP proxy, it also answers the weather request that names its public host
 * ("GET http://host/data/2.5/weather?q=city"), from what POST /weather told it for that city.
 *
 * Hooks for tests and users, standing in for things outside the server:
 *   GET  /debug/lastcode?phone=P             the last verification code sent to P (the SMS)
 *   GET  /debug/records?phone=P&kind=K       what P stored: K = feedback, sensordata or aboarddata
 *   POST /weather?city=C&description=D&temp=T  weather of city C (description may repeat)
 *   POST /limitinfo?city=C&limitinfo=TEXT      the traffic limit text of city C
 *
 * Run: see README.md (port argument, default 8080).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class FindCarServer implements HttpHandler {

    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> deviceUmms = new HashMap<>();
    final Map<String, String> lastNumbers = new HashMap<>();
    final Map<String, String> limitInfos = new HashMap<>();
    final Map<String, JsonObject> weathers = new HashMap<>();
    /** Per account: "feedback", "sensordata" and "aboarddata" records, oldest first. */
    final Map<String, Map<String, JsonArray>> records = new HashMap<>();
    /** Per tag (deviceid): what postgeton and posttrack last reported of its car. */
    final Map<String, JsonObject> cars = new HashMap<>();
    /** Per account: the profile (nickname, gender, age) and the parking record last posted. */
    final Map<String, JsonObject> profiles = new HashMap<>();
    final Map<String, JsonObject> parkingRecords = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int recordCount;
    HttpServer server;

    public static void main(String[] args) throws IOException {
        FindCarServer server = new FindCarServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in listening on port " + server.getPort());
    }

    /** Starts listening; port 0 takes any free port (see getPort). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String api = path.substring(path.lastIndexOf('/') + 1);
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> query = parseQuery(uri.getRawQuery());
        String body = read(exchange.getRequestBody());
        JsonObject params = query.isEmpty() ? new JsonObject() : toJson(query);
        if (post && body.trim().startsWith("{")) {
            params = JsonParser.parseString(body).getAsJsonObject();
        }
        String account = account(exchange.getRequestHeaders().getFirst("Authorization"));

        if (path.startsWith("/debug/")) {
            debug(exchange, api, query);
        } else if (api.equals("weather")) {
            weather(exchange, post, query);
        } else if (api.equals("limitinfo") && post) {
            limitInfos.put(query.get("city"), query.get("limitinfo"));
            send(exchange, 200, answer(200, "成功"));
        } else if (api.equals("userexist")) {
            String phone = string(params, "userphone");
            send(exchange, 200, passwords.containsKey(phone) ? answer(202, "手机号码已经被注册") : answer(201, "手机号码未注册"));
        } else if (api.equals("getverifycode")) {
            String phone = string(params, "userphone");
            if (phone.isEmpty()) {
                send(exchange, 200, answer(400, "手机号码为空"));
            } else {
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                send(exchange, 200, answer(200, "验证码已发送"));
            }
        } else if (api.equals("login")) {
            // The code-built login (util.http.CarApi): the credentials come as parameters.
            String phone = string(params, "userphone");
            if (!passwords.containsKey(phone) || !passwords.get(phone).equals(string(params, "password"))) {
                send(exchange, 200, answer(401, "帐号或密码错误"));
            } else {
                JsonObject answer = answer(200, "成功");
                answer.addProperty("userid", phone);
                // JSON null when no tag is bound, which the app reads as the text "null".
                answer.addProperty("deviceUMM", deviceUmms.get(phone));
                send(exchange, 200, answer);
            }
        } else if (api.equals("register") && passwords.containsKey(string(params, "userphone"))) {
            send(exchange, 200, answer(202, "手机号码已经被注册"));
        } else if (api.equals("resetpassword") && !passwords.containsKey(string(params, "userphone"))) {
            send(exchange, 200, answer(201, "手机号码未注册"));
        } else if (api.equals("adduser") || api.equals("register") || api.equals("resetpassword")) {
            // Registers a new number, or sets a new password for a registered one (password
            // recovery uses the same request); either way the code sent to the number must match.
            String phone = string(params, "userphone");
            String password = string(params, "password");
            if (phone.isEmpty() || password.isEmpty() || !string(params, "verifycode").equals(codes.get(phone))) {
                send(exchange, 200, answer(403, "验证码错误"));
            } else {
                codes.remove(phone);
                passwords.put(phone, password);
                send(exchange, 200, answer(200, "成功"));
            }
        } else if (api.equals("getlimitinfo")) {
            String info = limitInfos.get(string(params, "city"));
            if (info == null) {
                send(exchange, 200, answer(404, "该城市没有限号信息"));
            } else {
                JsonObject answer = answer(200, "成功");
                answer.addProperty("limitinfo", info);
                send(exchange, 200, answer);
            }
        } else if (api.equals("postgeton") || api.equals("posttrack")) {
            // The car requests of the code-built screens (util.http.CarApi) name the car by its
            // tag, not by Basic credentials. A report's fields replace the car's earlier ones; a
            // get-on sets its state.
            String deviceId = string(params, "deviceid");
            JsonObject car = cars.containsKey(deviceId) ? cars.get(deviceId) : new JsonObject();
            for (Map.Entry<String, JsonElement> field : params.entrySet()) {
                car.add(field.getKey(), field.getValue());
            }
            if (api.equals("postgeton")) {
                car.addProperty("state", "geton");
            }
            cars.put(deviceId, car);
            send(exchange, 200, answer(200, "成功"));
        } else if (api.equals("getcarinfo")) {
            JsonObject car = cars.get(string(params, "umm"));
            if (car == null) {
                send(exchange, 200, answer(404, "没有车辆信息"));
            } else {
                JsonObject answer = answer(200, "成功");
                for (Map.Entry<String, JsonElement> field : car.entrySet()) {
                    answer.add(field.getKey(), field.getValue());
                }
                send(exchange, 200, answer);
            }
        } else if (account == null) {
            // Every request below acts for the account of the Basic credentials.
            send(exchange, 200, answer(401, "帐号或密码错误"));
        } else if (api.equals("getdeviceUmm")) {
            JsonObject answer = answer(200, "成功");
            if (deviceUmms.containsKey(account)) {
                answer.addProperty("deviceUMM", deviceUmms.get(account));
            }
            send(exchange, 200, answer);
        } else if (api.equals("changepassword")) {
            String password = string(params, "newpassword");
            if (password.isEmpty()) {
                send(exchange, 200, answer(400, "新密码为空"));
            } else {
                passwords.put(account, password);
                send(exchange, 200, answer(200, "成功"));
            }
        } else if (api.equals("postfeedback")) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedback", string(params, "feedback"));
            feedback.addProperty("time", System.currentTimeMillis());
            records(account, "feedback").add(feedback);
            send(exchange, 200, answer(200, "成功"));
        } else if (api.equals("getlastnumber")) {
            JsonObject answer = answer(200, "成功");
            if (lastNumbers.containsKey(account)) {
                answer.addProperty("lastnumber", lastNumbers.get(account));
            }
            send(exchange, 200, answer);
        } else if (api.equals("postlastnumber")) {
            lastNumbers.put(account, string(params, "lastnumber"));
            send(exchange, 200, answer(200, "成功"));
        } else if (api.equals("postsensordata") || api.equals("postaboarddata")) {
            // The fields of item.PostSensorDataItem / PostAboardDataItem; the record's UMM is the
            // account's device from then on.
            recordCount++;
            params.addProperty("_id", recordCount);
            params.addProperty("received", System.currentTimeMillis());
            records(account, api.substring(4)).add(params);
            if (!string(params, "UMM").isEmpty()) {
                deviceUmms.put(account, string(params, "UMM"));
            }
            send(exchange, 200, answer(200, "成功"));
        } else if (api.equals("getlastsensordata")) {
            JsonArray list = records(account, "sensordata");
            if (list.size() == 0) {
                send(exchange, 200, answer(404, "没有记录"));
            } else {
                send(exchange, 200, sensorRecord(account, list.get(list.size() - 1).getAsJsonObject()));
            }
        // The code-built screens' profile and parking record: the last one posted per account,
        // answered with its fields at the top level.
        } else if (api.equals("postuserinfo")) {
            profiles.put(account, params);
            send(exchange, 200, answer(200, "成功"));
        } else if (api.equals("getuserinfo")) {
            send(exchange, 200, withFields(answer(200, "成功"), profiles.get(account)));
        } else if (api.equals("postparkingrecord")) {
            parkingRecords.put(account, params);
            send(exchange, 200, answer(200, "成功"));
        } else if (api.equals("getparkingrecord")) {
            JsonObject record = parkingRecords.get(account);
            send(exchange, 200, record == null ? answer(404, "没有记录") : withFields(answer(200, "成功"), record));
        } else {
            send(exchange, 404, answer(404, "unknown request " + api));
        }
    }

    /**
     * The comma record that SensorDataListener reads: 0 id, 1 account, 2 UMM, 3 time, 4 latitude,
     * 5 longitude, 6 radius, 7 high, 8 underfloor, 9 howmanysteps, 10 temperature, 11 humidity,
     * 12 distance, 13 time received, 14 is_upload (1), 15 batterylevel, 16 address in quotes
     * ("" for none) with '"', ',', '\' and non-ASCII characters written as \\uXXXX escapes.
     */
    String sensorRecord(String account, JsonObject item) {
        StringBuilder address = new StringBuilder("\"");
        for (char c : string(item, "address").toCharArray()) {
            if (c < 0x20 || c > 0x7e || c == '"' || c == ',' || c == '\\') {
                address.append(String.format("\\u%04x", (int) c));
            } else {
                address.append(c);
            }
        }
        address.append('"');
        return number(item, "_id") + "," + account + "," + string(item, "UMM") + "," + number(item, "time")
                + "," + number(item, "latitude") + "," + number(item, "longitude") + "," + number(item, "radius")
                + "," + number(item, "high") + "," + number(item, "underfloor") + "," + number(item, "howmanysteps")
                + "," + number(item, "temperature") + "," + number(item, "humidity") + "," + number(item, "distance")
                + "," + number(item, "received") + ",1," + number(item, "batterylevel") + "," + address;
    }

    void weather(HttpExchange exchange, boolean post, Map<String, String> query) throws IOException {
        if (post) {
            JsonArray descriptions = new JsonArray();
            for (String description : query.get("description").split("\n")) {
                JsonObject weather = new JsonObject();
                weather.addProperty("description", description);
                descriptions.add(weather);
            }
            JsonObject main = new JsonObject();
            // temp is stored exactly as posted, with no unit conversion; the public service
            // converts according to its units parameter.
            main.addProperty("temp", Double.parseDouble(query.get("temp")));
            JsonObject answer = new JsonObject();
            answer.add("weather", descriptions);
            answer.add("main", main);
            answer.addProperty("name", query.get("city"));
            // A stored answer carries only the weather descriptions, main.temp, name and cod, far
            // fewer fields than the public service returns.
            answer.addProperty("cod", 200);
            weathers.put(query.get("city"), answer);
            send(exchange, 200, answer(200, "成功"));
        } else if (weathers.containsKey(query.get("q"))) {
            send(exchange, 200, weathers.get(query.get("q")));
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("cod", "404");
            answer.addProperty("message", "city not found");
            send(exchange, 404, answer);
        }
    }

    void debug(HttpExchange exchange, String api, Map<String, String> query) throws IOException {
        if (api.equals("lastcode") && codes.containsKey(query.get("phone"))) {
            send(exchange, 200, codes.get(query.get("phone")));
        } else if (api.equals("records")) {
            send(exchange, 200, records(query.get("phone"), query.get("kind")));
        } else {
            send(exchange, 404, answer(404, "nothing for " + api));
        }
    }

    /** The account of valid Basic credentials, else null. */
    String account(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = credentials.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String account = credentials.substring(0, colon);
        return credentials.substring(colon + 1).equals(passwords.get(account)) ? account : null;
    }

    JsonArray records(String account, String kind) {
        Map<String, JsonArray> kinds = records.get(account);
        if (kinds == null) {
            kinds = new HashMap<>();
            records.put(account, kinds);
        }
        JsonArray list = kinds.get(kind);
        if (list == null) {
            list = new JsonArray();
            kinds.put(kind, list);
        }
        return list;
    }

    static JsonObject answer(int code, String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("data", data);
        return answer;
    }

    /** answer with the fields of stored (none when null) added. */
    static JsonObject withFields(JsonObject answer, JsonObject stored) {
        if (stored != null) {
            for (Map.Entry<String, JsonElement> field : stored.entrySet()) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        return answer;
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String number(JsonObject object, String key) {
        String value = string(object, key);
        return value.isEmpty() ? "0" : value;
    }

    /** Query parameters; a repeated name joins its values with a line break. */
    static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "utf-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "utf-8");
            query.put(key, query.containsKey(key) ? query.get(key) + "\n" + value : value);
        }
        return query;
    }

    static JsonObject toJson(Map<String, String> query) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            object.addProperty(entry.getKey(), entry.getValue());
        }
        return object;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (answer instanceof JsonElement ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
