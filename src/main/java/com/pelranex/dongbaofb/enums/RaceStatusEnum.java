/*
 * Maps race states to the codes 0 to 3 and back, with 0 for 全部. The lookups are linear scans over
 * values() that fall back to 其他 or 0 when nothing matches.
 */
package com.pelranex.dongbaofb.enums;

public enum RaceStatusEnum {
	QB("全部", 0),
	BMZ("报名中", 1),
    /**
     * This label ends with a space, so getRaceStatusInt("比赛中") returns 0 and only "比赛中 " returns
     * 2.
     */
    BSZ("比赛中 ", 2),
    YJS("已结束", 3)
    ;
    
    //前一个属性的值
    public String raceStatusName;
    //后一个属性的值
    public int raceStatusInt;
 
    private RaceStatusEnum(String raceStatusName, int raceStatusInt) {
        this.raceStatusInt = raceStatusInt;
        this.raceStatusName = raceStatusName;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getRaceStatusName(int index) {
        for (RaceStatusEnum c : RaceStatusEnum.values()) {
            if (c.getRaceStatusInt() == index) {
                return c.raceStatusName;
            }
        }
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getRaceStatusInt(String name) {
        for (RaceStatusEnum c : RaceStatusEnum.values()) {
            if (c.getRaceStatusName().equals(name)) {
                return c.raceStatusInt;
            }
        }
        // An unknown name gives 0, the code QB uses, so it reads as 全部.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return RaceStatusEnum.values().length;    	
    }
    
    public int getRaceStatusInt() {
		return raceStatusInt;
	}

	/**
	 * Setters change the shared constant, so every later lookup sees the new value.
	 */
	public void setRaceStatusInt(int raceStatusInt) {
		this.raceStatusInt = raceStatusInt;
	}

	public String getRaceStatusName() {
		return raceStatusName;
	}

	public void setRaceStatusName(String raceStatusName) {
		this.raceStatusName = raceStatusName;
	}    

}
