/*
 * Builds the request signature strings through MapUtils and Md5Utils and compares them with a
 * local MD5 over the expected text, for form maps, body maps and the plain link token.
 */
package com.normedex.diy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The request signature the backend checks: md5 over the sorted key=value string plus the app
 * secret.
 */
public class SigningTest {

    private static final String APP_KEY = "APP_SECRET_PLACEHOLDER";

    /**
     * BigInteger with sign 1 reads the digest as positive, and %032x pads it to 32 hex digits so
     * leading zero bytes are kept.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void formSignIsMd5OfSortedPairsAndKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("code", "1234");
        params.put("type", "0");
        // A null value is left out of the signed string entirely.
        params.put("skipped", null);

        String sign = Md5Utils.digest(MapUtils.getSign(params) + APP_KEY);

        // Keys come out in sorted order joined by &, with the app key appended after the last
        // pair.
        assertEquals(md5("code=1234&mobile=13800000000&type=0" + APP_KEY), sign);
    }

    @Test
    public void bodySignWritesListsAsJsonAndNumbersAsText() throws Exception {
        Map<String, Object> params = new HashMap<>();
        // A list is written as JSON without spaces and an Integer as its plain digits.
        params.put("journal", Arrays.asList(3, 4));
        params.put("book", "12");
        params.put("n", 5);

        String sign = Md5Utils.digest(MapUtils.getSign2(params) + APP_KEY);

        assertEquals(md5("book=12&journal=[3,4]&n=5" + APP_KEY), sign);
    }

    @Test
    public void linkTokenIsMd5() throws Exception {
        assertEquals(md5("a1700000000000bnonce"), SignUtils.sign("a1700000000000bnonce"));
    }
}
