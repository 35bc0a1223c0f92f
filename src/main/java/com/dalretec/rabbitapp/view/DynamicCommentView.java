/*
 * MVP view callbacks for dynamic comments: a loaded list, an error message, and an updated
 * BlogDetail for the given adapter position.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.dynamic.BlogComment;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;

import java.util.List;

public interface DynamicCommentView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showComments(List<BlogComment> comments);

    void showError(String msg);

    void updateComment(BlogDetail blogDetail, int posInAdapter);
}
