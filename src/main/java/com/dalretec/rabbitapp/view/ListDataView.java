/*
 * MVP view with one callback that delivers a list of FollowItem2.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.FollowItem2;

import java.util.List;

public interface ListDataView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showList(List<FollowItem2> item);
}
