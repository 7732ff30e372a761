/*
 * Declares no fields or methods, so instances carry no state beyond their class.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class TyjgInstructionJctjBean implements Serializable {

}
