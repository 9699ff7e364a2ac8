/*
 * Callback pair through which payment flows report success or failure.
 */
package com.normedex.diy.mvp.ui.pay;

public interface OnPaysListener {

  /**
   * 支付结果成功
   */
  void onPaySuccess();

  /**
   * 支付结果失败
   */
  void onPayFailure();
}
