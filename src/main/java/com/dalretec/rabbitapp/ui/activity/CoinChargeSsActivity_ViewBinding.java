/*
 * Butter Knife binding for the success screen: it finds tv_hint in the given view, by default the
 * window's decor view, and assigns it to the activity's field. unbind clears that field again.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class CoinChargeSsActivity_ViewBinding implements Unbinder {
    private CoinChargeSsActivity target;

    public CoinChargeSsActivity_ViewBinding(CoinChargeSsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoinChargeSsActivity_ViewBinding(CoinChargeSsActivity target, View source) {
        this.target = target;

        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinChargeSsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hint = null;
    }
}
