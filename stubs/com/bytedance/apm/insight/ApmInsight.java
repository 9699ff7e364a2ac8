// Stand-in for ByteDance APM's ApmInsight (com.bytedance.apm.insight): init takes the
// configuration and starts no monitoring.
package com.bytedance.apm.insight;

import android.content.Context;

public class ApmInsight {
    private static final ApmInsight INSTANCE = new ApmInsight();

    public static ApmInsight getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ApmInsightInitConfig config) {
    }
}
