/*
 * Marker MVP view with no callbacks of its own, for screens that need only what MvpView declares.
 */
package com.dalretec.rabbitapp.view;

public interface EmptyView  extends com.dalretec.baselibs.base.mvp.view.MvpView {
}
