/*
 * Builds and keeps current the signed-in user's profile page: header, VIP badge, verification
 * state, balances, counters with red dots, banner carousel, do-not-disturb toggle and the birthday
 * tip. init() reads the cached config and stored user, then wires up the birthday picker, the
 * clickable age text and a TUIKit event listener. refreshUserInfo() redraws from the stored user
 * on init and onResume, while onHiddenChanged() fires refreshData(), whose five independent
 * requests each write their own views when they return. The userInfo field, set by
 * refreshUserInfo(), is read later by click handling and the earnings callback, and dndConfig
 * holds the last do-not-disturb state.
 */
package com.dalretec.rabbitapp.module.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.dalretec.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.dalretec.apppublicmodule.msg.custommsg.TooltipText;
import com.dalretec.apppublicmodule.permission.PermissionHelper;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.cache.ConfigCache;
import com.dalretec.modellib.data.model.AccountInfo;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerItem;
import com.dalretec.modellib.data.model.GrowthInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.ReWard;
import com.dalretec.modellib.data.model.SettingInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.VipLevel;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.modellib.service.SettingService;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.modellib.util.VipManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.common.BaseTitleFragment;
import com.dalretec.rabbitapp.dialog.CompleteinfoDialog;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.mine.beauty.BeautySetActivity;
import com.dalretec.rabbitapp.presenter.RewardPresenter;
import com.dalretec.rabbitapp.tag.PageRouter;
import com.dalretec.rabbitapp.utils.DatePickers;
import com.dalretec.rabbitapp.view.RewardView;
import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.listener.OnBannerClickListener;

import io.reactivex.Flowable;

import java.util.Objects;

/**
 * Implements RewardView so the RewardPresenter created in refreshData() can hand its result back
 * through showReward().
 */
public class MineFragment extends BaseTitleFragment implements RewardView {
    /**
     * Starts as a default object so a toggle tap before loadDndSettings() returns still has a mode
     * to read; loadDndSettings() replaces it and setDndMode() changes its mode only after the
     * server accepts.
     */
    private SettingInfo dndConfig = new SettingInfo();
    
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    /**
     * Snapshot of the stored user taken by refreshUserInfo(); the local of the same name in init()
     * does not touch it.
     */
    private UserInfo userInfo;
    @BindView(R.id.mine_banner)
    Banner banner;

    @BindView(R.id.my_gold)
    TextView my_gold;
    @BindView(R.id.my_earnings_num)
    TextView my_earnings_num;

    /* 余额和收益 */
    @BindView(R.id.btn_charge)
    TextView btnCharge;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.btn_my_earnings)
    RelativeLayout btnMyEarnings;
    @BindView(R.id.tv_my_earnings)
    TextView tv_my_earnings;
    @BindView(R.id.tv_my_bill)
    TextView tv_my_bill;
    @BindView(R.id.btn_bug_vip)
    RelativeLayout btnBugVip;

    
    @BindView(R.id.view_sp)
    View view_sp;
    @BindView(R.id.btn_price_setting)
    TextView btnPriceSetting;
    @BindView(R.id.btn_price_setting_space)
    View btn_price_setting_space;

    /* 免打扰模式 */
    @BindView(R.id.dnd_mode)
    CheckBox dnd_mode;
    @BindView(R.id.dndmode)
    LinearLayout dndmode;
    @BindView(R.id.cb_tv)
    TextView cb_tv;
    @BindView(R.id.videoVerifyLayout)
    RelativeLayout videoVerifyLayout;

    @BindView(R.id.set_age_tip_lay)
    RelativeLayout set_age_tip_lay;
    @BindView(R.id.set_age_text)
    TextView set_age_text;

    @BindView(R.id.tv_vip)
    TextView tvVip;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.bar_base_info)
    LinearLayout barBaseInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.btn_video_verify)
    TextView btnVideoVerify;
    @BindView(R.id.vip_num)
    TextView vip_num;
    @BindView(R.id.btn_settings)
    TextView btnSettings;
    @BindView(R.id.btn_share)
    TextView btn_share;

    /**
     * Not bound by ButterKnife: init() looks it up in the activity's layout, so it stays null when
     * no activity is attached, and every writer checks for that.
     */
    TextView watchAdText;
    private FrameLayout frameLayout;
    /**
     * Created once in initPicker() and shown only from the age-text span when the user needs no
     * further profile completion.
     */
    private DatePicker pickerDialog;
    /**
     * Created in initView(); updateBirthday() shows it and both of its outcomes dismiss it.
     */
    private LoadingDialog2 loadingDialog;//加载框
    
    @BindView(R.id.follow_num)
    TextView follow_num;
    @BindView(R.id.fans_num)
    TextView fans_num;
    @BindView(R.id.guard_me_num)
    TextView guard_me_num;
    @BindView(R.id.dynamic_num)
    TextView dynamic_num;
    @BindView(R.id.visitor_num)
    TextView visitor_num;

    /**
     * Each counter has a plain dot view and a number view; the bind methods below keep at most one
     * of each pair visible.
     */
    @BindView(R.id.follow_red)
    TextView follow_red;
    @BindView(R.id.follow_red_num)
    TextView follow_red_num;
    @BindView(R.id.fans_red)
    TextView fans_red;
    @BindView(R.id.fans_red_num)
    TextView fans_red_num;
    @BindView(R.id.guard_me_red)
    TextView guard_me_red;
    @BindView(R.id.guard_me_red_num)
    TextView guard_me_red_num;
    @BindView(R.id.dynamic_red)
    TextView dynamic_red;
    @BindView(R.id.dynamic_red_num)
    TextView dynamic_red_num;
    @BindView(R.id.visitor_red)
    TextView visitor_red;
    @BindView(R.id.visitor_red_num)
    TextView visitor_red_num;
    @BindView(R.id.btn_beautyset)
    TextView btn_beautyset;

    /**
     * Held in a field so onDestroyView() can remove the same instance that init() registered.
     */
    private IMEventListener imEventListener;
    /**
     * Role from the init config, or -1 when no config is cached; -1 hides the beauty entry and
     * makes its click do nothing.
     */
    private int userRole;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    public void init() {
        // 1. 美颜入口权限控制
        InitConfig config = ConfigCache.getInstance().getInitConfig();
        
        // -1 is the marker for the no-config case checked just below and again in onViewClicked().
        userRole = config != null ? config.getRoleInfo().getRole() : -1;
        if (userRole == -1) {
            btn_beautyset.setVisibility(View.GONE);
        }

        if (config != null && config.getCustomerService() != null) {
            config.getCustomerService().getChatId();
        }

        // 2. 初始化日期选择器
        initPicker();

        // 3. 初始化年龄文案
        setAgeText();

        // 4. 加载用户本地基础信息
        refreshUserInfo();

        // Without LinkMovementMethod the ClickableSpan from setAgeText() would be drawn in its
        // colour but taps on it would never reach onClick().
        set_age_text.setMovementMethod(LinkMovementMethod.getInstance());

        // 5. 处理年龄提示红点/引导栏
        UserInfo userInfo = UserManager.getCurrentUser();
        // A flag of 1 shows the tip; updateBirthday() saves the flag as 0 on success, so the tip
        // stays hidden the next time init() runs.
        if (userInfo != null && 1 == userInfo.getAgeTipFlag()) {
            set_age_tip_lay.setVisibility(View.VISIBLE);
        } else {
            set_age_tip_lay.setVisibility(View.GONE);
        }

        // 6. 初始化 TooltipText 提示条
        if (getActivity() != null) {
            // The tip view lives in the activity's layout, not this fragment's, which is why it is
            // found through getActivity().
            watchAdText = getActivity().findViewById(R.id.watch_ad);
        }

        // 7. 监听 IM 事件
        imEventListener = new IMEventListener() {
            @Override
            public void onNewCustomMessage(UserModel userModel, BaseCustomMsg baseCustomMsg) {
                super.onNewCustomMessage(userModel, baseCustomMsg);
            }

            @Override
            public void onRecNewNotifyMsg(UserModel userModel, BaseCustomMsg baseCustomMsg) {
                // Only notification messages are handled; a message passed to showTooltip() must
                // really be a TooltipText or the cast throws.
                super.onRecNewNotifyMsg(userModel, baseCustomMsg);
                if (baseCustomMsg != null && baseCustomMsg.cmd.equals("")) {
                    showTooltip((TooltipText) baseCustomMsg);
                } else if (baseCustomMsg != null && baseCustomMsg.cmd.equals("")) {
                    clearTooltip();
                }
            }
        };
        // TUIKit holds listeners globally, so the removal in onDestroyView() is what stops
        // callbacks from writing to views that no longer exist.
        TUIKit.addIMEventListener(imEventListener);
    }

    @Override
    public void onDestroyView() {
        // Removed before super so no IM callback can arrive while the view is being torn down.
        TUIKit.removeIMEventListener(imEventListener);
        super.onDestroyView();
    }

    /**
     * Hides only the view; the stored age-tip flag is unchanged, so init() will show the tip again
     * if that flag is still 1.
     */
    public void hideAgeTip() {
        set_age_tip_lay.setVisibility(View.GONE);
    }

    /**
     * Sends the picked birthday to the server behind the loading dialog; the local user is changed
     * only in the success path.
     */
    private void updateBirthday(String birthday) {
        loadingDialog.show();
        UserManager.updateBirthday(birthday).subscribe(new ResponseObserver<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp baseResult) {
                onUpdateSuccess(baseResult);
            }

            // Clears the age-tip flag on the stored user and saves it, then lets MainActivity
            // react; the dialog is dismissed last, after the local state is consistent.
            void onUpdateSuccess(UserUpdateResp s) {
                ToastUtils.show(R.string.update_success);
                // Assumes a stored user exists here, as there was when the picker was opened.
                UserInfo u = UserManager.getCurrentUser();
                u.setAgeTipFlag(0);
                UserManager.saveUser(u);

                FragmentActivity a = getActivity();
                // instanceof is also false for a null activity, so a detached fragment simply
                // skips the notification.
                if (a instanceof MainActivity) {
                    ((MainActivity) a).onUserInfoUpdated();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(R.string.update_failed);
                loadingDialog.dismiss();
            }
        });
    }

    private void initPicker() {
        // The picker is seeded with the stored birthday, or with an empty value when no user is
        // stored yet.
        UserInfo u = UserManager.getCurrentUser();
        if (u != null) {
            pickerDialog = DatePickers.create(getActivity(), u.getBirthday());
        } else {
            pickerDialog = DatePickers.create(getActivity(), "");
        }
        pickerDialog.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String birthday = String.format("", year, month, day);
                // Each pick is sent at once; there is no further confirmation step after the
                // picker closes.
                updateBirthday(birthday);
                Log.d("", "" + birthday);
            }
        });
    }

    /**
     * Wraps the whole text, from 0 to its length, in one pink ClickableSpan, so a tap anywhere on
     * the line opens the flow in createClickableSpan().
     */
    public void setAgeText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableStringOne = new SpannableString("");
        // getActivity() must be non-null here, which holds while init() runs with the fragment
        // attached.
        ClickableSpan clickableSpanOne = createClickableSpan(getActivity().getResources().getColor(R.color.pink));
        spannableStringOne.setSpan(clickableSpanOne, 0, spannableStringOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableStringOne);
        set_age_text.setText(spannableStringBuilder);
    }

    /**
     * A tap either asks the user to complete their profile first or opens the birthday picker; the
     * early return keeps the picker closed in the first case.
     */
    private ClickableSpan createClickableSpan(final int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(View v) {
                UserInfo u = UserManager.getCurrentUser();
                // Reads the stored user at tap time, so a profile completed since init() is taken
                // into account.
                if (u.getNeedCompleteInfo() == 1) {
                    CompleteinfoDialog completeinfoDialog = new CompleteinfoDialog();
                    completeinfoDialog.show(getActivity().getSupportFragmentManager(), null);
                    return;
                }
                pickerDialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Set after super, which applies the default link colour and underline, so only
                // the colour is replaced and the underline stays.
                ds.setColor(color);
            }
        };
    }

    /**
     * showTooltip(), clearTooltip() and showReward() all write the same view, so whichever runs
     * last decides the text shown.
     */
    public void showTooltip(TooltipText tooltipText) {
        if (watchAdText != null) {
            watchAdText.setText(tooltipText.text);
        }
    }

    public void clearTooltip() {
        if (watchAdText != null) {
            watchAdText.setText("");
        }
    }

    /** The reward for watching an ad, shown in the main screen's watch-ad tip. */
    @Override
    public void showReward(ReWard item) {
        if (watchAdText != null) {
            watchAdText.setText(item.text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from another screen (an edit of the profile, say): the saved user is shown again.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Reads the stored user each time, so edits saved elsewhere appear here on onResume().
        userInfo = UserManager.getCurrentUser();
        // With no stored user every view keeps what it showed before.
        if (userInfo == null) return;

        // For gender 2 the two balance rows swap roles: tv_gold takes the earnings label and icon,
        // tv_my_earnings the gold label and icon. loadEarnings() and the charge_rll and
        // btn_my_earnings clicks use the same swap, so the three must be changed together.
        if (userInfo.getGender() == 2) {
            // 女生用户
            btnCharge.setText(""); 
            tv_gold.setText(R.string.my_earnings);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_woman_earnings);
            tv_gold.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            
            tv_my_earnings.setText(R.string.my_gold);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_woman_gold);
            tv_my_earnings.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
            
            tv_my_bill.setText(""); 

            // Verification, price setting, do-not-disturb and their spacer are shown only for
            // gender 2 and hidden for everyone else.
            videoVerifyLayout.setVisibility(View.VISIBLE);
            btnPriceSetting.setVisibility(View.VISIBLE);
            btn_price_setting_space.setVisibility(View.VISIBLE);
            dndmode.setVisibility(View.VISIBLE);
            view_sp.setVisibility(View.VISIBLE);
        } else {
            btn_price_setting_space.setVisibility(View.GONE);
            dndmode.setVisibility(View.GONE);
            videoVerifyLayout.setVisibility(View.GONE);
            btnPriceSetting.setVisibility(View.GONE);
            view_sp.setVisibility(View.GONE);
        }

        // vip_num is cleared only for a level of zero or less; for a positive level it keeps
        // whatever it held before.
        if (userInfo.getVipLevel() <= 0) {
            vip_num.setText("");
        }

        // 加载用户头像
        ImageUtils.loadAvatar(userInfo.getAvatar(), ivHead);
        tvName.setText(userInfo.getNickname());
        tvId.setText(getString(R.string.format_id, userInfo.getDisplayId()));
        // Level 0 hides the badge; any other level, negative included, goes through the VIP
        // lookup.
        updateVipBadge(userInfo.getVipLevel());

        // 认证流程
        userInfo.getVerifyInfo();
        
        // Status 1 shows the verified text and 2 the verify-now text, both without an arrow; any
        // other value shows red text with a right arrow.
        int authStatus = userInfo.getVideoAuthStatus();
        if (authStatus == 1) {
            tvVerifyStatus.setText(R.string.verify_ok);
            tvVerifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (authStatus == 2) {
            tvVerifyStatus.setText(R.string.verify_now);
            tvVerifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvVerifyStatus.setText("");
            tvVerifyStatus.setTextColor(getResources().getColor(R.color.red_e41c21));
            tvVerifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
        }
    }

    /**
     * A level unknown to VipManager returns early and leaves tvVip as it was, visible or not; a
     * known one shows its icon drawn at size 14 inside the TextView.
     */
    private void updateVipBadge(int levelId) {
        if (levelId == 0) {
            tvVip.setVisibility(View.GONE);
        } else {
            VipLevel vipLevel = VipManager.getInstance().getVipLevel(String.format("", levelId));
            if (vipLevel == null) return;
            tvVip.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadTextViewDrawable(vipLevel.getIcon(), tvVip, 14);
        }
    }

    /**
     * One handler serves every tappable row; the case chosen depends only on the id of the tapped
     * view.
     */
    @OnClick({R.id.videoVerifyLayout, R.id.btn_dynamic, R.id.btn_fans, R.id.btn_follow,
            R.id.btn_guard_me, R.id.base_info_lay, R.id.btn_my_earnings, R.id.btn_share,
            R.id.btn_my_bill, R.id.btn_customer_service, R.id.btn_bug_vip, R.id.tv_edit_profile,
            R.id.btn_settings, R.id.btn_Chat_strategy, R.id.btn_price_setting, R.id.charge_rll, R.id.btn_beautyset, R.id.btn_task_center, R.id.btn_visitor,R.id.dnd_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_beautyset:
                // The beauty screen opens only for a known role and only after the permission
                // request reports success.
                if (userRole != -1) {
                    PermissionHelper.requestPermissions(getActivity(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestSuccess() {
                            AppNavigator.launch(getActivity(), BeautySetActivity.class);
                        }
                    });
                }
                break;
            case R.id.btn_Chat_strategy:
                AppNavigator.openWeb(getActivity(), "", getString(R.string.chat_strategy), false);
                break;
            case R.id.tv_edit_profile:
            case R.id.base_info_lay:
                // The edit-profile rows return when no user is loaded.
                if (userInfo == null) return;
                AppNavigator.openEditProfile(getActivity(), userInfo.getUid());
                break;
            case R.id.btn_my_bill:
                if (userInfo.getGender() == 2) {
                    AppNavigator.openWeb(getActivity(), "", "", false);
                } else {
                    AppNavigator.openWeb(getActivity(), "", "", false);
                }
                break;
            case R.id.btn_settings:
                // requireNonNull throws when the fragment has no activity instead of passing null
                // on.
                AppNavigator.openSettings(Objects.requireNonNull(getActivity()));
                break;
            case R.id.btn_share:
                AppNavigator.openWeb(getActivity(), "", getString(R.string.share), true);
                break;
            case R.id.btn_guard_me:
                AppNavigator.openWeb(getActivity(), "", getString(R.string.guard), true);
                break;
            case R.id.btn_fans:
                AppNavigator.openWeb(getActivity(), "", getString(R.string.fans), false);
                break;
            case R.id.btn_follow:
                AppNavigator.openFollowList(getActivity());
                break;
            case R.id.btn_dynamic:
                AppNavigator.openDynamic(Objects.requireNonNull(getContext()));
                break;
            case R.id.btn_visitor:
                AppNavigator.openWeb(getActivity(), "", getString(R.string.visitor), false);
                break;
            case R.id.btn_customer_service:
                AppNavigator.openChat("", null);
                break;
            case R.id.btn_bug_vip:
                String vipUrl = String.format("", "", Build.MANUFACTURER);
                AppNavigator.openWeb(getActivity(), vipUrl, null, true);
                break;
            case R.id.charge_rll:
                // Mirrors the label swap in refreshUserInfo(): for gender 2 this row leads to the
                // earnings web page, otherwise to recharge.
                if (userInfo.getGender() == 2) {
                    AppNavigator.openWeb(getActivity(), "", getString(R.string.my_earnings), true);
                } else {
                    AppNavigator.openRecharge(getActivity());
                }
                break;
            case R.id.btn_my_earnings:
                // The reverse of charge_rll: for gender 2 this row opens recharge, otherwise the
                // earnings web page.
                if (userInfo.getGender() == 2) {
                    AppNavigator.openRecharge(getActivity());
                } else {
                    AppNavigator.openWeb(getActivity(), "", getString(R.string.my_earnings), true);
                }
                break;
            case R.id.btn_price_setting:
                AppNavigator.openPriceSetting(getActivity());
                break;
            case R.id.btn_task_center:
                AppNavigator.openWeb(getActivity(), "", getString(R.string.task_center), true);
                break;
            case R.id.dnd_mode:
                // A mode of 1 means on. From 1 the request asks for 2; from 2, or from the default
                // object's value, it asks for 1.
                setDndMode(dndConfig.getDndMode() == 1 ? 2 : 1);
                break;
            case R.id.videoVerifyLayout:
                // Only status 0 opens video verification; other statuses ignore the tap.
                if (userInfo == null) break;
                int status = userInfo.getVideoAuthStatus();
                if (status == 0) {
                    AppNavigator.openVideoVerify(Objects.requireNonNull(getActivity()));
                }
                break;
        }
    }

    /**
     * Sends the same mode as both of the first two arguments; on success it stores the mode in
     * dndConfig and syncs the checkbox and its label.
     */
    public void setDndMode(final Integer dndMode) {
        SettingService.updateSettings(dndMode, dndMode, null).subscribe(new ResponseObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                onSetSuccess(baseResult);
            }

            void onSetSuccess(BaseResult s) {
                // A null mode skips the local update and only dismisses the dialog.
                if (dndMode != null) {
                    dndConfig.setDndMode(dndMode);
                    // Setting the checked state from the confirmed mode keeps the checkbox in line
                    // with dndConfig after the tap.
                    dnd_mode.setChecked(dndMode == 1);
                    cb_tv.setText(dndMode == 1 ? "" : "");
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(R.string.set_failed);
                loadingDialog.dismiss();
            }
        });
    }

    private void loadDndSettings() {
        // Passes the stored READ_CACHE preference, false when unset, to the settings request.
        SettingService.getSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false))
                .subscribe(new ResultSubscriber<SettingInfo>() {
            @Override
            public void onNext(SettingInfo s) {
                onDndLoaded(s);
            }

            void onDndLoaded(SettingInfo setting) {
                // Replaced as a whole, so the next toggle is computed from the loaded value rather
                // than the default.
                dndConfig = setting;
                dnd_mode.setChecked(dndConfig.getDndMode() == 1);
                cb_tv.setText(dndConfig.getDndMode() == 1 ? "" : "");
            }

            @Override
            public void onError(String errorMsg) { }
        });
    }

    private void loadBanners(boolean refresh) {
        // 获取轮播图等信息
        UserManager.getBannerInfo(102, refresh)
                .onErrorResumeNext(Flowable.just(BannerInfo.EMPTY))
                .subscribe(new ResultSubscriber<BannerInfo>() {
            @Override
            public void onNext(BannerInfo s) {
                onBannersLoaded(s);
            }

            void onBannersLoaded(final BannerInfo bannerInfo) {
                super.onNext(bannerInfo);
                // A null or empty list hides the carousel and skips its setup.
                if (bannerInfo.getBanners() == null || bannerInfo.getBanners().size() <= 0) {
                    banner.setVisibility(View.GONE);
                    return;
                }
                banner.setVisibility(View.VISIBLE);
                banner.setIndicatorGravity(6)
                        .setBannerStyle(1)
                        .setImages(bannerInfo.getBanners())
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                BannerItem bannerItem = (BannerItem) path;
                                // Each image is loaded from the item's URL with the value 5 passed
                                // to the loader.
                                ImageLoader2.getInstance().loadImage(bannerItem.getImageUrl(), imageView, 5);
                            }
                        }).start()
                        .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // 点击位置从 1 开始
                        int wrapPosition = position - 1;
                        if (wrapPosition < bannerInfo.getBanners().size() && wrapPosition >= 0) {
                            BannerItem bannerItem = bannerInfo.getBanners().get(wrapPosition);
                            if (bannerItem == null) return;
                            String bannerAction = bannerItem.getAction();
                            // The banner's action string decides where PageRouter sends the user.
                            PageRouter.route(getActivity(), bannerAction);
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMsg) { }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Android calls this when show or hide changes the fragment's hidden state; each time it
        // becomes visible again, refreshData() runs.
        super.onHiddenChanged(hidden);
        if (hidden) return;
        refreshData();
    }

    /**
     * Starts five independent requests whose callbacks may return in any order; each writes only
     * its own views, so the order below does not matter.
     */
    private void refreshData() {
        loadBanners(true);
        loadDndSettings();
        loadEarnings();
        loadCounters();
        // A new presenter per refresh, with this fragment as its view, so showReward() receives
        // the result.
        new RewardPresenter(this).loadReward();
    }

    /**
     * 余额和收益
     */
    private void loadEarnings() {
        // toFlowable() adapts the account request to the Flowable-based ResultSubscriber used by
        // the other loaders.
        AccountService.getAccountInfo().toFlowable().subscribe(new ResultSubscriber<AccountInfo>() {
            @Override
            public void onNext(AccountInfo s) {
                onEarningsLoaded(s);
            }

            void onEarningsLoaded(final AccountInfo accountInfo) {
                super.onNext(accountInfo);
                if (accountInfo != null) {
                    // Uses the same swap as refreshUserInfo(): with gold 100 and earnings 50,
                    // gender 2 puts 100 in my_earnings_num and the formatted 50 in my_gold; other
                    // users see 50 and the formatted 100.
                    my_earnings_num.setText(userInfo.getGender() == 2 ? accountInfo.getGold()+"" : accountInfo.getEarnings()+"");
                    my_gold.setText("" + (userInfo.getGender() == 2 ? getString(R.string.my_earnings_num, accountInfo.getEarnings()) : getString(R.string.my_gold_num, accountInfo.getGold())+""));
                } else {
                    my_gold.setText(userInfo.getGender() == 2 ? "" : "");
                }
            }

            @Override
            public void onError(String errorMsg) { }
        });
    }

    /**
     * 未读提醒
     */
    private void loadCounters() {
        UserManager.getGrowthInfo().subscribe(new ResponseObserver<GrowthInfo>() {
            @Override
            public void onSuccess(GrowthInfo growthInfo) {
                onCountersLoaded(growthInfo);
            }

            // Binds all five counters from the same response; each bind reads only its own
            // sub-object.
            void onCountersLoaded(final GrowthInfo countersInfo) {
                super.onSuccess(countersInfo);
                bindGuardMe(countersInfo);
                bindFollow(countersInfo);
                bindFans(countersInfo);
                bindDynamic(countersInfo);
                bindVisitor(countersInfo);
            }

            @Override
            public void onError(String errorMsg) { }
        });
    }

    /**
     * Shows the count, then picks exactly one of the number view and the plain dot by whether
     * redType matches the compared value; an empty redNum hides both.
     */
    private void bindGuardMe(final GrowthInfo countersInfo) {
        guard_me_num.setText(countersInfo.guardMe.num);
        guard_me_red_num.setVisibility(TextUtils.equals(countersInfo.guardMe.redType, "") ? View.GONE : View.VISIBLE);
        guard_me_red.setVisibility(!TextUtils.equals(countersInfo.guardMe.redType, "") ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(countersInfo.guardMe.redNum)) {
            guard_me_red_num.setText(countersInfo.guardMe.redNum);
        } else {
            guard_me_red_num.setVisibility(View.GONE);
            guard_me_red.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as bindGuardMe(), applied to the follow counter and its dot views.
     */
    private void bindFollow(final GrowthInfo countersInfo) {
        follow_num.setText(countersInfo.follow.num);
        follow_red_num.setVisibility(TextUtils.equals(countersInfo.follow.redType, "") ? View.GONE : View.VISIBLE);
        follow_red.setVisibility(!TextUtils.equals(countersInfo.follow.redType, "") ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(countersInfo.follow.redNum)) {
            follow_red_num.setText(countersInfo.follow.redNum);
        } else {
            follow_red_num.setVisibility(View.GONE);
            follow_red.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as bindGuardMe(), applied to the fans counter and its dot views.
     */
    private void bindFans(final GrowthInfo countersInfo) {
        fans_num.setText(countersInfo.fans.num);
        fans_red_num.setVisibility(TextUtils.equals(countersInfo.fans.redType, "") ? View.GONE : View.VISIBLE);
        fans_red.setVisibility(!TextUtils.equals(countersInfo.fans.redType, "") ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(countersInfo.fans.redNum)) {
            fans_red_num.setText(countersInfo.fans.redNum);
        } else {
            fans_red_num.setVisibility(View.GONE);
            fans_red.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as bindGuardMe(), applied to the dynamic counter and its dot views.
     */
    private void bindDynamic(final GrowthInfo countersInfo) {
        dynamic_num.setText(countersInfo.dynamic.num);
        dynamic_red_num.setVisibility(TextUtils.equals(countersInfo.dynamic.redType, "") ? View.GONE : View.VISIBLE);
        dynamic_red.setVisibility(!TextUtils.equals(countersInfo.dynamic.redType, "") ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(countersInfo.dynamic.redNum)) {
            dynamic_red_num.setText(countersInfo.dynamic.redNum);
        } else {
            dynamic_red_num.setVisibility(View.GONE);
            dynamic_red.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as bindGuardMe(), applied to the visitor counter and its dot views.
     */
    private void bindVisitor(final GrowthInfo countersInfo) {
        visitor_num.setText(countersInfo.visitor.num);
        visitor_red_num.setVisibility(TextUtils.equals(countersInfo.visitor.redType, "") ? View.GONE : View.VISIBLE);
        visitor_red.setVisibility(!TextUtils.equals(countersInfo.visitor.redType, "") ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(countersInfo.visitor.redNum)) {
            visitor_red_num.setText(countersInfo.visitor.redNum);
        } else {
            visitor_red_num.setVisibility(View.GONE);
            visitor_red.setVisibility(View.GONE);
        }
    }
}
