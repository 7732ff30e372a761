/*
 * Holds one member of an institution. Strings carry the identity, place, role and names, and ints
 * carry the flags and body data. An int cannot be null: a field that was never set reads 0, so a 0
 * for age, shengao or tizong looks the same as a value that was never sent. All fields are String
 * or int, so serialization involves no other type.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A member of an institution (person or player). */
public class TyjgMemberPersonBean implements Serializable {
    private String id;
    /**
     * id and mid are two separate identifiers, and nothing here relates one to the other.
     */
    private String mid;
    private String avator;
    private String realname;
    private String address;
    private String position;
    private String type;
    private String institution_name;
    private String team_name;
    private String ctime;
    /**
     * is_ban and is_creator are ints, not booleans, so a reader tests their numeric value; when
     * unset, both read 0.
     */
    private int is_ban;
    private int is_creator;
    /**
     * shengao, tizong and age are whole numbers, so a fractional value cannot be stored in them.
     */
    private int shengao;
    private int tizong;
    private int age;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getInstitution_name() { return institution_name; }
    public void setInstitution_name(String institution_name) { this.institution_name = institution_name; }
    public String getTeam_name() { return team_name; }
    public void setTeam_name(String team_name) { this.team_name = team_name; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public int getIs_ban() { return is_ban; }
    public void setIs_ban(int is_ban) { this.is_ban = is_ban; }
    public int getIs_creator() { return is_creator; }
    public void setIs_creator(int is_creator) { this.is_creator = is_creator; }
    public int getShengao() { return shengao; }
    public void setShengao(int shengao) { this.shengao = shengao; }
    public int getTizong() { return tizong; }
    public void setTizong(int tizong) { this.tizong = tizong; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
}
