/*
 * Maps each known message_type string to a fixed row type number; 12 is left out of the named
 * cases, so it only ever means an unknown type.
 */
package com.pelranex.dongbaofb.utils;

/** Row view type of a live match message by its message_type; 12 marks rows the list drops. */
public class MessageTypeAndViewType {

    public static int getViewTypeId(String messageType) {
        // A null messageType throws NullPointerException, as switching on a String does.
        switch (messageType) {
            case "未开始": return 1;
            case "比赛开始": return 2;
            case "中场休息": return 3;
            case "下半场开始": return 4;
            case "比赛结束": return 5;
            case "发言图片": return 6;
            case "发言文字": return 7;
            case "角球": return 8;
            case "射门": return 9;
            case "犯规": return 10;
            case "控球": return 11;
            case "换人": return 13;
            case "篮板": return 14;
            case "投篮": return 15;
            case "红牌": return 16;
            case "黄牌": return 17;
            // Both of these share type 18.
            case "暂停":
            case "点球时刻": return 18;
            default: return 12;
        }
    }
}
