/*
 * Ties MineFragment to its layout. The constructor looks up each required view under source,
 * stores it in the fragment's field with a checked cast, and gives every clickable view one shared
 * listener that passes the click to target.onViewClicked. Clickable views are also kept in this
 * object's own fields so that unbind can take their listeners off again. unbind nulls every
 * fragment field and listener reference and is meant to be called once; a second call throws.
 */
package com.dalretec.rabbitapp.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;
import com.youth.banner.Banner;

/**
 * Binds MineFragment's views and its clicks, in the form of the given bindings (MineFragment has
 * none of its own, so ButterKnife would bind nothing).
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled; unbind sets this to null, which marks the bindings as
     * cleared.
     */
    private MineFragment target;

    /**
     * This field and the next seven keep views that are both fragment fields and click targets, so
     * unbind can remove their listener.
     */
    private View btnMyEarningsView;
    private View btnBugVipView;
    private View btnPriceSettingView;
    private View dndModeView;
    private View videoVerifyLayoutView;
    private View btnSettingsView;
    private View btnShareView;
    private View btnBeautysetView;
    /**
     * From here on, views that only receive the click listener; the fragment has no field for
     * them.
     */
    private View btnDynamicView;
    private View btnFansView;
    private View btnFollowView;
    private View btnGuardMeView;
    private View baseInfoLayView;
    private View btnMyBillView;
    private View btnCustomerServiceView;
    private View tvEditProfileView;
    private View btnChatStrategyView;
    private View chargeRllView;
    private View btnTaskCenterView;
    private View btnVisitorView;

    /**
     * source is the root view searched for every id; a missing required view makes ButterKnife
     * throw, with the quoted description naming the field or method in the message.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // A single listener instance serves all 20 clickable views, and onViewClicked tells them
        // apart by the view it receives. ButterKnife's debouncing drops further clicks until its
        // reset has been posted on the main thread, so a double tap calls onViewClicked only once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // findRequiredViewAsType both finds and casts, and throws if the id is missing or the view
        // is not a TextView.
        target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'banner'", Banner.class);
        target.my_gold = Utils.findRequiredViewAsType(source, R.id.my_gold, "field 'my_gold'", TextView.class);
        target.my_earnings_num = Utils.findRequiredViewAsType(source, R.id.my_earnings_num, "field 'my_earnings_num'", TextView.class);
        // btnCharge is only stored here; the click for the charge area is wired on charge_rll
        // further down.
        target.btnCharge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'btnCharge'", TextView.class);
        target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
        // Views that are both fields and click targets are found once, cast into the fragment's
        // field, kept for unbind, and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_my_earnings, "field 'btnMyEarnings' and method 'onViewClicked'");
        target.btnMyEarnings = Utils.castView(view, R.id.btn_my_earnings, "field 'btnMyEarnings'", RelativeLayout.class);
        btnMyEarningsView = view;
        view.setOnClickListener(click);
        target.tv_my_earnings = Utils.findRequiredViewAsType(source, R.id.tv_my_earnings, "field 'tv_my_earnings'", TextView.class);
        target.tv_my_bill = Utils.findRequiredViewAsType(source, R.id.tv_my_bill, "field 'tv_my_bill'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bug_vip, "field 'btnBugVip' and method 'onViewClicked'");
        target.btnBugVip = Utils.castView(view, R.id.btn_bug_vip, "field 'btnBugVip'", RelativeLayout.class);
        btnBugVipView = view;
        view.setOnClickListener(click);
        // Typed as plain View, so any widget with this id is accepted.
        target.view_sp = Utils.findRequiredViewAsType(source, R.id.view_sp, "field 'view_sp'", View.class);
        view = Utils.findRequiredView(source, R.id.btn_price_setting, "field 'btnPriceSetting' and method 'onViewClicked'");
        target.btnPriceSetting = Utils.castView(view, R.id.btn_price_setting, "field 'btnPriceSetting'", TextView.class);
        btnPriceSettingView = view;
        view.setOnClickListener(click);
        target.btn_price_setting_space = Utils.findRequiredViewAsType(source, R.id.btn_price_setting_space, "field 'btn_price_setting_space'", View.class);
        view = Utils.findRequiredView(source, R.id.dnd_mode, "field 'dnd_mode' and method 'onViewClicked'");
        // A CheckBox toggles itself before its click listener runs, so onViewClicked already sees
        // the new checked state.
        target.dnd_mode = Utils.castView(view, R.id.dnd_mode, "field 'dnd_mode'", CheckBox.class);
        dndModeView = view;
        view.setOnClickListener(click);
        // dndmode is a LinearLayout and a different view from the dnd_mode CheckBox just above.
        target.dndmode = Utils.findRequiredViewAsType(source, R.id.dndmode, "field 'dndmode'", LinearLayout.class);
        target.cb_tv = Utils.findRequiredViewAsType(source, R.id.cb_tv, "field 'cb_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.videoVerifyLayout, "field 'videoVerifyLayout' and method 'onViewClicked'");
        target.videoVerifyLayout = Utils.castView(view, R.id.videoVerifyLayout, "field 'videoVerifyLayout'", RelativeLayout.class);
        videoVerifyLayoutView = view;
        view.setOnClickListener(click);
        target.set_age_tip_lay = Utils.findRequiredViewAsType(source, R.id.set_age_tip_lay, "field 'set_age_tip_lay'", RelativeLayout.class);
        target.set_age_text = Utils.findRequiredViewAsType(source, R.id.set_age_text, "field 'set_age_text'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.barBaseInfo = Utils.findRequiredViewAsType(source, R.id.bar_base_info, "field 'barBaseInfo'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.btnVideoVerify = Utils.findRequiredViewAsType(source, R.id.btn_video_verify, "field 'btnVideoVerify'", TextView.class);
        target.vip_num = Utils.findRequiredViewAsType(source, R.id.vip_num, "field 'vip_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_settings, "field 'btnSettings' and method 'onViewClicked'");
        target.btnSettings = Utils.castView(view, R.id.btn_settings, "field 'btnSettings'", TextView.class);
        btnSettingsView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onViewClicked'");
        target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", TextView.class);
        btnShareView = view;
        view.setOnClickListener(click);
        // Each section gets a count view, a red-dot view and a red-dot count view, bound here and
        // in the lines that follow.
        target.follow_num = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'follow_num'", TextView.class);
        target.fans_num = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fans_num'", TextView.class);
        target.guard_me_num = Utils.findRequiredViewAsType(source, R.id.guard_me_num, "field 'guard_me_num'", TextView.class);
        target.dynamic_num = Utils.findRequiredViewAsType(source, R.id.dynamic_num, "field 'dynamic_num'", TextView.class);
        target.visitor_num = Utils.findRequiredViewAsType(source, R.id.visitor_num, "field 'visitor_num'", TextView.class);
        target.follow_red = Utils.findRequiredViewAsType(source, R.id.follow_red, "field 'follow_red'", TextView.class);
        target.follow_red_num = Utils.findRequiredViewAsType(source, R.id.follow_red_num, "field 'follow_red_num'", TextView.class);
        target.fans_red = Utils.findRequiredViewAsType(source, R.id.fans_red, "field 'fans_red'", TextView.class);
        target.fans_red_num = Utils.findRequiredViewAsType(source, R.id.fans_red_num, "field 'fans_red_num'", TextView.class);
        target.guard_me_red = Utils.findRequiredViewAsType(source, R.id.guard_me_red, "field 'guard_me_red'", TextView.class);
        target.guard_me_red_num = Utils.findRequiredViewAsType(source, R.id.guard_me_red_num, "field 'guard_me_red_num'", TextView.class);
        target.dynamic_red = Utils.findRequiredViewAsType(source, R.id.dynamic_red, "field 'dynamic_red'", TextView.class);
        target.dynamic_red_num = Utils.findRequiredViewAsType(source, R.id.dynamic_red_num, "field 'dynamic_red_num'", TextView.class);
        target.visitor_red = Utils.findRequiredViewAsType(source, R.id.visitor_red, "field 'visitor_red'", TextView.class);
        target.visitor_red_num = Utils.findRequiredViewAsType(source, R.id.visitor_red_num, "field 'visitor_red_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_beautyset, "field 'btn_beautyset' and method 'onViewClicked'");
        target.btn_beautyset = Utils.castView(view, R.id.btn_beautyset, "field 'btn_beautyset'", TextView.class);
        btnBeautysetView = view;
        view.setOnClickListener(click);
        // Only a click target: the view is kept for unbind, but no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.btn_dynamic, "method 'onViewClicked'");
        btnDynamicView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_fans, "method 'onViewClicked'");
        btnFansView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
        btnFollowView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_guard_me, "method 'onViewClicked'");
        btnGuardMeView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.base_info_lay, "method 'onViewClicked'");
        baseInfoLayView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_my_bill, "method 'onViewClicked'");
        btnMyBillView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onViewClicked'");
        btnCustomerServiceView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_edit_profile, "method 'onViewClicked'");
        tvEditProfileView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_Chat_strategy, "method 'onViewClicked'");
        btnChatStrategyView = view;
        view.setOnClickListener(click);
        // Clicks on the charge area go to onViewClicked through charge_rll, not through btnCharge.
        view = Utils.findRequiredView(source, R.id.charge_rll, "method 'onViewClicked'");
        chargeRllView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_task_center, "method 'onViewClicked'");
        btnTaskCenterView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_visitor, "method 'onViewClicked'");
        btnVisitorView = view;
        view.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Any call after the first finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call is caught by the check above.
        this.target = null;

        // Drops every view reference the constructor put into the fragment, so it no longer holds
        // views from the old layout.
        target.tvVerifyStatus = null;
        target.banner = null;
        target.my_gold = null;
        target.my_earnings_num = null;
        target.btnCharge = null;
        target.tv_gold = null;
        target.btnMyEarnings = null;
        target.tv_my_earnings = null;
        target.tv_my_bill = null;
        target.btnBugVip = null;
        target.view_sp = null;
        target.btnPriceSetting = null;
        target.btn_price_setting_space = null;
        target.dnd_mode = null;
        target.dndmode = null;
        target.cb_tv = null;
        target.videoVerifyLayout = null;
        target.set_age_tip_lay = null;
        target.set_age_text = null;
        target.tvVip = null;
        target.ivHead = null;
        target.barBaseInfo = null;
        target.tvName = null;
        target.tvId = null;
        target.btnVideoVerify = null;
        target.vip_num = null;
        target.btnSettings = null;
        target.btn_share = null;
        target.follow_num = null;
        target.fans_num = null;
        target.guard_me_num = null;
        target.dynamic_num = null;
        target.visitor_num = null;
        target.follow_red = null;
        target.follow_red_num = null;
        target.fans_red = null;
        target.fans_red_num = null;
        target.guard_me_red = null;
        target.guard_me_red_num = null;
        target.dynamic_red = null;
        target.dynamic_red_num = null;
        target.visitor_red = null;
        target.visitor_red_num = null;
        target.btn_beautyset = null;

        // Each listener is removed before its reference is dropped; the shared listener holds the
        // fragment, so views left with it could still call onViewClicked.
        btnMyEarningsView.setOnClickListener(null);
        btnMyEarningsView = null;
        btnBugVipView.setOnClickListener(null);
        btnBugVipView = null;
        btnPriceSettingView.setOnClickListener(null);
        btnPriceSettingView = null;
        dndModeView.setOnClickListener(null);
        dndModeView = null;
        videoVerifyLayoutView.setOnClickListener(null);
        videoVerifyLayoutView = null;
        btnSettingsView.setOnClickListener(null);
        btnSettingsView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
        btnBeautysetView.setOnClickListener(null);
        btnBeautysetView = null;
        btnDynamicView.setOnClickListener(null);
        btnDynamicView = null;
        btnFansView.setOnClickListener(null);
        btnFansView = null;
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
        btnGuardMeView.setOnClickListener(null);
        btnGuardMeView = null;
        baseInfoLayView.setOnClickListener(null);
        baseInfoLayView = null;
        btnMyBillView.setOnClickListener(null);
        btnMyBillView = null;
        btnCustomerServiceView.setOnClickListener(null);
        btnCustomerServiceView = null;
        tvEditProfileView.setOnClickListener(null);
        tvEditProfileView = null;
        btnChatStrategyView.setOnClickListener(null);
        btnChatStrategyView = null;
        chargeRllView.setOnClickListener(null);
        chargeRllView = null;
        btnTaskCenterView.setOnClickListener(null);
        btnTaskCenterView = null;
        btnVisitorView.setOnClickListener(null);
        btnVisitorView = null;
    }
}
