/*
 * Holds one schedule entry with both teams' identifiers, names, images, scores, counters and state
 * fields, plus three int flags, as a Serializable holder. Each setter stores its argument as given
 * and each getter returns the stored reference, so no conversion, validation or derived value
 * happens here. Most values are Strings, including the numeric counts, while a few fields are
 * declared Object and the last three are ints, so readers must parse or cast accordingly.
 * Team-specific data comes in team1_ and team2_ pairs that are set independently, so nothing keeps
 * a pair consistent.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class TeamScheduleListBean implements Serializable {

    /**
     * Identifiers here are Strings, so compare them with equals, because == on two equal ids built
     * separately can be false.
     */
    private String id;
    private String race_id;
    private String group_id;
    private String cate_id;
    private String team1_id;
    private String team2_id;
    /**
     * Kept as a String with no parsing, so its format is whatever the caller set. Sorting these
     * strings orders them by characters, not by time value, unless every value has the same
     * fixed-width layout.
     */
    private String start_time;
    /**
     * Declared Object, unlike start_time, so either a String or another type may be stored. A
     * reader must check with instanceof before casting.
     */
    private Object formal_start_time;
    private Object formal_end_time;
    private String address;
    /**
     * Scores are Strings, so comparing them as text misleads: "10".compareTo("9") is negative,
     * which puts 10 below 9. Parse them with Integer.parseInt first, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String team1_score;
    private String team2_score;
    /**
     * The support values are stored as text in the same team1/team2 pair form, with no total or
     * ratio derived here.
     */
    private String team1_support;
    private String team2_support;
    /**
     * A String like team1_id and team2_id, so matching it to either of them needs equals. A null
     * value matches neither.
     */
    private String win_team_id;
    /**
     * penalty and referee are Object, so their runtime type depends on what was set. getPenalty
     * and getReferee return that object uncast.
     */
    private Object penalty;
    private Object referee;
    /**
     * Free text with no allowed values enforced, so checks written as "x".equals(status) stay
     * null-safe while it is unset.
     */
    private String status;
    private String ctime;
    /**
     * Unlike SshdRadioTwoBean, which holds cast data as List<MessageBean>, these are single
     * Strings, so any structure inside them must be parsed by the reader.
     */
    private String team1_cast;
    private String team2_cast;
    private String stop_time;
    /**
     * stop_team_id is Object while team1_id is String, so equals between them fails unless the
     * stored object is itself a String. For example, an Integer 5 never equals "5".
     */
    private Object stop_team_id;
    private String stop_team_type;
    private String time_slot;
    /**
     * is_stop is a String, whereas is_cast and is_penalty below are ints, so the two kinds of
     * flags need different checks.
     */
    private String is_stop;
    private String round;
    private String knockout;
    private String entry_type;
    /**
     * control_time, control and control_count are three separate String pairs, and setting one
     * never updates the others.
     */
    private String team1_control_time;
    private String team2_control_time;
    private String new_referee;
    private String race_name;
    private String race_shortname;
    private String race_cate_id;
    private String race_address;
    private String team1_shortname;
    private String team2_shortname;
    private String team1_image;
    private String team2_image;
    private String team1_address;
    /**
     * team2_address is Object while team1_address is String. Code treating both sides alike must
     * cast this one or call toString on it, and toString on null throws NullPointerException.
     */
    private Object team2_address;
    /**
     * apply_member_num values are Strings too, so parse them before any arithmetic: "11" + "1"
     * concatenates to "111" rather than summing to 12.
     */
    private String team1_apply_member_num;
    private String team2_apply_member_num;
    private String team1_control;
    private String team2_control;
    private String team1_control_count;
    private String team2_control_count;
    /**
     * These counter pairs, down to team2_basketball_count, are all Strings that start null. A
     * total such as "3" and "2" yields 5 only after both are parsed, and the reader must treat an
     * unset side as 0, or parsing throws.
     */
    private String team1_redcard_count;
    private String team2_redcard_count;
    private String team1_yellowcard_count;
    private String team2_yellowcard_count;
    private String team1_foul_count;
    private String team2_foul_count;
    /**
     * These penalty counts are Strings, whereas ScheduleRefereePenaltyBean keeps same-named counts
     * as ints. Copying between the classes therefore needs parsing in one direction and
     * String.valueOf in the other.
     */
    private String team1_penalty_count;
    private String team2_penalty_count;
    private String team1_penalty_score_count;
    private String team2_penalty_score_count;
    private String team1_corner_count;
    private String team2_corner_count;
    private String team1_shoot_count;
    private String team2_shoot_count;
    private String team1_backboard_count;
    private String team2_backboard_count;
    private String team1_basketball_count;
    private String team2_basketball_count;
    /**
     * Held as text, so any arithmetic on it needs parsing first.
     */
    private String consume_time;

    /**
     * The accessors below return and store references directly. Because Strings are immutable,
     * sharing them is harmless, but a mutable object passed to an Object-typed setter stays shared
     * with the caller.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRace_id() {
        return race_id;
    }

    public void setRace_id(String race_id) {
        this.race_id = race_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTeam1_id() {
        return team1_id;
    }

    public void setTeam1_id(String team1_id) {
        this.team1_id = team1_id;
    }

    public String getTeam2_id() {
        return team2_id;
    }

    public void setTeam2_id(String team2_id) {
        this.team2_id = team2_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns the stored Object as is, and null when nothing was set, so callers must check before
     * casting.
     */
    public Object getFormal_start_time() {
        return formal_start_time;
    }

    /**
     * Accepts any Object, including null, with no type check, so a wrong type only surfaces when a
     * reader casts it.
     */
    public void setFormal_start_time(Object formal_start_time) {
        this.formal_start_time = formal_start_time;
    }

    public Object getFormal_end_time() {
        return formal_end_time;
    }

    public void setFormal_end_time(Object formal_end_time) {
        this.formal_end_time = formal_end_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeam1_score() {
        return team1_score;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public String getTeam1_support() {
        return team1_support;
    }

    public void setTeam1_support(String team1_support) {
        this.team1_support = team1_support;
    }

    public String getTeam2_support() {
        return team2_support;
    }

    public void setTeam2_support(String team2_support) {
        this.team2_support = team2_support;
    }

    public String getWin_team_id() {
        return win_team_id;
    }

    public void setWin_team_id(String win_team_id) {
        this.win_team_id = win_team_id;
    }

    /**
     * Returned uncast. Check the runtime type first, because a cast to the wrong class throws
     * ClassCastException.
     */
    public Object getPenalty() {
        return penalty;
    }

    public void setPenalty(Object penalty) {
        this.penalty = penalty;
    }

    /**
     * Follows the same Object contract as getPenalty, whereas new_referee is a plain String.
     */
    public Object getReferee() {
        return referee;
    }

    public void setReferee(Object referee) {
        this.referee = referee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getTeam1_cast() {
        return team1_cast;
    }

    public void setTeam1_cast(String team1_cast) {
        this.team1_cast = team1_cast;
    }

    public String getTeam2_cast() {
        return team2_cast;
    }

    public void setTeam2_cast(String team2_cast) {
        this.team2_cast = team2_cast;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    /**
     * Returns the Object form of stop_team_id; see its field for why equals against a String team
     * id can fail.
     */
    public Object getStop_team_id() {
        return stop_team_id;
    }

    public void setStop_team_id(Object stop_team_id) {
        this.stop_team_id = stop_team_id;
    }

    public String getStop_team_type() {
        return stop_team_type;
    }

    public void setStop_team_type(String stop_team_type) {
        this.stop_team_type = stop_team_type;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getKnockout() {
        return knockout;
    }

    public void setKnockout(String knockout) {
        this.knockout = knockout;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    public String getTeam1_control_time() {
        return team1_control_time;
    }

    public void setTeam1_control_time(String team1_control_time) {
        this.team1_control_time = team1_control_time;
    }

    public String getTeam2_control_time() {
        return team2_control_time;
    }

    public void setTeam2_control_time(String team2_control_time) {
        this.team2_control_time = team2_control_time;
    }

    public String getNew_referee() {
        return new_referee;
    }

    public void setNew_referee(String new_referee) {
        this.new_referee = new_referee;
    }

    public String getRace_name() {
        return race_name;
    }

    public void setRace_name(String race_name) {
        this.race_name = race_name;
    }

    public String getRace_shortname() {
        return race_shortname;
    }

    public void setRace_shortname(String race_shortname) {
        this.race_shortname = race_shortname;
    }

    public String getRace_cate_id() {
        return race_cate_id;
    }

    public void setRace_cate_id(String race_cate_id) {
        this.race_cate_id = race_cate_id;
    }

    public String getRace_address() {
        return race_address;
    }

    public void setRace_address(String race_address) {
        this.race_address = race_address;
    }

    public String getTeam1_shortname() {
        return team1_shortname;
    }

    public void setTeam1_shortname(String team1_shortname) {
        this.team1_shortname = team1_shortname;
    }

    public String getTeam2_shortname() {
        return team2_shortname;
    }

    public void setTeam2_shortname(String team2_shortname) {
        this.team2_shortname = team2_shortname;
    }

    public String getTeam1_image() {
        return team1_image;
    }

    public void setTeam1_image(String team1_image) {
        this.team1_image = team1_image;
    }

    public String getTeam2_image() {
        return team2_image;
    }

    public void setTeam2_image(String team2_image) {
        this.team2_image = team2_image;
    }

    public String getTeam1_address() {
        return team1_address;
    }

    public void setTeam1_address(String team1_address) {
        this.team1_address = team1_address;
    }

    /**
     * Returns Object where getTeam1_address returns String, so the two sides cannot be read into
     * the same String variable without a cast.
     */
    public Object getTeam2_address() {
        return team2_address;
    }

    /**
     * Any Object may be stored here, unlike setTeam1_address, which takes only a String.
     */
    public void setTeam2_address(Object team2_address) {
        this.team2_address = team2_address;
    }

    public String getTeam1_apply_member_num() {
        return team1_apply_member_num;
    }

    public void setTeam1_apply_member_num(String team1_apply_member_num) {
        this.team1_apply_member_num = team1_apply_member_num;
    }

    public String getTeam2_apply_member_num() {
        return team2_apply_member_num;
    }

    public void setTeam2_apply_member_num(String team2_apply_member_num) {
        this.team2_apply_member_num = team2_apply_member_num;
    }

    public String getTeam1_control_count() {
        return team1_control_count;
    }

    public void setTeam1_control_count(String team1_control_count) {
        this.team1_control_count = team1_control_count;
    }

    public String getTeam2_control_count() {
        return team2_control_count;
    }

    public void setTeam2_control_count(String team2_control_count) {
        this.team2_control_count = team2_control_count;
    }

    public String getTeam1_redcard_count() {
        return team1_redcard_count;
    }

    public void setTeam1_redcard_count(String team1_redcard_count) {
        this.team1_redcard_count = team1_redcard_count;
    }

    public String getTeam2_redcard_count() {
        return team2_redcard_count;
    }

    public void setTeam2_redcard_count(String team2_redcard_count) {
        this.team2_redcard_count = team2_redcard_count;
    }

    public String getTeam1_yellowcard_count() {
        return team1_yellowcard_count;
    }

    public void setTeam1_yellowcard_count(String team1_yellowcard_count) {
        this.team1_yellowcard_count = team1_yellowcard_count;
    }

    public String getTeam2_yellowcard_count() {
        return team2_yellowcard_count;
    }

    public void setTeam2_yellowcard_count(String team2_yellowcard_count) {
        this.team2_yellowcard_count = team2_yellowcard_count;
    }

    public String getTeam1_foul_count() {
        return team1_foul_count;
    }

    public void setTeam1_foul_count(String team1_foul_count) {
        this.team1_foul_count = team1_foul_count;
    }

    public String getTeam2_foul_count() {
        return team2_foul_count;
    }

    public void setTeam2_foul_count(String team2_foul_count) {
        this.team2_foul_count = team2_foul_count;
    }

    /**
     * Returns text. Integer.parseInt on it gives the number, so "4" gives 4, but null makes
     * parseInt throw NumberFormatException.
     */
    public String getTeam1_penalty_count() {
        return team1_penalty_count;
    }

    public void setTeam1_penalty_count(String team1_penalty_count) {
        this.team1_penalty_count = team1_penalty_count;
    }

    public String getTeam2_penalty_count() {
        return team2_penalty_count;
    }

    public void setTeam2_penalty_count(String team2_penalty_count) {
        this.team2_penalty_count = team2_penalty_count;
    }

    public String getTeam1_penalty_score_count() {
        return team1_penalty_score_count;
    }

    public void setTeam1_penalty_score_count(String team1_penalty_score_count) {
        this.team1_penalty_score_count = team1_penalty_score_count;
    }

    public String getTeam2_penalty_score_count() {
        return team2_penalty_score_count;
    }

    public void setTeam2_penalty_score_count(String team2_penalty_score_count) {
        this.team2_penalty_score_count = team2_penalty_score_count;
    }

    public String getTeam1_corner_count() {
        return team1_corner_count;
    }

    public void setTeam1_corner_count(String team1_corner_count) {
        this.team1_corner_count = team1_corner_count;
    }

    public String getTeam2_corner_count() {
        return team2_corner_count;
    }

    public void setTeam2_corner_count(String team2_corner_count) {
        this.team2_corner_count = team2_corner_count;
    }

    public String getTeam1_shoot_count() {
        return team1_shoot_count;
    }

    public void setTeam1_shoot_count(String team1_shoot_count) {
        this.team1_shoot_count = team1_shoot_count;
    }

    public String getTeam2_shoot_count() {
        return team2_shoot_count;
    }

    public void setTeam2_shoot_count(String team2_shoot_count) {
        this.team2_shoot_count = team2_shoot_count;
    }

    public String getTeam1_backboard_count() {
        return team1_backboard_count;
    }

    public void setTeam1_backboard_count(String team1_backboard_count) {
        this.team1_backboard_count = team1_backboard_count;
    }

    public String getTeam2_backboard_count() {
        return team2_backboard_count;
    }

    public void setTeam2_backboard_count(String team2_backboard_count) {
        this.team2_backboard_count = team2_backboard_count;
    }

    public String getTeam1_basketball_count() {
        return team1_basketball_count;
    }

    public void setTeam1_basketball_count(String team1_basketball_count) {
        this.team1_basketball_count = team1_basketball_count;
    }

    public String getTeam2_basketball_count() {
        return team2_basketball_count;
    }

    public void setTeam2_basketball_count(String team2_basketball_count) {
        this.team2_basketball_count = team2_basketball_count;
    }

    public String getConsume_time() {
        return consume_time;
    }

    public void setConsume_time(String consume_time) {
        this.consume_time = consume_time;
    }

    public String getTeam1_control() {
        return team1_control;
    }

    public void setTeam1_control(String team1_control) {
        this.team1_control = team1_control;
    }

    public String getTeam2_control() {
        return team2_control;
    }

    public void setTeam2_control(String team2_control) {
        this.team2_control = team2_control;
    }
    /**
     * The three ints start at 0, so an unset flag reads the same as an explicit 0 and, unlike the
     * String fields above, is never null.
     */
    private int type;
    /**
     * is_cast and is_penalty are compared with == rather than equals, unlike the String is_stop.
     */
    private int is_cast;
    private int is_penalty;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 for an unset bean, the same as after setIs_cast(0).
     */
    public int getIs_cast() {
        return is_cast;
    }

    public void setIs_cast(int is_cast) {
        this.is_cast = is_cast;
    }

    public int getIs_penalty() {
        return is_penalty;
    }

    /**
     * Stores any int without a range check, so negative values are kept as given.
     */
    public void setIs_penalty(int is_penalty) {
        this.is_penalty = is_penalty;
    }
}
