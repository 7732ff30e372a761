/*
 * Plain JUnit checks, without the Android runtime, of the rules behind some input fields and
 * requests: IDCardUtils.isIDCard for ID numbers, AppUtil.hasUpdate for comparing versions, the
 * utilcode library's RegexUtils.isMobileExact for mobile numbers, and SignUtils.getMD5Sign for a
 * request signature. Each rule is checked with valid inputs and with inputs that are wrong in one
 * way each.
 */
package com.pelranex.dongbaofb.utils;

import com.blankj.utilcode.util.RegexUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks behind leader sign-up (ID and phone number), the update prompt (version compare) and the face-auth sign (MD5). */
public class InputCheckRulesTest {

    @Test
    public void leaderAuthAcceptsValidIdNumbers() {
        assertTrue(IDCardUtils.isIDCard("11010519491231002X"));
        // A lower-case x is accepted as the check character, just like an upper-case X.
        assertTrue(IDCardUtils.isIDCard("11010519491231002x"));
        assertTrue(IDCardUtils.isIDCard("440524188001010014"));
    }

    @Test
    public void leaderAuthRejectsWrongIdNumbers() {
        // Same as the first valid number except for the last digit, so only the check digit makes
        // it fail.
        assertFalse("wrong check digit", IDCardUtils.isIDCard("110105194912310021"));
        assertFalse("no 30 February", IDCardUtils.isIDCard("110105194902300020"));
        assertFalse("born in the future", IDCardUtils.isIDCard("110105299912310020"));
        assertFalse("15 digits", IDCardUtils.isIDCard("110105491231002"));
        assertFalse("letter inside", IDCardUtils.isIDCard("1101051949A231002X"));
        assertFalse("empty", IDCardUtils.isIDCard(""));
    }

    @Test
    public void updateOfferedOnlyForNewerServerVersion() {
        // The installed version comes first and the server's second; true means an update is
        // offered.
        assertTrue(AppUtil.hasUpdate("1.2.9", "1.3.0"));
        assertTrue(AppUtil.hasUpdate("1.9.9", "2.0.0"));
        // Parts are compared as numbers: 9 is less than 10, which a text comparison would get the
        // other way round.
        assertTrue(AppUtil.hasUpdate("1.9.0", "1.10.0"));
        // Equal versions offer no update.
        assertFalse(AppUtil.hasUpdate("1.3.0", "1.3.0"));
        assertFalse(AppUtil.hasUpdate("1.10.0", "1.9.0"));
        assertFalse(AppUtil.hasUpdate("2.0.0", "1.9.9"));
    }

    @Test
    public void leaderAuthAcceptsOnlyMainlandMobileNumbers() {
        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertTrue(RegexUtils.isMobileExact("19912345678"));
        assertFalse("landline", RegexUtils.isMobileExact("01012345678"));
        assertFalse("no 12x prefix", RegexUtils.isMobileExact("12812345678"));
        assertFalse("10 digits", RegexUtils.isMobileExact("1381234567"));
        assertFalse("12 digits", RegexUtils.isMobileExact("138123456789"));
        assertFalse("spaces", RegexUtils.isMobileExact("138 1234 5678"));
    }

    @Test
    public void faceAuthSignIsUpperCaseMd5OfKeysAndTime() {
        // A fixed time gives a fixed digest, so any change to the keys or to how the signed text
        // is built changes this value.
        assertEquals("392DF149B2C3F3386DBBB0B3A4BEA65F", SignUtils.getMD5Sign("1530000000"));
    }
}
