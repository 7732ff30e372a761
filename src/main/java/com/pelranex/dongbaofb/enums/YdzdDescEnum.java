/*
 * Pairs two team sort labels with the field strings member_num and win_num, and converts between
 * them by scanning values() in declaration order.
 */
package com.pelranex.dongbaofb.enums;

//运动组队排序
public enum YdzdDescEnum {
	ZDRS("球队人数", "member_num"),
	ZDJF("球队积分", "win_num")
	;

    //前一个属性的值
    public String Name;
    //后一个属性的值
    public String type;
 
    private YdzdDescEnum(String Name, String type) {
        this.type = type;
        this.Name = Name;
    }
    
    //根据后一个属性的值返回对应前一个属性的值
    public static String getName(String index) {
        for (YdzdDescEnum c : YdzdDescEnum.values()) {
            if (c.getType().equals(index)) {
                return c.Name;
            }
        }
        // An unknown or null field string gives 其他.
        return "其他";
    }
     
    //根据前一个属性的值返回对应后一个属性的值
    public static String getType(String name) {
        for (YdzdDescEnum c : YdzdDescEnum.values()) {
            if (c.getName().equals(name)) {
                return c.type;
            }
        }
        // This fallback, id, belongs to no constant here, so getName(getType(x)) for an unknown x
        // gives 其他.
        return "id";
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return YdzdDescEnum.values().length;    	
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
