package com.dalretec.baselibs.base.mvp.core;

/**
 * The root of the views a presenter reports to.
 */
public interface BaseView {
}
