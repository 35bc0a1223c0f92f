/*
 * Stand-in for AndroidPicker 1.5.6 (cn.qqtheme.framework, not served by Maven Central): the popup
 * the pickers share, a dialog with a title, wheels (NumberPickers) and cancel / confirm buttons.
 * Only the members the app calls.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private final TextView title;
    private final View topLine;
    protected final LinearLayout wheels;
    private boolean canceledOnTouchOutside;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        title = new TextView(activity);
        Button submit = new Button(activity);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        topLine = new View(activity);
        root.addView(topLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        wheels = new LinearLayout(activity);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    protected abstract void onSubmit();

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setTopPadding(int padding) {
        wheels.setPadding(0, padding, 0, 0);
    }

    public void setUseWeight(boolean useWeight) {
    }

    /**
     * Ignored here, unlike AndroidPicker, where it stops the wheels from cycling.
     */
    public void setCycleDisable(boolean disable) {
    }

    /**
     * Colours only the title, unlike AndroidPicker, where it sets the text colour of the wheel
     * items.
     */
    public void setTextColor(int color) {
        title.setTextColor(color);
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setDividerColor(int color) {
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
    }

    public void show() {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
