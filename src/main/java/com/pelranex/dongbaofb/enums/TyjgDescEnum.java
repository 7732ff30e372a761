/*
 * Pairs sort-option labels with field-name strings such as person_num, and converts between them
 * by linear scans over values().
 */
package com.pelranex.dongbaofb.enums;

//体育机构排序
public enum TyjgDescEnum {
	/**
	 * MR's field, id, is also the fallback that getType returns, so an unknown label sorts the
	 * same as 默认.
	 */
	MR("默认", "id"),
	CY("成员", "person_num"),
    TD("团队", "team_num"),
    JL("教练", "leader_num"),
    CP("裁判", "referee_num")
    ;
    
    //前一个属性的值
    public String Name;
    //后一个属性的值
    public String type;
 
    private TyjgDescEnum(String Name, String type) {
        this.type = type;
        this.Name = Name;
    }
    
    //根据后一个属性的值返回对应前一个属性的值
    public static String getName(String index) {
        for (TyjgDescEnum c : TyjgDescEnum.values()) {
            if (c.getType().equals(index)) {
                return c.Name;
            }
        }
        // A field string that no constant has, or null, gives 其他.
        return "其他";
    }
     
    //根据前一个属性的值返回对应后一个属性的值
    public static String getType(String name) {
        // Matching is exact, and these labels have no trailing spaces, so 成员 returns person_num.
        for (TyjgDescEnum c : TyjgDescEnum.values()) {
            if (c.getName().equals(name)) {
                return c.type;
            }
        }
        return "id";
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return TyjgDescEnum.values().length;    	
    }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}    
}
