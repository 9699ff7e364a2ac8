// Stand-in for the crash SDK's VLog (com.apm.insight.log): log upload is not started.
package com.apm.insight.log;

import android.content.Context;

public class VLog {
    public static void init(Context context, int maxSizeMb) {
    }
}
