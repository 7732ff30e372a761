// Stand-in for the face-verification SDK's FVSdk (com.lorritor.api): the safety modes the app names.
package com.lorritor.api;

public class FVSdk {
    public enum FVSafeMode {
        FVSafeHighMode
    }
}
