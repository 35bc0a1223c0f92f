/*
 * Base type for the tag actions: each subclass receives the host Activity through this constructor
 * and does its whole job inside execute, so a caller only builds an action and calls execute once.
 * The class also holds the string keys for the action kinds as public constants.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

/**
 * 动作基类
 */
public abstract class BaseAction {

    /**
     * Host screen shared with every subclass; it is stored as given, with no null check, so
     * subclasses that may run after the screen closes test it themselves, as FinishAction and
     * ProfileAction do.
     */
    protected Activity activity;

    public BaseAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns nothing and declares no checked exception, so each subclass reports its outcome only
     * through side effects such as opening a screen, showing a toast or closing a callback.
     */
    public abstract void execute();

    /**
     * Keys are plain lowercase strings; two constants sharing one value could not be told apart by
     * string comparison, so each new key needs a value not already used here.
     */
    public static final String FAST_AV = "fast_av";
    public static final String MY_PHOTOS = "myphotos";
    public static final String MY_BLOG = "myblog";
    public static final String CSJ = "csj";
    public static final String USER_INFO = "userinfo";
    public static final String WEBVIEW = "webview";
    public static final String GOTO = "goto";
    public static final String VIDEO_CALL = "videocall";
    public static final String SEND_MSG = "sendmsg";
    public static final String SETTING = "setting";
    public static final String FEEDBACK = "feedback";
    public static final String SET_INFO = "setinfo";
    public static final String VIDEO_VERIFY = "videoverify";
    public static final String PAYMENT = "payment";
    public static final String VIDEO_PLAYER = "videoplayer";
    public static final String GUARD = "guard";
    public static final String SHARE = "share";
    public static final String CLOSE = "close";

    /**
     * 发表动态
     */
    public static final String ADD_BLOG = "addblog";

    /**
     * 群聊消息
     */
    public static final String SEND_GROUP_MSG = "sendgroupmsg";

    /**
     * 进入房间
     */
    public static final String LIVE_JOIN_ROOM = "livejoinroom";

    public static final String MAKE_PAYMENT = "makepayment";


    public static final String LOGOUT = "logout";
    public static final String HUIYUAN = "huiyuan";
    public static final String NIM_LOG_UPLOAD = "nim_log_upload";
    public static final String CLOSE_POPUP = "closepopup";
    public static final String POPUP_SET_INFO = "popupsetinfo";

    /**
     * 红包详情
     */
    public static final String GET_PACKET_DETAILS = "getpacketdetails";

    /**
     * 用户详情弹窗
     */
    public static final String PERSONAL_INFO_DIALOG = "personal_info_dialog";

    public static final String SET_SKIN = "setskin";

    public static final String CHECKOUT = "checkout";

    /**
     * 我的公会
     */
    public static final String CLUB_LIST = "club_list";

    /**
     * 公会详情
     */
    public static final String CLUB = "club";

    /**
     * 公会邀请弹窗
     */
    public static final String CLUB_INVITE = "club_invite";

    /**
     * 查看被人的公会邀请
     */
    public static final String VIEW_INVITE = "view_invite";

    /**
     * 查看公会申请列表
     */
    public static final String CLUB_APPLY_LIST = "club_apply_list";

    /**
     * 选着公会
     */
    public static final String CHOOSE_CLUB = "choose_club";

    /**
     * 打开宝箱
     */
    public static final String OPEN_BOX = "open_box";
}
