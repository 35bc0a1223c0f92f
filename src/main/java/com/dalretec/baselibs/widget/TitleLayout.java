/*
 * Builds a title bar in code as a RelativeLayout with three TextViews: the title centred, a back
 * button, and a right slot at the end edge. The back and right views start out GONE and appear
 * only through setLeftClickListener or setLeftButton, and setRightText or setRightImage. Their ids
 * go_back and tv_title_right are set in code, so lookups by id find them.
 */
package com.dalretec.baselibs.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.baselibs.R;

/**
 * A title bar: a centred title, a back button hidden until a click listener is set, and a right
 * text hidden until it is given.
 */
public class TitleLayout extends RelativeLayout {
    private final TextView title;
    private final TextView back;
    private final TextView right;

    public TitleLayout(Context context) {
        super(context);
        // This sets a minimum height only; taller children can make the bar taller.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        setBackgroundResource(R.color.title_bar_bg);
        title = new TextView(context);
        title.setTextSize(18);
        // Wraps its content and is centred both ways, whatever the side views show.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);
        back = new TextView(context);
        back.setId(R.id.go_back);
        back.setText(R.string.back);
        back.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        back.setPadding(32, 0, 32, 0);
        back.setVisibility(GONE);
        // With no alignment rule it stays in RelativeLayout's default corner, and MATCH_PARENT
        // makes it span the bar's height.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        right = new TextView(context);
        right.setId(R.id.tv_title_right);
        right.setGravity(Gravity.CENTER);
        right.setPadding(32, 0, 32, 0);
        right.setVisibility(GONE);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // ALIGN_PARENT_END places it on the left in right-to-left layouts.
        rp.addRule(ALIGN_PARENT_END);
        addView(right, rp);
    }

    public TitleLayout setTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public void setRightText(String text, int color, View.OnClickListener listener) {
        right.setText(text);
        right.setTextColor(color);
        // The right view is shown and given the listener even when that listener is null.
        right.setVisibility(VISIBLE);
        right.setOnClickListener(listener);
    }

    /** Shows an image at the right end instead of the right text. */
    public void setRightImage(int drawableRes, View.OnClickListener listener) {
        // Clearing the text leaves only the drawable, placed at the view's left. setRightText does
        // not remove this drawable.
        right.setText(null);
        right.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        right.setVisibility(VISIBLE);
        right.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // Showing the button and setting its listener happen together; a null listener still shows
        // the button.
        back.setVisibility(VISIBLE);
        back.setOnClickListener(listener);
    }

    /** Shows the back button with the given text and click listener. */
    public void setLeftButton(int textId, View.OnClickListener listener) {
        // Sets the text first, then shows the button through the shared path.
        back.setText(textId);
        setLeftClickListener(listener);
    }
}
