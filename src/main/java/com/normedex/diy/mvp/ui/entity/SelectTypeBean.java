package com.normedex.diy.mvp.ui.entity;

/**
 * A type entry of the editor's type bar.
 */
public class SelectTypeBean extends BaseBean {

}
