// Stand-in for the crash SDK's AttachUserData (com.apm.insight): extra data for crash reports.
package com.apm.insight;

import java.util.Map;

public interface AttachUserData {
    Map<? extends String, ? extends String> getUserData(CrashType crashType);
}
