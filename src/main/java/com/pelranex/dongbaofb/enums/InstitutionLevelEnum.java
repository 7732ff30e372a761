/*
 * Maps four institution levels to the codes 0 to 3 and back, with 0 standing for 全部. The lookups
 * are linear scans over values() that return a fallback when nothing matches. getInstitutionLevel
 * returns the labels in declaration order, which is also code order, so the label at index i has
 * code i.
 */
package com.pelranex.dongbaofb.enums;

/*
 * 机构级别是对体育机构的级别进行划分
 */
public enum InstitutionLevelEnum {
	QB("全部", 0),
	YJJG("一级机构", 1),
    /**
     * The labels for codes 2 and 3 end with a space. getInstitutionLevelInt needs that exact
     * string, so "二级机构" without the space gives 0.
     */
    EJJG("二级机构 ", 2),
    SJJG("三级机构 ", 3)
    ;
    
    //前一个属性的值
    public String InstitutionLevelName;
    //后一个属性的值
    public int InstitutionLevelInt;
 
    private InstitutionLevelEnum(String InstitutionLevelName, int InstitutionLevelInt) {
        this.InstitutionLevelInt = InstitutionLevelInt;
        this.InstitutionLevelName = InstitutionLevelName;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getInstitutionLevelName(int index) {
        for (InstitutionLevelEnum c : InstitutionLevelEnum.values()) {
            if (c.getInstitutionLevelInt() == index) {
                return c.InstitutionLevelName;
            }
        }
        return "其他";
    }
     
    public static int getInstitutionLevelInt(String name) {
        for (InstitutionLevelEnum c : InstitutionLevelEnum.values()) {
            if (c.getInstitutionLevelName().equals(name)) {
                return c.InstitutionLevelInt;
            }
        }
        // An unknown or null name gives 0, which is QB's code.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return InstitutionLevelEnum.values().length;    	
    }
    
    //返回前一个属性的所有值形成的字符型数组
    public static String[] getInstitutionLevel(){
    	int length = InstitutionLevelEnum.getLength();    	
    	String[] str = new String[length];
    	// Indexes follow declaration order: str[0] is 全部 and str[3] is "三级机构 " with its trailing
    	// space.
    	for(int i=0; i<InstitutionLevelEnum.getLength(); i++){
    		str[i] = InstitutionLevelEnum.values()[i].getInstitutionLevelName();
    	}
    	return str;
    }
    
    public int getInstitutionLevelInt() {
		return InstitutionLevelInt;
	}

	public void setInstitutionLevelInt(int InstitutionLevelInt) {
		this.InstitutionLevelInt = InstitutionLevelInt;
	}

	public String getInstitutionLevelName() {
		return InstitutionLevelName;
	}

	public void setInstitutionLevelName(String InstitutionLevelName) {
		this.InstitutionLevelName = InstitutionLevelName;
	}    
    
    
    
    
    
    
    
    
}
