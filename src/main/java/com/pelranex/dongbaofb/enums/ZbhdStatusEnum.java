/*
 * Maps status labels to int ids and back by linear scans over values(), with 全部 as 0.
 */
package com.pelranex.dongbaofb.enums;

public enum ZbhdStatusEnum {
	QB("全部", 0),
	/**
	 * Ids do not follow declaration order: 未开始 is 3, 进行中 is 1 and 已结束 is 2, so a list in enum
	 * order is not sorted by id.
	 */
	WKS("未开始", 3),
    JXZ("进行中", 1),
	YJS("已结束", 2)
	;

    //前一个属性的值
    public String Name;
    //后一个属性的值
    public int Id;
 
    private ZbhdStatusEnum(String Name, int Id) {
        this.Id = Id;
        this.Name = Name;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getName(int index) {
        for (ZbhdStatusEnum c : ZbhdStatusEnum.values()) {
            if (c.getId() == index) {
                return c.Name;
            }
        }
        // An id below 0 or above 3 gives 其他.
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getId(String name) {
        for (ZbhdStatusEnum c : ZbhdStatusEnum.values()) {
            if (c.getName().equals(name)) {
                return c.Id;
            }
        }
        // An unknown or null name gives 0, which is QB's id.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return ZbhdStatusEnum.values().length;    	
    }

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}    
}
