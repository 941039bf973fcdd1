/*
 * Pins down the helper rules behind the login form, the login request and the date displays. These
 * are blank and number checks, MD5 password hashing, reversible work-number encoding, and date
 * formatting and parsing with fixed patterns.
 */
package com.belrario.utils;

import android.util.Base64;

import com.belrario.banking.deal.entity.DealInfo;
import com.belrario.banking.utils.PasswordCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules that the login form, the login request and the date displays rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void loginFormChecks() {
        // Only null and whitespace-only strings count as blank; a digit padded with spaces does
        // not.
        assertTrue(StringUtil.nullOrBlank(null));
        assertTrue(StringUtil.nullOrBlank("   "));
        assertFalse(StringUtil.nullOrBlank(" 1 "));
        // A five-digit number passes; a two-digit value and a value with an inner space both fail.
        assertTrue(CommonUtil.isWorkerNo("10086"));
        assertFalse(CommonUtil.isWorkerNo("12"));
        assertFalse(CommonUtil.isWorkerNo("10 86"));
        // Leading zeros are accepted; a letter anywhere, or an empty string, fails.
        assertTrue(StringUtil.isValidNumber("0012"));
        assertFalse(StringUtil.isValidNumber("12a4"));
        assertFalse(StringUtil.isValidNumber(""));
    }

    @Test
    public void passwordIsSentAsItsMd5() {
        // The hash is 32 lowercase hex digits, and even empty input yields 32 characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CommonUtils.encode32("123456"));
        assertEquals(32, CommonUtils.encode32("").length());
    }

    @Test
    public void workNumberEncodingIsReversible() {
        // The encoded form must hide the plain number; decoding it as Base64 NO_WRAP and reversing
        // the text must give 100861 back.
        String code = PasswordCodeUtil.enCode("100861");
        assertFalse(code.contains("100861"));
        String back = new StringBuilder(new String(Base64.decode(code, Base64.NO_WRAP),
                Charset.forName("UTF-8"))).reverse().toString();
        assertEquals("100861", back);
    }

    @Test
    public void timeFormatsAsTheScreensUseThem() {
        // Calendar and the formatters both use the default time zone, so the expected strings hold
        // in any zone; milliseconds are left unset but do not reach minute precision.
        Calendar c = Calendar.getInstance();
        c.set(2018, Calendar.MARCH, 9, 14, 5, 0);
        long time = c.getTimeInMillis();
        DealInfo deal = new DealInfo();
        deal.setCjrq(time);
        assertEquals("2018/03/09", deal.getCjrqY());
        assertEquals("2018/03/09 14:05", TimeUtils.longToString(time, "yyyy/MM/dd HH:mm"));
        // Cutting the time to its day and parsing it again must equal the parsed date alone, so
        // the time of day is dropped; a string in another pattern parses to null.
        Date day = TimeUtils.stringToDate("2018-03-09", "yyyy-MM-dd");
        assertEquals(TimeUtils.stringToDate(TimeUtils.longToString(time, "yyyy-MM-dd"), "yyyy-MM-dd"), day);
        assertNull(TimeUtils.stringToDate("09.03.2018", "yyyy-MM-dd"));
        // A four-digit year makes yyyy-MM-dd exactly 10 characters long.
        assertEquals(10, TimeUtils.getCurrentTime("yyyy-MM-dd").length());
    }
}
