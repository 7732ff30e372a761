/*
 * Maps eleven coaching levels to the codes 0 to 10 and back by linear scans over values(); codes
 * follow declaration order. getLeaderLv lists every label, so index i of its result is the label
 * for code i.
 */
package com.pelranex.dongbaofb.enums;

public enum LeaderLvEnum {
	L1("五人制L1级", 0),
	L2("五人制L2级", 1),
    /**
     * The labels from L3 through D end with a space, so a name lookup must include it: "E级" gives
     * 0, but "E级 " gives 5.
     */
    L3("五人制L3级 ", 2),
    JS("亚足联讲师 ", 3),
    ZDY("校足指导员 ", 4),
    E("E级 ", 5),
    D("D级 ", 6),
    C("C级", 7),
    B("B级", 8),
    A("A级", 9),
    PRO("PRO职业级", 10)
    ;
    
    //前一个属性的值
    public String leaderLvName;
    //后一个属性的值
    public int leaderLvInt;
 
    private LeaderLvEnum(String leaderLvName, int leaderLvInt) {
        this.leaderLvInt = leaderLvInt;
        this.leaderLvName = leaderLvName;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getLeaderLvName(int index) {
        for (LeaderLvEnum c : LeaderLvEnum.values()) {
            if (c.getLeaderLvInt() == index) {
                return c.leaderLvName;
            }
        }
        return "其他";
    }
     
    public static int getLeaderLvInt(String name) {
        for (LeaderLvEnum c : LeaderLvEnum.values()) {
            if (c.getLeaderLvName().equals(name)) {
                return c.leaderLvInt;
            }
        }
        // An unknown name gives 0, the same as L1, so the result alone cannot tell a failed lookup
        // from L1.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return LeaderLvEnum.values().length;    	
    }
    
    //返回前一个属性的所有值形成的字符型数组
    public static String[] getLeaderLv(){
    	int length = LeaderLvEnum.getLength();    	
    	String[] str = new String[length];
    	for(int i=0; i<LeaderLvEnum.getLength(); i++){
    		str[i] = LeaderLvEnum.values()[i].getLeaderLvName();
    	}
    	return str;
    }
    
    public int getLeaderLvInt() {
		return leaderLvInt;
	}

	public void setLeaderLvInt(int leaderLvInt) {
		this.leaderLvInt = leaderLvInt;
	}

	public String getLeaderLvName() {
		return leaderLvName;
	}

	public void setLeaderLvName(String leaderLvName) {
		this.leaderLvName = leaderLvName;
	}    

}
