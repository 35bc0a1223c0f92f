/*
 * Handles two kinds of switches. The accept-message and accept-video CheckBoxes mirror server
 * settings read through SettingService.getSettings and changed through updateSettings. The ring,
 * vibrate and floating-message rows are TextViews whose right-hand drawable shows a device-stored
 * boolean in PropertiesUtil, read as true when the key was never set. onClick sends each id to its
 * handler.
 */
package com.dalretec.rabbitapp.module.mine;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.SettingInfo;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.service.SettingService;
import com.dalretec.rabbitapp.R;

/**
 * Notification settings: accepting messages and video calls is held by the server; ring, vibrate
 * and the floating message are kept on the device.
 */
public class NotifySettingActivity extends BaseActivity {
    CheckBox checkboxAcceptMsg;
    CheckBox checkboxAcceptVideo;
    TextView ring_msg;
    TextView vibrate_msg;
    TextView ring_call;
    TextView vibrate_call;
    TextView msg_float;
    TextView cb_tv_video;
    TextView cb_tv_msg;
    LinearLayout ll_msg_float;
    /**
     * Shown at the right of a local row when its stored value is true, with uncheck used
     * otherwise.
     */
    Drawable check;
    Drawable uncheck;

    @Override
    public int getContentViewId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.notify_hint);
        // Each local row shows its stored value, or true if the key was never written.
        showLocal(ring_msg, PropertiesUtil.SpKey.RING_MSG);
        showLocal(vibrate_msg, PropertiesUtil.SpKey.VIBRATE_MSG);
        showLocal(ring_call, PropertiesUtil.SpKey.RING_CALL);
        showLocal(vibrate_call, PropertiesUtil.SpKey.VIBRATE_CALL);
        showLocal(msg_float, PropertiesUtil.SpKey.MSG_FLOAT);
    }

    @Override
    public void init() {
        SettingService.getSettings(false).subscribe(new ResultSubscriber<SettingInfo>() {
            @Override
            public void onSafeNext(SettingInfo setting) {
                // Only a server value of 1 counts as on; any other value shows as off.
                show(checkboxAcceptMsg, cb_tv_msg, setting.getMsgAccept() == 1);
                show(checkboxAcceptVideo, cb_tv_video, setting.getCallAccept() == 1);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void show(CheckBox box, TextView label, boolean on) {
        box.setChecked(on);
        // Keeps the label text in step with the box.
        label.setText(on ? R.string.state_on : R.string.state_off);
    }

    private void showLocal(TextView view, String key) {
        // The third argument of setCompoundDrawablesWithIntrinsicBounds is the right side, so the
        // mark sits after the text.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, PropertiesUtil.getInstance().getBoolean(key, true) ? check : uncheck, null);
    }

    private void toggleLocal(TextView view, String key) {
        // Writes the inverse of the current value; an unset key reads as true, so the first tap
        // stores false.
        PropertiesUtil.getInstance().putBoolean(key, !PropertiesUtil.getInstance().getBoolean(key, true));
        showLocal(view, key);
    }

    /** The box has already turned; the server is told, and the box turns back if it refuses. */
    private void accept(final CheckBox box, final TextView label, boolean msg) {
        final boolean on = box.isChecked();
        // Checked sends 1 and unchecked sends 2; unticking accept-message sends message 2 and call
        // null.
        Integer value = on ? 1 : 2;
        // Only the flag for the tapped box is non-null, and the third argument is always null.
        SettingService.updateSettings(msg ? value : null, msg ? null : value, null).subscribe(new ResponseObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Repeats the state the box already has, so the label matches it.
                show(box, label, on);
            }

            @Override
            public void onError(String errorMsg) {
                // Puts the box and label back to the state from before the tap.
                show(box, label, !on);
                ToastUtils.show(R.string.set_failed);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.checkbox_accept_msg:
                accept(checkboxAcceptMsg, cb_tv_msg, true);
                break;
            case R.id.checkbox_accept_video:
                accept(checkboxAcceptVideo, cb_tv_video, false);
                break;
            case R.id.checkbox_ring_msg:
                toggleLocal(ring_msg, PropertiesUtil.SpKey.RING_MSG);
                break;
            case R.id.checkbox_vibrate_msg:
                toggleLocal(vibrate_msg, PropertiesUtil.SpKey.VIBRATE_MSG);
                break;
            case R.id.checkbox_ring_call:
                toggleLocal(ring_call, PropertiesUtil.SpKey.RING_CALL);
                break;
            case R.id.checkbox_vibrate_call:
                toggleLocal(vibrate_call, PropertiesUtil.SpKey.VIBRATE_CALL);
                break;
            case R.id.checkbox_msg_float:
                toggleLocal(msg_float, PropertiesUtil.SpKey.MSG_FLOAT);
                break;
            default:
                break;
        }
    }
}
