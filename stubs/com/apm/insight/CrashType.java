// Stand-in for the crash SDK's CrashType (com.apm.insight): the kind of crash a report is for.
package com.apm.insight;

public enum CrashType {
    JAVA, NATIVE, ANR
}
