/*
 * Maps match formats to codes equal to the number of players per side, 3 to 11, plus 0 for 全部. It
 * converts between label and code by linear scans over values(). getRaceType lists the formats
 * without 全部.
 */
package com.pelranex.dongbaofb.enums;

public enum RaceTypeEnum {
	All("全部", 0),
	SRZ("三人制", 3),
    WRZ("五人制", 5),
    /**
     * The labels for 6 to 10 players end with a space, which a name lookup must match exactly.
     */
    LRZ("六人制 ", 6),
    QRZ("七人制 ", 7),
    BRZ("八人制 ", 8),
    JRZ("九人制 ", 9),
    XRZ("十人制 ", 10),
    SYRZ("十一人制", 11)
    ;
    
    //前一个属性的值
    public String raceTypeName;
    //后一个属性的值
    public int raceTypeInt;
 
    private RaceTypeEnum(String raceTypeName, int raceTypeInt) {
        this.raceTypeInt = raceTypeInt;
        this.raceTypeName = raceTypeName;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getraceTypeName(int index) {
        for (RaceTypeEnum c : RaceTypeEnum.values()) {
            if (c.getraceTypeInt() == index) {
                return c.raceTypeName;
            }
        }
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getraceTypeInt(String name) {
        for (RaceTypeEnum c : RaceTypeEnum.values()) {
            if (c.getraceTypeName().equals(name)) {
                return c.raceTypeInt;
            }
        }
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return RaceTypeEnum.values().length;    	
    }
    
    //返回前一个属性的所有值形成的字符型数组（不含“全部”）
	public static String[] getRaceType() {
		// One slot is dropped because All is declared first; with nine constants the array holds
		// eight labels, 三人制 through 十一人制.
		int length = RaceTypeEnum.getLength() - 1;
		String[] str = new String[length];
		for (int i = 0; i < RaceTypeEnum.getLength() - 1; i++) {
			// i+1 skips index 0, which must stay All; a constant added before it would push a real
			// format out of the list instead.
			str[i] = RaceTypeEnum.values()[i+1].getraceTypeName();
		}
		return str;
	}
    
    public int getraceTypeInt() {
		return raceTypeInt;
	}

	public void setraceTypeInt(int raceTypeInt) {
		this.raceTypeInt = raceTypeInt;
	}

	public String getraceTypeName() {
		return raceTypeName;
	}

	public void setraceTypeName(String raceTypeName) {
		this.raceTypeName = raceTypeName;
	}    

}
