/*
 * BasicMvpView with one callback that delivers a ReWard item.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.ReWard;

public interface RewardView extends com.dalretec.baselibs.base.mvp.view.BasicMvpView {
    void showReward(ReWard item);
}
