/*
 * Offers local upload or cancel; only local upload reports back, and cancel just closes.
 */
package com.dalretec.rabbitapp.dialog;

import com.dalretec.baselibs.base.BaseDialogFragment;
import com.dalretec.rabbitapp.R;

/**
 * Asks where a new photo comes from; "local upload" answers the listener with code 1.
 */
public class SelectPhotoDialog extends BaseDialogFragment {
    public static final int LOCAL_UPLOAD = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_photo;
    }

    @Override
    protected void initView() {
        requireView().findViewById(R.id.tv_local_upload).setOnClickListener(v -> {
            // The dialog closes before the listener is told, and with no listener set the choice
            // is dropped.
            dismiss();
            if (resultListener != null) {
                resultListener.onResult(LOCAL_UPLOAD, null);
            }
        });
        requireView().findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
