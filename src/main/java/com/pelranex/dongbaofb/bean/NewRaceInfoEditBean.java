/*
 * Keeps every race field as a string, plus one nested FootballRule with the format, half times,
 * substitution and integral score values. All members are bare getters and setters, so values pass
 * in and out unchanged and no field checks another. Because football_rule starts as a new
 * FootballRule, callers can fill it through getFootball_rule() right after construction without
 * creating one first.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A race as its organiser edits it. */
public class NewRaceInfoEditBean implements Serializable {
    private String image_banner;
    private String name;
    private String shortname;
    /**
     * zubanfang and cengbanfang are plain strings kept side by side; nothing here relates them.
     */
    private String zubanfang;
    private String cengbanfang;
    private String contact;
    private String admin_mobile;
    private String address;
    /**
     * all_num, per_num, bond and fee are strings even though they look numeric; any comparison or
     * sum has to parse them and cope with null or bad text, because the bean enforces no limit or
     * format.
     */
    private String all_num;
    private String per_num;
    private String bond;
    private String fee;
    /**
     * The four time fields are strings in whatever format the setter receives; nothing here parses
     * or orders them, so any check that one comes before another has to be done by the caller.
     */
    private String baoming_start;
    private String baoming_end;
    private String race_start;
    private String race_expect_end;
    /**
     * is_identity and entry_type are text as well, so tests compare strings rather than ints or
     * booleans.
     */
    private String is_identity;
    private String entry_type;
    /**
     * Created eagerly, so getFootball_rule() never returns null unless setFootball_rule(null) is
     * called; the setter replaces the whole object, so references taken earlier keep pointing to
     * the old rule.
     */
    private FootballRule football_rule = new FootballRule();

    public String getImage_banner() { return image_banner; }
    public void setImage_banner(String image_banner) { this.image_banner = image_banner; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getShortname() { return shortname; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public String getZubanfang() { return zubanfang; }
    public void setZubanfang(String zubanfang) { this.zubanfang = zubanfang; }
    public String getCengbanfang() { return cengbanfang; }
    public void setCengbanfang(String cengbanfang) { this.cengbanfang = cengbanfang; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getAdmin_mobile() { return admin_mobile; }
    public void setAdmin_mobile(String admin_mobile) { this.admin_mobile = admin_mobile; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAll_num() { return all_num; }
    public void setAll_num(String all_num) { this.all_num = all_num; }
    public String getPer_num() { return per_num; }
    public void setPer_num(String per_num) { this.per_num = per_num; }
    public String getBond() { return bond; }
    public void setBond(String bond) { this.bond = bond; }
    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
    public String getBaoming_start() { return baoming_start; }
    public void setBaoming_start(String baoming_start) { this.baoming_start = baoming_start; }
    public String getBaoming_end() { return baoming_end; }
    public void setBaoming_end(String baoming_end) { this.baoming_end = baoming_end; }
    public String getRace_start() { return race_start; }
    public void setRace_start(String race_start) { this.race_start = race_start; }
    public String getRace_expect_end() { return race_expect_end; }
    public void setRace_expect_end(String race_expect_end) { this.race_expect_end = race_expect_end; }
    public String getIs_identity() { return is_identity; }
    public void setIs_identity(String is_identity) { this.is_identity = is_identity; }
    public String getEntry_type() { return entry_type; }
    public void setEntry_type(String entry_type) { this.entry_type = entry_type; }
    public FootballRule getFootball_rule() { return football_rule; }
    public void setFootball_rule(FootballRule football_rule) { this.football_rule = football_rule; }

    /**
     * Static nested, so it holds no reference to an outer bean and can be built or serialized on
     * its own; being Serializable, it is covered when the outer bean is serialized.
     */
    public static class FootballRule implements Serializable {
        /**
         * format, the half-time lengths and substitution_num are stored as strings, so a time or
         * count used in arithmetic must be parsed first, and an unset value reads as null.
         */
        private String format;
        private String frist_half_time;
        private String second_half_time;
        private String substitution_num;
        private String second_foul_zero;
        /**
         * second_foul_zero and is_penalty are text values, not booleans, so compare them as
         * strings.
         */
        private String is_penalty;
        /**
         * The five integral_ score fields are independent strings; nothing computes one from
         * another, so a win score of "3" and a draw score of "1" are only stored here, never added
         * up.
         */
        private String integral_win_score;
        private String integral_draw_score;
        private String integral_lose_score;
        private String integral_penalty_win_score;
        private String integral_penalty_lose_score;

        public String getFormat() { return format; }
        public void setFormat(String format) { this.format = format; }
        public String getFrist_half_time() { return frist_half_time; }
        public void setFrist_half_time(String frist_half_time) { this.frist_half_time = frist_half_time; }
        public String getSecond_half_time() { return second_half_time; }
        public void setSecond_half_time(String second_half_time) { this.second_half_time = second_half_time; }
        public String getSubstitution_num() { return substitution_num; }
        public void setSubstitution_num(String substitution_num) { this.substitution_num = substitution_num; }
        public String getSecond_foul_zero() { return second_foul_zero; }
        public void setSecond_foul_zero(String second_foul_zero) { this.second_foul_zero = second_foul_zero; }
        public String getIs_penalty() { return is_penalty; }
        public void setIs_penalty(String is_penalty) { this.is_penalty = is_penalty; }
        public String getIntegral_win_score() { return integral_win_score; }
        public void setIntegral_win_score(String integral_win_score) { this.integral_win_score = integral_win_score; }
        public String getIntegral_draw_score() { return integral_draw_score; }
        public void setIntegral_draw_score(String integral_draw_score) { this.integral_draw_score = integral_draw_score; }
        public String getIntegral_lose_score() { return integral_lose_score; }
        public void setIntegral_lose_score(String integral_lose_score) { this.integral_lose_score = integral_lose_score; }
        public String getIntegral_penalty_win_score() { return integral_penalty_win_score; }
        public void setIntegral_penalty_win_score(String integral_penalty_win_score) { this.integral_penalty_win_score = integral_penalty_win_score; }
        public String getIntegral_penalty_lose_score() { return integral_penalty_lose_score; }
        public void setIntegral_penalty_lose_score(String integral_penalty_lose_score) { this.integral_penalty_lose_score = integral_penalty_lose_score; }
    }
}
