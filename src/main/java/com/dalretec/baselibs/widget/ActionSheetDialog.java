/*
 * builder() creates the dialog and its vertical item container, so it must run before
 * addSheetItem, show or dismiss; calling it again replaces both. Each addSheetItem appends a
 * centred TextView and fixes that item's position when it is added, so items are numbered in the
 * order they were added.
 */
package com.dalretec.baselibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of items at the bottom of the screen; clicking one closes the sheet and calls its
 * listener with the item's position (1 for the first).
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout items;

    /**
     * The only colour on offer; its int value is parsed once, when the enum loads.
     */
    public enum SheetItemColor {
        PINK(Color.parseColor("#FF5C8D"));

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        // The container fills the width and wraps its height, so the sheet grows with each item
        // added.
        dialog.setContentView(items, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        // Pins the dialog's window to the bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Taken before addView: the first item sees 0 children and gets 1, and the third item gets
        // 3.
        int which = items.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(color.color);
        item.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, so the item's height differs with screen density.
        item.setPadding(0, 40, 0, 40);
        // The sheet is dismissed first; with a null listener, a click only closes it.
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
