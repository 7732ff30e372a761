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
            {"tyjg_list", "page", "institutions", "keyword=name"},
            {"institution_info", "get", "institutions", "institution_id=id"},
            {"tyjg_main", "get", "institutions", "institution_id=id"},
            {"institution_info_url", "institution_model", "institutions", "institution_id=id"},
            {"tyjg_member_nav", "list", "institution_member_navs", "institution_id"},
            {"institution_group", "page", "institution_teams", "institution_id"},
            {"institution_team_list", "page", "institution_teams", "institution_id"},
            {"institution_team_delete", "delete", "institution_teams", "institution_id,team_id=id"},
            {"institution_leader", "page", "institution_leaders", "institution_id"},
            {"institution_referee", "page", "institution_referees", "institution_id"},
            {"institution_add", "save", "institutions", ""},
            {"institution_edit", "save", "institutions", "institution_id=id"},
            {"institution_content_edit", "save", "institutions", "institution_id=id"},
            {"institution_race_list", "race_list", "races", "institution_id,cate_id"},
            {"institution_team_apply_info", "get", "institution_apply_infos", "institution_id"},
            {"institution_child_list", "list", "institutions", "up_institution_id=parent_id"},
            {"institution_team_members", "list", "team_members", "team_id"},
            {"institution_team_apply", "save", "institution_team_applies", ""},
            {"institution_change_out_teams", "list", "institution_teams", "institution_id"},
            {"institution_change_into_teams", "list", "institution_teams", "institution_id"},
            {"institution_team_member_list", "list", "team_members", "team_id"},
            {"institution_member_info", "get", "team_members", "uid=id"},
            {"institution_change_apply", "save", "institution_changes", ""},
            {"tyjg_referee_switch", "flip", "institutions", "institution_id=id,open_referee"},
            {"tyjg_leader_switch", "flip", "institutions", "institution_id=id,open_leader"},
            {"tyjg_identity_open", "flip", "institutions", "institution_id=id,is_need_identity"},
            {"tyjg_identity_close", "flip", "institutions", "institution_id=id,is_need_identity"},
            {"institution_transfer_owner", "owner", "institution_members", "institution_id"},
            {"institution_image_list", "list", "institution_images", "institution_id"},
            {"institution_image_add", "save", "institution_images", ""},
            {"institution_image_delete", "delete", "institution_images", "image_id=id"},
            // circles, friends, stadiums (issues 13, 16)
            // live match day (issue 14)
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
            case "institution_model": // an institution's intro (its record) or, for model "events", its races
                return "events".equals(params.get("model")) ? run("list", collection("races"), new String[]{"institution_id"}, params, files) : run("get", records, match, params, files);
            case "owner": // the creator's mark moves to the member admin_id
                for (JSONObject institution : found)
                    for (String list : new String[]{"normal_member", "admin_member"})
                        for (Object member : institution.getJSONArray(list))
                            ((JSONObject) member).put("is_creator", ((JSONObject) member).getString("mid").equals(params.get("admin_id")) ? 1 : 0);
                return envelope(200, "移交成功", null);
            case "flip": // the institution's switch named second in the match turns over ("1"/"0")
                for (JSONObject institution : found) institution.put(match[1], "1".equals(institution.getString(match[1])) ? "0" : "1");
                return envelope(200, "修改成功", found.isEmpty() ? null : new JSONObject().fluentPut(match[1], found.get(0).get(match[1])));
            case "race_list": // a page of races under race_list
                return envelope(200, "", new JSONObject().fluentPut("race_list", new JSONObject().fluentPut("list", paged).fluentPut("next_page", page + 1)));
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
