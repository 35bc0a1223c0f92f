// Stand-in for Tencent's TRTC scenes user model (see TUIKit.java): the sender of an IM message.
package com.tencent.liteav.login;

public class UserModel {
}
