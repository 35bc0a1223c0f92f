package com.dalretec.baselibs.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.baselibs.R;

/**
 * A title bar: a centred title and a back button that is hidden until setBack.
 */
public class TitleLayout extends RelativeLayout {
    private final TextView title;
    private final TextView back;

    public TitleLayout(Context context) {
        super(context);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        setBackgroundResource(R.color.title_bar_bg);
        title = new TextView(context);
        title.setTextSize(18);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);
        back = new TextView(context);
        back.setText(R.string.back);
        back.setGravity(Gravity.CENTER);
        back.setPadding(32, 0, 32, 0);
        back.setVisibility(GONE);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setBack(View.OnClickListener listener) {
        back.setVisibility(VISIBLE);
        back.setOnClickListener(listener);
    }
}
