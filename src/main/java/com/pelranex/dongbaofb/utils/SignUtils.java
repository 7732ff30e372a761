/*
 * Builds a request signature: the MD5 hex string of the public key, the given sign time and the
 * secret key, joined in a fixed pub_key=…|sign_time=…|security_key=… layout.
 */
package com.pelranex.dongbaofb.utils;

import com.blankj.utilcode.util.EncryptUtils;

public class  SignUtils {


        public static final String PUB_KEY = "YOUR_PUB_KEY";
        private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";

        public static String getMD5Sign(String sign_time) {
            String sign = EncryptUtils.encryptMD5ToString(String.format("pub_key=%s|sign_time=%s|security_key=%s",
                    PUB_KEY, sign_time, SECURITY_KEY));
            return sign;
        }


}
