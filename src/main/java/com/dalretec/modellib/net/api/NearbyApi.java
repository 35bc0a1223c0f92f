/*
 * Declares the HTTP endpoints the app calls for live rooms, nearby search, clubs, chat rooms,
 * greetings, blogs, friends, moderation and call history, as a Retrofit service interface that
 * holds no state. Retrofit builds the implementation at runtime; each method maps to one absolute
 * URL, which takes precedence over any base URL. Form methods send their @Field arguments
 * url-encoded in declaration order, multipart methods send @Part bodies, and GET methods append
 * @Query arguments. Every call returns an RxJava Single that emits one ApiResponse wrapping the
 * typed payload, or an error, so the Retrofit instance needs an RxJava call adapter and a
 * converter for the model classes. Several paths are shared by two methods with different argument
 * sets, so the method chosen decides which fields go out.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.FunsItem;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.CallRecord;
import com.dalretec.modellib.data.model.FollowItem;
import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.data.model.FriendItem;
import com.dalretec.modellib.data.model.SayHelloInfo;
import com.dalretec.modellib.data.model.FriendResult;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.SecurityMenu;
import com.dalretec.modellib.data.model.FullScreenInfo;
import com.dalretec.modellib.data.model.FullScreenMessages;
import com.dalretec.modellib.data.model.ChatRoomList;
import com.dalretec.modellib.data.model.club.ClubConnectApply;
import com.dalretec.modellib.data.model.club.ClubConnectResult;
import com.dalretec.modellib.data.model.club.ClubParty;
import com.dalretec.modellib.data.model.club.ClubCreateResult;
import com.dalretec.modellib.data.model.club.ClubDetail;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.club.ClubInviteDetail;
import com.dalretec.modellib.data.model.club.ClubInviteList;
import com.dalretec.modellib.data.model.club.ClubListItem;
import com.dalretec.modellib.data.model.club.ClubMessage;
import com.dalretec.modellib.data.model.clubroom.ClubInviteChoice;
import com.dalretec.modellib.data.model.clubroom.ClubNotice;
import com.dalretec.modellib.data.model.clubroom.ClubSessionData;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.BlogComment;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.BlogList;
import com.dalretec.modellib.data.model.dynamic.NewBlogs;
import com.dalretec.modellib.data.model.live.LiveEndResult;
import com.dalretec.modellib.data.model.live.LiveInitResult;
import com.dalretec.modellib.data.model.live.LiveList;
import com.dalretec.modellib.data.model.live.LiveRankList;
import com.dalretec.modellib.data.model.live.LiveRoomRecommend;
import com.dalretec.modellib.data.model.live.LiveRoomResult;
import com.dalretec.modellib.data.model.live.OnlineUsers;
import com.dalretec.modellib.data.model.live.StartLiveResult;
import com.dalretec.modellib.data.model.msg.ChatMessage;
import com.dalretec.modellib.data.model.msg.SayHelloList;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 包含多个小模块：直播、附近、俱乐部、消息、search、blog、video
 */
public interface NearbyApi {

    // --- Club Session ---
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_session_data.php")
    Single<ApiResponse<ClubSessionData>> getClubSessionData(@Field("roomid") String roomId);

    // --- Fullscreen / System ---
    @GET("https://app-server.example/nearby/fullscreen.php")
    Single<ApiResponse<FullScreenInfo>> getFullScreen();

    /**
     * Like getFullScreen it carries no parameters and no body, so every call sends an identical
     * request and only the payload type differs.
     */
    @GET("https://app-server.example/nearby/fullscreen/messagelist.php")
    Single<ApiResponse<FullScreenMessages>> getFullScreenMessages();

    /**
     * Third parameterless fullscreen GET; its reply is parsed into SayHelloInfo rather than the
     * SayHelloList that getSayHelloList returns.
     */
    @GET("https://app-server.example/nearby/fullscreen/say_hello.php")
    Single<ApiResponse<SayHelloInfo>> getSayHelloInfo();

    // --- Search ---
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/search/index_top.php")
    Single<ApiResponse<List<FollowItem2>>> getSearchTop(
            @Field("offset") int offset,
            @Field("tab") String tab,
            @Field("limit") int limit
    );

    // --- Say Hello ---
    @FormUrlEncoded
    @POST("https://app-server.example/user/accost/sayhello_list.php")
    Single<ApiResponse<SayHelloList>> getSayHelloList(@Field("userid") String userid);

    /**
     * Counterpart of addSayHello below; if id is null, Retrofit drops the field and the body
     * carries no id at all.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/accost/sayhello_delete.php")
    Single<ApiResponse<BaseResult>> deleteSayHello(@Field("id") String id);

    /**
     * Retrofit form-encodes content, so the caller passes raw text; for example "hi there" goes
     * out as content=hi+there.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/accost/sayhello_add.php")
    Single<ApiResponse<BaseResult>> addSayHello(@Field("content") String content);

    /**
     * Needs both ids; streamsId goes out as streams_id, the spelling joinLiveRoom and
     * getOnlineUsers also use, while getRoomRank and banSpeak send stream_id.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/liveroomrecommend.php")
    Single<ApiResponse<LiveRoomRecommend>> getLiveRoomRecommend(@Field("roomid") String roomid, @Field("streams_id") String streamsId);

    /**
     * Reverses addFollow but sends only userid, with no roomid, and returns a plain BaseResult
     * instead of addFollow's map.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/delfollow.php")
    Single<ApiResponse<BaseResult>> deleteFollow(@Field("userid") String userid);

    // --- Live ---
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/upjoinroom.php")
    Single<ApiResponse<BaseResult>> upJoinRoom(@Field("uid") int uid, @Field("streams_id") String streamsId);

    /**
     * Six fields in fixed order, with offset and limit as the paging pair and isroom as an int
     * sent as decimal text. stream_id and userid are adjacent Strings, so swapping them still
     * compiles but sends the values under each other's names.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/roomrank.php")
    Single<ApiResponse<LiveRankList>> getRoomRank(
            @Field("type") String type,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("stream_id") String streamId,
            @Field("userid") String userid,
            @Field("isroom") int isroom
    );

    /**
     * scene is an int here, whereas getSecurityMenu sends scene as a String; unfreezeAction sends
     * only userid and roomid and no scene.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/freeze_action.php")
    Single<ApiResponse<BaseResult>> freezeAction(
            @Field("userid") String userid,
            @Field("scene") int scene,
            @Field("roomid") String roomid);

    /**
     * Every parameter name matches its wire name; is_video_voice and cancel are ints formatted as
     * decimal text, so cancel 1 becomes cancel=1.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/cancel_video.php")
    Single<ApiResponse<BaseResult>> cancelVideo(
            @Field("live_userid") String live_userid,
            @Field("is_video_voice") int is_video_voice,
            @Field("userid") String userid,
            @Field("cancel") int cancel);

    /**
     * Differs from freezeAction by path and by the extra trailing s field, which is forwarded
     * exactly as the caller supplies it.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/freeze_user.php")
    Single<ApiResponse<BaseResult>> freezeUser(
            @Field("userid") String userid,
            @Field("scene") int scene,
            @Field("roomid") String roomId,
            @Field("s") String s);

    /**
     * Posts to the same add_voice path as addVoiceToChannel but adds is_video_voice, isaudio and
     * isvideo, and puts location before channelid. Code that switches between the two must recheck
     * argument positions. The int flags are sent as decimal text, so isaudio 1 becomes isaudio=1;
     * toggleVoiceStatus sends the same two flag names as Strings.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/add_voice.php")
    Single<ApiResponse<BaseResult>> addVoiceWithMediaFlags(
            @Field("live_category") String live_category,
            @Field("location") int location,
            @Field("channelid") String channelid,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("voice_id") String voice_id,
            @Field("is_video_voice") int is_video_voice,
            @Field("isaudio") int isaudio,
            @Field("isvideo") int isvideo,
            @Field("sign") String sign);

    /**
     * Shares its path with getUserBlogs; the absence of a userid field is the only thing that
     * distinguishes the two requests.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs.php")
    Single<ApiResponse<BlogList>> getBlogs(@Field("tab") String tab, @Field("offset") int offset, @Field("limit") int limit);

    /**
     * Longitude is declared before latitude and both are floats, so swapping them compiles
     * silently. A float keeps about seven significant digits, so a longitude near 116 is sent with
     * only about five decimal places. timestamp is an int, so the caller must narrow any long
     * clock value before calling.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/search.php")
    Single<ApiResponse<SearchResult>> searchNearby(
            @Field("tab") String tab,
            @Field("gender") int gender,
            @Field("verified") int verified,
            @Field("longitude") float lng,
            @Field("latitude") float lat,
            @Field("offset") int offset,
            @Field("timestamp") int timestamp,
            @Field("limit") int limit
    );

    /**
     * Paged by offset and limit, with lasttime as a further int field; a null keyword is left out
     * of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/funs.php")
    Single<ApiResponse<List<FunsItem>>> getFunsList(
            @Field("keyword") String keyword,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("lasttime") int lasttime
    );

    /**
     * Unlike most write calls here, the payload is declared as a map from String to Integer, so
     * the converter must read each value in the reply data as an integer. A null roomid is omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/addfollow.php")
    Single<ApiResponse<Map<String, Integer>>> addFollow(@Field("userid") String userid, @Field("roomid") String roomid);

    /**
     * Same path as getBlogs with userid inserted after tab; passing a null userid makes the
     * request identical to what getBlogs sends.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs.php")
    Single<ApiResponse<BlogList>> getUserBlogs(@Field("tab") String tab,  @Field("userid") String userid, @Field("offset") int offset, @Field("limit") int limit);

    /**
     * voice_id and stream_id pick the target, ban_speak is an int sent as decimal text, and s is
     * passed through as given.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/ban_speak.php")
    Single<ApiResponse<BaseResult>> banSpeak(
            @Field("voice_id") String voice_id,
            @Field("stream_id") String stream_id,
            @Field("ban_speak") int ban_speak,
            @Field("s") String s);

    /**
     * The shorter add_voice variant: it sends no media flags, and channelid comes before location,
     * the reverse of the order in addVoiceWithMediaFlags.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/add_voice.php")
    Single<ApiResponse<BaseResult>> addVoiceToChannel(
            @Field("live_category") String live_category,
            @Field("channelid") String channelid,
            @Field("location") int location,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("voice_id") String voice_id,
            @Field("sign") String sign);

    /**
     * Because this is a GET, roomid, timestamp and s travel percent-encoded in the query string
     * rather than in a body, and a null argument drops that query parameter. getChatRequest
     * returns the same ChatRequest type from another path.
     */
    @GET("https://app-server.example/nearby/chatroom/init.php")
    Single<ApiResponse<ChatRequest>> initChatRoom(
            @Query("roomid") String roomId,
            @Query("timestamp") String timestamp,
            @Query("s") String s);

    /**
     * pictures is a single String field, so the caller has to combine several images into one
     * value; a null pictures or video_url is omitted. locked is an int sent as decimal text.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/add.php")
    Single<ApiResponse<BaseResult>> addBlog(
            @Field("description") String description,
            @Field("pictures") String pictures,
            @Field("video_url") String video_url,
            @Field("locked") int locked
    );

    /**
     * location and is_video_voice are ints while the user ids stay Strings, the same types
     * addVoiceWithMediaFlags uses for these field names.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/live_voice_room.php")
    Single<ApiResponse<BaseResult>> createLiveVoiceRoom(
            @Field("live_category") String live_category,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("location") int location,
            @Field("is_video_voice") int is_video_voice
    );


    /**
     * Same fields as sendChatMessage minus forcepushlist, on a different path; both parse the
     * reply as ChatMessage. timestamp is a String here, unlike the int timestamp of searchNearby.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/chatroom/live_send.php")
    Single<ApiResponse<ChatMessage>> sendLiveMessage(
            @Field("roomid") String roomId,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("s") String s);

    /**
     * forcepushlist sits between danmu and s; sendClubMessage has the identical six-field layout
     * but posts to the club path and returns ClubMessage.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/chatroom/send.php")
    Single<ApiResponse<ChatMessage>> sendChatMessage(
            @Field("roomid") String roomId,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("forcepushlist") String forcepushlist,
            @Field("s") String s);

    /**
     * Posts to the same report path as reportUser but sends type as a String, adds content and
     * pictures, and parses the reply as FriendResult rather than BaseResult. pictures is one
     * String, so several images have to be combined by the caller.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/report.php")
    Single<ApiResponse<FriendResult>> reportWithContent(
            @Field("userid") String userid,
            @Field("type") String type,
            @Field("content") String content,
            @Field("pictures") String pictures
    );

    /**
     * Names the target through streams_id, roomid and userid together; message is free text that
     * Retrofit url-encodes.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/warning.php")
    Single<ApiResponse<BaseResult>> warnUser(
            @Field("streams_id") String streams_id,
            @Field("roomid") String roomid,
            @Field("userid") String userid,
            @Field("message") String message,
            @Field("s") String s);

    /**
     * The Java parameter category is sent as live_category, because only the annotation name
     * reaches the server. uid is an int while userid and live_userid are Strings, the same split
     * as in upJoinRoom.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/save_voice.php")
    Single<ApiResponse<BaseResult>> saveVoice(
            @Field("live_category") String category,
            @Field("channelid") String channelid,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("streams_id") String streams_id,
            @Field("uid") int uid,
            @Field("is_video_voice") int is_video_voice,
            @Field("sign") String sign);

    /**
     * Uploads one file per call. A MultipartBody.Part parameter takes no name in its annotation,
     * so the part itself must carry its form name and filename, for example when built with
     * MultipartBody.Part.createFormData. The reply data is a String-to-String map.
     */
    @Multipart
    @POST("https://app-server.example/nearby/blogs/upload.php")
    Single<ApiResponse<Map<String, String>>> uploadBlogPictures(
            @Part MultipartBody.Part file
    );

    /**
     * Parameterless GET; the returned Single is cold, so each subscription issues a new request
     * and subscribing twice makes two calls.
     */
    @GET("https://app-server.example/nearby/chatroom/rooms.php")
    Single<ApiResponse<ChatRoomList>> getChatRooms();

    /**
     * Returns the same FollowItem2 element type as getSearchTop and is paged by offset then limit.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/followlist.php")
    Single<ApiResponse<List<FollowItem2>>> getFollowList(@Field("offset") int offset, @Field("limit") int limit);

    /**
     * A GET keyed only by userid in the query string; it parses into ChatRequest, the type
     * initChatRoom also returns.
     */
    @GET("https://app-server.example/nearby/chatrequest.php")
    Single<ApiResponse<ChatRequest>> getChatRequest(@Query("userid") String userid);


    /**
     * A null partyRoomId is omitted from the body rather than sent empty; startLive uses the same
     * party_roomid and category field names.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/initcheck.php")
    Single<ApiResponse<LiveInitResult>> checkLiveInit(
            @Field("category") String category,
            @Field("party_roomid") String partyRoomId
    );

    /**
     * Same three fields and same LiveRoomResult type as getLiveSessionData, differing only by
     * path, so calling the wrong one still compiles and parses.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/joinroom.php")
    Single<ApiResponse<LiveRoomResult>> joinLiveRoom(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId,
            @Field("category") String category);

    /**
     * isaudio and isvideo are Strings here, unlike the int flags of addVoiceWithMediaFlags, so
     * callers pass text such as "1"; a null flag is omitted rather than sent.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/toggle.php")
    Single<ApiResponse<BaseResult>> toggleVoiceStatus(
            @Field("voice_id") String voiceId,
            @Field("stream_id") String streamId,
            @Field("isaudio") String isaudio,
            @Field("isvideo") String isvideo,
            @Field("s") String s
    );

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/sessiondata.php")
    Single<ApiResponse<LiveRoomResult>> getLiveSessionData(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId,
            @Field("category") String category
    );

    /**
     * Takes limit before offset, the reverse of most paged methods here. Both are ints, so writing
     * the call as (offset, limit) by habit swaps them without a compile error. The payload reuses
     * LiveRankList.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/connect.php")
    Single<ApiResponse<LiveRankList>> getConnectList(@Field("limit") int limit, @Field("offset") int offset);

    /**
     * Sends a single userid, the same shape deleteFollow has on another path.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/delfuns.php")
    Single<ApiResponse<BaseResult>> deleteFuns(@Field("userid") String userid);

    /**
     * Only roomid and streams_id are sent; the reply is parsed into LiveEndResult, not the
     * BaseResult most writes return.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/endbroadcast.php")
    Single<ApiResponse<LiveEndResult>> endBroadcast(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId
    );

    /**
     * Parameterless GET whose list reuses LiveRankList; addSecurityStaff and deleteSecurityStaff
     * each take a single userid.
     */
    @GET("https://app-server.example/nearby/securitystaff.php")
    Single<ApiResponse<LiveRankList>> getSecurityStaff();

    /**
     * Paged by offset then limit and parsed as BlogComment items, whereas getBlogComments returns
     * BlogCommentInfo items for one blog.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/new_comments.php")
    Single<ApiResponse<List<BlogComment>>> getNewComments(
            @Field("offset") int offset,
            @Field("limit") int limit);

    /**
     * Sends blogid under the same wire name that getBlogDetail, deleteBlog and unlockBlog use,
     * although their Java parameters are spelled blogId.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/praise.php")
    Single<ApiResponse<BaseResult>> praiseBlog(@Field("blogid") String blogid);

    /**
     * Sends only userid and roomid; unlike freezeAction there is no scene field.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/unfreeze_action.php")
    Single<ApiResponse<BaseResult>> unfreezeAction(@Field("userid") String userid,
                                               @Field("roomid") String roomid);

    /**
     * No userid is sent despite the method name: the target is given only by streams_id and
     * roomid, plus the s value.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/disabled.php")
    Single<ApiResponse<BaseResult>> disableLiveUser(@Field("streams_id") String streams_id,
                                                @Field("roomid") String roomid,
                                                @Field("s") String s
    );

    /**
     * Parameterless GET whose reply is parsed into NewBlogs.
     */
    @GET("https://app-server.example/nearby/blogs/new_blogs")
    Single<ApiResponse<NewBlogs>> getNewBlogs();

    /**
     * status is a String, so the caller supplies the exact text to send; this path sits under
     * user/ rather than nearby/ like most of the calls here.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/setyoung/set.php")
    Single<ApiResponse<BaseResult>> setYoungMode(@Field("status") String status);

    /**
     * Same three fields as disableLiveUser, sent to a different path.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/shut_down.php")
    Single<ApiResponse<BaseResult>> shutDownLive(@Field("streams_id") String streams_id,
                                             @Field("roomid") String roomid,
                                             @Field("s") String s);

    /**
     * The Java parameter friendUserId is sent as userid; deleteFriend and addRemarkName use the
     * same mapping and also return FriendResult.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/add.php")
    Single<ApiResponse<FriendResult>> addFriend(@Field("userid") String friendUserId);

    /**
     * The wire name here is inviteid with no underscore, whereas getInviteDetail sends invite_id;
     * each name comes straight from its annotation, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/choose_club.php")
    Single<ApiResponse<ClubInviteChoice>> chooseClubInvite(@Field("inviteid") String inviteId,
                                                       @Field("status") String status);

    /**
     * Returns a ChatMessage rather than a room object; liveUserId and userId go out as live_userid
     * and userid.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/video_room.php")
    Single<ApiResponse<ChatMessage>> createVideoRoom(
            @Field("live_category") String liveCategory,
            @Field("live_userid") String liveUserId,
            @Field("userid") String userId);

    /**
     * All ids travel in one userids String, so joining several ids is the caller's job; the reply
     * data is a String-to-String map.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/getremarkname.php")
    Single<ApiResponse<Map<String, String>>> getRemarkNames(@Field("userids") String userIds);

    /**
     * Like inviteToClub, this passes several users as one userids String alongside the roomid.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/kick_club.php")
    Single<ApiResponse<BaseResult>> kickFromClub(@Field("roomid") String roomid,
                                             @Field("userids") String userids);

    /**
     * Posts roomid, timestamp and s and returns ClubInfo, whereas getClubInfo posts only roomid to
     * another path and returns ClubDetail.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club.php")
    Single<ApiResponse<ClubInfo>> getClubInfoByTime(@Field("roomid") String roomid,
                                                @Field("timestamp") String timestamp,
                                                @Field("s") String s);

    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/del.php")
    Single<ApiResponse<FriendResult>> deleteFriend(@Field("userid") String friendUserId);

    /**
     * Targets one userid within a room and carries no on/off flag, unlike banSpeak;
     * unbindClubMember has the same two-field shape.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_member_ban.php")
    Single<ApiResponse<BaseResult>> banClubMember(
            @Field("roomid") String roomId,
            @Field("userid") String userid);

    /**
     * Yields BlogDetail, the same type unlockBlog returns for the same blogid field.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/detail.php")
    Single<ApiResponse<BlogDetail>> getBlogDetail(@Field("blogid") String blogId);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_member_unbind.php")
    Single<ApiResponse<BaseResult>> unbindClubMember(
            @Field("roomid") String roomid,
            @Field("userid") String userid);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/delete.php")
    Single<ApiResponse<BaseResult>> deleteBlog(@Field("blogid") String blogId);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/unlock.php")
    Single<ApiResponse<BlogDetail>> unlockBlog(@Field("blogid") String blogId);

    /**
     * replyToUserId is sent as replyto_id; a null value drops that field, leaving only blogid and
     * content in the request.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/add_comments.php")
    Single<ApiResponse<BaseResult>> addBlogComment(@Field("blogid") String blogId,
                                               @Field("replyto_id") String replyToUserId,
                                               @Field("content") String content);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/add.php")
    Single<ApiResponse<BaseResult>> addSecurityStaff(@Field("userid") String userid);

    /**
     * scene is a String here, while freezeAction and freezeUser send it as an int; for digits the
     * form text is the same, so "2" and 2 both become scene=2.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitymenu.php")
    Single<ApiResponse<SecurityMenu>> getSecurityMenu(@Field("roomid") String roomid,
                                                  @Field("userid") String userId,
                                                  @Field("scene") String scene);

    /**
     * remarkname is url-encoded, so spaces and non-ASCII characters are escaped automatically; a
     * null name omits the field.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/addremarkname.php")
    Single<ApiResponse<FriendResult>> addRemarkName(@Field("userid") String friendUserId, @Field("remarkname") String remarkName);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/del.php")
    Single<ApiResponse<BaseResult>> deleteSecurityStaff(@Field("userid") String userid);

    /**
     * Sends only userid, without the scene, roomid and s fields that freezeUser takes.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/unfreeze_user.php")
    Single<ApiResponse<BaseResult>> unfreezeUser(@Field("userid") String userid);

    /**
     * Paged by offset then limit; the elements are FriendItem.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/myfriend.php")
    Single<ApiResponse<List<FriendItem>>> getMyFriends(
            @Field("offset") int offset,
            @Field("limit") int limit);

    /**
     * Same path as reportWithContent, but type is an int and only two fields go out; type 3 is
     * sent as type=3, the same text a String "3" produces there.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/report.php")
    Single<ApiResponse<BaseResult>> reportUser(@Field("userid") String userid,
                                           @Field("type") int type);

    /**
     * The paging fields come first, then roomid and streams_id.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/onlineusers.php")
    Single<ApiResponse<OnlineUsers>> getOnlineUsers(
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("roomid")String roomid,
            @Field("streams_id") String streams_id);

    /**
     * Returns MsgUserInfo items for one roomid, the same element type getClubMembers uses.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/active_users.php")
    Single<ApiResponse<List<MsgUserInfo>>> getActiveUsers(@Field("roomid") String roomid);

    /**
     * One file per call, as with uploadBlogPictures, so several images take several requests.
     */
    @Multipart
    @POST("https://app-server.example/nearby/report/upload.php")
    Single<ApiResponse<Map<String, String>>> uploadReportImages(@Part MultipartBody.Part file);

    /**
     * Paired with unblockUser, which sends the same single userid field.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blocked.php")
    Single<ApiResponse<BaseResult>> blockUser(@Field("userid") String userid);

    /**
     * Multipart form where room_name is a RequestBody the caller builds and file is a prebuilt
     * MultipartBody.Part; createClubByName posts to the same path as a url-encoded form with no
     * image.
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/create_club.php")
    Single<ApiResponse<ClubCreateResult>> createClub(
            @Part("room_name") RequestBody roomName,
            @Part MultipartBody.Part file
    );

    /**
     * Sends only roomid and the image; the name and notice are changed through updateClubInfo,
     * which posts url-encoded fields to the same path.
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/update_club.php")
    Single<ApiResponse<BaseResult>> updateClubWithImage(@Part("roomid") RequestBody roomid,
                                                    @Part MultipartBody.Part file);

    /**
     * room_name and notice travel in one request, and a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/update_club.php")
    Single<ApiResponse<BaseResult>> updateClubInfo(@Field("roomid") String roomId,
                                               @Field("room_name") String roomName,
                                               @Field("notice") String notice);

    /**
     * Multipart even though there is no file, so each text value must be wrapped in a RequestBody;
     * updateClubNoticeWithImage adds a file part on the same path.
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/update_notice.php")
    Single<ApiResponse<BaseResult>> updateClubNotice(
            @Part("roomid") RequestBody roomId,
            @Part("title") RequestBody title,
            @Part("descript") RequestBody descript);

    /**
     * Two text parts and two file parts; the Java names hand and side are never sent, because each
     * MultipartBody.Part carries its own form name.
     */
    @Multipart
    @POST("https://app-server.example/nearby/live/realnameauth.php")
    Single<ApiResponse<BaseResult>> submitRealNameAuth(
            @Part("truename") RequestBody truename,
            @Part("idnumber") RequestBody idnumber,
            @Part MultipartBody.Part hand,
            @Part MultipartBody.Part side);

    // --- Call Record ---
    @FormUrlEncoded
    @POST("https://app-server.example/video/cdr/history.php")
    Single<ApiResponse<List<CallRecord>>> getCallHistory(
            @Field("offset") int offset,
            @Field("limit") int limit);

    /**
     * location and is_lock are ints; lockLiveLocationv2 sends the same fields but identifies the
     * live stream by stream_id instead of roomid.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/location_lock.php")
    Single<ApiResponse<BaseResult>> lockClubLocation(
            @Field("roomid") String roomId,
            @Field("location") int location,
            @Field("is_lock") int isLock,
            @Field("s") String s);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/unblock.php")
    Single<ApiResponse<BaseResult>> unblockUser(@Field("userid") String userid);

    /**
     * Paged comments of one blog, sent as blogid followed by offset and limit.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/comments.php")
    Single<ApiResponse<List<BlogCommentInfo>>> getBlogComments(@Field("blogid") String blogid,
                                                           @Field("offset") int offset,
                                                           @Field("limit") int limit);

    /**
     * Like getConnectList it takes limit before offset, and the Java parameter type is sent as
     * rank_type.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_rank.php")
    Single<ApiResponse<LiveRankList>> getClubRank(
            @Field("roomid") String roomId,
            @Field("rank_type") String type,
            @Field("limit") int limit,
            @Field("offset") int offset);

    /**
     * checkLiveInit sends the same party_roomid and category names, so the two calls take matching
     * values.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/start.php")
    Single<ApiResponse<StartLiveResult>> startLive(
            @Field("roomname") String roomname,
            @Field("party_roomid") String party_roomid,
            @Field("category") String category);

    /**
     * Returns ClubMessage; as in the chat room send methods, timestamp is a String and danmu an
     * int.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_send.php")
    Single<ApiResponse<ClubMessage>> sendClubMessage(@Field("roomid") String roomId,
                                                 @Field("content") String content,
                                                 @Field("timestamp") String timestamp,
                                                 @Field("danmu") int danmu,
                                                 @Field("forcepushlist") String forcepushlist,
                                                 @Field("s") String s);

    /**
     * All four fields are Strings, offset and limit included, so callers pass text such as "0" and
     * "20"; on the wire this matches what int fields would produce.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/livelist.php")
    Single<ApiResponse<LiveList>> getLiveList(
            @Field("tab") String tab,
            @Field("offset") String offset,
            @Field("limit") String limit,
            @Field("timestamp") String timestamp);

    /**
     * voiceId is sent as voice_id along with the channel, stream and user ids; kickOutUser sends
     * neither voice_id nor channelid.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/kickout_voice.php")
    Single<ApiResponse<BaseResult>> kickOutVoice(
            @Field("roomid") String roomid,
            @Field("voice_id") String voiceId,
            @Field("channelid") String channelid,
            @Field("streams_id") String streams_id,
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/kickout.php")
    Single<ApiResponse<BaseResult>> kickOutUser(
            @Field("roomid") String roomid,
            @Field("streams_id") String streams_id,
            @Field("userid") String userid);

    /**
     * connect_id is the same field name toggleAvOnOff sends with the roomid.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_disconnect.php")
    Single<ApiResponse<BaseResult>> disconnectClub(
            @Field("roomid") String roomid,
            @Field("connect_id") String connect_id);
    
    /**
     * The Java parameter streamid is sent as stream_id.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/location_lock.php")
    Single<ApiResponse<BaseResult>> lockLiveLocationv2(
            @Field("stream_id") String streamid,
            @Field("location") int location,
            @Field("is_lock") int isLock,
            @Field("s") String s);

    /**
     * location is a String here, while the lock methods send it as an int; connectClub takes the
     * same three fields and returns ClubConnectResult instead of BaseResult.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/connect_ask.php")
    Single<ApiResponse<BaseResult>> askConnectClub(
            @Field("roomid") String roomid,
            @Field("connect_type") String connectType,
            @Field("location") String location);

    /**
     * Sends roomid and connect_type, the first two fields of askConnectClub, with no location.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/cancel_ask")
    Single<ApiResponse<BaseResult>> cancelClubAsk(@Field("roomid") String roomid,
                                              @Field("connect_type") String connectType);

    /**
     * Reads, by roomid, the notice that updateClubNotice and updateClubNoticeWithImage write.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/view_notice.php")
    Single<ApiResponse<ClubNotice>> getClubNotice(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/get_member_list.php")
    Single<ApiResponse<List<MsgUserInfo>>> getClubMembers(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/get_party.php")
    Single<ApiResponse<ClubParty>> getParty(@Field("roomid") String roomid);

    /**
     * Returns a plain list of ClubConnectApply for the room, with no paging fields.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/connect_applys.php")
    Single<ApiResponse<List<ClubConnectApply>>> getConnectApplys(@Field("roomid") String roomid);

    /**
     * Parameterless GET returning a bare list, with no offset or limit.
     */
    @GET("https://app-server.example/nearby/club/club_list.php")
    Single<ApiResponse<List<ClubListItem>>> getClubList();

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/create_club.php")
    Single<ApiResponse<ClubCreateResult>> createClubByName(@Field("room_name") String roomName);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/quit_club.php")
    Single<ApiResponse<BaseResult>> quitClub(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/disband_club.php")
    Single<ApiResponse<BaseResult>> disbandClub(@Field("roomid") String roomid);

    /**
     * Four String fields in the order roomid, connect_type, userid, deal; since all share one
     * type, swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/deal_ask.php")
    Single<ApiResponse<BaseResult>> dealClubAsk(@Field("roomid") String roomid,
                                            @Field("connect_type") String connect_type,
                                            @Field("userid") String userid,
                                            @Field("deal") String deal);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/get_club_info.php")
    Single<ApiResponse<ClubDetail>> getClubInfo(@Field("roomid") String roomid);

    /**
     * Takes the same single roomid field as quitClub but on a different path, so the method chosen
     * decides which endpoint is hit.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/quit_club2.php")
    Single<ApiResponse<BaseResult>> quitClub2(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/view_invite.php")
    Single<ApiResponse<ClubInviteDetail>> getInviteDetail(@Field("invite_id") String inviteId);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/invite_list.php")
    Single<ApiResponse<ClubInviteList>> getInviteList(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/invite_club.php")
    Single<ApiResponse<BaseResult>> inviteToClub(@Field("roomid") String roomId,
                                             @Field("userids") String userids);

    /**
     * Both statuses are Strings, and each goes out under the name written in its annotation, so
     * renaming videoStatus changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/av_on_off.php")
    Single<ApiResponse<BaseResult>> toggleAvOnOff(@Field("roomid") String roomId,
                                              @Field("connect_id") String connect_id,
                                              @Field("audio_status") String audioStatus,
                                              @Field("vedio_status") String videoStatus);

    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_connect.php")
    Single<ApiResponse<ClubConnectResult>> connectClub(@Field("roomid") String roomid,
                                                   @Field("connect_type") String connectType,
                                                   @Field("location") String location);

    /**
     * Sends the same three text parts as updateClubNotice together with the image in one request.
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/update_notice.php")
    Single<ApiResponse<BaseResult>> updateClubNoticeWithImage(
            @Part("roomid") RequestBody roomId,
            @Part("title") RequestBody title,
            @Part("descript") RequestBody descript,
            @Part MultipartBody.Part file
    );

}
