/*
 * Subclass of BaseBean that adds no fields or methods.
 */
package com.normedex.diy.thirdLogin;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class OneKeyBean extends BaseBean {
}
