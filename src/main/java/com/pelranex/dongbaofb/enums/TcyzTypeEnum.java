/*
 * Maps three type labels, 全部, 个人战 and 团队战, to the ids 0 to 2 and back by scanning values() in
 * declaration order.
 */
package com.pelranex.dongbaofb.enums;

public enum TcyzTypeEnum {
	QB("全部", 0),
	GRZ("个人战", 1),
    TDZ("团队战", 2)
    ;
    
    //前一个属性的值
    public String Name;
    //后一个属性的值
    public int Id;
 
    private TcyzTypeEnum(String Name, int Id) {
        this.Id = Id;
        this.Name = Name;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getName(int index) {
        for (TcyzTypeEnum c : TcyzTypeEnum.values()) {
            if (c.getId() == index) {
                return c.Name;
            }
        }
        // An id outside 0 to 2 gives 其他.
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getId(String name) {
        for (TcyzTypeEnum c : TcyzTypeEnum.values()) {
            if (c.getName().equals(name)) {
                return c.Id;
            }
        }
        // An unknown or null name gives 0, QB's id, so it reads as 全部.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return TcyzTypeEnum.values().length;    	
    }

	public int getId() {
		return Id;
	}

	/**
	 * The setter changes the shared constant for every caller.
	 */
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
