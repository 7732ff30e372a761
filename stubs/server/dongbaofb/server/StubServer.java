// Stand-in for the app's backend: an HTTP server on 127.0.0.1 holding records in memory, seeded from seed.json.
package dongbaofb.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            {"team_list", "page", "teams", "cate_id,address=team_area"},
            {"team_rank_list", "page", "teams", "cate_id,team_area"},
            {"ydzd_list", "page", "teams", ""},
            {"team_info", "team", "teams", "id"},
            {"team_detail", "team", "teams", "id"},
            {"team_data", "team", "teams", "id"},
            {"team_event_info", "team", "teams", "id"},
            {"team_member_list_url", "team", "teams", "team_id=id"},
            {"team_member_list", "members", "teams", "tid=id"},
            {"team_support", "support", "teams", "team_id=id"},
            {"team_introduction", "get", "teams", "id"},
            {"team_member_data", "get", "team_member_data", "team_id"},
            {"team_create", "team_save", "teams", "id"},
            {"team_info_edit", "team_save", "teams", "id"},
            {"team_notify_edit", "save", "teams", "id"},
            {"save_team_introduction", "save", "teams", "team_id=id"},
            {"team_disband", "delete", "teams", "team_id=id"},
            {"team_image_upload", "upload", "files", ""},
            {"team_create_image_upload", "upload", "files", ""},
            {"team_join", "apply", "team_applies", "team_id,uid=mid"},
            {"team_apply", "apply", "team_applies", "team_id,uid=mid"},
            {"team_apply_list", "list", "team_applies", "tid=team_id"},
            {"team_user_apply_list", "list", "team_applies", "tid=team_id"},
            {"team_apply_audit", "audit", "team_applies", "id"},
            {"team_user_apply_handle", "audit", "team_applies", "id"},
            {"team_quit", "delete", "team_members", "tid=team_id,uid=mid"},
            {"delete_team_member", "delete", "team_members", "admin_id=id,tid=team_id"},
            {"add_team_admin", "admin", "team_members", "admin_id=id,tid=team_id"},
            {"cancel_team_admin", "unadmin", "team_members", "admin_id=id,tid=team_id"},
            {"member_number_list", "numbers", "team_members", "member_id=id"},
            {"set_member_number", "numbers", "team_members", "member_id=id"},
            {"temporary_member_list", "page", "team_temporaries", "team_id"},
            {"add_temporary_member", "save", "team_temporaries", ""},
            {"invite_friend_list", "list", "friends", "uid"},
            {"team_invite_friend_list", "list", "friends", "uid"},
            {"invite_friend", "save", "team_invites", ""},
            {"team_invite_friend", "save", "team_invites", ""},
            {"add_team_event", "save", "team_events", "tid"},
            {"team_event_apply", "attend", "team_events", "events_id=id"},
            {"team_event_cancel", "absent", "team_events", "events_id=id"},
            {"team_schedule", "get", "schedules", "schedule_id=id,team_id=team1_id"},
            {"team_schedule_list", "list", "schedules", "team_id=team1_id"},
            {"schedule_apply", "attend", "schedules", "schedule_id=id"},
            {"schedule_cancel", "absent", "schedules", "schedule_id=id"},
            {"schedule_lineup", "list", "lineups", "schedule_id,team_id"},
            {"save_schedule_lineup", "lineup", "lineups", "schedule_id,team_id"},
            {"team_cast_info", "cast", "lineups", "schedule_id,team_id"},
            {"schedule_change_cast", "pending", "cast_changes", ""},
            {"team_game_list", "page", "team_games", "team_id"},
            {"team_game_delete", "remove", "team_games", "team_game_id_string=id"},
            {"team_image_list", "list", "team_images", "tid"},
            {"team_image_add", "each", "team_images", "image_url=img_url"},
            {"team_image_delete", "delete", "team_images", "image_id=id,tid"},
            {"institution_team_apply", "save", "institution_team_applies", "team_id,institution_id"},
            {"institution_apply_team_list", "list", "institution_team_applies", "institution_id"},
            {"institution_apply_team_handle", "delete", "institution_team_applies", "id"},
            // institutions (issue 12)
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
            case "support": { // the user's like of the team found is turned on or off, then the team is answered as "team" does
                if (params.getOrDefault("uid", "").isEmpty()) return envelope(400, "请先登录", null);
                List<JSONObject> like = find(collection("team_supports"), new String[]{"team_id", "uid"}, params);
                if (!like.isEmpty()) collection("team_supports").removeAll(like);
                else if (!found.isEmpty()) insert(collection("team_supports")).fluentPut("team_id", found.get(0).getString("id")).put("uid", params.get("uid"));
            }
            case "members": // TEAM_MEMBER_LIST: the members as a list, or (format 1) grouped as "team" answers them
            case "team": { // a team as the asking user sees it: its record, the user's part in it, members, likes, applications and events; a "model" naming a part answers that part
                if (found.isEmpty()) return envelope(200, "无数据", null);
                JSONObject team = ((JSONObject) found.get(0).clone()).fluentPut("is_team_member", 0).fluentPut("is_admin", 0);
                Map<String, String> of = Collections.singletonMap("team_id", team.getString("id"));
                List<JSONObject> members = find(collection("team_members"), new String[]{"team_id"}, of), admins = new ArrayList<>(), normal = new ArrayList<>();
                for (JSONObject m : members) {
                    ("1".equals(m.getString("status")) ? normal : admins).add(m);
                    if (m.getString("mid").equals(params.get("uid"))) team.fluentPut("is_team_member", 1).put("is_admin", "1".equals(m.getString("status")) ? 0 : 1);
                }
                if (op.equals("members") && !"1".equals(params.get("format"))) return envelope(200, "", members);
                List<JSONObject> likes = find(collection("team_supports"), new String[]{"team_id"}, of);
                team.fluentPut("member_list", members).fluentPut("member_admin", admins).fluentPut("admin_member", admins).fluentPut("member_normal", normal)
                        .fluentPut("normal_member", normal).fluentPut("member_num", members.size()).fluentPut("admin_num", admins.size() + "")
                        .fluentPut("support_num", likes.size()).fluentPut("is_support", likes.stream().anyMatch(l -> l.getString("uid").equals(params.get("uid"))) ? 1 : 0)
                        .fluentPut("apply_num", find(collection("team_applies"), new String[]{"team_id"}, of).size() + "")
                        .put("new_events", find(collection("team_events"), new String[]{"team_id=tid"}, of));
                Object part = team.get(params.get("model"));
                return envelope(200, "", JSON.parse(JSON.toJSONString(part != null ? part : team, SerializerFeature.DisableCircularReferenceDetect)));
            }
            case "team_save": { // a team's form, its area and intro kept as team_area and content; a new team gets level 0 and the user as its leader
                boolean isNew = params.getOrDefault("id", "").isEmpty();
                JSONObject saved = isNew ? insert(records).fluentPut("level", "0") : found.get(0);
                saved.fluentPutAll(fields(params)).fluentPut("team_area", params.get("area")).put("content", params.get("intro"));
                JSONObject leader = first(collection("users"), "id", params.get("uid"));
                if (isNew && leader != null) insert(collection("team_members")).fluentPut("team_id", saved.get("id")).fluentPut("mid", leader.get("id")).fluentPut("nickname", leader.get("nickname"))
                        .fluentPut("realname", leader.get("realname")).fluentPut("area", leader.get("area")).fluentPut("avator", leader.get("avator")).put("status", "4");
                return envelope(200, isNew ? "创建成功" : "保存成功", null);
            }
            case "apply": { // the user asks to join the team: the application, kept once, shows the user's name, area and picture
                JSONObject applicant = first(collection("users"), "id", params.get("uid"));
                if (applicant == null) return envelope(400, "请先登录", null);
                JSONObject application = found.isEmpty() ? insert(records) : found.get(0);
                application.fluentPut("team_id", params.get("team_id")).fluentPut("mid", applicant.get("id")).fluentPut("apply_id", application.get("id")).fluentPut("nickname", applicant.get("nickname"))
                        .fluentPut("realname", applicant.get("realname")).fluentPut("area", applicant.get("area")).put("avator", applicant.get("avator"));
                return envelope(200, "申请已提交，请等待审核", null);
            }
            case "audit": { // an application is agreed (1: its user becomes a member) or refused; either way it leaves the list
                if (found.isEmpty()) return envelope(400, "申请不存在", null);
                records.remove(found.get(0));
                if ("1".equals(params.get("is_agree")))
                    collection("team_members").add(((JSONObject) found.get(0).clone()).fluentPut("id", String.valueOf(nextId++)).fluentPut("status", "1"));
                return envelope(200, "操作成功", null);
            }
            case "admin": case "unadmin": { // the member found is made an admin (status 2) or a plain member (1) again
                for (JSONObject m : found) m.put("status", op.equals("admin") ? "2" : "1");
                return envelope(200, "设置成功", null);
            }
            case "numbers": { // shirt numbers 1-99 of the member found's team, in use or the member's own; a "number" sent becomes the member's
                if (found.isEmpty()) return envelope(400, "队员不存在", null);
                if (params.containsKey("number")) found.get(0).put("number", params.get("number"));
                List<JSONObject> mates = find(collection("team_members"), new String[]{"team_id"}, Collections.singletonMap("team_id", found.get(0).getString("team_id")));
                JSONArray numbers = new JSONArray();
                for (int n = 1; n < 100; n++) {
                    String number = String.valueOf(n);
                    numbers.add(new JSONObject().fluentPut("num", n).fluentPut("is_use", mates.stream().anyMatch(m -> number.equals(m.getString("number"))) ? 1 : 0)
                            .fluentPut("is_me", number.equals(found.get(0).getString("number")) ? 1 : 0));
                }
                return envelope(200, "设置成功", numbers);
            }
            case "attend": case "absent": { // the user says yes or no to the event or match found: who did, and how many, are kept on it
                if (found.isEmpty()) return envelope(400, "暂无活动", null);
                for (String side : new String[]{"apply", "cancel"}) {
                    JSONArray who = found.get(0).containsKey(side) ? found.get(0).getJSONArray(side) : new JSONArray();
                    who.remove(params.get("uid"));
                    if (side.equals(op.equals("attend") ? "apply" : "cancel")) who.add(params.get("uid"));
                    found.get(0).fluentPut(side, who).put(side + "_num", who.size() + "");
                }
                return envelope(200, op.equals("attend") ? "报名成功" : "请假成功", found.get(0));
            }
            case "lineup": { // a line-up "mid,row;...": the players named go to those rows, the other players found to the bench (5)
                for (JSONObject player : found) {
                    Matcher row = Pattern.compile("(^|;)" + player.getString("mid") + ",(\\d)").matcher(params.get("string"));
                    player.put("position", row.find() ? row.group(2) : "5");
                }
                return envelope(200, "保存成功", null);
            }
            case "cast": { // a team's players in a match and the substitutions asked for it
                return envelope(200, "", new JSONObject().fluentPut("team_cast", found).fluentPut("change_cast_apply", find(collection("cast_changes"), match, params)));
            }
            case "remove": { // the records whose ids a comma list names (the row's match names the list's parameter)
                List<String> ids = Arrays.asList(params.get(match[0].split("=")[0]).split(","));
                records.removeIf(r -> ids.contains(((JSONObject) r).getString("id")));
                return envelope(200, "删除成功", null);
            }
            case "each": { // one record for each item of a comma list ("list=field" in the row's match), with the other fields sent
                String[] each = match[0].split("=");
                for (String item : params.get(each[0]).split(",")) insert(records).fluentPutAll(fields(params)).fluentPut(each[1], item).remove(each[0]);
                return envelope(200, "添加成功", null);
            }
            case "pending": // a request kept for review (status 0), answered with its message only
                insert(records).fluentPutAll(fields(params)).put("status", "0");
                return envelope(200, "申请已提交", null);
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
