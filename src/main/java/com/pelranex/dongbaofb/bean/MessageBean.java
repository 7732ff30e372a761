/*
 * Holds one message entry as public fields that callers read and write directly, with no
 * accessors. It covers match details such as teams, scores and per-team statistics. Each statistic
 * comes as a team1 and team2 pair, mostly as strings, while the possession values are doubles. The
 * message list lets one instance carry further MessageBean entries. Unlike the other beans here,
 * it does not implement Serializable, so Java serialization of it, or of any object that holds it,
 * throws NotSerializableException.
 */
package com.pelranex.dongbaofb.bean;

import java.util.List;

public class MessageBean {

    public String id;
    public String cate_id;
    public String change_avator;
    public String first_number;
    public String group_id;
    public String second_number;
    public String team1_id;
    public String team2_id;
    public String team1_score;
    public String team2_score;
    public String team1_apply_member_num;
    public String team2_apply_member_num;
    public String realname;
    public String address;
    public Object team2_address;
    public String start_time;
    public String time_slot;
    public String status;
    public String is_score;
    public String is_stop;
    public String race_name;
    public String race_address;
    public String race_id;
    public Object formal_end_time;
    public String formal_start_time;
    public String team1_image;
    public String team2_image;
    public String team1_shortname;
    public String team2_shortname;
    /**
     * team1_controls and team2_controls are doubles that default to 0.0, while team1_control_count
     * below is a string, so copying between them needs a parse or a format step.
     */
    public double team1_controls;//进攻控球率
    public double team2_controls;
    public String team1_corner;//角球
    public String team2_corner;
    public String team1_shoot;//射门
    public String team2_shoot;
    public String team1_foul;//犯规
    public String team2_foul;
    public String team1_penalty;//点球
    public String team2_penalty;
    public String team1_cast;//制造越位
    public String team2_cast;
    public String team1_yellowcard;//黄牌
    public String team2_yellowcard;
    public String team1_redcard;//红牌
    public String team2_redcard;
    public String team1_penalty_score;//点球入帽
    public String team2_penalty_score;
    public String team1_basketball;//篮球 篮板 助攻
    public String team1_backboard;
    public String team1_support;
    public String team2_basketball;
    public String team2_backboard;
    public String team2_support;
    public String team1_corner_count;//角球 每节
    public String team2_corner_count;
    public String team1_shoot_count;//射门 每节
    public String team2_shoot_count;
    public String team1_foul_count;//犯规 每节
    public String team2_foul_count;
    public String team1_penalty_count;//点球 每节
    public String team2_penalty_count;
    public String team1_yellowcard_count;//黄牌 每节
    public String team2_yellowcard_count;
    public String team1_redcard_count;//红牌  每节
    public String team2_redcard_count;
    public String team1_penalty_score_count;//点球入帽 每节
    public String team2_penalty_score_count;
    public String team1_control_count;//进攻控球率
    public String team2_control_count;
    public String team1_basketball_count;//三分
    public String team2_basketball_count;
    public String team1_backboard_count;//篮板
    public String team2_backboard_count;
    public String stop_time;
    public String team1_control_time;//进攻控球时间
    public String team2_control_time;
    public double team1_control;//进攻控球时间比 用于获取控球率
    public double team2_control;
    public String round;
    /**
     * penalty, referee and new_referee are typed Object, so readers must check the runtime type
     * before casting.
     */
    public Object penalty;
    public String message_type;
    public String content;
    public String team1_address;
    public String ctime;
    public String member_number;
    public String member_name;
    public String member_realname;
    public String member_avator;
    public String mid;
    /**
     * next_page is a plain int and reads 0 until something assigns it.
     */
    public int next_page;
    /**
     * Null until assigned; nested entries can hold their own message lists, so a walk over them
     * must stop at null.
     */
    public List<MessageBean> message;
    public String number;
    public String schedule_id;
    public String team_id;
    public String score_data;
    public String consume_time;
    public String entry_type;
    public String knockout;
    public String team_type;
    public String stop_team_type;
    public String race_cate_id;
    public Object referee;
    public Object new_referee;
    public String change_id;
    public String position;
    public String win_team_id;

    /**
     * ViewType starts at 0 on every new instance, whatever the other fields hold.
     */
    public int ViewType = 0;
}
