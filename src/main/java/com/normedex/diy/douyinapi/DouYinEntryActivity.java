package com.normedex.diy.douyinapi;

import com.umeng.socialize.douyin.DYCallbackActivity;

/**
 * 分享之后回调回来使用的界面
 */

public class DouYinEntryActivity extends DYCallbackActivity {

}
