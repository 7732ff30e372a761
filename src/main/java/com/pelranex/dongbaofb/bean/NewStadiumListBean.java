/*
 * Holds id, cate_id, image, name, like_num and distance as strings with bare getters and setters.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

/** A stadium in the stadium list. */
public class NewStadiumListBean implements Serializable {
    private String id;
    private String cate_id;
    private String image;
    private String name;
    /**
     * like_num and distance are text, so sorting them as numbers needs a parse first; compared as
     * strings, "10" sorts before "9".
     */
    private String like_num;
    private String distance;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCate_id() { return cate_id; }
    public void setCate_id(String cate_id) { this.cate_id = cate_id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLike_num() { return like_num; }
    public void setLike_num(String like_num) { this.like_num = like_num; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
}
