/*
 * Maps match-clock states to int codes and back through linear scans over values(). The accessor
 * pair is named getRaceStatusInt and getRaceStatusName, but it reads statusInt and statusName.
 */
package com.pelranex.dongbaofb.enums;

//比赛状态
public enum ScheduleStatusEnum {
	WKS("未开始", 0),
	SBC("上半场", 1),
    ZCXX("中场休息 ", 2),
    XBC("下半场", 3),
	/**
	 * Codes do not follow declaration order: 暂停 is 8 and 点球中 is 9, while 结束, declared last, is 4.
	 * Lookups match by value, so getStatusName(4) gives 结束.
	 */
	ZT("暂停", 8),
	DQZ("点球中", 9),
    JS("结束", 4)
    ;
    
    //前一个属性的值
    public String statusName;
    //后一个属性的值
    public int statusInt;
 
    private ScheduleStatusEnum(String statusName, int statusInt) {
        this.statusInt = statusInt;
        this.statusName = statusName;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getStatusName(int index) {
        for (ScheduleStatusEnum c : ScheduleStatusEnum.values()) {
            if (c.getRaceStatusInt() == index) {
                return c.statusName;
            }
        }
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getStatusInt(String name) {
        for (ScheduleStatusEnum c : ScheduleStatusEnum.values()) {
            if (c.getRaceStatusName().equals(name)) {
                return c.statusInt;
            }
        }
        // An unknown name gives 0, the code for 未开始.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return ScheduleStatusEnum.values().length;    	
    }
    
    public int getRaceStatusInt() {
		return statusInt;
	}

	public void setRaceStatusInt(int statusInt) {
		this.statusInt = statusInt;
	}

	public String getRaceStatusName() {
		return statusName;
	}

	public void setRaceStatusName(String statusName) {
		this.statusName = statusName;
	}    

}
