// Stand-in for the app's backend: an HTTP server on 127.0.0.1 holding records in memory, seeded from seed.json.
package dongbaofb.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MultipartReader;
import okio.Okio;

public class StubServer {
    // endpoint (last segment of index.php/Api/...), operation, collection, request fields matched on ("param" or "param=field")
    static final String[][] TABLE = {
            {"login", "login", "users", ""},
            {"register", "register", "users", ""},
            {"send_code", "code", "codes", ""},
            {"reset_password", "reset", "users", ""},
            {"check_update", "get", "app", ""},
            {"check_update_debug", "get", "app", ""},
            {"upload_photo", "upload", "files", ""},
            {"friend_apply_list", "list", "friend_applies", "uid=fid"},
            {"withdraw_record_list", "page", "withdrawals", "uid"},
            {"institution_member_list", "get", "institution_members", "institution_id"},
            // start, update, push (issues 7, 18)
            // login, register, identity (issue 8)
            // home, news, discover, search (issue 9)
            // races (issue 10)
            // teams (issue 11)
            // institutions (issue 12)
            // circles, friends, stadiums (issues 13, 16)
            // live match day (issue 14)
            {"zbhd_list", "page", "schedules", "cate_id"},
            {"schedule_info", "get", "schedules", "schedule_id=id"},
            {"schedule_data", "get", "schedules", "schedule_id=id"},
            {"schedule_message_list", "get", "schedule_feeds", "schedule_id"},
            {"schedule_cast", "get", "schedule_casts", "schedule_id"},
            {"schedule_comment_list", "list", "schedule_comments", "schedule_id"},
            {"schedule_comment_add", "save", "schedule_comments", ""},
            {"zhiboinfo", "get", "live_channels", "schedule_id"},
            {"schedule_referee_head_info", "get", "schedules", "schedule_id=id"},
            {"schedule_penalty_info", "get", "schedules", "schedule_id=id"},
            {"schedule_referee_up_member", "get", "schedule_casts", "schedule_id"},
            {"schedule_referee_cancel_list", "list", "referee_records", "schedule_id"},
            {"schedule_referee_cancel_record", "delete", "referee_records", "record_id=id"},
            {"schedule_start", "set", "schedules", "schedule_id=id,time_slot:1"},
            {"schedule_half_time", "set", "schedules", "schedule_id=id,time_slot:2"},
            {"schedule_start_second_half", "set", "schedules", "schedule_id=id,time_slot:3"},
            {"schedule_enter_penalty", "set", "schedules", "schedule_id=id,time_slot:9"},
            {"schedule_end", "set", "schedules", "schedule_id=id,time_slot:4"},
            {"schedule_referee_timer_pause", "set", "schedules", "schedule_id=id,time_slot:8"},
            {"referee_shoot", "save", "referee_events", ""},
            {"referee_yellow_card", "save", "referee_events", ""},
            {"referee_red_card", "save", "referee_events", ""},
            {"schedule_referee_team_foul", "save", "referee_events", ""},
            {"schedule_sign_init", "get", "schedules", "schedule_id=id"},
            {"schedule_member_set_change", "get", "lineups", "schedule_id,team_id"},
            {"schedule_submit_lineup", "save", "lineups", "schedule_id,team_id"},
            {"schedule_change_cast", "save", "cast_changes", ""},
            {"anchor_race_list", "page", "anchor_rounds", "rid"},
            {"anchor_race_info", "get", "anchors", "schedule_id"},
            {"anchor_status_open", "set", "anchors", "schedule_id,status:1"},
            {"anchor_status_close", "set", "anchors", "schedule_id,status:0"},
            {"videotape_open", "set", "anchors", "schedule_id,videotape_status:1"},
            {"videotape_close", "set", "anchors", "schedule_id,videotape_status:0"},
            // insurance, wallet, orders, user centre (issues 15, 17)
    };
    static final int PAGE_SIZE = 10;

    public final Map<String, JSONArray> store = new LinkedHashMap<>();
    private final HttpServer http;
    private final File uploads;
    private final Random random = new Random();
    private int nextId = 100000;
    /** Requests answered so far: lets a test wait until the app's requests are done. */
    public volatile int served;

    private StubServer(File seed) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        for (String name : data.keySet()) store.put(name, data.getJSONArray(name));
        uploads = Files.createTempDirectory("stub-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(File seed) throws IOException {
        return new StubServer(seed);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public JSONArray collection(String name) {
        return store.computeIfAbsent(name, k -> new JSONArray());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        if (path.contains("/Public/Uploads/")) {
            File file = new File(uploads, path.substring(path.lastIndexOf('/') + 1));
            out = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            if (!file.exists()) status = 404;
        } else {
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            read(exchange, params, files);
            out = answer(path.substring(path.lastIndexOf('/') + 1), params, files).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
        served++;
    }

    private static void read(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        form(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), type.substring(type.indexOf("boundary=") + 9));
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                String name = disposition.replaceAll(".*name=\"([^\"]*)\".*", "$1");
                if (disposition.contains("filename=")) files.put(name, part.body().readByteArray());
                else params.put(name, part.body().readUtf8());
            }
        } else if (type != null) {
            form(new String(readAll(exchange), StandardCharsets.UTF_8), params);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return Okio.buffer(Okio.source(exchange.getRequestBody())).readByteArray();
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private String answer(String endpoint, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        for (String[] row : TABLE) {
            if (row[0].equals(endpoint)) return run(row[1], collection(row[2]), row[3].isEmpty() ? new String[0] : row[3].split(","), params, files);
        }
        return envelope(404, "未知接口 " + endpoint, null);
    }

    private String run(String op, JSONArray records, String[] match, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        List<JSONObject> found = find(records, match, params);
        int page = params.containsKey("p") ? Integer.parseInt(params.get("p")) : 0;
        List<JSONObject> paged = found.subList(Math.min(found.size(), page * PAGE_SIZE), Math.min(found.size(), (page + 1) * PAGE_SIZE));
        switch (op) {
            case "list":
                return envelope(200, "", new JSONArray(new ArrayList<Object>(paged)));
            case "page":
                return envelope(200, "", new JSONObject().fluentPut("list", paged).fluentPut("next_page", page + 1));
            case "get":
                return found.isEmpty() ? envelope(200, "无数据", null) : envelope(200, "", found.get(0));
            case "count":
                return envelope(200, "", new JSONObject().fluentPut("count", found.size()));
            case "delete":
                records.removeAll(found);
                return envelope(200, "删除成功", null);
            case "save":
                String key = match.length > 0 ? params.get(match[0].split("=")[0]) : null;
                JSONObject record = key != null && !key.isEmpty() && !found.isEmpty() ? found.get(0) : insert(records);
                record.putAll(fields(params));
                return envelope(200, "保存成功", record);
            case "login":
                JSONObject user = first(records, "account", params.get("account"));
                if (user == null || !user.getString("password").equals(params.get("password")))
                    return envelope(400, "账号或密码错误", null);
                user.put("token", Long.toHexString(random.nextLong()));
                return envelope(200, "登录成功", withoutPassword(user));
            case "register":
                if (!codeMatches(params)) return envelope(400, "验证码错误", null);
                if (first(records, "account", params.get("account")) != null) return envelope(400, "该账号已注册", null);
                JSONObject created = insert(records);
                created.putAll(fields(params));
                created.remove("code");
                created.put("mobile", params.get("account"));
                created.put("token", Long.toHexString(random.nextLong()));
                return envelope(200, "注册成功", withoutPassword(created));
            case "code":
                JSONObject code = first(records, "phone", params.get("phone"));
                if (code == null) code = insert(records);
                code.put("phone", params.get("phone"));
                code.put("code", String.format("%06d", random.nextInt(1000000)));
                return envelope(200, "验证码已发送", new JSONObject().fluentPut("phone", params.get("phone")));
            case "reset":
                JSONObject account = first(records, "account", params.get("account"));
                if (account == null || !codeMatches(params)) return envelope(400, "验证码错误", null);
                account.put("password", params.get("password"));
                return envelope(200, "修改成功", null);
            case "upload":
                byte[] file = files.values().iterator().next();
                String name = (nextId++) + ".jpg";
                Files.write(new File(uploads, name).toPath(), file);
                JSONObject upload = insert(records).fluentPut("url", "Public/Uploads/" + name);
                return envelope(200, "上传成功", upload);
            case "set": // the constant "field:value" entries of the row's match list, set on the found record
                for (String m : match) if (m.contains(":") && !found.isEmpty()) found.get(0).put(m.split(":")[0], m.split(":")[1]);
                return envelope(200, "操作成功", null);
        }
        throw new IllegalArgumentException(op);
    }

    private List<JSONObject> find(JSONArray records, String[] match, Map<String, String> params) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : records) {
            JSONObject record = (JSONObject) o;
            boolean ok = true;
            for (String m : match) {
                String param = m.split("=")[0], field = m.contains("=") ? m.split("=")[1] : param;
                String value = params.get(param);
                if (value != null && !value.isEmpty() && !value.equals(record.getString(field))) ok = false;
            }
            if (ok) found.add(record);
        }
        return found;
    }

    private JSONObject first(JSONArray records, String field, String value) {
        for (Object o : records) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        }
        return null;
    }

    private boolean codeMatches(Map<String, String> params) {
        JSONObject code = first(collection("codes"), "phone", params.get("account"));
        return code != null && code.getString("code").equals(params.get("code"));
    }

    private JSONObject insert(JSONArray records) {
        JSONObject record = new JSONObject().fluentPut("id", String.valueOf(nextId++));
        records.add(record);
        return record;
    }

    private static Map<String, String> fields(Map<String, String> params) {
        Map<String, String> fields = new LinkedHashMap<>(params);
        fields.remove("token");
        fields.remove("first_get_time");
        return fields;
    }

    private static JSONObject withoutPassword(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("password");
        return copy;
    }

    private static String envelope(int code, String msg, Object info) {
        return new JSONObject().fluentPut("code", code).fluentPut("data", new JSONObject().fluentPut("msg", msg).fluentPut("info", info)).toJSONString();
    }
}
