/*
 * Groups three public lists that have no accessors; each list stays null until it is assigned
 * directly.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;
import java.util.List;

public class TyqListBean implements Serializable {

    public List<TyqMyCircleBean> my_circle;
    public List<TyqHotCircleListBean> hot_circle;
    public List<TyqNoteListBean> new_circle_note;

}
