/*
 * Maps a tag string from the server to a BaseAction and runs it. handle parses the tag as a Uri
 * and takes its host as the action name. For tags without "//", it uses the text before the first
 * "?" instead. The name is lowercased and passed with the Uri to create, whose switch builds the
 * action from either a BaseAction constant or one of the local names. Each factory gets the
 * Activity and, when the action reads parameters, the Uri. route and open both go through handle
 * and drop its result.
 */
package com.dalretec.rabbitapp.tag;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalretec.rabbitapp.tag.action.ActivityHelperAction;
import com.dalretec.rabbitapp.tag.action.BaseAction;
import com.dalretec.rabbitapp.tag.action.BeautySetAction;
import com.dalretec.rabbitapp.tag.action.CompleteInfoAction;
import com.dalretec.rabbitapp.tag.action.CompleteInfoAction2;
import com.dalretec.rabbitapp.tag.action.DialogAction;
import com.dalretec.rabbitapp.tag.action.EndCallAction;
import com.dalretec.rabbitapp.tag.action.EndRoomAction;
import com.dalretec.rabbitapp.tag.action.FastChargeCloseAction;
import com.dalretec.rabbitapp.tag.action.FinishAction;
import com.dalretec.rabbitapp.tag.action.GuardAction;
import com.dalretec.rabbitapp.tag.action.InviteAction;
import com.dalretec.rabbitapp.tag.action.InviteStatusAction;
import com.dalretec.rabbitapp.tag.action.LeaveRoomAction;
import com.dalretec.rabbitapp.tag.action.LiveStreamAction;
import com.dalretec.rabbitapp.tag.action.LiveVideoAction;
import com.dalretec.rabbitapp.tag.action.ManagePhotosAction;
import com.dalretec.rabbitapp.tag.action.OpenPageAction;
import com.dalretec.rabbitapp.tag.action.OpenUrlAction;
import com.dalretec.rabbitapp.tag.action.PacketsAction;
import com.dalretec.rabbitapp.tag.action.PayAction;
import com.dalretec.rabbitapp.tag.action.ProfileAction;
import com.dalretec.rabbitapp.tag.action.ProfileAction2;
import com.dalretec.rabbitapp.tag.action.RandomBoxAction;
import com.dalretec.rabbitapp.tag.action.ReturnAction;
import com.dalretec.rabbitapp.tag.action.RoomNoopAction;
import com.dalretec.rabbitapp.tag.action.ShareAction;
import com.dalretec.rabbitapp.tag.action.ShoppingCartAction;
import com.dalretec.rabbitapp.tag.action.ShowGuardAction;
import com.dalretec.rabbitapp.tag.action.StopRoomAction;
import com.dalretec.rabbitapp.tag.action.UrlNoopAction;
import com.dalretec.rabbitapp.tag.action.UserAction;
import com.dalretec.rabbitapp.tag.action.UserIdNoopAction;
import com.dalretec.rabbitapp.tag.action.VideoAction;
import com.dalretec.rabbitapp.tag.action.VipRechargeAction;
import com.dalretec.rabbitapp.tag.action.WebViewAction;

import java.util.Locale;

/**
 * Turns a tag the server sends, scheme://name?key=value&..., into its action and runs it. The
 * name is the Uri's host (or, without "//", the text before "?"); any scheme is taken.
 */
public class PageRouter {
    // Names of the actions no BaseAction constant names; the server's data uses the same.
    public static final String ACTIVITY_HELPER = "activity_helper";
    public static final String DIALOG = "dialog";
    public static final String OPEN_PAGE = "open_page";
    public static final String RETURN = "return";
    public static final String LIVE_VIDEO = "live_video";
    public static final String USER = "user";
    public static final String SHOW_GUARD = "show_guard";
    public static final String END_ROOM = "end_room";
    public static final String LEAVE_ROOM = "leave_room";
    public static final String STOP_ROOM = "stop_room";
    /**
     * The three RECORD_ names map to the Noop action classes, each built with the Uri.
     */
    public static final String RECORD_ROOM = "record_room";
    public static final String RECORD_URL = "record_url";
    public static final String RECORD_USER = "record_user";

    /**
     * Same as handle, for callers that don't need to know whether anything ran.
     */
    public static void route(Activity activity, String tag) {
        handle(activity, tag);
    }

    public static void open(Activity activity, String tag) {
        handle(activity, tag);
    }

    /** Runs the tag's action; false when there is none (empty, unknown or unreadable tag). */
    public static boolean handle(Activity activity, String tag) {
        // A null activity or a null or empty tag returns false before any parsing.
        if (activity == null || TextUtils.isEmpty(tag)) {
            return false;
        }
        // Trimming first keeps surrounding whitespace out of the scheme and host.
        Uri uri = Uri.parse(tag.trim());
        String name = uri.getHost();
        if (name == null) {
            // Tags such as "app:user?id=5" or "user?id=5" have no host. The part after any scheme,
            // "user?id=5", is split instead.
            String part = uri.getSchemeSpecificPart();
            // Limit 2 splits only at the first "?"; text with no "?" is taken whole, for example
            // "return".
            name = part == null ? "" : part.split("\\?", 2)[0];
        }
        // A RuntimeException from a factory or from execute is logged with the tag and reported as
        // false, so it doesn't propagate to the caller.
        try {
            // Locale.ROOT keeps lowercasing the same in every device language; the local names are
            // lowercase, so "LEAVE_ROOM" still matches.
            BaseAction action = create(activity, name.toLowerCase(Locale.ROOT), uri);
            // create returns null for an unknown name, and a null from a factory is treated the
            // same: nothing runs.
            if (action == null) {
                return false;
            }
            action.execute();
            return true;
        } catch (RuntimeException e) {
            Log.w("PageRouter", "cannot run " + tag, e);
            return false;
        }
    }

    /**
     * Only factories whose actions read parameters get the Uri. Duplicate string values among the
     * case labels would not compile, so each name maps to exactly one action.
     */
    private static BaseAction create(Activity a, String name, Uri uri) {
        switch (name) {
            case BaseAction.SHARE: return ShareAction.create(a, uri);
            case BaseAction.MAKE_PAYMENT: return PayAction.create(a, uri);
            case BaseAction.HUIYUAN: return VipRechargeAction.create(a, uri);
            case BaseAction.GET_PACKET_DETAILS: return PacketsAction.create(a, uri);
            case BaseAction.CHOOSE_CLUB: return InviteStatusAction.create(a, uri);
            case BaseAction.OPEN_BOX: return RandomBoxAction.create(a, uri);
            case BaseAction.WEBVIEW: return WebViewAction.create(a, uri);
            case BaseAction.GUARD: return GuardAction.create(a, uri);
            case BaseAction.MY_PHOTOS: return ManagePhotosAction.create(a);
            case BaseAction.SET_INFO: return CompleteInfoAction.create(a);
            case BaseAction.POPUP_SET_INFO: return CompleteInfoAction2.create(a);
            case BaseAction.USER_INFO: return ProfileAction.create(a, uri);
            case BaseAction.CLOSE: return FinishAction.create(a);
            case BaseAction.VIEW_INVITE: return InviteAction.create(a, uri);
            case BaseAction.PERSONAL_INFO_DIALOG: return ProfileAction2.create(a, uri);
            case BaseAction.LIVE_JOIN_ROOM: return LiveStreamAction.create(a, uri);
            case BaseAction.VIDEO_CALL: return VideoAction.create(a, uri);
            case BaseAction.GOTO: return OpenUrlAction.create(a, uri);
            case BaseAction.PAYMENT: return FastChargeCloseAction.create(a);
            case BaseAction.CHECKOUT: return ShoppingCartAction.create(a, uri);
            case BaseAction.SET_SKIN: return BeautySetAction.create(a);
            case BaseAction.CLOSE_POPUP: return EndCallAction.create(a);
            case ACTIVITY_HELPER: return ActivityHelperAction.create(a);
            case DIALOG: return DialogAction.create(a);
            case OPEN_PAGE: return OpenPageAction.create(a);
            case RETURN: return ReturnAction.create(a);
            case LIVE_VIDEO: return LiveVideoAction.create(a);
            case USER: return UserAction.create(a, uri);
            case SHOW_GUARD: return ShowGuardAction.create(a, uri);
            case END_ROOM: return EndRoomAction.create(a, uri);
            case LEAVE_ROOM: return LeaveRoomAction.create(a, uri);
            case STOP_ROOM: return StopRoomAction.create(a, uri);
            case RECORD_ROOM: return RoomNoopAction.create(a, uri);
            case RECORD_URL: return UrlNoopAction.create(a, uri);
            case RECORD_USER: return UserIdNoopAction.create(a, uri);
            // Unknown names end here, and handle returns false.
            default: return null;
        }
    }
}
