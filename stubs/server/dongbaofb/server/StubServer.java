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
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
            // start, update, push
            {"push_count", "unread", "unread_pushes", ""},
            {"push_read", "delete", "unread_pushes", "id,uid"},
            // login, register, identity
            {"identity_status", "own", "users", "id"},
            {"user_auth_info", "own", "user_auths", "id=uid"},
            {"leader_auth", "auth", "user_auths", "id=uid"},
            {"submit_auth", "auth", "user_auths", "id=uid"},
            // home, news, discover, search
            {"home", "get", "home", ""},
            {"race_news_list", "page", "news", "race_id"},
            {"position", "position", "institution_members", "institution_id"},
            // races
            {"race_list", "races", "races", "status,race_type,cate_id"},
            {"special_race_list", "races", "races", "race_id=relation_race_id,status,race_type,cate_id"},
            {"race_new_info", "asked", "races", "id"},
            {"race_info", "get", "races", "id"},
            {"race_content", "get", "races", "id"},
            {"race_relation_list", "list", "races", "id"},
            {"race_group_list", "groups", "race_groups", "id=race_id,race_id"},
            {"group_schedule_list", "fixtures", "schedules", "gid=group_id"},
            {"jfb_group_list", "list", "race_groups", "id=race_id"},
            {"jfb_knockout", "get", "knockouts", "race_id"},
            {"ssb_data", "list", "race_scorers", "id=race_id"},
            {"hhp_group_list", "list", "race_cards", "id=race_id"},
            {"hdssgg_list", "page", "notices", "id=race_id"},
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
            {"race_awards_list", "list", "race_awards", "race_id"},
            {"race_awards_move", "move", "race_awards", "race_id"},
            {"race_awards_rewards", "keep", "race_awards", "change_id=id"},
            {"race_awards_refund", "keep", "race_awards", "change_id=id"},
            {"race_awards_content", "keep", "race_awards", "change_id=id"},
            {"race_awards_submit", "set", "races", "race_id=id,is_awards:1"},
            {"race_image_list", "list", "race_images", "rid=race_id"},
            {"race_image_add", "each", "race_images", "image_url=img_url"},
            {"race_image_delete", "delete", "race_images", "image_id=id,race_id"},
            {"race_video_list", "list", "race_videos", "race_id"},
            {"race_video_delete", "delete", "race_videos", "video_id=id,race_id"},
            {"add_sp", "each", "race_videos", "image_url=img_url"},
            {"add_race_group", "group_add", "race_groups", "race_id"},
            {"delete_race_group", "delete", "race_groups", "group_id=id,race_id"},
            {"group_team_list", "ungrouped", "race_teams", "race_id"},
            {"add_group_team", "group_team", "race_groups", "group_id=id"},
            {"delete_group_team", "group_team", "race_groups", "group_id=id"},
            {"generate_race_schedule", "generate", "race_groups", "race_id"},
            {"race_category_list", "list", "race_categories", "id=race_id"},
            // teams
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
            {"team_schedule", "team_card", "schedules", "schedule_id=id,team_id=team1_id"},
            {"team_schedule_list", "list", "schedules", "team_id=team1_id"},
            {"schedule_apply", "attend", "schedules", "schedule_id=id"},
            {"schedule_cancel", "absent", "schedules", "schedule_id=id"},
            {"schedule_lineup", "list", "lineups", "schedule_id,team_id"},
            {"save_schedule_lineup", "lineup", "lineups", "schedule_id,team_id"},
            {"team_cast_info", "cast", "lineups", "schedule_id,team_id"},
            {"schedule_change_cast", "pending", "cast_changes", ""},
            {"team_game_list", "page", "team_games", "team_id"},
            {"team_game_delete", "deletes", "team_games", "team_game_id_string=id"},
            {"team_game_add", "game", "team_games", ""},
            {"team_game_edit", "keep", "team_games", "team_game_id=id"},
            {"team_image_list", "list", "team_images", "tid"},
            {"team_image_add", "each", "team_images", "image_url=img_url"},
            {"team_image_delete", "delete", "team_images", "image_id=id,tid"},
            {"team_choose_list", "led", "teams", ""},
            {"team_choose_list_by_cate", "led", "teams", ""},
            {"institution_apply_team_list", "list", "institution_team_applies", "institution_id"},
            {"institution_apply_team_handle", "delete", "institution_team_applies", "id"},
            // institutions
            {"tyjg_list", "institutions", "institutions", ""},
            {"institution_info", "institution", "institutions", "institution_id=id"},
            {"tyjg_main", "institution", "institutions", "institution_id=id"},
            {"institution_info_url", "institution_model", "institutions", "institution_id=id"},
            {"tyjg_member_nav", "list", "institution_member_navs", "institution_id"},
            {"institution_group", "page", "institution_teams", "institution_id"},
            {"institution_team_list", "page", "institution_teams", "institution_id"},
            {"institution_team_delete", "delete", "institution_teams", "institution_id,team_id=id"},
            {"institution_leader", "staff", "institution_leaders", "institution_id"},
            {"institution_referee", "staff", "institution_referees", "institution_id"},
            {"institution_leader_audit", "verdict", "institution_leaders", "id,institution_id"},
            {"institution_referee_audit", "verdict", "institution_referees", "id,institution_id"},
            {"institution_leader_delete", "delete", "institution_leaders", "id,institution_id"},
            {"institution_referee_delete", "delete", "institution_referees", "id,institution_id"},
            {"add_leader", "pending", "institution_leaders", ""},
            {"add_referee", "pending", "institution_referees", ""},
            {"real_name_info", "realname", "user_auths", "uid"},
            {"institution_add", "found", "institutions", ""},
            {"institution_edit", "save", "institutions", "institution_id=id"},
            {"institution_content_edit", "save", "institutions", "institution_id=id"},
            {"institution_race_list", "race_list", "races", "institution_id,cate_id"},
            {"institution_team_apply_info", "get", "institution_apply_infos", "institution_id"},
            {"institution_team_info", "get", "institution_apply_infos", "institution_id"},
            {"institution_team_apply_url", "get", "institution_apply_infos", "institution_id"},
            {"institution_child_list", "children", "institutions", ""},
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
            {"institution_image_add", "each", "institution_images", "image_url=img_url"},
            {"institution_image_delete", "delete", "institution_images", "image_id=id"},
            {"institution_add_admin", "member", "institution_members", "institution_id,type:1"},
            {"institution_remove_admin", "member", "institution_members", "institution_id,type:0"},
            {"institution_suspend_member", "member", "institution_members", "institution_id"},
            {"institution_delete_member", "member", "institution_members", "institution_id"},
            {"institution_apply_list", "list", "institution_applies", "institution_id"},
            {"institution_apply_audit", "join", "institution_applies", "id"},
            {"user_detail", "get", "team_members", "uid=id"},
            {"team_member", "team", "institution_teams", "id"},
            // circles, friends, stadiums
            {"ad_list", "list", "ads", ""},
            {"hot_note_list", "hot", "circles", ""},
            {"tyq_list", "mine", "circles", "type"},
            {"circle_note_list", "circles", "circles", "type"},
            {"circle_detail", "circle", "circles", "circle_id=id"},
            {"circle_follow", "follow", "circle_members", "uid,circle_id"},
            {"add_note", "post", "notes", ""},
            {"tyq_my_note_list", "notes", "notes", "uid"},
            {"tyq_note_detail", "note", "notes", "note_id=id"},
            {"tyq_delete_note", "delete", "notes", "note_id=id"},
            {"note_like", "like", "note_likes", "uid,note_id"},
            {"tyq_note_comment", "comment", "note_comments", ""},
            {"tyq_delete_comment", "delete", "note_comments", "comment_id=id"},
            {"circle_message_num", "msgnum", "note_comments", ""},
            {"tyq_message_comment_list", "page", "note_comments", "uid=note_uid"},
            {"tyq_message_dz_list", "page", "note_likes", "uid=note_uid"},
            {"user_list", "page", "friends", "uid"},
            {"search_users", "search", "users", ""},
            {"agree_friend_apply", "befriend", "friend_applies", "id"},
            {"refuse_friend_apply", "delete", "friend_applies", "id"},
            {"user", "get", "users", "fid=id"},
            {"stadium_list", "venues", "venues", ""},
            {"venue_info", "venue", "venues", "venue_id=id"},
            {"venue_like", "like", "venue_likes", "uid,venue_id"},
            {"venue_comment", "comment", "venue_comments", ""},
            {"all_venue_comments", "page", "venue_comments", "venue_id"},
            // live match day
            {"zbhd_list", "live_list", "schedules", "cate_id"},
            {"schedule_info", "get", "schedules", "schedule_id=id"},
            {"schedule_data", "stats", "schedules", "schedule_id=id"},
            {"schedule_message_list", "get", "schedule_feeds", "schedule_id"},
            {"schedule_cast", "get", "schedule_casts", "schedule_id"},
            {"schedule_comment_list", "list", "schedule_comments", "schedule_id"},
            {"schedule_comment_add", "comment", "schedule_comments", ""},
            {"zhiboinfo", "get", "live_channels", "schedule_id"},
            {"schedule_referee_head_info", "get", "schedules", "schedule_id=id"},
            {"schedule_penalty_info", "get", "schedules", "schedule_id=id"},
            {"schedule_referee_up_member", "get", "schedule_casts", "schedule_id"},
            {"schedule_referee_cancel_list", "list", "referee_records", "schedule_id"},
            {"schedule_referee_cancel_record", "undo", "referee_records", "record_id=id"},
            {"schedule_start", "set", "schedules", "schedule_id=id,time_slot:1,status:1"},
            {"schedule_half_time", "set", "schedules", "schedule_id=id,time_slot:2"},
            {"schedule_start_second_half", "set", "schedules", "schedule_id=id,time_slot:3"},
            {"schedule_enter_penalty", "set", "schedules", "schedule_id=id,time_slot:9"},
            {"schedule_end", "set", "schedules", "schedule_id=id,time_slot:4,status:2"},
            {"schedule_referee_timer_pause", "pause", "schedules", "schedule_id=id"},
            {"schedule_referee_timer_resume", "resume", "schedules", "schedule_id=id"},
            {"referee_shoot", "event", "referee_records", "record_type:1"},
            {"referee_yellow_card", "event", "referee_records", "record_type:2"},
            {"referee_red_card", "event", "referee_records", "record_type:3"},
            {"schedule_referee_team_foul", "event", "referee_records", "record_type:4"},
            {"change_line_up", "changes", "schedule_casts", "schedule_id"},
            {"agree_change", "swap", "cast_changes", "apply_id=id"},
            {"refuse_change", "set", "cast_changes", "apply_id=id,status:2"},
            {"schedule_sign_init", "get", "schedules", "schedule_id=id"},
            {"schedule_member_set_change", "get", "lineups", "schedule_id,team_id"},
            {"schedule_submit_lineup", "lineup", "lineups", "schedule_id,team_id"},
            {"schedule_penalty", "get", "schedules", "schedule_id=id"},
            {"schedule_member_info", "get", "lineups", "schedule_id,team_id"},
            {"schedule_lineup_submit", "lineup", "lineups", "schedule_id,team_id"},
            {"schedule_member_swap", "substitute", "cast_changes", ""},
            {"anchor_race_list", "page", "anchor_rounds", "rid"},
            {"anchor_race_info", "get", "anchors", "schedule_id"},
            {"anchor_status_open", "set", "anchors", "schedule_id,status:1"},
            {"anchor_status_close", "set", "anchors", "schedule_id,status:0"},
            {"videotape_open", "set", "anchors", "schedule_id,videotape_status:1"},
            {"videotape_close", "set", "anchors", "schedule_id,videotape_status:0"},
            {"anchor_apply_list", "applies", "anchor_applies", "schedule_id"},
            {"anchor_apply_agree", "agree", "anchor_applies", "apply_id=id,schedule_id"},
            {"anchor_apply_refuse", "refuse", "anchor_applies", "apply_id=id,schedule_id"},
            {"guess_info", "guess", "guesses", "schedule_id"},
            {"guess_choice", "choose", "guesses", "schedule_id,uid"},
            {"guess_detail", "guesses", "guesses", "uid"},
            // insurance, wallet, orders, user centre
            {"insurance_list", "page", "insurances", "uid=mid"},
            {"my_wallet", "get", "wallets", "uid"},
            {"jymx", "get", "wallets", "uid"},
            {"apply_withdraw", "withdraw", "wallets", "uid"},
            {"my_order_list", "page", "orders", "uid"},
            {"user_info", "get", "users", "uid=id"},
            {"user_sport_data", "get", "users", "uid=id"},
            {"save_user_info", "profile", "users", "uid=id"},
            {"my_race_list", "get", "my_race_lists", "uid"},
            {"my_team_list", "list", "my_teams", "uid"},
            {"my_message", "page", "messages", "uid"},
            {"delete_message", "delete", "messages", "id"},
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
        tick();
        for (int pass = 0; pass < 2; pass++) // two rows of one endpoint are told apart by the parameter their match names first
            for (String[] row : TABLE) {
                if (row[0].equals(endpoint) && (pass == 1 || params.containsKey(row[3].split("[=,:]")[0])))
                    return run(row[1], collection(row[2]), row[3].isEmpty() ? new String[0] : row[3].split(","), params, files);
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
                created.put("avator", "");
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
            case "auth": // an identity submission under the names user_auth_info answers with; the user's review starts ("1"); a user not named is refused
                JSONObject subject = first(collection("users"), "id", params.get("id"));
                if (subject == null) return envelope(400, "用户不存在", null);
                JSONObject auth = found.isEmpty() ? insert(records) : found.get(0);
                auth.fluentPut("uid", params.get("id")).fluentPut("real_name", params.get("realname")).fluentPut("sex", params.get("sex"))
                        .fluentPut("birthday", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(params.get("birthday")) * 1000)))
                        .fluentPut("contact_phone", params.get("phone")).fluentPut("idcard", params.get("idcard")).fluentPut("avator", params.get("avator"))
                        .fluentPut("card_pic_1", params.get("card_pic_1")).fluentPut("card_pic_2", params.get("card_pic_2")).fluentPut("reason", "");
                subject.put("is_identity", "1");
                return envelope(200, "提交成功", auth);
            case "own": // identity_status, user_auth_info: the record of the user the request names; naming none, none
                return params.getOrDefault(match[0].split("=")[0], "").isEmpty() ? envelope(200, "无数据", null) : run("get", records, match, params, files);
            case "asked": // race_new_info: the race, an organiser's is_admin kept only when its creator (mid) asks
                return found.isEmpty() ? envelope(200, "无数据", null) : envelope(200, "", ((JSONObject) found.get(0).clone())
                        .fluentPut("is_admin", found.get(0).getIntValue("is_admin") == 1 && found.get(0).getString("mid").equals(params.get("uid")) ? 1 : 0));
            case "realname": // real_name_info: the user's identity record; none, the message the forms read as "no record"
                return found.isEmpty() || params.getOrDefault("uid", "").isEmpty() ? envelope(200, "不存在实名信息", null) : envelope(200, "", found.get(0));
            case "position": // a member's position inside the institution's member lists
                for (JSONObject institution : found)
                    for (String list : new String[]{"normal_member", "admin_member"})
                        for (Object member : institution.getJSONArray(list))
                            if (((JSONObject) member).getString("mid").equals(params.get("mid"))) ((JSONObject) member).put("position", params.get("position"));
                return envelope(200, "修改成功", null);
            case "races": // a race list: a filter of 0 means any, keyword and area are parts of name and address, a day (time) lies between race_start and race_end
                params.values().removeIf("0"::equals);
                List<JSONObject> races = find(records, match, params);
                races.removeIf(r -> !r.getString("name").contains(params.getOrDefault("keyword", "")) || !r.getString("address").contains(params.getOrDefault("address", ""))
                        || params.containsKey("time") && (r.getLongValue("race_start") >= Long.parseLong(params.get("time")) + 86400 || r.getLongValue("race_end") < Long.parseLong(params.get("time"))));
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
                // The sign_data here is an unsigned order string, whereas an Alipay app payment
                // needs an order string signed by the merchant's server.
                return "2".equals(params.get("pay_type")) ? envelope(200, "", new JSONObject().fluentPut("pay_data", new JSONObject().fluentPut("sign_data", "out_trade_no=" + entryId + "&total_amount=" + cost)))
                        : envelope(200, "报名成功", null);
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
                if (part == null && "schedule".equals(params.get("model"))) part = new JSONObject().fluentPut("list", new JSONArray()).fluentPut("next_page", page + 1); // a team with no matches kept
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
            case "lineup": { // a line-up "mid,row;...": the players named go to those rows, the other players found to the bench (5); a match's line-up record (its team_cast) is answered with its counts: on the pitch (rows 1-4) and substitutes (6)
                JSONObject lineUp = found.size() == 1 && found.get(0).containsKey("team_cast") ? found.get(0) : null;
                int up = 0, substitutes = 0;
                for (Object o : lineUp != null ? lineUp.getJSONArray("team_cast") : found) {
                    JSONObject player = (JSONObject) o;
                    Matcher row = Pattern.compile("(^|;)" + player.getString("mid") + ",(\\d)").matcher(params.get("string"));
                    player.put("position", row.find() ? row.group(2) : "5");
                    if (player.getString("position").compareTo("5") < 0) up++;
                    if (player.getString("position").equals("6")) substitutes++;
                }
                if (lineUp != null) lineUp.fluentPut("team_up_num", up).put("team_substitute_num", substitutes);
                return envelope(200, "保存成功", lineUp);
            }
            case "cast": { // a team's players in a match and the substitutions asked for it
                return envelope(200, "", new JSONObject().fluentPut("team_cast", found).fluentPut("change_cast_apply", find(collection("cast_changes"), match, params)));
            }
            case "each": { // one record for each item of a comma list ("list=field" in the row's match), with the other fields sent
                String[] each = match[0].split("=");
                for (String item : params.get(each[0]).split(",")) insert(records).fluentPutAll(fields(params)).fluentPut(each[1], item).remove(each[0]);
                return envelope(200, "添加成功", null);
            }
            case "led": { // the teams the user leads or helps lead, none yet entered in the race asked about (apply_status -1)
                JSONArray mine = new JSONArray();
                for (JSONObject m : find(collection("team_members"), new String[]{"uid=mid"}, params)) {
                    JSONObject led = first(records, "id", m.getString("team_id"));
                    if (led != null && !"1".equals(m.getString("status"))) mine.add(((JSONObject) led.clone()).fluentPut("apply_status", -1));
                }
                return envelope(200, "", mine);
            }
            // circles, friends, stadiums
            case "hot": // hot_note_list: every circle and a page of all notes
            case "mine": // tyq_list: the circles uid follows and a page of their notes; with a type, as "circles"
                if (!params.containsKey("type")) {
                    List<JSONObject> circles = new ArrayList<>(), notes = new ArrayList<>();
                    for (JSONObject c : found) if (op.equals("hot") || has(where("circle_members", "circle_id", c.get("id")), params.get("uid"))) circles.add(circle(c, params.get("uid")));
                    for (Object n : collection("notes")) if (op.equals("hot") || circles.stream().anyMatch(c -> c.get("id").equals(((JSONObject) n).get("circle_id")))) notes.add(note((JSONObject) n, params.get("uid")));
                    return envelope(200, "", new JSONObject().fluentPut("list", new JSONObject().fluentPut(op.equals("hot") ? "hot_circle" : "my_circle", circles)
                            .fluentPut("new_circle_note", slice(newest(notes), page))).fluentPut("next_page", page + 1));
                }
            case "circles": // circle_note_list: a page of the circles of a type
            case "notes": { // tyq_my_note_list: a page of uid's notes
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject r : op.equals("notes") ? newest(found) : found) list.add(op.equals("notes") ? note(r, params.get("uid")) : circle(r, params.get("uid")));
                return envelope(200, "", new JSONObject().fluentPut("list", slice(list, page)).fluentPut("next_page", page + 1));
            }
            case "circle": { // circle_detail: the circle, its members (on the first page only) and a page of its notes
                if (found.isEmpty()) return envelope(200, "无数据", null);
                List<JSONObject> notes = new ArrayList<>();
                for (JSONObject n : where("notes", "circle_id", found.get(0).get("id"))) notes.add(note(n, params.get("uid")));
                return envelope(200, "", new JSONObject().fluentPut("list", circle(found.get(0), params.get("uid")).fluentPut("member_list", page == 0 ? where("circle_members", "circle_id", found.get(0).get("id")) : null)
                        .fluentPut("new_circle_note", slice(newest(notes), page))).fluentPut("next_page", page + 1));
            }
            case "note": { // tyq_note_detail: the note and a page of its comments, each with its replies
                if (found.isEmpty()) return envelope(200, "无数据", null);
                List<JSONObject> comments = new ArrayList<>();
                for (JSONObject c : where("note_comments", "note_id", found.get(0).get("id")))
                    if (!c.containsKey("f_comment_id")) comments.add(((JSONObject) c.clone()).fluentPut("child_comment_list", where("note_comments", "f_comment_id", c.get("id"))));
                return envelope(200, "", new JSONObject().fluentPut("list", note(found.get(0), params.get("uid")).fluentPut("new_circle_comment", slice(comments, page))).fluentPut("next_page", page + 1));
            }
            case "like": // note_like, venue_like, circle_follow: uid's like or follow, taken back when asked again
            case "follow":
                if (!found.isEmpty()) {
                    records.removeAll(found);
                    return envelope(200, op.equals("like") ? "取消点赞成功" : "取消关注成功", null);
                }
            case "post": // add_note, tyq_note_comment, venue_comment, schedule_comment_add too: a new record of uid's with its time, names and the note it is about
            case "comment": {
                JSONObject r = insert(records).fluentPutAll(by(params.get("uid"))).fluentPutAll(fields(params)).fluentPut("ctime", String.valueOf(System.currentTimeMillis() / 1000));
                JSONObject note = first(collection("notes"), "id", params.get("note_id")), to = first(records, "id", params.get("comment_id"));
                if (note != null) r.fluentPut("note_uid", note.get("uid")).fluentPut("note_content", note.get("content")).put("is_my_note", 1);
                if (to != null) r.put("comment_member_name", to.get("name"));
                if (op.equals("comment")) r.put("comment_id", r.get("id"));
                if (op.equals("post")) {
                    JSONObject circle = first(collection("circles"), "id", params.get("circle_id"));
                    JSONArray images = new JSONArray();
                    if (params.containsKey("image")) for (String url : params.get("image").split(",")) images.add(new JSONObject().fluentPut("image_url", url));
                    r.fluentPut("image_list", images).fluentPut("from_name", circle == null ? "" : circle.get("name")).remove("image");
                }
                return envelope(200, op.equals("post") ? "帖子发布成功" : op.equals("comment") ? "评论成功" : op.equals("like") ? "点赞成功" : "关注成功", null);
            }
            case "msgnum": // circle_message_num: the comments and likes on uid's notes
                return envelope(200, "", new JSONObject().fluentPut("comment_num", where("note_comments", "note_uid", params.get("uid")).size())
                        .fluentPut("support_num", where("note_likes", "note_uid", params.get("uid")).size()));
            case "search": { // search_users: the users whose nickname or real name holds the keyword
                List<JSONObject> users = new ArrayList<>();
                for (Object u : records) if ((((JSONObject) u).getString("nickname") + "\n" + ((JSONObject) u).getString("realname")).contains(params.get("keyword"))) users.add(by(((JSONObject) u).getString("id")));
                return envelope(200, "", new JSONObject().fluentPut("list", slice(users, page)).fluentPut("next_page", page + 1));
            }
            case "befriend": { // agree_friend_apply: the request is answered and its two users become friends
                if (found.isEmpty()) return envelope(400, "该申请已处理", null);
                JSONObject apply = found.get(0);
                records.remove(apply);
                insert(collection("friends")).fluentPutAll(by(apply.getString("uid"))).put("uid", apply.get("fid"));
                insert(collection("friends")).fluentPutAll(by(apply.getString("fid"))).put("uid", apply.get("uid"));
                return envelope(200, "已同意", null);
            }
            case "venues": { // stadium_list: the venues whose name holds the keyword, the most liked first for sort=like_num
                List<JSONObject> venues = new ArrayList<>();
                for (JSONObject v : found) if (v.getString("name").contains(params.getOrDefault("keyword", ""))) venues.add(venue(v));
                if ("like_num".equals(params.get("sort"))) venues.sort((a, b) -> b.getIntValue("like_num") - a.getIntValue("like_num"));
                return envelope(200, "", new JSONObject().fluentPut("list", slice(venues, page)).fluentPut("next_page", page + 1));
            }
            case "venue": { // venue_info: the venue with its likes and comments
                if (found.isEmpty()) return envelope(200, "无数据", null);
                List<JSONObject> comments = where("venue_comments", "venue_id", found.get(0).get("id"));
                return envelope(200, "", venue(found.get(0)).fluentPut("bbs_list", comments).fluentPut("view_num", String.valueOf(comments.size())));
            }
            case "withdraw": // the wallet pays out: its balance drops, a pending withdrawal and a bill are recorded
                double money = Double.parseDouble(params.get("money")), balance = found.isEmpty() ? 0 : found.get(0).getDoubleValue("balance");
                if (money > balance) return envelope(400, "余额不足", null);
                String title = "3".equals(params.get("type")) ? "提现到银行卡" : "提现到支付宝", now = String.valueOf(System.currentTimeMillis() / 1000);
                found.get(0).put("balance", String.format("%.2f", balance - money));
                insert(collection("withdrawals")).fluentPutAll(fields(params)).fluentPut("title", title).fluentPut("ctime", now).fluentPut("status", "0").fluentPut("memo", "");
                found.get(0).getJSONObject("list").getJSONArray("bill_list").add(0, new JSONObject().fluentPut("title", title).fluentPut("money", "-" + params.get("money")).fluentPut("ctime", now));
                return envelope(200, "提现申请已提交", null);
            case "profile": // save_user_info: saved as "save" does, the place under both names the screens read it by (the form's area, the header's address)
                for (String[] place : new String[][]{{"area", "address"}, {"address", "area"}}) if (params.containsKey(place[0])) params.put(place[1], params.get(place[0]));
                return run("save", records, match, params, files);
            case "unread":
                int unread = 0;
                for (Object o : records) if (String.valueOf(params.get("uid")).equals(((JSONObject) o).getString("uid"))) unread++;
                return envelope(200, "", new JSONObject().fluentPut("uncheck_push_num", String.valueOf(unread)));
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
            case "race": // a race kept as get_race_info answers it: the rules inside football_rule, the halves ("45-30") in seconds, the phone as admin_mobile, the end sent (race_expect_end) as race_end too; a new race is open for entry, plain, of its format, its creator's
                JSONObject saved = params.containsKey("rid") && !found.isEmpty() ? found.get(0) : insert(records).fluentPut("status", 1).fluentPut("is_special", "0").fluentPut("is_particular", "0")
                        .fluentPut("relation_race_id", "0").fluentPut("race_type", params.get("format")).fluentPut("is_apply", 0).fluentPut("is_admin", 1).fluentPut("apply_num", 0)
                        .fluentPut("check_team", new JSONArray()).fluentPut("circle_id", 0).fluentPut("mid", params.get("uid"));
                JSONObject rules = saved.containsKey("football_rule") ? saved.getJSONObject("football_rule") : new JSONObject();
                for (String rule : new String[]{"format", "frist_half_time", "second_half_time", "substitution_num", "second_foul_zero", "is_penalty", "integral_win_score",
                        "integral_draw_score", "integral_lose_score", "integral_penalty_win_score", "integral_penalty_lose_score"}) rules.put(rule, params.remove(rule));
                for (String half : new String[]{"frist_half_time", "second_half_time"}) {
                    String[] time = (rules.getString(half) + "-0").split("-");
                    rules.put(half, String.valueOf(Integer.parseInt("0" + time[0]) * 60 + Integer.parseInt("0" + time[1])));
                }
                params.remove("rid");
                saved.putAll(fields(params));
                saved.fluentPut("football_rule", rules).fluentPut("race_end", saved.get("race_expect_end")).put("admin_mobile", params.get("telphone"));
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
            case "game": // a team's friendly match added, its home side's name and picture from the team
                JSONObject hosts = first(collection("teams"), "id", params.get("team_id"));
                insert(records).fluentPutAll(fields(params)).fluentPut("team1_shortname", hosts.getString("shortname")).put("team1_image", hosts.getString("image"));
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
            case "pending": // a request kept for review (status 0) with its time, answered with its message only
                insert(records).fluentPutAll(fields(params)).fluentPut("status", "0").put("ctime", String.valueOf(System.currentTimeMillis() / 1000));
                return envelope(200, "申请已提交", null);
            case "institutions": { // tyjg_list: a page of the institutions whose name holds the keyword, each as the asker sees it
                List<JSONObject> holding = new ArrayList<>();
                for (JSONObject i : found) if (i.getString("name").contains(params.getOrDefault("keyword", ""))) holding.add(institution(i, params.get("uid")));
                return envelope(200, "", new JSONObject().fluentPut("list", slice(holding, page)).fluentPut("next_page", page + 1));
            }
            case "found": { // institution_add: the institution saved (no news yet), its creator (uid) its admin as the seed's creators are
                JSONObject made = insert(records).fluentPutAll(fields(params)).fluentPut("news_list", new JSONArray());
                collection("institution_members").add(new JSONObject().fluentPut("institution_id", made.get("id")).fluentPut("normal_member_num", 0).fluentPut("admin_member_num", 1).fluentPut("normal_member", new JSONArray()).fluentPut("admin_member",
                        new JSONArray().fluentAdd(by(params.get("uid")).fluentPut("institution_name", made.get("name")).fluentPut("type", "1").fluentPut("is_ban", 0).fluentPut("is_creator", 1))));
                return envelope(200, "保存成功", made);
            }
            case "institution": // an institution as the asker sees it
                return found.isEmpty() ? envelope(200, "无数据", null) : envelope(200, "", institution(found.get(0), params.get("uid")));
            case "children": { // institution_child_list: the institutions under the one named (institution_id), the top ones (up_institution_id "0") when none is
                String up = params.getOrDefault("institution_id", "");
                return envelope(200, "", new JSONObject().fluentPut("child_list", where("institutions", "up_institution_id", up.isEmpty() ? "0" : up)));
            }
            case "staff": // institution_leader, institution_referee: for model "manage" the applications by status as "applies" answers them, else a page of the agreed (status 1)
                if ("manage".equals(params.get("model"))) return run("applies", records, match, params, files);
                found.removeIf(r -> !"1".equals(r.getString("status")));
                return envelope(200, "", new JSONObject().fluentPut("list", slice(found, page)).fluentPut("next_page", page + 1));
            case "verdict": // an application passed (is_agree 1) or refused (2)
                if (found.isEmpty()) return envelope(400, "申请不存在", null);
                found.get(0).put("status", params.get("is_agree"));
                return envelope(200, "操作成功", null);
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
            case "set": // the constant "field:value" entries of the row's match list, set on the found record
                for (String m : match) if (m.contains(":") && !found.isEmpty()) found.get(0).put(m.split(":")[0], m.split(":")[1]);
                if (records == collection("schedules") && !found.isEmpty()) clock(found.get(0));
                return envelope(200, "操作成功", null);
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
            case "move": { // an award changes places and levels with its neighbour in the race's list: up (type 1) or down (0)
                JSONObject moved = first(records, "id", params.get("change_id"));
                int to = found.indexOf(moved) + ("1".equals(params.get("type")) ? -1 : 1);
                if (moved == null || to < 0 || to >= found.size()) return envelope(400, "无法移动", null);
                JSONObject other = found.get(to);
                Object level = moved.get("level");
                moved.put("level", other.get("level"));
                other.put("level", level);
                Collections.swap(records, records.indexOf(moved), records.indexOf(other));
                return envelope(200, "操作成功", null);
            }
            case "group_add": { // a new group of the race, lettered after its others
                String letter = String.valueOf((char) ('A' + found.size()));
                insert(records).fluentPut("race_id", params.get("race_id")).fluentPut("shortname", letter).fluentPut("name", letter + "组").fluentPut("is_race", 0).put("group_data", new JSONArray());
                return envelope(200, "添加成功", null);
            }
            case "ungrouped": { // the race's teams in none of its groups
                List<JSONObject> groups = where("race_groups", "race_id", params.get("race_id")), free = new ArrayList<>();
                for (JSONObject t : found) if (groups.stream().noneMatch(g -> g.getJSONArray("group_data").stream().anyMatch(m -> t.getString("team_id").equals(((JSONObject) m).getString("team_id"))))) free.add(t);
                return envelope(200, "", free);
            }
            case "group_team": { // a race team (team_id) joins the group found, or its place there (group_team_id) is taken out
                JSONObject group = found.get(0);
                JSONArray teams = group.getJSONArray("group_data");
                if (params.containsKey("group_team_id")) teams.removeIf(m -> params.get("group_team_id").equals(((JSONObject) m).getString("id")));
                else {
                    JSONObject team = find(collection("race_teams"), new String[]{"race_id", "team_id"}, params).get(0);
                    teams.add(new JSONObject().fluentPut("id", String.valueOf(nextId++)).fluentPut("team_id", team.get("team_id")).fluentPut("group_id", group.get("id"))
                            .fluentPut("group_name", group.getString("shortname") + (teams.size() + 1)).fluentPut("team_shortname", team.get("team_shortname")).fluentPut("team_image", team.get("team_image")));
                }
                return envelope(200, "操作成功", null);
            }
            case "generate": { // the race's matches cleared, then in each group every team meets every other once, a round per pairing
                collection("schedules").removeIf(m -> params.get("race_id").equals(((JSONObject) m).getString("race_id")));
                for (JSONObject group : found) {
                    JSONArray teams = group.getJSONArray("group_data");
                    int round = 0;
                    for (int i = 0; i < teams.size(); i++)
                        for (int j = i + 1; j < teams.size(); j++) {
                            JSONObject home = teams.getJSONObject(i), away = teams.getJSONObject(j);
                            insert(collection("schedules")).fluentPut("race_id", params.get("race_id")).fluentPut("group_id", group.get("id")).fluentPut("round", String.valueOf(++round)).fluentPut("status", "0")
                                    .fluentPut("team1_id", home.get("team_id")).fluentPut("team1_shortname", home.get("team_shortname")).fluentPut("team1_image", home.get("team_image"))
                                    .fluentPut("team2_id", away.get("team_id")).fluentPut("team2_shortname", away.get("team_shortname")).put("team2_image", away.get("team_image"));
                        }
                    group.put("is_race", round > 0 ? 1 : 0);
                }
                return envelope(200, "生成成功", null);
            }
            case "event": { // a shot (score 1 in, 0 wide, -1 own goal), card or team foul (record_type in the row's match): counted on the match, kept first in its undo list; in a shoot-out (time_slot 9) a shot fills the side's next kick (1 in, 2 missed)
                JSONObject s = first(collection("schedules"), "id", params.get("id"));
                if (s == null) return envelope(400, "赛程不存在", null);
                String side = "team" + params.get("team_type") + "_", type = match[0].split(":")[1], score = params.getOrDefault("score", ""), player = "";
                JSONObject cast = first(collection("schedule_casts"), "schedule_id", s.getString("id"));
                for (Object o : cast == null ? new JSONArray() : cast.getJSONArray(side + "cast"))
                    if (((JSONObject) o).getString("mid").equals(params.get("mid"))) player = " " + ((JSONObject) o).getOrDefault("member_realname", ((JSONObject) o).get("member_name"));
                JSONObject event = new JSONObject().fluentPutAll(fields(params)).fluentPut("id", String.valueOf(nextId++)).fluentPut("schedule_id", s.get("id"))
                        .fluentPut("team_type", params.get("team_type")).fluentPut("record_type", type).fluentPut("consume_time", String.valueOf(s.getIntValue("consume_time") / 60));
                String counted = type.equals("1") ? (score.equals("-1") ? "team" + (3 - Integer.parseInt(params.get("team_type"))) + "_score" : side + (score.equals("1") ? "score" : "shoot"))
                        : side + new String[]{"yellowcard", "redcard", "foul_count"}[Integer.parseInt(type) - 2];
                if (type.equals("1") && "9".equals(s.getString("time_slot"))) {
                    List<String> kicks = new ArrayList<>(Arrays.asList(s.getString(side + "penalty_list").split(",")));
                    if (!kicks.contains("0")) kicks.add("0");
                    event.put("kick", kicks.indexOf("0"));
                    kicks.set(kicks.indexOf("0"), score.equals("1") ? "1" : "2");
                    s.put(side + "penalty_list", String.join(",", kicks));
                    counted = score.equals("1") ? side + "penalty_count" : null;
                }
                if (counted != null) s.put(counted, String.valueOf(s.getIntValue(counted) + 1));
                records.add(0, event.fluentPut("counted", counted).fluentPut("message", (type.equals("1") ? score.equals("1") ? "进球" : score.equals("-1") ? "乌龙" : "射偏" : new String[]{"黄牌", "红牌", "犯规"}[Integer.parseInt(type) - 2]) + player));
                return envelope(200, "操作成功", null);
            }
            case "undo": { // the record leaves the undo list and what it counted on its match is taken back
                if (found.isEmpty()) return envelope(400, "记录不存在", null);
                JSONObject r = found.get(0), s = first(collection("schedules"), "id", r.getString("schedule_id"));
                records.remove(r);
                if (r.getString("counted") != null) s.put(r.getString("counted"), String.valueOf(s.getIntValue(r.getString("counted")) - 1));
                if (r.containsKey("kick")) {
                    String[] kicks = s.getString("team" + r.getString("team_type") + "_penalty_list").split(",");
                    kicks[r.getIntValue("kick")] = "0";
                    s.put("team" + r.getString("team_type") + "_penalty_list", String.join(",", kicks));
                }
                return envelope(200, "撤销成功", null);
            }
            case "changes": // change_line_up: the match's two casts and the line-up changes still waiting (status 0)
                List<JSONObject> waiting = find(collection("cast_changes"), match, params);
                waiting.removeIf(c -> !"0".equals(c.getString("status")));
                return envelope(200, "", (found.isEmpty() ? new JSONObject() : (JSONObject) found.get(0).clone()).fluentPut("change_cast_apply", waiting));
            case "live_list": // zbhd_list: a page of matches, each with its clock as the lists read it
                return envelope(200, "", new JSONObject().fluentPut("list", paged.stream().map(StubServer::listed).toArray()).fluentPut("next_page", page + 1));
            case "team_card": // team_schedule: the team's match, its clock as the lists read it
                return found.isEmpty() ? envelope(200, "无数据", null) : envelope(200, "", listed(found.get(0)));
            case "fixtures": { // group_schedule_list: the group's matches, each with its clock as the lists read it and with the asking user's part: leader (member status 4) of a side's team (is_leader1/2, is_leader_team1/2_id), its referee (referee_id)
                JSONArray fixtures = new JSONArray();
                String uid = params.getOrDefault("uid", "");
                for (JSONObject m : paged) {
                    JSONObject shown = listed(m).fluentPut("is_referee", !uid.isEmpty() && uid.equals(m.getString("referee_id")) ? 1 : 0);
                    for (String side : new String[]{"1", "2"}) {
                        String team = m.getString("team" + side + "_id");
                        boolean leads = where("team_members", "team_id", team).stream().anyMatch(t -> uid.equals(t.getString("mid")) && "4".equals(t.getString("status")));
                        shown.fluentPut("is_leader" + side, leads ? "1" : "0").fluentPut("is_leader_team" + side + "_id", team).put("team" + side + "_name", m.get("team" + side + "_shortname"));
                    }
                    fixtures.add(shown);
                }
                return envelope(200, "", fixtures);
            }
            case "stats": { // schedule_data: the match's counts side by side, and the two teams' earlier finished matches (status 2) with the home side's wins, losses and draws in them
                if (found.isEmpty()) return envelope(200, "无数据", null);
                JSONObject s = found.get(0);
                JSONArray rows = new JSONArray(), earlier = new JSONArray();
                for (String[] count : new String[][]{{"进球", "score"}, {"射偏", "shoot"}, {"犯规", "foul_count"}, {"黄牌", "yellowcard"}, {"红牌", "redcard"}})
                    rows.add(new JSONObject().fluentPut("name", count[0]).fluentPut("team1", s.getIntValue("team1_" + count[1])).fluentPut("team2", s.getIntValue("team2_" + count[1])));
                int[] results = new int[3];
                for (Object o : collection("schedules")) {
                    JSONObject m = (JSONObject) o;
                    boolean home = s.getString("team1_id").equals(m.getString("team1_id")) && s.getString("team2_id").equals(m.getString("team2_id"));
                    if (m == s || !"2".equals(m.getString("status")) || !home && !(s.getString("team1_id").equals(m.getString("team2_id")) && s.getString("team2_id").equals(m.getString("team1_id")))) continue;
                    int diff = (m.getIntValue("team1_score") - m.getIntValue("team2_score")) * (home ? 1 : -1);
                    results[diff > 0 ? 0 : diff < 0 ? 1 : 2]++;
                    earlier.add(m);
                }
                return envelope(200, "", new JSONObject().fluentPut("schedule_data", rows).fluentPut("guess_schedule_list", earlier).fluentPut("guess_data", new JSONObject()
                        .fluentPut("guess_team1_win_num", String.valueOf(results[0])).fluentPut("guess_team1_lose_num", String.valueOf(results[1])).fluentPut("guess_team1_draw_num", String.valueOf(results[2]))));
            }
            case "pause": case "resume": // the match clock stops (time_slot 8, the running half kept as paused_slot) or runs again in that half
                if (found.isEmpty()) return envelope(400, "赛程不存在", null);
                if (op.equals("pause") == "8".equals(found.get(0).getString("time_slot"))) return envelope(200, op.equals("pause") ? "比赛暂停中，请勿重复操作" : "比赛未暂停，操作失败", null);
                if (op.equals("pause")) found.get(0).put("paused_slot", found.get(0).get("time_slot"));
                found.get(0).put("time_slot", op.equals("pause") ? "8" : found.get(0).getString("paused_slot"));
                clock(found.get(0));
                return envelope(200, "操作成功", null);
            case "swap": // agree_change: the change agreed (status 1)
            case "substitute": { // schedule_member_swap: the referee's own change, kept as agreed; either way its two players trade positions in the match's casts
                if (op.equals("swap") && found.isEmpty()) return envelope(400, "申请不存在", null);
                JSONObject change = (op.equals("swap") ? found.get(0) : insert(records).fluentPutAll(fields(params))).fluentPut("status", "1");
                JSONObject casts = first(collection("schedule_casts"), "schedule_id", change.getString("schedule_id"));
                if (casts != null) trade(casts.getJSONArray("team" + change.getString("team_type") + "_cast"), change);
                for (JSONObject lineUp : where("lineups", "schedule_id", change.get("schedule_id")))
                    if (change.getString("team_id").equals(lineUp.getString("team_id"))) trade(lineUp.getJSONArray("team_cast"), change);
                return envelope(200, "操作成功", null);
            }
            case "guess": { // guess_info: the match's guesses counted by choice (1 home win, 2 draw, 3 away win), the user's own and its total; the guess closes at the match's start
                JSONObject s = first(collection("schedules"), "id", params.get("schedule_id")), info = new JSONObject();
                if (s == null) return envelope(400, "赛程不存在", null);
                String mine = "0";
                for (int choice = 1; choice <= 3; choice++) {
                    int n = 0;
                    for (JSONObject g : found) if (g.getString("guess_choice").equals(String.valueOf(choice))) n++;
                    String side = choice == 2 ? "draw" : "team" + (choice == 1 ? 1 : 2);
                    info.fluentPut("guess_" + side + "_pct", String.valueOf(found.isEmpty() ? 0 : n * 100 / found.size())).put("guess_" + side + "_multiple", s.getIntValue("guess_" + side + "_multiple"));
                }
                for (JSONObject g : found) if (g.getString("uid").equals(params.get("uid"))) mine = g.getString("guess_choice");
                return envelope(200, "", info.fluentPut("guess_end_time", s.getString("start_time")).fluentPut("guess_all_num", String.valueOf(found.size())).fluentPut("guess_member_status", mine)
                        .fluentPut("user_data", by(params.get("uid")).fluentPut("guess_num", String.valueOf(where("guesses", "uid", params.get("uid")).size()))));
            }
            case "choose": // guess_choice: one guess a user and match
                if (!found.isEmpty()) return envelope(400, "已竞猜", null);
                insert(records).putAll(fields(params));
                return envelope(200, "操作成功", null);
            case "guesses": { // guess_detail: the user's guesses, each with its match's result once it has ended (status 2) and how many guessed it right
                JSONArray rows = new JSONArray();
                int won = 0;
                for (JSONObject g : found) {
                    JSONObject s = first(collection("schedules"), "id", g.getString("schedule_id"));
                    int diff = s.getIntValue("team1_score") - s.getIntValue("team2_score");
                    String result = "2".equals(s.getString("status")) ? (diff > 0 ? "1" : diff == 0 ? "2" : "3") : null, names[] = {s.getString("team1_shortname"), "平局", s.getString("team2_shortname")};
                    List<JSONObject> all = where("guesses", "schedule_id", s.get("id"));
                    int right = 0;
                    for (JSONObject other : all) if (other.getString("guess_choice").equals(result)) right++;
                    if (g.getString("guess_choice").equals(result)) won++;
                    rows.add(new JSONObject().fluentPut("team1_shortname", names[0]).fluentPut("team2_shortname", names[2]).fluentPut("guess_choice", names[g.getIntValue("guess_choice") - 1])
                            .fluentPut("win_team", result == null ? "未结束" : names[Integer.parseInt(result) - 1]).fluentPut("all_num", String.valueOf(all.size()))
                            .fluentPut("win_member_num", String.valueOf(right)).fluentPut("win_num", g.getString("guess_choice").equals(result) ? "1" : "0"));
                }
                return envelope(200, "", new JSONObject().fluentPut("guess_all_num", String.valueOf(found.size())).fluentPut("guess_win_num", String.valueOf(won))
                        .fluentPut("guess_win_pct", String.valueOf(found.isEmpty() ? 0 : won * 100 / found.size())).fluentPut("guess_schedule", rows));
            }
            case "member": { // the member the request names (admin_id, member_id or mid) in the institution's lists: the match's "field:value" entries set, banned while a suspension's end is not 0, else removed
                String mid = params.getOrDefault("admin_id", params.getOrDefault("member_id", params.get("mid")));
                boolean remove = match.length == 1 && !params.containsKey("suspension_end_time");
                for (JSONObject institution : found)
                    for (String list : new String[]{"normal_member", "admin_member"})
                        institution.getJSONArray(list).removeIf(o -> {
                            JSONObject member = (JSONObject) o;
                            if (!member.getString("mid").equals(mid)) return false;
                            for (String m : match) if (m.contains(":")) member.put(m.split(":")[0], m.split(":")[1]);
                            if (params.containsKey("suspension_end_time")) member.put("is_ban", "0".equals(params.get("suspension_end_time")) ? 0 : 1);
                            return remove;
                        });
                return envelope(200, remove ? "删除成功" : "设置成功", null);
            }
            case "join": { // an institution's application leaves the list; agreed (1), its user becomes a plain member of the institution
                if (found.isEmpty()) return envelope(400, "申请不存在", null);
                records.remove(found.get(0));
                if ("1".equals(params.get("is_agree")))
                    first(collection("institution_members"), "institution_id", found.get(0).getString("institution_id")).getJSONArray("normal_member")
                            .add(((JSONObject) found.get(0).clone()).fluentPut("position", "会员").fluentPut("type", "0").fluentPut("is_ban", 0).fluentPut("is_creator", 0));
                return envelope(200, "操作成功", null);
            }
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

    /** Each match whose half runs has its clock_from (the wall clock's second, Instant's, at its time 0): its consume_time moves on to now. */
    private void tick() {
        for (Object o : collection("schedules"))
            if (((JSONObject) o).containsKey("clock_from")) ((JSONObject) o).put("consume_time", String.valueOf(Instant.now().getEpochSecond() - ((JSONObject) o).getLongValue("clock_from")));
    }

    /** A match's clock runs on from its consume_time in a half (time_slot 1 or 3) and stands still otherwise. */
    private static void clock(JSONObject match) {
        if ("1".equals(match.getString("time_slot")) || "3".equals(match.getString("time_slot"))) match.put("clock_from", Instant.now().getEpochSecond() - match.getLongValue("consume_time"));
        else match.remove("clock_from");
    }

    /** A match as the lists read its clock: consume_time in whole minutes and consume_times in seconds (shown mod 60), where the match screens read the consume_time kept, in seconds. */
    private static JSONObject listed(JSONObject match) {
        return ((JSONObject) match.clone()).fluentPut("consume_time", String.valueOf(match.getLongValue("consume_time") / 60)).fluentPut("consume_times", match.getLongValue("consume_time"));
    }

    /** The two players of a line-up change trade positions in a cast, where both are in it. */
    private static void trade(JSONArray cast, JSONObject change) {
        JSONObject out = null, in = null;
        for (Object o : cast == null ? new JSONArray() : cast) {
            if (((JSONObject) o).getString("mid").equals(change.getString("mid_first"))) out = (JSONObject) o;
            if (((JSONObject) o).getString("mid").equals(change.getString("mid_second"))) in = (JSONObject) o;
        }
        if (out == null || in == null) return;
        Object position = out.get("position");
        out.put("position", in.get("position"));
        in.put("position", position);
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

    // circles, friends, stadiums: records as a user sees them
    private List<JSONObject> where(String name, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : collection(name)) if (String.valueOf(value).equals(((JSONObject) o).getString(field))) out.add((JSONObject) o);
        return out;
    }

    private static boolean has(List<JSONObject> marks, String uid) {
        return marks.stream().anyMatch(m -> m.getString("uid").equals(uid));
    }

    /** A user's names and picture, under each name the screens read them by. */
    private JSONObject by(String uid) {
        JSONObject u = first(collection("users"), "id", uid);
        if (u == null) u = new JSONObject();
        String name = u.getString("nickname"), avator = u.getString("avator");
        return new JSONObject().fluentPut("mid", uid).fluentPut("fid", uid).fluentPut("realname", u.get("realname")).fluentPut("pinying", u.get("pinying"))
                .fluentPut("name", name).fluentPut("nickname", name).fluentPut("member_nickname", name).fluentPut("support_member_name", name)
                .fluentPut("avator", avator).fluentPut("member_avator", avator);
    }

    /** An institution as uid sees it: is_admin 1 when uid is one of its admins (type "1" in its member lists). */
    private JSONObject institution(JSONObject i, String uid) {
        JSONObject lists = first(collection("institution_members"), "institution_id", i.getString("id"));
        boolean admin = false;
        for (String list : new String[]{"normal_member", "admin_member"})
            for (Object m : lists == null ? new JSONArray() : lists.getJSONArray(list))
                admin |= ((JSONObject) m).getString("mid").equals(uid) && "1".equals(((JSONObject) m).getString("type"));
        return ((JSONObject) i.clone()).fluentPut("is_admin", admin ? 1 : 0);
    }

    private JSONObject circle(JSONObject c, String uid) {
        List<JSONObject> members = where("circle_members", "circle_id", c.get("id"));
        return ((JSONObject) c.clone()).fluentPut("circle_id", c.get("id")).fluentPut("member_num", String.valueOf(members.size())).fluentPut("is_care", has(members, uid) ? 1 : 0);
    }

    private JSONObject note(JSONObject n, String uid) {
        List<JSONObject> likes = where("note_likes", "note_id", n.get("id"));
        return ((JSONObject) n.clone()).fluentPut("comment_num", String.valueOf(where("note_comments", "note_id", n.get("id")).size()))
                .fluentPut("support_num", String.valueOf(likes.size())).fluentPut("is_support", has(likes, uid) ? 1 : 0).fluentPut("is_admin", n.getString("uid").equals(uid) ? 1 : 0);
    }

    private JSONObject venue(JSONObject v) {
        return ((JSONObject) v.clone()).fluentPut("like_num", String.valueOf(where("venue_likes", "venue_id", v.get("id")).size()));
    }

    private static List<JSONObject> newest(List<JSONObject> records) {
        records.sort((a, b) -> b.getString("ctime").compareTo(a.getString("ctime")));
        return records;
    }

    private static <T> List<T> slice(List<T> all, int page) {
        return all.subList(Math.min(all.size(), page * PAGE_SIZE), Math.min(all.size(), (page + 1) * PAGE_SIZE));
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
