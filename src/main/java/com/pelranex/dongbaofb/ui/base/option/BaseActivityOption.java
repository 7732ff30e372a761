package com.pelranex.dongbaofb.ui.base.option;

import java.io.Serializable;

/**
 * 界面传值的基類
 */
public class BaseActivityOption implements Serializable {
}
