// Stand-in for the one-key login SDK's ShanYanCustomInterface (com.chuanglan.shanyan_sdk.listener):
// click callback of a custom view on the authorization page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
