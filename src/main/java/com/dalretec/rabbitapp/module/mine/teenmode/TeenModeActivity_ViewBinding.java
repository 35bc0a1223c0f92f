/*
 * Binds the two TextView fields of TeenModeActivity to their views by id and nulls them again on
 * unbind.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class TeenModeActivity_ViewBinding implements Unbinder {
    private TeenModeActivity target;

    /**
     * Searches the whole window's decor view, so the content view must already be set.
     */
    public TeenModeActivity_ViewBinding(TeenModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeenModeActivity_ViewBinding(TeenModeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", TextView.class);
        target.teed_mode_text = Utils.findRequiredViewAsType(source, R.id.teed_mode_text, "field 'teed_mode_text'", TextView.class);
    }

    @Override
    public void unbind() {
        TeenModeActivity target = this.target;
        // target is nulled below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_open = null;
        target.teed_mode_text = null;
    }
}
