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
import java.math.BigDecimal;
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
            {"race_list", "races", "races", "status,race_type,cate_id"},
            {"special_race_list", "races", "races", "race_id=relation_race_id,status,race_type,cate_id"},
            {"race_new_info", "get", "races", "id"},
            {"race_info", "get", "races", "id"},
            {"race_content", "get", "races", "id"},
            {"race_relation_list", "list", "races", "id"},
            {"race_group_list", "groups", "race_groups", "id=race_id,race_id"},
            {"group_schedule_list", "list", "schedules", "gid=group_id"},
            {"jfb_group_list", "list", "race_groups", "id=race_id"},
            {"jfb_knockout", "get", "knockouts", "race_id"},
            {"ssb_data", "list", "race_scorers", "id=race_id"},
            {"hhp_group_list", "list", "race_cards", "id=race_id"},
            {"hdssgg_list", "page", "notices", "id=race_id"},
            {"team_choose_list", "list", "teams", "uid"},
            {"race_team_members", "list", "team_members", "tid=team_id"},
            {"race_entry", "entry", "race_entries", ""},
            {"group_race_entry", "entry", "race_entries", ""},
            {"race_entry_info", "get", "race_entries", "race_id,team_id=tid"},
            {"race_apply_member_list", "list", "race_apply_members", "race_id,tid"},
            {"race_entry_submit", "roster", "race_entries", "apply_id"},
            {"gr_race_entry_submit", "roster", "race_entries", "apply_id"},
            {"get_race_info", "get", "races", "rid=id"},
            {"add_race", "race", "races", ""},
            {"edit_race", "race", "races", "rid=id"},
            {"add_institution_race", "race", "races", ""},
            {"edit_institution_race", "race", "races", "rid=id"},
            {"team_apply_list", "applies", "race_applies", "race_id"},
            {"member_apply_list", "applies", "race_applies", "race_id"},
            {"particular_apply_list", "applies", "race_applies", "race_id"},
            {"apply_agree", "agree", "race_applies", "apply_id"},
            {"apply_refuse", "refuse", "race_applies", "apply_id"},
            {"particular_apply_agree", "agree", "race_applies", "race_id,team_id"},
            {"particular_apply_refuse", "refuse", "race_applies", "race_id,team_id"},
            {"race_team_apply_detail", "get", "race_applies", "race_id,team_id"},
            {"pass_race_apply", "agree", "race_applies", "apply_id"},
            {"refuse_race_apply", "refuse", "race_applies", "apply_id"},
            {"pass_particular_race_apply", "agree", "race_applies", "race_id,team_id"},
            {"refuse_particular_race_apply", "refuse", "race_applies", "race_id,team_id"},
            {"notice_list", "page", "notices", "id=race_id"},
            {"notice_add", "notice", "notices", ""},
            {"notice_edit", "notice", "notices", "nid=id"},
            {"notice_delete", "delete", "notices", "nid=id"},
            {"race_schedule_list", "rounds", "schedules", "rid=race_id"},
            {"race_team_list", "list", "race_teams", "race_id"},
            {"add_schedule", "match", "schedules", ""},
            {"edit_schedule", "match", "schedules", "schedule_id=id"},
            {"delete_race_schedule", "deletes", "schedules", "schedule_id_str=id"},
            {"race_intro", "get", "races", "id"},
            {"race_intro_save", "keep", "races", "rid=id"},
            {"referee_list", "list", "race_referees", "race_id"},
            {"referee_search", "people", "users", ""},
            {"referee_add", "referees", "race_referees", ""},
            {"referee_delete", "deletes", "race_referees", "mid_str=mid"},
            // teams (issue 11)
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
            case "races": // a race list: a filter of 0 means any, keyword and area are parts of name and address
                params.values().removeIf("0"::equals);
                List<JSONObject> races = find(records, match, params);
                races.removeIf(r -> !r.getString("name").contains(params.getOrDefault("keyword", "")) || !r.getString("address").contains(params.getOrDefault("address", "")));
                return envelope(200, "", new JSONObject().fluentPut("race_list", new JSONObject().fluentPut("first_get_time", System.currentTimeMillis() / 1000)
                        .fluentPut("next_page", page + 1).fluentPut("list", races.subList(Math.min(races.size(), page * PAGE_SIZE), Math.min(races.size(), (page + 1) * PAGE_SIZE)))));
            case "entry": // a race entry: paid from the wallet (pay_type 1) it lowers the balance, by Alipay (2) it answers the order to sign
                JSONObject race = first(collection("races"), "id", params.get("id")), wallet = first(collection("wallets"), "uid", params.get("uid"));
                BigDecimal cost = new BigDecimal(race.getString("bond")).add(new BigDecimal(race.getString("fee")));
                boolean fromWallet = "1".equals(params.get("pay_type"));
                if (fromWallet && (wallet == null || wallet.getBigDecimal("balance").compareTo(cost) < 0)) return envelope(400, "钱包余额不足", null);
                if (fromWallet) wallet.put("balance", wallet.getBigDecimal("balance").subtract(cost).setScale(2).toPlainString());
                JSONObject entry = insert(records);
                String entryId = entry.getString("id");
                entry.putAll(fields(params));
                entry.fluentPut("id", entryId).fluentPut("race_id", params.get("id")).fluentPut("money", cost.toPlainString()).put("paid", fromWallet ? 1 : 0);
                return "2".equals(params.get("pay_type")) ? envelope(200, "", new JSONObject().fluentPut("pay_data", new JSONObject().fluentPut("sign_data", "out_trade_no=" + entryId + "&total_amount=" + cost)))
                        : envelope(200, "报名成功", null);
            case "roster": // a roster change: the entry takes the request's fields, its members are the applied members team_member names
                if (found.isEmpty()) return envelope(400, "报名不存在", null);
                JSONObject applied = found.get(0);
                String raceId = params.remove("id");
                applied.putAll(fields(params));
                if (!params.containsKey("team_member")) return envelope(200, "修改成功", null);
                JSONArray picked = new JSONArray();
                for (Object o : collection("race_apply_members")) {
                    JSONObject member = (JSONObject) o;
                    if (!raceId.equals(member.getString("race_id"))) continue;
                    member.put("is_check", ("," + params.get("team_member")).contains("," + member.getString("id") + ",") ? "2" : "0");
                    if ("2".equals(member.getString("is_check"))) picked.add(member);
                }
                applied.fluentPut("member_admin", new JSONArray()).fluentPut("member_admin_num", 0).fluentPut("member_normal", picked).put("member_normal_num", picked.size());
                return envelope(200, "修改成功", null);
            case "race": // a race kept as get_race_info answers it: the rules inside football_rule, the halves ("45-30") in seconds, the phone as admin_mobile
                JSONObject saved = params.containsKey("rid") && !found.isEmpty() ? found.get(0) : insert(records);
                JSONObject rules = saved.containsKey("football_rule") ? saved.getJSONObject("football_rule") : new JSONObject();
                for (String rule : new String[]{"format", "frist_half_time", "second_half_time", "substitution_num", "second_foul_zero", "is_penalty", "integral_win_score",
                        "integral_draw_score", "integral_lose_score", "integral_penalty_win_score", "integral_penalty_lose_score"}) rules.put(rule, params.remove(rule));
                for (String half : new String[]{"frist_half_time", "second_half_time"}) {
                    String[] time = (rules.getString(half) + "-0").split("-");
                    rules.put(half, String.valueOf(Integer.parseInt("0" + time[0]) * 60 + Integer.parseInt("0" + time[1])));
                }
                params.remove("rid");
                saved.putAll(fields(params));
                saved.fluentPut("football_rule", rules).put("admin_mobile", params.get("telphone"));
                return envelope(200, "保存成功", saved);
            case "applies": // a race's applications by status: 0 pending, 1 agreed, 2 refused, 3 unpaid
                String[] buckets = {"pending", "agree", "refuse", "no_pay"};
                JSONObject applies = new JSONObject().fluentPut("all_num", found.size());
                for (String bucket : buckets) applies.put(bucket, new JSONArray());
                for (JSONObject apply : found) applies.getJSONArray(buckets[apply.getIntValue("status")]).add(apply);
                for (String bucket : buckets) applies.put(bucket + "_num", applies.getJSONArray(bucket).size());
                return envelope(200, "", applies);
            case "agree":
            case "refuse": // an application's verdict, a refusal with its reason
                if (found.isEmpty()) return envelope(400, "申请不存在", null);
                found.get(0).fluentPut("status", op.equals("agree") ? 1 : 2).put("refuse_content", params.get("refuse_content"));
                return envelope(200, "操作成功", found.get(0));
            case "notice": // a race notice added (id: the race) or edited (nid), answered with the message only
                JSONObject notice = params.containsKey("nid") ? found.get(0)
                        : insert(records).fluentPut("race_id", params.get("id")).fluentPut("ctime", String.valueOf(System.currentTimeMillis() / 1000));
                notice.fluentPut("title", params.get("title")).put("content", params.get("content"));
                return envelope(200, "发布成功", null);
            case "rounds": // a race's matches by round, each round's under round_list
                Map<String, JSONObject> rounds = new LinkedHashMap<>();
                for (JSONObject played : found)
                    rounds.computeIfAbsent(played.getString("round"), r -> new JSONObject().fluentPut("round_name", "第" + r + "轮").fluentPut("round_num", r)
                            .fluentPut("round_list", new JSONArray())).getJSONArray("round_list").add(played);
                return envelope(200, "", new JSONObject().fluentPut("list", new ArrayList<>(rounds.values())).fluentPut("next_page", 1));
            case "match": // a match added or edited (schedule_id), with its teams' names and pictures from the race's teams
                JSONObject fixture = params.containsKey("schedule_id") ? found.get(0) : insert(records).fluentPut("status", "0");
                params.remove("schedule_id");
                fixture.putAll(fields(params));
                for (String side : new String[]{"team1", "team2"}) {
                    JSONObject team = first(collection("race_teams"), "team_id", params.get(side + "_id"));
                    if (team != null) fixture.fluentPut(side + "_shortname", team.getString("team_shortname")).put(side + "_image", team.getString("team_image"));
                }
                return envelope(200, "保存成功", null);
            case "keep": // a record's fields changed, answered with the message only (the screens close or reload on it)
                if (found.isEmpty() || match.length == 0) return envelope(400, "无数据", null);
                params.remove(match[0].split("=")[0]);
                found.get(0).putAll(fields(params));
                return envelope(200, "保存成功", null);
            case "groups": // a race's groups: a list for the race page (id), under "group" for the schedule manager (race_id)
                return params.containsKey("race_id") ? envelope(200, "", new JSONObject().fluentPut("group", paged)) : envelope(200, "", new JSONArray(new ArrayList<Object>(paged)));
            case "deletes": // the records a comma list names ("5,9,"): match gives the list's parameter and the field it names
                String[] named = match[0].split("=");
                String listed = "," + params.getOrDefault(named[0], "") + ",";
                records.removeIf(o -> listed.contains("," + ((JSONObject) o).getString(named[1]) + ","));
                return envelope(200, "删除成功", null);
            case "people": // the users whose nickname or name holds the keyword, each with its id as fid
                List<JSONObject> people = new ArrayList<>();
                for (Object o : records)
                    if ((((JSONObject) o).getString("nickname") + ((JSONObject) o).getString("realname")).contains(params.getOrDefault("keyword", "")))
                        people.add(withoutPassword((JSONObject) o).fluentPut("fid", ((JSONObject) o).getString("id")));
                return envelope(200, "", new JSONObject().fluentPut("list", people).fluentPut("next_page", page + 1));
            case "referees": // the users a comma list (mid_str) names become the race's referees
                for (String mid : params.getOrDefault("mid_str", "").split(",")) {
                    JSONObject person = first(collection("users"), "id", mid);
                    if (person != null) insert(records).fluentPut("race_id", params.get("race_id")).fluentPut("mid", mid).fluentPut("nickname", person.getString("nickname"))
                            .fluentPut("realname", person.getString("realname")).fluentPut("area", person.getString("area")).put("avator", person.getString("avator"));
                }
                return envelope(200, "添加成功", null);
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
