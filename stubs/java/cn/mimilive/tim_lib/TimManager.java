// Stand-in for the IM (instant messaging) login library: the IM service cannot be had here, so a
// login with a token succeeds locally and the logged-in user is kept until logout; a chat opened
// with a user is kept as the current conversation.
package cn.mimilive.tim_lib;

import com.dalretec.modellib.data.model.LoginInfo;

import io.reactivex.Single;

public class TimManager {
    private static String loginUser;
    private static String chatUser;
    private static String chatName;

    public static Single<Boolean> login(LoginInfo info) {
        if (info.getToken() == null || info.getToken().isEmpty()) {
            return Single.error(new IllegalStateException("IM login needs a token"));
        }
        loginUser = info.getUid();
        return Single.just(true);
    }

    public static void logout() {
        loginUser = null;
    }

    /** Opens the conversation with a user. */
    public static void startChat(String userId, String name) {
        chatUser = userId;
        chatName = name;
    }

    public static String getChatUser() {
        return chatUser;
    }

    public static String getChatName() {
        return chatName;
    }
}
