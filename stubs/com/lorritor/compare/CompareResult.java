// Stand-in for the face-verification SDK's CompareResult (com.lorritor.compare): the result JSON of a face comparison.
package com.lorritor.compare;

public class CompareResult {
    private final String result;

    CompareResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
