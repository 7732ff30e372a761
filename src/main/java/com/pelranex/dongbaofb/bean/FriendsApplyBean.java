/*
 * Holds a friend request: its id and the sender's nickname and avatar.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A friend request. */
public class FriendsApplyBean implements Serializable {
    /**
     * id belongs to the request; the m_ fields describe the sender.
     */
    private String id;
    private String m_nickname;
    private String m_avator;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getM_nickname() { return m_nickname; }
    public void setM_nickname(String m_nickname) { this.m_nickname = m_nickname; }
    public String getM_avator() { return m_avator; }
    public void setM_avator(String m_avator) { this.m_avator = m_avator; }
}
