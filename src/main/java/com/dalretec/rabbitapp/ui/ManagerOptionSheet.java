/*
 * Builds an action sheet of management options for one user and carries out the option the viewer
 * confirms. The constructor creates a single sheet, and addOptions adds one item per option; show
 * and dismiss then act on that same sheet. Tapping an item opens a confirm dialog whose text
 * combines the user's nickname with the option name. On OK, the option's value goes first to
 * PageRouter using the foreground activity. If PageRouter does not handle it, the value is sent
 * through UserManager.doManageOption, and errors are shown as toasts.
 */
package com.dalretec.rabbitapp.ui;

import android.app.Activity;
import android.content.Context;

import com.dalretec.apppublicmodule.dialog.ConfirmDialog;
import com.dalretec.baselibs.base.ActivityStack;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.baselibs.widget.ActionSheetDialog;
import com.dalretec.modellib.data.model.ManageOption;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.tag.PageRouter;

import java.util.List;

public class ManagerOptionSheet {

    private Context context;

    private ActionSheetDialog sheetDialog;

    public ManagerOptionSheet(Context context) {
        this.context = context;
        // builder() runs once here, so every item added later lands on this one sheet.
        sheetDialog = new ActionSheetDialog(context).builder();
    }

    /**
     * Does nothing when either argument is null and returns this for chaining, e.g. new
     * ManagerOptionSheet(ctx).addOptions(user, list).show(). Each option's name is both the item
     * title and the second format argument of the tip; its value becomes the uid used on confirm.
     */
    public ManagerOptionSheet addOptions(UserInfo userInfo, List<ManageOption> list) {
        if(userInfo != null && list != null) {
            for(int i = 0; i < list.size(); i ++) {
                ManageOption option = list.get(i);
                addOption(option.name, ActionSheetDialog.SheetItemColor.PINK,
                        String.format(context.getString(R.string.str_manager_option_confirm_tip), userInfo.getNickname(), option.name), option.value);
            }
        }
        return this;
    }

    private ManagerOptionSheet addOption(String title, ActionSheetDialog.SheetItemColor color, String confirmTip, String targetUid) {
        sheetDialog.addSheetItem(title, color, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // confirmTip and targetUid are captured per item, so each item confirms and acts
                // on its own option.
                showConfirm(confirmTip, targetUid);
            }
        });
        return this;
    }

    public void showConfirm(String title, String uid) {
        ConfirmDialog.create(context, null, title, true, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doOkAction() {
                // Acts on the top activity from ActivityStack rather than the stored context, and
                // stops when there is none or it is finishing.
                Activity activity = ActivityStack.getInstance().currentActivity();
                if(activity == null || activity.isFinishing()) {
                    return;
                }
                // A value that PageRouter handles never reaches the network request.
                if (PageRouter.handle(activity, uid)) return;

                UserManager.doManageOption(uid).subscribe(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Only failures are surfaced to the user; a success is just passed to the
                        // base subscriber.
                        ToastUtils.show(msg);
                    }
                });
            }
            @Override
            public void doCancelAction() { }
        }).show();
    }

    public void show() {
        sheetDialog.show();
    }

    public void dismiss() {
        // Guards calls made when the context or sheet is null.
        if(context == null || sheetDialog == null) {
            return;
        }
        sheetDialog.dismiss();
    }
}
