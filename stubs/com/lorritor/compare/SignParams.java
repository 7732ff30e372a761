// Stand-in for the face-verification SDK's SignParams (com.lorritor.compare): the key and signature of comparison requests.
package com.lorritor.compare;

public class SignParams {
    public static String pubKey;
    public static String sign;
}
