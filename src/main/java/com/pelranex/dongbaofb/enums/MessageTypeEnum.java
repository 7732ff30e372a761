/*
 * Maps message categories between a display label and a two-letter code that equals the constant's
 * own name, such as SS for 赛事. Both lookups scan values() in order. A missing code gives 其他 and a
 * missing label gives UNKNOW.
 */
package com.pelranex.dongbaofb.enums;

public enum MessageTypeEnum {
	
	XT("系统", "XT"),
	SS("赛事", "SS"),
    /**
     * The labels from here to the end carry a trailing space, so getmessageType("阵容") finds
     * nothing, while "阵容 " gives ZR.
     */
    ZR("阵容 ", "ZR"),
    BF("成绩确认 ", "BF"),
    ZD("球队 ", "ZD"),
    LB("喇叭 ", "LB"),
    SH("约战 ", "SH")
    ;
    
    //前一个属性的值
    public String  messageTypeName;
    //后一个属性的值
    public String  messageType;
 
    private MessageTypeEnum(String  messageTypeName, String  messageType) {
        this.messageType = messageType;
        this.messageTypeName = messageTypeName;
    }
    
    //根据后一个属性的值返回对应前一个属性的值
    public static String  getmessageTypeName(String  index) {
        for (MessageTypeEnum c : MessageTypeEnum.values()) {
            if (c.getmessageType().equals(index)) {
                return c.messageTypeName;
            }
        }
        return "其他";
    }
     
    public static  String  getmessageType(String  name) {
        for (MessageTypeEnum c : MessageTypeEnum.values()) {
            if (c.getmessageTypeName().equals(name)) {
                return c.messageType;
            }
        }
        // UNKNOW matches no constant's code, so passing it back to getmessageTypeName gives 其他.
        return "UNKNOW";
    }
    
    //返回枚举的个数
    public static int getLength(){    	
    	return MessageTypeEnum.values().length;    	
    }

	public  String  getmessageType() {
		return messageType;
	}

	public void setmessageType( String  messageType) {
		this.messageType = messageType;
	}

	public  String  getmessageTypeName() {
		return messageTypeName;
	}

	public void setmessageTypeName( String  messageTypeName) {
		this.messageTypeName = messageTypeName;
	}    

}
