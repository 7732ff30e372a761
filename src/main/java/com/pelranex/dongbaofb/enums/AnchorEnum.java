/*
 * Maps the three live-stream filter labels to the int codes 0 to 2 and back. Each lookup is a
 * linear scan over values() that returns a fixed default when nothing matches. getAnchor builds
 * the label list in declaration order. The public fields and setters change the shared constants,
 * so a change is seen by every later lookup.
 */
package com.pelranex.dongbaofb.enums;

public enum AnchorEnum {
	
	QB("全部", 0),
	YZB("有直播", 1),
    /**
     * This label ends with a space, so getAnchorInt must be given "无直播 " with that space to return
     * 2.
     */
    WZB("无直播 ", 2)    
    ;
    
    //前一个属性的值
    public String anchorName;
    //后一个属性的值
    public int anchorInt;
 
    private AnchorEnum(String anchorName, int anchorInt) {
        this.anchorInt = anchorInt;
        this.anchorName = anchorName;
    }
    
    //根据后一个属性的值（数字形式）返回对应前一个属性的值（字符形式）
    public static String getAnchorName(int index) {
        for (AnchorEnum c : AnchorEnum.values()) {
            if (c.getAnchorInt() == index) {
                return c.anchorName;
            }
        }
        return "其他";
    }
     
    //遍历枚举的前一个属性（字符形式）并返回对应后一个属性的值（数字形式）
    public static int getAnchorInt(String name) {
        for (AnchorEnum c : AnchorEnum.values()) {
            if (c.getAnchorName().equals(name)) {
                return c.anchorInt;
            }
        }
        // An unknown or null name gives 0, which is also QB's code, so it reads as 全部.
        return 0;
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return AnchorEnum.values().length;    	
    }
    
    //返回前一个属性的所有值形成的字符型数组
    public static String[] getAnchor(){
    	int length = AnchorEnum.getLength();    	
    	String[] str = new String[length];
    	for(int i=0; i<AnchorEnum.getLength(); i++){
    		str[i] = AnchorEnum.values()[i].getAnchorName();
    	}
    	return str;
    }
    
    public int getAnchorInt() {
		return anchorInt;
	}

	public void setAnchorInt(int anchorInt) {
		this.anchorInt = anchorInt;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}    

}
