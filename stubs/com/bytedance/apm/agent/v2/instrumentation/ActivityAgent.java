// Stand-in for ByteDance APM's ActivityAgent (com.bytedance.apm.agent.v2.instrumentation): takes
// the lifecycle trace calls and does nothing else.
package com.bytedance.apm.agent.v2.instrumentation;

public class ActivityAgent {
    public static void onTrace(String className, String methodName, boolean isStart) {
    }
}
