/*
 * Pairs category labels with string ids, "0" for 全部 and "1" for 足球, and finds either one from the
 * other by scanning values() in declaration order. A lookup that matches nothing returns a fixed
 * fallback rather than null.
 */
package com.pelranex.dongbaofb.enums;

public enum CateNameAndCateIdEnum {
	
	QB("全部","0"),
    ZQ("足球", "1");
 
    public String cateName;
     
    public String cateId;
 
    private CateNameAndCateIdEnum(String cateName, String cateId) {
        this.cateId = cateId;
        this.cateName = cateName;
    }
 
    public static String getCateName(String index) {
        for (CateNameAndCateIdEnum c : CateNameAndCateIdEnum.values()) {
            if (c.getCateId().equals(index)) {
                return c.cateName;
            }
        }
        // An id such as "2", or null, matches no constant and gets 其他.
        return "其他";
    }
     
    public static String getCateId(String name) {
        for (CateNameAndCateIdEnum c : CateNameAndCateIdEnum.values()) {
            if (c.getCateName().equals(name)) {
                return c.cateId;
            }
        }
        // Any unknown or null name yields "0", which is QB's id, so it reads as 全部.
        return "0";
    }
    // 返回枚举的个数
    public static int getLength(){    	
    	return CateNameAndCateIdEnum.values().length;    	
    }

    public String getCateId() {
        return cateId;
    }
 
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
 
    public String getCateName() {
        return cateName;
    }
 
    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
