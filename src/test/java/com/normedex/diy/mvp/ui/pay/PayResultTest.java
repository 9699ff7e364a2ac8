/*
 * Builds the result map that the Alipay SDK hands back and checks that PayResult, after
 * parseResult(), returns the status and raw result strings unchanged.
 */
package com.normedex.diy.mvp.ui.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PayResultTest {

    @Test
    public void readsAlipayResultMap() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "{\"alipay_trade_app_pay_response\":{}}");
        raw.put("memo", "");

        PayResult result = new PayResult(raw);
        // parseResult() runs before the getters are read.
        result.parseResult();

        assertEquals("9000", result.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{}}", result.getResult());
    }
}
