/*
 * Shows a home-screen float ad: an ad image over a background image, plus a close button. setData
 * stores the ad and loads its images, or hides the view when the ad is null. slideIn and slideOut
 * move the view between its resting place and one measured width to the right, and slideIn does
 * nothing while no ad is held. Both clicks report the action by appending a click tag to the ad's
 * link. An ad click then routes to the ad's target, while close hides the view and drops the ad.
 */
package com.dalretec.rabbitapp.module.home.floatad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.dalretec.baselibs.base.BaseFrameView;
import com.dalretec.baselibs.utils.AnimatorUtils;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.modellib.data.model.FloatAd;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.SimpleRequestPresenter;
import com.dalretec.rabbitapp.tag.PageRouter;

/**
 * 首页悬浮按钮
 */

public class FloatAdView extends BaseFrameView {
    @BindView(R.id.iv_ad)
    ImageView iv_ad;

    @BindView(R.id.iv_bg_ad)
    ImageView iv_bg_ad;

    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Slide distance, measured once in initData, so each slide moves the view by exactly its own
     * width.
     */
    private int adWidth;
    private SimpleRequestPresenter presenter;

    public FloatAdView(Context context) {
        super(context);
    }

    public FloatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
        super.initData();
        // UNSPECIFIED specs measure the content's natural width without any parent limit.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        adWidth = getMeasuredWidth();
        presenter = new SimpleRequestPresenter();
    }

    public void slideIn() {
        if (floatAd == null) return;
        // Animates translationX from adWidth back to 0 with a linear interpolator.
        AnimatorUtils.translate(this, "translationX", adWidth, 0, 300,
                new LinearInterpolator()).start();
    }

    /**
     * This has no floatAd guard, so it also runs after close, when the view is already GONE.
     */
    public void slideOut() {
        AnimatorUtils.translate(this, "translationX", 0, adWidth, 300,
                new LinearInterpolator()).start();
    }


    private FloatAd floatAd;

    public void setData(FloatAd data) {
        this.floatAd = data;
        // A null ad hides the view and returns early, so the image loads below never see null.
        if (floatAd == null) {
            setVisibility(GONE);
            return;
        }
        // Each image loads only when present; a missing one leaves that ImageView unchanged.
        if (floatAd.getAdImage() != null) {
            ImageLoader2.getInstance().load(floatAd.getAdImage().getUrl(), iv_ad);
        }
         if (floatAd.getBgImage() != null) {
             ImageLoader2.getInstance().load(floatAd.getBgImage().getUrl(), iv_bg_ad);
        }
    }


    @OnClick({R.id.iv_close, R.id.iv_ad})
    public void click(View view) {
        // DoubleUtils drops a click that follows the previous one too quickly.
        if (DoubleUtils.isFastDoubleClick()) return;
        if (view.getId() == R.id.iv_close) {
            // The view is hidden before the null check, so close works even when no ad is held.
            setVisibility(GONE);
            if (floatAd == null) return;
            if (!TextUtils.isEmpty(floatAd.getLink())) {
                // A link ending "?id=5" is requested as "?id=5&click=close"; an empty link sends
                // nothing.
                presenter.requestSimple(String.format("%s%s", floatAd.getLink(), "&click=close"));
            }
            // Clearing the ad makes any later slideIn call do nothing.
            this.floatAd = null;
        } else if (view.getId() == R.id.iv_ad) {
            if (floatAd == null) return;
            if (!TextUtils.isEmpty(floatAd.getLink())) {
                presenter.requestSimple(String.format("%s%s", floatAd.getLink(), "&click=target"));
            }
            // The view's context must be an Activity; any other context makes this cast throw.
            PageRouter.route((Activity) getContext(), floatAd.getTarget());
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.view_float_ad;
    }
}
