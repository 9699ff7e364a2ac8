// Stand-in for the crash SDK's MonitorCrash (com.apm.insight): takes the app id, version, custom
// data callback and channel; it installs no crash handler and reports nothing.
package com.apm.insight;

import android.content.Context;

public class MonitorCrash {
    private final Config config = new Config();

    private MonitorCrash() {
    }

    public static MonitorCrash init(Context context, String aid, long versionCode, String versionName) {
        return new MonitorCrash();
    }

    public MonitorCrash setCustomDataCallback(AttachUserData callback) {
        return this;
    }

    public Config config() {
        return config;
    }

    public static class Config {
        public Config setChannel(String channel) {
            return this;
        }
    }
}
