package com.pelranex.dongbaofb.bean;

import java.util.Map;

/** The answer of an Alipay payment. */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult() {
    }

    public PayResult(Map<String, String> raw) {
        resultStatus = raw.get("resultStatus");
        result = raw.get("result");
        memo = raw.get("memo");
    }

    public String getResultStatus() { return resultStatus; }
    public void setResultStatus(String resultStatus) { this.resultStatus = resultStatus; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
}
