// Stand-in for ByteDance APM's OkHttp3Instrumentation (com.bytedance.apm.agent.instrumentation):
// builds the client without adding any monitoring.
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public class OkHttp3Instrumentation {
    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
