// Stand-in for the face-verification SDK's OnResultListener (com.lorritor.api): receives the result JSON of a verification.
package com.lorritor.api;

public interface OnResultListener {
    void onResult(String result);
}
