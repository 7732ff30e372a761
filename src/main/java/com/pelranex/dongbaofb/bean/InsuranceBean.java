/*
 * Declares no fields, so a serialized instance carries only its class.
 */
package com.pelranex.dongbaofb.bean;

import java.io.Serializable;

public class InsuranceBean implements Serializable {
}
