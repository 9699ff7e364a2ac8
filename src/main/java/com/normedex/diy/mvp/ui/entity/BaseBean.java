/*
 * Empty Serializable root; entity beans that extend it become Serializable with no further code.
 */
package com.normedex.diy.mvp.ui.entity;

import java.io.Serializable;

public class BaseBean  implements Serializable {

}
