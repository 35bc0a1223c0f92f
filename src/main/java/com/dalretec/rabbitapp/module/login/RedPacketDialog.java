/*
 * Fills a dialog from a RedPacketInfo and reports its closing through the base class's result
 * listener with code 0. setRedPacket must be called before the dialog is shown, since initView
 * reads remark and coinNum from it.
 */
package com.dalretec.rabbitapp.module.login;

import android.view.Gravity;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.rabbitapp.R;

/**
 * Shows a red packet the user was given. Closing it tells the opener's result listener, if any.
 */
public class RedPacketDialog extends BaseDialogFragment {
    /**
     * Returned from canCancel; it stays true unless the opener calls cancelable(false).
     */
    private boolean cancelable = true;
    private RedPacketInfo redPacket;

    public RedPacketDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RedPacketDialog setRedPacket(RedPacketInfo redPacket) {
        this.redPacket = redPacket;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @Override
    protected void initView() {
        ((TextView) requireView().findViewById(R.id.tv_remark)).setText(redPacket.remark);
        ((TextView) requireView().findViewById(R.id.tv_coin)).setText(getString(R.string.format_coin, redPacket.coinNum));
        requireView().findViewById(R.id.btn_close).setOnClickListener(v -> {
            // Only the close button reports. The dialog is dismissed first, and code 0 goes to the
            // listener, or nowhere if none is set.
            dismiss();
            if (resultListener != null) {
                resultListener.onResult(0, null);
            }
        });
    }

    @Override
    protected boolean canCancel() {
        return cancelable;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
