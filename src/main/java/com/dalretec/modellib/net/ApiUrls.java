/*
 * Holds the server endpoint addresses the client calls, as public static string constants grouped
 * loosely by path prefix: user, video, nearby, club, pay, setting, gift, help and ad, plus three
 * WeChat OAuth endpoints. Nearly every URL names the same fixed host, two point at a raw IPv4
 * address, and serverIp holds that address bare. Besides the constants it keeps two pieces of
 * mutable shared state: the public domain string and a private enabled flag reached through
 * isEnabled and setEnabled. No constant is built from domain or from the flag, so changing either
 * at runtime leaves every URL exactly as written.
 */
package com.dalretec.modellib.net;

/**
 * Every final String here is initialised with a literal, which makes it a compile-time constant
 * that javac copies into each class that reads it, so after editing a value the calling classes
 * must be recompiled too or they keep the old text.
 */
public class ApiUrls {
    /**
     * This goes to a literal IPv4 address instead of the host used elsewhere, so the request does
     * not depend on resolving the domain name. The same address also appears in fallbackBkdm and
     * serverIp, so moving that server means editing all three.
     */
    public static final String bkdmSysUrl = "https://203.0.113.10/sys/bkdm.php";
    /**
     * init and initAbc are separate scripts: initAbc sits one level deeper under /sys/init/, so a
     * request to one never reaches the other.
     */
    public static final String init = "https://app.example/sys/init.php";
    public static final String initAbc = "https://app.example/sys/init/abc.php";
    /**
     * Along with bkdmSysUrl and init, this is one of only three constants under the /sys/ prefix.
     */
    public static final String getNewExt = "https://app.example/sys/ext/get_new.php";
    public static final String openIdLogin = "https://app.example/user/openid_login.php";
    public static final String verifyCode = "https://app.example/user/verifycode.php";
    public static final String register = "https://app.example/user/register.php";
    public static final String login = "https://app.example/user/login.php";
    public static final String upload = "https://app.example/user/upload.php";
    /**
     * The file upload endpoints are split across paths: upload and imageVideoUpload live under
     * /user/, while datingUpload, blogUpload and reportUpload each sit under their own feature
     * path.
     */
    public static final String imageVideoUpload = "https://app.example/user/upload/image_video.php";
    public static final String quickLogin = "https://app.example/user/quicklogin.php";
    /**
     * resetPassword and datingResetPassword run the same script name under two different parent
     * paths, login and dating_login, so each flow must use its own constant.
     */
    public static final String resetPassword = "https://app.example/user/login/reset_passwd.php";
    public static final String datingResetPassword = "https://app.example/user/dating_login/reset_passwd.php";
    public static final String updateUser = "https://app.example/user/update.php";
    public static final String viewInfo = "https://app.example/user/viewinfo.php";
    public static final String banner = "https://app.example/user/banner.php";
    public static final String addFollow = "https://app.example/user/addfollow.php";
    public static final String deleteFollow = "https://app.example/user/delfollow.php";
    public static final String guardQuery = "https://app.example/user/guardquery.php";
    /**
     * getRedPacket is both an endpoint and the parent path of openPacket and redPacketDetails,
     * while putPackets sits directly under /user/ outside that group.
     */
    public static final String getRedPacket = "https://app.example/user/getredpacket.php";
    public static final String putPackets = "https://app.example/user/putpackets.php";
    public static final String openPacket = "https://app.example/user/getredpacket/openpacket.php";
    public static final String redPacketDetails = "https://app.example/user/getredpacket/getpacketdetails.php";
    public static final String datingAlbumPhotoSet = "https://app.example/user/dating_album_photo/set.php";
    public static final String datingUpload = "https://app.example/user/dating_upload.php";
    /**
     * The supei constants all share /user/supei/; supeiDeal, the last of the group, carries no
     * file extension, so appending .php by hand would produce a different path.
     */
    public static final String supeiMatch = "https://app.example/user/supei/supei.php";
    public static final String supeiIndex = "https://app.example/user/supei/index.php";
    public static final String supeiCreateRoom = "https://app.example/user/supei/createroom.php";
    public static final String supeiStart = "https://app.example/user/supei/start_supei.php";
    public static final String supeiQuit = "https://app.example/user/supei/quit_supei.php";
    public static final String supeiDeal = "https://app.example/user/supei/deal_supei";
    /**
     * openBox and boxIsOpen, like supeiDeal, clubCancelAsk, randomName, blogNewBlogs and policy,
     * end without a .php extension, and the string is sent exactly as written.
     */
    public static final String openBox = "https://app.example/user/box/openBoxApi";
    public static final String boxIsOpen = "https://app.example/user/box/boxIsOpen";
    public static final String accost = "https://app.example/user/accost.php";
    /**
     * videoCdr is also the parent path of videoCdrHistory, which is declared much further down
     * among the nearby constants.
     */
    public static final String videoCdr = "https://app.example/video/cdr.php";
    public static final String videoStream = "https://app.example/video/stream.php";
    public static final String videoVerify = "https://app.example/video/videoverify.php";
    public static final String videoJoin = "https://app.example/video/join.php";
    public static final String audioJoin = "https://app.example/video/joinaudio.php";
    public static final String videoSession = "https://app.example/video/session.php";
    /**
     * Unlike videoSession, this path is at the root of the host rather than under /video/; both
     * constants stay distinct strings.
     */
    public static final String videoSessionLegacy = "https://app.example/session.php";
    public static final String videoCdrVerify = "https://app.example/video/session/cdr_verify.php";
    public static final String videoCreateRoom = "https://app.example/video/createroom.php";

    public static final String chatRequest = "https://app.example/nearby/chatrequest.php";
    public static final String nearbySearch = "https://app.example/nearby/search.php";
    /**
     * nearbySearchTop and nearbySearchIndexTop hold the same URL as separate fields, so editing
     * one leaves the other pointing at the old address.
     */
    public static final String nearbySearchTop = "https://app.example/nearby/search/index_top.php";
    /**
     * report and nearbyReport also hold the same URL; the upload step for reports goes through
     * reportUpload, a child of this path.
     */
    public static final String report = "https://app.example/nearby/report.php";
    /**
     * securityStaffShutDown is one of many securitystaff actions scattered through the file; all
     * of them share /nearby/securitystaff/, except securityStaff itself, which is the .php script
     * at the parent level.
     */
    public static final String securityStaffShutDown = "https://app.example/nearby/securitystaff/shut_down.php";
    public static final String liveRoomRecommend = "https://app.example/nearby/liveroomrecommend.php";
    public static final String liveEndBroadcast = "https://app.example/nearby/live/endbroadcast.php";
    public static final String chatRoomLiveSend = "https://app.example/nearby/chatroom/live_send.php";
    public static final String liveVoiceRoom = "https://app.example/nearby/live/live_voice_room.php";
    public static final String liveVideoRoom = "https://app.example/nearby/live/video_room.php";
    public static final String liveAddVoice = "https://app.example/nearby/live/add_voice.php";
    public static final String liveSaveVoice = "https://app.example/nearby/live/save_voice.php";
    public static final String liveCancelVideo = "https://app.example/nearby/live/cancel_video.php";
    public static final String liveConnect = "https://app.example/nearby/live/connect.php";
    public static final String securityStaffKickoutVoice = "https://app.example/nearby/securitystaff/kickout_voice.php";
    public static final String liveLocationLock = "https://app.example/nearby/live/location_lock.php";
    public static final String liveBanSpeak = "https://app.example/nearby/live/ban_speak.php";
    public static final String liveUpJoinRoom = "https://app.example/nearby/live/upjoinroom.php";
    public static final String liveToggle = "https://app.example/nearby/live/toggle.php";
    public static final String securityStaffFreezeAction = "https://app.example/nearby/securitystaff/freeze_action.php";
    public static final String securityStaffFreezeUser = "https://app.example/nearby/securitystaff/freeze_user.php";
    public static final String securityStaffUnfreezeAction = "https://app.example/nearby/securitystaff/unfreeze_action.php";
    public static final String securityStaffUnfreezeUser = "https://app.example/nearby/securitystaff/unfreeze_user.php";
    public static final String chatRoomSend = "https://app.example/nearby/chatroom/send.php";
    public static final String chatRoomInit = "https://app.example/nearby/chatroom/init.php";
    public static final String chatRoomList = "https://app.example/nearby/chatroom/rooms.php";
    /**
     * Although declared among the nearby constants, this endpoint lives under /user/; declaration
     * order in the file does not follow path grouping.
     */
    public static final String myGrowth = "https://app.example/user/mygrowth.php";
    public static final String blogs = "https://app.example/nearby/blogs.php";
    public static final String blogDetail = "https://app.example/nearby/blogs/detail.php";
    public static final String blogPraise = "https://app.example/nearby/blogs/praise.php";
    public static final String nearbySearchIndexTop = "https://app.example/nearby/search/index_top.php";
    public static final String nearbyFollowList = "https://app.example/nearby/followlist.php";
    public static final String nearbyFuns = "https://app.example/nearby/funs.php";
    /**
     * nearbyAddFollow and nearbyDelFollow mirror addFollow and deleteFollow but sit under /nearby/
     * rather than /user/, so they are different server scripts.
     */
    public static final String nearbyAddFollow = "https://app.example/nearby/addfollow.php";
    public static final String nearbyDelFollow = "https://app.example/nearby/delfollow.php";
    public static final String myFriends = "https://app.example/user/friends/myfriend.php";
    public static final String videoCdrHistory = "https://app.example/video/cdr/history.php";
    public static final String nearbyDelFuns = "https://app.example/nearby/delfuns.php";
    public static final String nearbyReport = "https://app.example/nearby/report.php";
    public static final String nearbyBlocked = "https://app.example/nearby/blocked.php";
    public static final String nearbyUnblock = "https://app.example/nearby/unblock.php";
    public static final String fullscreenSayHello = "https://app.example/nearby/fullscreen/say_hello.php";
    public static final String liveJoinRoom = "https://app.example/nearby/live/joinroom.php";
    public static final String liveList = "https://app.example/nearby/livelist.php";
    public static final String liveInitCheck = "https://app.example/nearby/live/initcheck.php";
    public static final String liveRealNameAuth = "https://app.example/nearby/live/realnameauth.php";
    public static final String liveStart = "https://app.example/nearby/live/start.php";
    public static final String liveSessionData = "https://app.example/nearby/live/sessiondata.php";
    public static final String liveRoomRank = "https://app.example/nearby/live/roomrank.php";
    public static final String liveOnlineUsers = "https://app.example/nearby/live/onlineusers.php";
    public static final String securityStaff = "https://app.example/nearby/securitystaff.php";
    public static final String securityStaffAdd = "https://app.example/nearby/securitystaff/add.php";
    public static final String securityStaffDelete = "https://app.example/nearby/securitystaff/del.php";
    public static final String securityStaffKickout = "https://app.example/nearby/securitystaff/kickout.php";
    public static final String securityStaffDisabled = "https://app.example/nearby/securitystaff/disabled.php";
    public static final String securityStaffWarning = "https://app.example/nearby/securitystaff/warning.php";
    /**
     * clubQuit and clubQuit2 point at two different scripts, quit_club.php and quit_club2.php.
     */
    public static final String clubQuit = "https://app.example/nearby/club/quit_club.php";
    public static final String clubDisband = "https://app.example/nearby/club/disband_club.php";
    public static final String clubUpdate = "https://app.example/nearby/club/update_club.php";
    public static final String clubMemberBan = "https://app.example/nearby/club/club_member_ban.php";
    public static final String clubMemberUnbind = "https://app.example/nearby/club/club_member_unbind.php";
    public static final String clubSessionData = "https://app.example/nearby/club/club_session_data.php";
    public static final String clubConnect = "https://app.example/nearby/club/club_connect.php";
    public static final String clubDisconnect = "https://app.example/nearby/club/club_disconnect.php";
    public static final String clubRank = "https://app.example/nearby/club/club_rank.php";
    public static final String clubAvToggle = "https://app.example/nearby/club/av_on_off.php";
    public static final String clubMemberList = "https://app.example/nearby/club/get_member_list.php";
    public static final String clubActiveUsers = "https://app.example/nearby/club/active_users.php";
    public static final String clubQuit2 = "https://app.example/nearby/club/quit_club2.php";
    public static final String clubLocationLock = "https://app.example/nearby/club/location_lock.php";
    public static final String clubUpdateNotice = "https://app.example/nearby/club/update_notice.php";
    public static final String clubViewNotice = "https://app.example/nearby/club/view_notice.php";
    public static final String clubConnectAsk = "https://app.example/nearby/club/connect_ask.php";
    public static final String clubConnectApplies = "https://app.example/nearby/club/connect_applys.php";
    public static final String clubDealAsk = "https://app.example/nearby/club/deal_ask.php";
    /**
     * clubCancelAsk has no extension, while its sibling connect and ask endpoints above all end in
     * .php.
     */
    public static final String clubCancelAsk = "https://app.example/nearby/club/cancel_ask";
    public static final String securityMenu = "https://app.example/nearby/securitymenu.php";
    public static final String randomName = "https://app.example/user/rand/randName";
    public static final String myAccount = "https://app.example/pay/myaccount.php";
    public static final String payHistory = "https://app.example/pay/history.php";
    public static final String payShop = "https://app.example/pay/shop.php";
    public static final String payOrder = "https://app.example/pay/order.php";
    public static final String blogUpload = "https://app.example/nearby/blogs/upload.php";
    public static final String reportUpload = "https://app.example/nearby/report/upload.php";
    public static final String blogAdd = "https://app.example/nearby/blogs/add.php";
    public static final String setYoung = "https://app.example/user/setyoung/set.php";
    public static final String friendAdd = "https://app.example/user/friends/add.php";
    public static final String friendDelete = "https://app.example/user/friends/del.php";
    public static final String friendAddRemark = "https://app.example/user/friends/addremarkname.php";
    public static final String friendGetRemark = "https://app.example/user/friends/getremarkname.php";
    public static final String blogDelete = "https://app.example/nearby/blogs/delete.php";
    public static final String blogUnlock = "https://app.example/nearby/blogs/unlock.php";
    public static final String blogComments = "https://app.example/nearby/blogs/comments.php";
    public static final String blogAddComment = "https://app.example/nearby/blogs/add_comments.php";
    public static final String blogNewComments = "https://app.example/nearby/blogs/new_comments.php";
    public static final String blogNewBlogs = "https://app.example/nearby/blogs/new_blogs";
    public static final String clubList = "https://app.example/nearby/club/club_list.php";
    /**
     * club is the single script at the /nearby/ level; every other club constant is under
     * /nearby/club/.
     */
    public static final String club = "https://app.example/nearby/club.php";
    public static final String clubSend = "https://app.example/nearby/club/club_send.php";
    public static final String clubGetParty = "https://app.example/nearby/club/get_party.php";
    public static final String clubCreate = "https://app.example/nearby/club/create_club.php";
    public static final String clubInfo = "https://app.example/nearby/club/get_club_info.php";
    public static final String clubInvite = "https://app.example/nearby/club/invite_club.php";
    public static final String clubViewInvite = "https://app.example/nearby/club/view_invite.php";
    public static final String clubChoose = "https://app.example/nearby/club/choose_club.php";
    public static final String clubKick = "https://app.example/nearby/club/kick_club.php";
    public static final String clubInviteList = "https://app.example/nearby/club/invite_list.php";
    /**
     * defaultDomain and domainFallback are bare host names with no scheme or path, equal to each
     * other and to the starting value of domain, and unlike domain they cannot be reassigned.
     */
    public static final String defaultDomain = "app.example";
    public static final String domainFallback = "app.example";
    public static final String caifuDesc = "https://app.example/user/caifu_desc.php";
    public static final String topUsers = "https://app.example/user/topusers.php";
    /**
     * topUsersAlt carries the same URL as topUsers; they are independent constants, so a change to
     * one must be copied to the other to keep them in step.
     */
    public static final String topUsersAlt = "https://app.example/user/topusers.php";
    public static final String vipShop = "https://app.example/pay/vipshop.php";
    public static final String myGuardian = "https://app.example/user/myguardian.php";
    public static final String guardList = "https://app.example/user/guardlist.php";
    /**
     * policy and privacyPolicy are different pages: policy has no extension, privacyPolicy ends in
     * privacy.php.
     */
    public static final String policy = "https://app.example/help/policy";
    public static final String privacyPolicy = "https://app.example/help/privacy.php";
    public static final String blacklist = "https://app.example/user/blacklist.php";
    public static final String medals = "https://app.example/user/medals.php";
    public static final String taskCenter = "https://app.example/user/task_center.php";
    public static final String sayHelloList = "https://app.example/user/accost/sayhello_list.php";
    public static final String sayHelloDelete = "https://app.example/user/accost/sayhello_delete.php";
    public static final String sayHelloAdd = "https://app.example/user/accost/sayhello_add.php";
    public static final String followViewList = "https://app.example/user/followlist/viewlist.php";
    /**
     * funsListLink and followListLink are declared separately from funsList and followList further
     * down, and the two sets of strings are not equal to each other, so equals between them is
     * false.
     */
    public static final String funsListLink = "https://app.example/user/funslist.php ";
    public static final String followListLink = "https://app.example/user/followlist.php ";
    /**
     * memberLevel ends in the level query key, so whatever the caller appends becomes that
     * parameter's value.
     */
    public static final String memberLevel = "https://app.example/pay/huiyuan.php?level= ";
    /**
     * goldHistory and pointsHistory reach the same history.php script as payHistory and differ
     * from it only by the type query parameter.
     */
    public static final String goldHistory = "https://app.example/pay/history.php?type=gold ";
    public static final String pointsHistory = "https://app.example/pay/history.php?type=jifen ";
    public static final String newGuide = "https://app.example/help/new_guide.php ";
    public static final String logout = "https://app.example/user/logout.php";
    public static final String qingmi = "https://app.example/user/qingmi.php ";
    public static final String qingmiDelete = "https://app.example/user/qingmi/delete.php ";
    public static final String qingmiClearUnread = "https://app.example/user/qingmi/clear_unreadmsgnum.php ";
    public static final String friendsClearUnread = "https://app.example/user/friends/clear_unreadmsgnum.php ";
    /**
     * The pay group mixes pages and actions: notify, withdraw, quicklist and the prepay request
     * under web_order all live under /pay/.
     */
    public static final String payNotify = "https://app.example/pay/notify.php";
    public static final String payWithdraw = "https://app.example/pay/withdraw.php";
    public static final String payQuickList = "https://app.example/pay/quicklist.php";
    public static final String payPrepayRequest = "https://app.example/pay/web_order/prepay_request.php";
    public static final String settingGet = "https://app.example/setting/get.php";
    public static final String settingSet = "https://app.example/setting/set.php";
    /**
     * Fees come in read and write pairs, videoFeeRate with setVideoFee and audioFeeRate with
     * setAudioFee, all under /setting/.
     */
    public static final String videoFeeRate = "https://app.example/setting/videofeerate.php";
    public static final String setVideoFee = "https://app.example/setting/setvideofee.php";
    public static final String audioFeeRate = "https://app.example/setting/audiofeerate.php";
    public static final String setAudioFee = "https://app.example/setting/setaudiofee.php";
    public static final String feedback = "https://app.example/setting/feedback.php";
    public static final String giftShop = "https://app.example/gift/giftshop.php";
    public static final String userGift = "https://app.example/gift/usergift.php";
    /**
     * giftShopGetGifts sits under the giftshop path, so it is a child of giftShop and not a
     * separate top-level gift script.
     */
    public static final String giftShopGetGifts = "https://app.example/gift/giftshop/getGifts.php";
    /**
     * Same address as bkdmSysUrl, but the script is at the root of the host instead of under
     * /sys/, so the two constants reach different paths.
     */
    public static final String fallbackBkdm = "https://203.0.113.10/bkdm.php";
    public static final String fullscreen = "https://app.example/nearby/fullscreen.php";
    public static final String fullscreenMessageList = "https://app.example/nearby/fullscreen/messagelist.php";
    public static final String share = "https://app.example/pay/share.php";
    public static final String shareDescription = "https://app.example/pay/share/description.php";
    public static final String income = "https://app.example/pay/income.php";
    public static final String setPrivacy = "https://app.example/setting/setprivacy.php";
    public static final String guardHelp = "https://app.example/user/guardhelp.php";
    /**
     * The URL ends with the userid key and an equals sign, so a caller completes it by appending
     * the id directly; for an id of 42 the result ends in guarddetail.php?userid=42.
     */
    public static final String guardDetail = "https://app.example/user/guarddetail.php?userid=";
    /**
     * funsList and followList are the plain forms of funsListLink and followListLink and are the
     * same length as the URLs those two begin with.
     */
    public static final String funsList = "https://app.example/user/funslist.php";
    public static final String followList = "https://app.example/user/followlist.php";
    public static final String meiliDesc = "https://app.example/user/meili_desc.php";
    /**
     * A bare IPv4 address with no scheme, port or path, unlike the other entries; it matches the
     * host part of bkdmSysUrl and fallbackBkdm.
     */
    public static final String serverIp = "203.0.113.10";
    /**
     * Only endpoint under /ad/; it follows the same host as the rest.
     */
    public static final String adReward = "https://app.example/ad/csj/getreward.php";
    /**
     * The three WeChat constants are the public OAuth2 endpoints on the WeChat API host:
     * access_token exchanges an authorisation code for an access token, refresh_token renews it,
     * and userinfo returns the profile for a valid token.
     */
    public static final String weixinAccessToken = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String weixinRefreshToken = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
    public static final String weixinUserInfo = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * followListJson is a child script of the followlist path, separate from followList, which
     * reaches followlist.php itself.
     */
    public static final String followListJson = "https://app.example/user/followlist/json.php";
    /**
     * Shares /user/upload/ with imageVideoUpload.
     */
    public static final String uploadErrorLog = "https://app.example/user/upload/err_log.php";
    /**
     * The only public field that is not final, so any class can reassign it at runtime; because
     * every URL above embeds its host as literal text, reassigning domain has no effect on them,
     * and only code that reads domain directly sees the new value.
     */
    public static String domain = "app.example";

    /**
     * Private static state shared by the whole process, starting at false until setEnabled(true)
     * is called; no constant in this class depends on it.
     */
    private static boolean enabled = false;

    /**
     * Returns the flag as last written by setEnabled, or false if setEnabled has never been
     * called.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The parameter has the same name as the field, which is why the body names the field through
     * the class.
     */
    public static void setEnabled(boolean enabled) {
        // Without the ApiUrls qualifier this line would assign the parameter to itself and the
        // shared flag would never change.
        ApiUrls.enabled = enabled;
    }
}
