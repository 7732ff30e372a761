/*
 * Maps two labels, 社会 and 政府, to the ids 2 and 1 and back by linear scans over values(). Neither
 * constant has id 0, so the 0 that getId returns for an unknown name matches no constant, and
 * getName(0) gives 其他.
 */
package com.pelranex.dongbaofb.enums;

public enum InstitutionInfoEditTypeEnum {
	/**
	 * Ids are declared out of order (2 before 1); lookups match by value, so declaration order
	 * does not change any result.
	 */
	SH("社会", 2),
	ZF("政府", 1)
    ;
    
    //前一个属性的值
    public String Name;
    //后一个属性的值
    public int Id;
 
    private InstitutionInfoEditTypeEnum(String Name, int Id) {
        this.Id = Id;
        this.Name = Name;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getName(int index) {
        for (InstitutionInfoEditTypeEnum c : InstitutionInfoEditTypeEnum.values()) {
            if (c.getId() == index) {
                return c.Name;
            }
        }
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getId(String name) {
        for (InstitutionInfoEditTypeEnum c : InstitutionInfoEditTypeEnum.values()) {
            if (c.getName().equals(name)) {
                return c.Id;
            }
        }
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return InstitutionInfoEditTypeEnum.values().length;    	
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
