package com.dalretec.modellib.service;

import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.modellib.data.local.LocalDataManager;
import com.dalretec.modellib.data.model.AlbumInfo;
import com.dalretec.modellib.data.model.AlbumResult;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.GrowthInfo;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.PacketDetails;
import com.dalretec.modellib.data.model.Photo;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.RandomName;
import com.dalretec.modellib.data.model.ReWard;
import com.dalretec.modellib.data.model.SupeiInfo;
import com.dalretec.modellib.data.model.SupeiRoom;
import com.dalretec.modellib.data.model.SupeiStart;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.gift.AccostResult;
import com.dalretec.modellib.data.model.VipRecharge;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.api.UserApi;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.util.DeviceUtil;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user's account: logins, profile reads and updates on the server, and the copy kept on the
 * device. Calls deliver on the main thread.
 */
public class UserManager {
    private static final String DEVICE = "android";
    private static final Map<Integer, BannerInfo> BANNERS = new HashMap<>();

    static UserApi api() {
        return HttpClient.getInstance().create(UserApi.class);
    }

    /** The md5 of the values sent, for the endpoints' sign field. */
    private static String sign(String... values) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.join("", values).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static LoginInfo getLoginInfo() {
        return LocalDataManager.getInstance().getLoginInfo();
    }

    public static void saveLoginInfo(LoginInfo info) {
        LocalDataManager.getInstance().saveLoginInfo(info);
    }

    public static UserInfo getCurrentUser() {
        return LocalDataManager.getInstance().getUserInfo();
    }

    /**
     * Fetches the profile of the account that token signed in, and saves it on the device.
     */
    public static Single<UserInfo> getUserInfo(String token) {
        return ApiResponse.unwrap(api().fetchUserInfo(null, null, null, null, null))
                .map(profile -> {
                    LocalDataManager.getInstance().saveUserInfo(profile);
                    return profile;
                });
    }

    public static Single<UserInfo> getUserInfoRemote(String uid) {
        return ApiResponse.unwrap(api().fetchUserInfo(uid, null, null, null, null)).map(profile -> profile);
    }

    /**
     * Changes the given profile fields; empty ones and gender 0 are left as they are.
     */
    public static Single<UserUpdateResp> updateUser(String nickname, String birthday, int gender, String icon, String deviceToken, String invite) {
        return saved(api().updateProfile(nickname, birthday, gender, null, icon, deviceToken, invite));
    }

    /** Completes the profile of an account that signed in with a third-party id (WeChat unionId, QQ openId). */
    public static Single<UserUpdateResp> completeInfo(String nickname, String birthday, int gender, String thirdPartyId, String deviceToken, String invite) {
        return saved(api().completeProfile(nickname, birthday, gender, thirdPartyId, null, deviceToken, invite));
    }

    /** Completes the profile of the signed-in user, sending the user's token. */
    public static Single<UserUpdateResp> updateUserInfo(String nickname, String birthday, int gender, String userToken, String deviceToken, String invite) {
        return saved(api().completeProfile(nickname, birthday, gender, null, userToken, deviceToken, invite));
    }

    public static Single<UserUpdateResp> updateSignature(String signature) {
        return saved(api().updateProfile(null, null, null, signature, null, null, null));
    }

    public static Single<UserUpdateResp> updateBirthday(String birthday) {
        return saved(api().updateProfile(null, birthday, null, null, null, null, null));
    }

    public static Single<UserUpdateResp> updateAvatar(String url) {
        return saved(api().updateProfile(null, null, null, null, url, null, null));
    }

    /**
     * Sends an update, then reads the profile back so the copy on the device shows the change.
     */
    static <T> Single<T> saved(Single<ApiResponse<T>> update) {
        return ApiResponse.unwrap(update).flatMap(resp -> getUserInfo(null).map(user -> resp));
    }

    /** Uploads an image file; emits the URL the server keeps it at. */
    public static Single<String> uploadImage(String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return ApiResponse.unwrap(api().uploadFile(part)).map(reply -> reply.get("url"));
    }

    public static Single<RandomName> requestRandomName() {
        return ApiResponse.unwrap(api().randomName());
    }

    public static Single<BaseResult> sendVerifyCode(int type, String phone) {
        String udid = DeviceUtil.getDeviceId();
        return ApiResponse.unwrap(api().verifyCode(null, type, "", phone, udid, sign(String.valueOf(type), phone, udid)));
    }

    public static Single<LoginInfo> requestLoginWithTag(String phone, String areaCode, String password, String deviceToken) {
        return ApiResponse.unwrap(api().login(null, areaCode, phone, null, password, deviceToken, DEVICE, sign(phone, password)))
                .map(result -> result);
    }

    /**
     * Quick login with the token a one-tap sign-in gave.
     */
    public static Single<LoginInfo> requestLogin(String loginToken, String deviceToken) {
        return ApiResponse.unwrap(api().quickLogin(loginToken, deviceToken, DEVICE, sign(loginToken)))
                .map(result -> result);
    }

    /**
     * Login by verify code: the server makes the account on the first login.
     */
    public static Single<LoginInfo> requestLoginWithDetails(String phone, String verifyCode, String nationCode, String email, String referrer, int way, String invite) {
        return register(nationCode, phone, verifyCode, null);
    }

    public static Single<LoginInfo> register(String areaCode, String phone, String verifyCode, String password) {
        return ApiResponse.unwrap(api().register(null, areaCode, phone, verifyCode, null, password, sign(phone, verifyCode)))
                .map(result -> result);
    }

    /**
     * Third-party login; the referrer names the platform.
     */
    public static Single<LoginInfo> requestLoginWithParams(String openId, String accessToken, String figureUrl, String referrer) {
        return ApiResponse.unwrap(api().openIdLogin(referrer, openId, accessToken, null, 0, figureUrl, null, DEVICE, sign(openId)))
                .map(result -> result);
    }

    public static Single<BaseResult> resetPasswordByMobile(String phone, String verifyCode, String password) {
        return ApiResponse.unwrap(api().resetPasswordByMobile(null, "", phone, verifyCode, password, sign(phone, verifyCode)));
    }

    public static void saveUser(UserInfo user) {
        LocalDataManager.getInstance().saveUserInfo(user);
    }

    /** The banners of a place; without refresh, the ones read before when there are any. */
    public static Flowable<BannerInfo> getBannerInfo(int pos, boolean refresh) {
        BannerInfo cached = BANNERS.get(pos);
        if (!refresh && cached != null) {
            return Flowable.just(cached);
        }
        return ApiResponse.unwrap(api().fetchBanner(pos)).doOnSuccess(info -> BANNERS.put(pos, info)).toFlowable();
    }

    /** The mine page's counters. */
    public static Single<GrowthInfo> getGrowthInfo() {
        return ApiResponse.unwrap(api().fetchGrowth());
    }

    /** Turns teen mode on ("1") or off ("0") for the account on the server. */
    public static Single<BaseResult> setTeenMode(String status) {
        return ApiResponse.unwrap(HttpClient.getInstance().create(NearbyApi.class).setYoungMode(status));
    }

    /** Greets a user (accost.php); the answer carries the message to show and the gift sent with it. */
    public static Flowable<AccostResult> sendAccost(String userId) {
        long timestamp = System.currentTimeMillis() / 1000;
        return ApiResponse.unwrap(api().sendAccost(userId, timestamp, sign(userId, String.valueOf(timestamp)))).toFlowable();
    }

    /** Sends a user the greeting gift (the gift goes with a greeting). */
    public static Single<BaseResult> sendGift(String userId) {
        return sendAccost(userId).singleOrError().map(result -> new BaseResult());
    }

    /** Loads the gifts a user received; answers once they are loaded. */
    public static Single<BaseResult> loadGiftList(String userId) {
        return GiftManager.getUserGifts(userId).map(list -> new BaseResult());
    }

    /** Resets the password by verify code; emits once it is changed. */
    public static Flowable<BaseResult> submitForm(String phone, String verifyCode, String password) {
        return resetPasswordByMobile(phone, verifyCode, password).toFlowable();
    }

    /** Sets the signed-in account's password (both entries must match). */
    public static Single<BaseResult> resetPassword(String passwordOne, String passwordTwo) {
        return ApiResponse.unwrap(api().resetLoginPassword(passwordOne, passwordTwo));
    }

    /** The quick-match offer. */
    public static Flowable<SupeiInfo> getSupeiInfo() {
        return ApiResponse.unwrap(api().fetchSupeiIndex()).toFlowable();
    }

    /** Makes a quick-match room for the offer. */
    public static Flowable<SupeiRoom> getSupeiRoom(String supeiId) {
        return ApiResponse.unwrap(api().createSupeiRoom(supeiId)).toFlowable();
    }

    /** Starts matching in the room. */
    public static Flowable<SupeiStart> startVideoInvite(String roomId, String cmd, String supeiId) {
        return ApiResponse.unwrap(api().startSupei(supeiId, roomId, cmd, sign(supeiId, roomId))).toFlowable();
    }

    /** Leaves the room. */
    public static Flowable<BaseResult> cancelVideoInvite(String roomId, String cmd, String quit) {
        return ApiResponse.unwrap(api().quitSupei(roomId, cmd, quit)).toFlowable();
    }

    /** Invites the user to video, or answers their invite: deal "1" yes, other no. */
    public static Flowable<BaseResult> replyVideoInvite(String userId, String cmd, String deal) {
        return ApiResponse.unwrap(api().dealSupei(userId, cmd, deal)).toFlowable();
    }

    /** A red packet and its receivers: the packet is the header, the receivers the list. */
    public static Flowable<PacketDetails> getPacketDetails(String packetId, String timestamp) {
        return ApiResponse.unwrap(api().fetchPacketDetails(packetId, timestamp, sign(packetId, timestamp)))
                .map(detail -> {
                    PacketDetails details = new PacketDetails();
                    details.header = detail;
                    details.list = detail.list;
                    return details;
                }).toFlowable();
    }

    /** Opens a random box on the server; emits the prize. */
    public static Flowable<RandomBoxPrizeResult> requestRandomBoxPrize(String boxId) {
        return ApiResponse.unwrap(api().openRandomBox(boxId)).toFlowable();
    }

    /** The VIP recharge offered for a level. */
    public static Single<VipRecharge> requestVipRecharge(String level) {
        return ApiResponse.unwrap(api().fetchVipRecharge(level));
    }

    /** Sends a manager's option (its value) to the server. */
    public static Flowable<BaseResult> doManageOption(String value) {
        return ApiResponse.unwrap(api().manageOption(value)).toFlowable();
    }

    /** A user's album, as their profile holds it. */
    public static Single<AlbumInfo> getAlbumInfo(String uid) {
        return getUserInfoRemote(uid).map(UserInfo::getAlbum);
    }

    /** Saves the whole album, then reads the profile back so the saved user holds it. */
    public static Single<AlbumResult> setAlbum(List<Photo> photos) {
        return saved(api().setAlbum(JsonUtils.toJson(photos)));
    }

    public static Single<String> getNotice(String uid) {
        return ApiResponse.unwrap(api().fetchAlbumNotice(uid));
    }

    /** The reward the server offers for watching an ad. */
    public static Flowable<ReWard> fetchReward() {
        return ApiResponse.unwrap(api().fetchRewardAd()).toFlowable();
    }

    /** Calls a tracking link (an ad's click beacon); emits the bare reply. */
    public static Flowable<BaseResult> submit(String url) {
        return api().downloadRaw(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
