// Stand-in for ByteDance APM's ApmInsightAgent (com.bytedance.apm.insight): custom events are
// accepted and not reported anywhere.
package com.bytedance.apm.insight;

import java.util.Map;

public class ApmInsightAgent {
    public static void monitorEvent(String eventName, Map<String, String> categories, Map<String, Double> metrics) {
    }
}
