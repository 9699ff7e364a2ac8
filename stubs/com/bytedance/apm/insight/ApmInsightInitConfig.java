// Stand-in for ByteDance APM's ApmInsightInitConfig (com.bytedance.apm.insight): the builder
// accepts the configuration the app sets; the stand-in monitors nothing, so it keeps none of it.
package com.bytedance.apm.insight;

/**
 * Each Builder setter ignores its argument and returns the same builder, so chained calls still
 * run; build gives a fresh empty config, which ApmInsight.init here also ignores.
 */
public class ApmInsightInitConfig {
    private ApmInsightInitConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder aid(String aid) {
            return this;
        }

        public Builder channel(String channel) {
            return this;
        }

        public Builder setDynamicParams(IDynamicParams params) {
            return this;
        }

        public Builder blockDetect(boolean enable) {
            return this;
        }

        public Builder seriousBlockDetect(boolean enable) {
            return this;
        }

        public Builder fpsMonitor(boolean enable) {
            return this;
        }

        public Builder enableWebViewMonitor(boolean enable) {
            return this;
        }

        public Builder memoryMonitor(boolean enable) {
            return this;
        }

        public Builder batteryMonitor(boolean enable) {
            return this;
        }

        public Builder cpuMonitor(boolean enable) {
            return this;
        }

        public Builder debugMode(boolean enable) {
            return this;
        }

        public Builder enableLogRecovery(boolean enable) {
            return this;
        }

        public ApmInsightInitConfig build() {
            return new ApmInsightInitConfig();
        }
    }
}
