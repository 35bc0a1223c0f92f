/*
 * MVP view for the dynamic list, which is fed a RealmList of DynamicModel. showPraised and
 * updateItem each take the list position of the one entry to refresh.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import io.realm.RealmList;

/**
 * Callbacks for the dynamic list, praise, delete and single-item updates.
 */
public interface DynamicListView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showDynamics(RealmList<DynamicModel> blogs);

    void showPraised(int position);

    void onBlogDeleted();

    void updateItem(BlogDetail blogDetail, int position);

    void showError(String msg);
}
