/*
 * Retrofit interface for user accounts and social features: sign-in and registration, profile
 * edits, uploads, follows, red packets, random boxes, and the supei and qingmi calls. Form methods
 * post URL-encoded fields, multipart methods post file parts, and GET methods put their arguments
 * in the query string. All of them target absolute URLs that Retrofit uses without the base URL.
 * Several Java methods share one endpoint and differ only in the fields they send. Sign arguments
 * are passed through as given; nothing in this interface computes or checks them.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.AlbumResult;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.CommonResult;
import com.dalretec.modellib.data.model.FollowUser;
import com.dalretec.modellib.data.model.GrowthInfo;
import com.dalretec.modellib.data.model.GuardInfo;
import com.dalretec.modellib.data.model.LoginResult;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.QingmiList;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.RandomName;
import com.dalretec.modellib.data.model.ReWard;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.RedPacketResult;
import com.dalretec.modellib.data.model.SupeiInfo;
import com.dalretec.modellib.data.model.SupeiRoom;
import com.dalretec.modellib.data.model.SupeiStart;
import com.dalretec.modellib.data.model.UserProfile;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.VipRecharge;
import com.dalretec.modellib.data.model.gift.AccostResult;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {
    /**
     * roomid and cmd are also sent by quitSupei and dealSupei, so the three calls name the room
     * and command the same way. Only this one carries a sign.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/supei/start_supei.php")
    Single<ApiResponse<SupeiStart>> startSupei(@Field("supei_id") String supei_id,
                                                   @Field("roomid") String roomid,
                                                   @Field("cmd") String cmd,
                                                   @Field("sign") String sign);

    @FormUrlEncoded
    @POST("https://app.example/user/supei/quit_supei.php")
    Single<ApiResponse<BaseResult>> quitSupei(@Field("roomid") String roomid,
                                                 @Field("cmd") String cmd,
                                                 @Field("quit") String quit);

    /**
     * Both mobile and userid are fields here. Any null field is left out of the form, so a caller
     * can send either one alone.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/login.php")
    Single<ApiResponse<LoginResult>> login(@Field("encrypt") String encrypt,
                                                @Field("areacode") String areacode,
                                                @Field("mobile") String mobile,
                                                @Field("userid") String userid,
                                                @Field("password") String password,
                                                @Field("devicetoken") String devicetoken,
                                                @Field("device") String device,
                                                @Field("sign") String sign);

    /**
     * Unlike login, this sends verifycode and has no device or userid field.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/register.php")
    Single<ApiResponse<LoginResult>> register(@Field("encrypt") String encrypt,
                                                   @Field("areacode") String areacode,
                                                   @Field("mobile") String mobile,
                                                   @Field("verifycode") String verifycode,
                                                   @Field("devicetoken") String devicetoken,
                                                   @Field("password") String password,
                                                   @Field("sign") String sign);

    /**
     * Sends a logintoken in place of mobile and password, with the same devicetoken, device and
     * sign fields as login.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/quicklogin.php")
    Single<ApiResponse<LoginResult>> quickLogin(@Field("logintoken") String logintoken,
            @Field("devicetoken") String devicetoken,
            @Field("device") String device,
            @Field("sign") String sign);

    /**
     * gender is a primitive int, so it is always in the form. String fields such as unionid are
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/openid_login.php")
    Single<ApiResponse<LoginResult>> openIdLogin(@Field("type") String type,
            @Field("openid") String openid,
            @Field("unionid") String unionid,
            @Field("name") String name,
            @Field("gender") int gender,
            @Field("iconurl") String iconurl,
            @Field("devicetoken") String devicetoken,
            @Field("device") String device,
            @Field("sign") String sign);

    /**
     * type is an int, so the form always includes it. The encrypt, areacode and mobile fields
     * follow the same scheme as login and register.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/verifycode.php")
    Single<ApiResponse<BaseResult>> verifyCode(@Field("encrypt") String encrypt,
                                                 @Field("type") int type,
                                                 @Field("areacode") String areacode,
                                                 @Field("mobile") String mobile,
                                                 @Field("udid") String udid,
                                                 @Field("sign") String sign);

    @GET("https://app.example/ad/csj/getreward.php")
    Single<ApiResponse<ReWard>> fetchRewardAd();

    /**
     * gender is a boxed Integer, so passing null leaves it out of the request, as with any String
     * field left null.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<ApiResponse<UserUpdateResp>> updateProfile(@Field("nickname") String nickname,
            @Field("birthday") String birthday,
            @Field("gender") Integer gender,
            @Field("signtext") String signtext,
            @Field("iconurl") String iconurl,
            @Field("devicetoken") String devicetoken,
            @Field("invite") String invite);

    /**
     * Same endpoint as updateProfile, for completing a new account's profile: with the third-party
     * id it signed in with, or the user token, in place of an icon.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<ApiResponse<UserUpdateResp>> completeProfile(@Field("nickname") String nickname,
            @Field("birthday") String birthday,
            @Field("gender") Integer gender,
            @Field("openid") String openid,
            @Field("usertoken") String usertoken,
            @Field("devicetoken") String devicetoken,
            @Field("invite") String invite);

    /**
     * Posts only the two media URL fields to the same endpoint as updateProfile. The server
     * receives the field names, not the differing Java parameter names.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<ApiResponse<UserUpdateResp>> updateMedia(@Field("video_pictures_url") String videoPictureUrl,
            @Field("image_video_url") String videoUrl);

    /**
     * fetchUserInfoByName posts to the same endpoint with only userid and username; this version
     * adds the two room fields and refer.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/viewinfo.php")
    Single<ApiResponse<UserProfile>> fetchUserInfo(@Field("userid") String userid, @Field("username") String username,
                                                       @Field("roomid") String roomid, @Field("club_roomid") String club_roomid,
                                                       @Field("refer") String refer);

    @FormUrlEncoded
    @POST("https://app.example/user/viewinfo.php")
    Single<ApiResponse<UserProfile>> fetchUserInfoByName(@Field("userid") String userid, @Field("username") String username);

    /**
     * Shares its endpoint with fetchFollowList but decodes the list as FollowUser rather than
     * MsgUserInfo. offset and limit are Strings here, so callers must convert numbers first.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/followlist/json.php")
    Single<ApiResponse<List<FollowUser>>> fetchFollowListTab(@Field("tab") String tab,
            @Field("offset") String offset,
            @Field("scene") String scene,
            @Field("limit") String limit);

    @FormUrlEncoded
    @POST("https://app.example/user/followlist/json.php")
    Single<ApiResponse<List<MsgUserInfo>>> fetchFollowList(@Field("offset") String offset, @Field("limit") String limit);

    @Multipart
    @POST("https://app.example/user/upload.php")
    Single<ApiResponse<Map<String, String>>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Same request shape as uploadFile and uploadImageVideo; only the endpoint differs.
     */
    @Multipart
    @POST("https://app.example/user/dating_upload.php")
    Single<ApiResponse<Map<String, String>>> uploadDatingFile(@Part MultipartBody.Part file);

    /**
     * Each varargs element becomes its own part. Give at least one: a multipart body with no
     * parts cannot be built, so a call with no arguments fails before it is sent.
     */
    @Multipart
    @POST("https://app.example/user/upload/err_log.php")
    Single<ApiResponse<BaseResult>> uploadErrorLog(@Part MultipartBody.Part... files);

    /**
     * removeFollow and addFollow both pass the target user in the query string, and a null userid
     * leaves the parameter off the URL.
     */
    @GET("https://app.example/user/delfollow.php")
    Single<ApiResponse<BaseResult>> removeFollow(@Query("userid") String userid);

    @GET("https://app.example/user/addfollow.php")
    Single<ApiResponse<BaseResult>> addFollow(@Query("userid") String userid);

    /**
     * pos is a primitive int, so it always appears in the query, including zero.
     */
    @GET("https://app.example/user/banner.php")
    Single<ApiResponse<BannerInfo>> fetchBanner(@Query("pos") int pos);

    /**
     * The album goes as a single string field, so any list must be serialized by the caller first.
     */
    @POST("https://app.example/user/dating_album_photo/set.php")
    @FormUrlEncoded
    Single<ApiResponse<AlbumResult>> setAlbum(@Field("all_album") String album);

    /**
     * Sends passwd_one and passwd_two as given; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/login/reset_passwd.php")
    Single<ApiResponse<BaseResult>> resetLoginPassword(@Field("passwd_one") String passwd_one,
                                                         @Field("passwd_two") String passwd_two);

    /**
     * Unlike resetLoginPassword, this sends the mobile, verifycode and sign fields and only
     * passwd_one.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/dating_login/reset_passwd.php")
    Single<ApiResponse<BaseResult>> resetPasswordByMobile(@Field("encrypt") String encrypt,
            @Field("areacode") String areacode,
            @Field("mobile") String mobile,
            @Field("verifycode") String verifycode,
            @Field("passwd_one") String passwd_one,
            @Field("sign") String sign);

    @POST("https://app.example/user/mygrowth.php")
    Single<ApiResponse<GrowthInfo>> fetchGrowth();

    @GET("https://app.example/user/supei/index.php")
    Single<ApiResponse<SupeiInfo>> fetchSupeiIndex();

    @GET("https://app.example/user/supei/supei.php")
    Single<ApiResponse<SupeiInfo>> fetchSupei();

    @POST("https://app.example/user/rand/randName")
    Single<ApiResponse<RandomName>> randomName();

    /**
     * supei_id is the only argument and goes into the query string.
     */
    @GET("https://app.example/user/supei/createroom.php")
    Single<ApiResponse<SupeiRoom>> createSupeiRoom(@Query("supei_id") String supei_id);

    /**
     * offset, timestamp and limit are all ints, so all three are always sent, including zero.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/qingmi.php ")
    Single<ApiResponse<QingmiList>> fetchQingmiList(@Field("offset") int offset, @Field("timestamp") int timestamp, @Field("limit") int limit);

    @GET("https://app.example/user/guardquery.php")
    Single<ApiResponse<GuardInfo>> fetchGuardQuery(@Query("userid") String userid);

    /**
     * timestamp is a long here and in getRedPacket and openRedPacket, but a String in
     * fetchPacketDetails, so callers format it differently for that call.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost.php")
    Single<ApiResponse<AccostResult>> sendAccost(@Field("userid") String userid,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign);

    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket.php")
    Single<ApiResponse<RedPacketResult>> getRedPacket(@Field("redpacket_id") String redpacket_id,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign);

    /**
     * Same fields as getRedPacket plus scene, posted to a separate endpoint.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket/openpacket.php")
    Single<ApiResponse<RedPacketResult>> openRedPacket(@Field("redpacket_id") String redpacket_id,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("scene") String scene);

    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket/getpacketdetails.php")
    Single<ApiResponse<RedPacketDetail>> fetchPacketDetails(@Field("redpacket_id") String redpacket_id,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign);

    /**
     * goldnum and num are Strings, so the caller formats the numeric amounts before sending.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/putpackets.php")
    Single<ApiResponse<RedPacketInfo>> putRedPackets(@Field("roomid") String roomid,
            @Field("goldnum") String goldnum,
            @Field("num") String num,
            @Field("remark") String remark);

    @FormUrlEncoded
    @POST("https://app.example/user/supei/deal_supei")
    Single<ApiResponse<BaseResult>> dealSupei(@Field("roomid") String roomid,
            @Field("cmd") String cmd,
            @Field("deal") String deal);


    @GET("https://app.example/user/qingmi/clear_unreadmsgnum.php ")
    Single<ApiResponse<CommonResult>> clearUnreadCount();

    @FormUrlEncoded
    @POST("https://app.example/user/qingmi/delete.php ")
    Single<ApiResponse<CommonResult>> deleteQingmi(@Field("userid") String userId);

    /**
     * Same multipart shape as uploadFile, and the reply is again decoded into a string map.
     */
    @Multipart
    @POST("https://app.example/user/upload/image_video.php")
    Single<ApiResponse<Map<String, String>>> uploadImageVideo(@Part MultipartBody.Part file);

    /**
     * openRandomBox and checkBoxOpen send the same boxid field to different box endpoints and
     * decode different result types.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/box/openBoxApi")
    Single<ApiResponse<RandomBoxPrizeResult>> openRandomBox(@Field("boxid") String boxid);

    /**
     * The caller gives the full URL. Unlike SystemApi.downloadFile, the body is not streamed but
     * passed through the converter into a BaseResult and emitted through a Flowable.
     */
    @GET
    Flowable<BaseResult> downloadRaw(@Url String url);

    @FormUrlEncoded
    @POST("https://app.example/user/box/boxIsOpen")
    Single<ApiResponse<RandomBoxCheckInfo>> checkBoxOpen(@Field("boxid") String boxid);

    @FormUrlEncoded
    @POST("https://app.example/pay/huiyuan.php?level= ")
    Single<ApiResponse<VipRecharge>> fetchVipRecharge(@Field("level") String level);

    /** A manager's option on a user, sent with the option's value. No URL of the app names this call. */
    @FormUrlEncoded
    @POST("https://app.example/user/manage_option.php")
    Single<ApiResponse<BaseResult>> manageOption(@Field("value") String value);

    /** The notice shown over a user's album. No URL of the app names this call. */
    @GET("https://app.example/user/dating_album_photo/notice.php")
    Single<ApiResponse<String>> fetchAlbumNotice(@Query("userid") String userid);
}
