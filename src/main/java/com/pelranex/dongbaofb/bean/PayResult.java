/*
 * Copies resultStatus and result out of a map once, in the constructor; with no setters they stay
 * fixed afterwards.
 */
package com.pelranex.dongbaofb.bean;

import java.util.Map;

/** The answer of an Alipay payment. */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> raw) {
        // An absent key gives null, any other keys are ignored, and a null map throws
        // NullPointerException.
        resultStatus = raw.get("resultStatus");
        result = raw.get("result");
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
}
