package com.dalretec.rabbitapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.baselibs.BaseApp;
import com.dalretec.apppublicmodule.FastChargeActivity;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.net.ApiUrls;
import com.dalretec.rabbitapp.dialog.CompleteinfoDialog;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.blogs.BlogMineActivity;
import com.dalretec.rabbitapp.module.blogs.BlogPublishActivity;
import com.dalretec.rabbitapp.module.user.UserHomeActivity;
import com.dalretec.rabbitapp.module.login.LoginPhoneActivity;
import com.dalretec.rabbitapp.module.mine.AboutActivity;
import com.dalretec.rabbitapp.module.mine.FollowListActivity;
import com.dalretec.rabbitapp.module.mine.NotifySettingActivity;
import com.dalretec.rabbitapp.module.mine.SettingsActivity;
import com.dalretec.rabbitapp.module.mine.SuggestActivity;
import com.dalretec.rabbitapp.module.login.RedPacketDetailActivity;
import com.dalretec.rabbitapp.module.login.ResetPwdActivity;
import com.dalretec.rabbitapp.module.mine.recordvideo.VideoAuthPlayActivity;
import com.dalretec.rabbitapp.module.mine.teenmode.TeenModeActivity;
import com.dalretec.rabbitapp.ui.activity.AnswerSettingActivity;
import com.dalretec.rabbitapp.thirdparty.wx.ShareInfo;
import com.dalretec.rabbitapp.ui.activity.ConfirmPayActivity;
import com.dalretec.rabbitapp.ui.activity.EditMainActivity;
import com.dalretec.rabbitapp.ui.activity.PriceSettingActivity;
import com.dalretec.rabbitapp.ui.activity.VideoNameAuthActivity;
import com.dalretec.rabbitapp.web.WebActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import cn.mimilive.tim_lib.TimManager;

/**
 * Opens the app's screens.
 */
public class AppNavigator {

    public static void navigate(Context context, Class<?> target) {
        start(context, new Intent(context, target));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toMain(Context context) {
        navigate(context, MainActivity.class);
    }

    public static void toHome(Context context) {
        toMain(context);
    }

    public static void toLogin(Context context) {
        navigate(context, LoginPhoneActivity.class);
    }

    public static void toTeenMode(Activity activity) {
        navigate(activity, TeenModeActivity.class);
    }

    /**
     * Validates the user by a code sent to their phone (the reset-password form), which
     * answers RESULT_OK once the server has taken it.
     */
    public static void openTeenModeValidate(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ResetPwdActivity.class), requestCode);
    }

    /** The profile editor shows the signed-in user; userId is not needed. */
    public static void openEditProfile(Activity activity, String userId) {
        navigate(activity, EditMainActivity.class);
    }

    public static void openSetInfo(Activity activity) {
        navigate(activity, EditMainActivity.class);
    }

    public static void openVideoAuth(Context context) {
        navigate(context, VideoNameAuthActivity.class);
    }

    public static void openVideoVerify(Activity activity) {
        navigate(activity, VideoNameAuthActivity.class);
    }

    /**
     * Returns to the verification screen below, which then reads the recorded video's path; the
     * screens above it close.
     */
    public static void openVideoAuthSubmit(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoNameAuthActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), requestCode);
    }

    public static void backToVideoAuth(Activity activity) {
        activity.startActivity(new Intent(activity, VideoNameAuthActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** After an upload for review: the main screen, whose mine tab shows the verification state. */
    public static void openVerifyWaiting(Context context) {
        toMain(context);
    }

    /** Records a verification video (request 100), then plays it back for confirmation. */
    public static void startVideoRecord(Activity activity) {
        startVideoRecord(activity, 100, true);
    }

    public static void startVideoRecord(Activity activity, int requestCode, int type) {
        startVideoRecord(activity, requestCode, false);
    }

    private static void startVideoRecord(Activity activity, int requestCode, boolean nameAuth) {
        Intent play = new Intent(activity, VideoAuthPlayActivity.class)
                .putExtra("from_tag", VideoAuthPlayActivity.FROM_RECORD)
                .putExtra("name_auth", nameAuth);
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO, true)
                .putExtra(PictureSelectorActivity.EXTRA_NEXT, play), requestCode);
    }

    /** A web page in the app's web screen. The flag is not needed to show it. */
    public static void openWeb(Context context, String url, String title, boolean flag) {
        start(context, new Intent(context, WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, url).putExtra(WebActivity.EXTRA_TITLE, title));
    }

    public static void openWebView(Context context, String url, String title, boolean flag) {
        openWeb(context, url, title, flag);
    }

    public static void openWebPage(Context context, String url, String title, boolean flag) {
        openWeb(context, url, title, flag);
    }

    /** Hands the URL to the system's browser. */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openSettings(Activity activity) {
        navigate(activity, SettingsActivity.class);
    }

    public static void openNotifyHint(Activity activity) {
        navigate(activity, NotifySettingActivity.class);
    }

    public static void launch(Activity activity, Class<?> target) {
        navigate(activity, target);
    }

    public static void openAbout(Activity activity) {
        navigate(activity, AboutActivity.class);
    }

    /** Do-not-disturb is whether messages and calls are accepted: the notification settings. */
    public static void openBlockedMode(Activity activity) {
        navigate(activity, NotifySettingActivity.class);
    }

    /** Feedback to the server (setting/feedback.php). */
    public static void openSuggest(Activity activity) {
        navigate(activity, SuggestActivity.class);
    }

    /**
     * The login screen as the only screen; type 1 logs out first, so the next start shows login
     * too.
     */
    public static void openLogin(Activity activity, int type) {
        if (type == 1) {
            AccountService.logout();
        }
        activity.startActivity(new Intent(activity, LoginPhoneActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Opens the quick-match video room; supeiId picks the offer (null: the server's); roomId is not read. */
    public static void startVideo(Activity activity, String supeiId, String roomId) {
        activity.startActivity(new Intent(activity, com.dalretec.rabbitapp.module.video.VideoRoomActivity.class)
                .putExtra(com.dalretec.rabbitapp.module.video.VideoRoomActivity.SUPEI_ID, supeiId));
    }

    /** My posts. */
    public static void openDynamic(Context context) {
        navigate(context, BlogMineActivity.class);
    }

    /**
     * The publish screen (a text post); the type is not needed. Opened from My posts, the list
     * loads again on return, so a new post leads it.
     */
    public static void startBlogPublish(Context context, int type) {
        if (context instanceof BlogMineActivity) {
            ((BlogMineActivity) context).setNeedRefresh(true);
        }
        navigate(context, BlogPublishActivity.class);
    }

    /** The user page; the page loads the avatar and gender itself. */
    public static void startUserHome(Activity activity, String userId, String avatar, int gender) {
        openUser(activity, userId);
    }

    public static void startUserInfo(Activity activity, String userId) {
        openUser(activity, userId);
    }

    public static void startUserProfile(Activity activity, String userId) {
        openUser(activity, userId);
    }

    public static void openUserProfile(Activity activity, String userId) {
        openUser(activity, userId);
    }

    public static void openUser(Context context, String userId) {
        start(context, new Intent(context, UserHomeActivity.class).putExtra(UserHomeActivity.EXTRA_USER_ID, userId));
    }

    /** The user page, from the given context or, without one, from the application. */
    public static void openProfile(String userId, Context context) {
        openUser(context != null ? context : BaseApp.getApp(), userId);
    }

    /** The IM conversation with a user (the IM library's stand-in). */
    public static void startPrivateChat(String userId, String nickname) {
        TimManager.startChat(userId, nickname);
    }

    /** The red packet page of the given packet id. */
    public static void openPackets(Activity activity, String packetId) {
        start(activity, new Intent(activity, RedPacketDetailActivity.class).putExtra("data", packetId));
    }

    public static void openRecharge(Context context) {
        navigate(context, ChargeCoinActivity.class);
    }

    public static void openChargeDialog(Activity activity) {
        navigate(activity, FastChargeActivity.class);
    }

    /** The answer fee for video calls (0) or voice calls (1). */
    public static void startAnswerSetting(Context context, int type) {
        start(context, new Intent(context, AnswerSettingActivity.class).putExtra(AnswerSettingActivity.EXTRA_TYPE, type));
    }

    /** The activity helper: the server's task center page of activities, in the web screen. */
    public static void openActivityHelper(Activity activity) {
        openWebView(activity, ApiUrls.taskCenter, null, true);
    }

    /** The app's dialog: the complete-info dialog over the activity; the type is not needed. */
    public static void openDialog(Activity activity, int type) {
        new CompleteinfoDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /** A page of the app: the main screen; the page number is not needed. */
    public static void openPage(Context context, int page) {
        toMain(context);
    }

    public static void goBack(Activity activity) {
        activity.onBackPressed();
    }

    public static void startActivity(Activity activity, Class<?> target) {
        navigate(activity, target);
    }

    public static void startWithExtra(Activity activity, Class<?> target, String key, String value) {
        activity.startActivity(new Intent(activity, target).putExtra(key, value));
    }

    /** The signed-in user's guardians: the server's guardian page, in the web screen. */
    public static void showGuard(Activity activity) {
        openWebView(activity, ApiUrls.myGuardian, activity.getString(R.string.guard), true);
    }

    /** Hands an image share to WeChat (platform 1: Moments, else a chat); without WeChat, says so. */
    public static void shareToWechat(Activity activity, String appId, ShareInfo info, int flag) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(R.string.wechat_not_installed);
            return;
        }
        WXImageObject image = new WXImageObject();
        image.imagePath = info.imagePath;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = new WXMediaMessage(image);
        req.scene = info.platform == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** Hands an image share to QQ; without QQ, says so. */
    public static void shareToQq(Activity activity, String appId, ShareInfo info, int flag) {
        Tencent tencent = Tencent.createInstance(appId, activity);
        if (!tencent.isQQInstalled(activity)) {
            ToastUtils.show(R.string.qq_not_installed);
            return;
        }
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", info.imagePath);
        params.putInt("cflag", info.platform == 3 ? 1 : 0);
        tencent.shareToQQ(activity, params, null);
    }

    /** The product's checkout: the payment confirmation page (it shows no product details). */
    public static void openShoppingCart(Activity activity, Product product) {
        navigate(activity, ConfirmPayActivity.class);
    }

    /** Live video: the quick-match video room, with the server's offer. */
    public static void openLiveVideo(Activity activity) {
        startVideo(activity, null, null);
    }

    public static void openPriceSetting(Activity activity) {
        navigate(activity, PriceSettingActivity.class);
    }

    /** A conversation in the IM (the IM library's stand-in), as with any user. */
    public static void openChat(String chatId, String title) {
        startPrivateChat(chatId, title);
    }

    /** The users the signed-in user follows. */
    public static void openFollowList(Activity activity) {
        navigate(activity, FollowListActivity.class);
    }
}
