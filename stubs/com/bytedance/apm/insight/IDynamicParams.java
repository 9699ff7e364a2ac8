// Stand-in for ByteDance APM's IDynamicParams (com.bytedance.apm.insight): values the app hands
// to the monitoring SDK.
package com.bytedance.apm.insight;

public interface IDynamicParams {
    String getDid();

    String getSsid();

    String getAbSdkVersion();

    String getUserId();

    String getUserUniqueID();
}
