/*
 * Maps nine referee grades to the codes 0 to 8 and back through linear scans over values(). Codes
 * follow declaration order, so getRefereeLv returns a list whose index equals the code. There is
 * no 全部 entry: code 0 is 足协裁判讲师.
 */
package com.pelranex.dongbaofb.enums;

public enum RefereeLvEnum {
	JS("足协裁判讲师", 0),
	SJ("五人制三级", 1),
    EJ("五人制二级", 2),
    YJ("五人制一级", 3),
    GSJ("国家三级", 4),
    /**
     * The labels for codes 5 to 7 end with a space, which a name lookup must include.
     */
    GEJ("国家二级 ", 5),
    GYJ("国家一级 ", 6),
    GJJ("国家级 ", 7),
    N("国际级", 8)
    ;
    
    //前一个属性的值
    public String refereeLvName;
    //后一个属性的值
    public int refereeLvInt;
 
    private RefereeLvEnum(String refereeLvName, int refereeLvInt) {
        this.refereeLvInt = refereeLvInt;
        this.refereeLvName = refereeLvName;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getRefereeLvName(int index) {
        for (RefereeLvEnum c : RefereeLvEnum.values()) {
            if (c.getRefereeLvInt() == index) {
                return c.refereeLvName;
            }
        }
        return "其他";
    }
     
    public static int getRefereeLvInt(String name) {
        for (RefereeLvEnum c : RefereeLvEnum.values()) {
            if (c.getRefereeLvName().equals(name)) {
                return c.refereeLvInt;
            }
        }
        // An unknown name yields 0, which is JS's code, so it maps to 足协裁判讲师.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return RefereeLvEnum.values().length;    	
    }
    
    //返回前一个属性的所有值形成的字符型数组
    public static String[] getRefereeLv(){
    	int length = RefereeLvEnum.getLength();    	
    	String[] str = new String[length];
    	// The loop fills str in values() order, so str[8] is 国际级.
    	for(int i=0; i<RefereeLvEnum.getLength(); i++){
    		str[i] = RefereeLvEnum.values()[i].getRefereeLvName();
    	}
    	return str;
    }
    
    public int getRefereeLvInt() {
		return refereeLvInt;
	}

	public void setRefereeLvInt(int refereeLvInt) {
		this.refereeLvInt = refereeLvInt;
	}

	public String getRefereeLvName() {
		return refereeLvName;
	}

	public void setRefereeLvName(String refereeLvName) {
		this.refereeLvName = refereeLvName;
	}    

}
