/*
 * Maps institution type labels to int ids and back by linear scans over values() in declaration
 * order.
 */
package com.pelranex.dongbaofb.enums;

public enum TyjgTypeEnum {
	QB("全部", 0),
	/**
	 * ZQJG shares id 0 with QB, so getName(0) returns 全部, because QB is found first. getId("足协机构")
	 * still returns 0.
	 */
	ZQJG("足协机构", 0),
    JYJG("教育机构", 1),
    SHJG("社会机构", 2)
    ;
    
    //前一个属性的值
    public String Name;
    //后一个属性的值
    public int Id;
 
    private TyjgTypeEnum(String Name, int Id) {
        this.Id = Id;
        this.Name = Name;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getName(int index) {
        for (TyjgTypeEnum c : TyjgTypeEnum.values()) {
            if (c.getId() == index) {
                return c.Name;
            }
        }
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getId(String name) {
        for (TyjgTypeEnum c : TyjgTypeEnum.values()) {
            if (c.getName().equals(name)) {
                return c.Id;
            }
        }
        // An unknown name also gives 0, the same as both QB and ZQJG.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return TyjgTypeEnum.values().length;    	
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
