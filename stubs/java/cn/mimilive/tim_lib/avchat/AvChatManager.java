// Stand-in for the audio/video call library: no call service here, so a call is only a state
// that startCall sets, with its type and the user called, and endCall clears.
package cn.mimilive.tim_lib.avchat;

public class AvChatManager {
    private static final AvChatManager INSTANCE = new AvChatManager();
    private boolean inCall;
    private int callType;
    private String peer;

    public static AvChatManager getInstance() {
        return INSTANCE;
    }

    public boolean isInCall() {
        return inCall;
    }

    /** Calls a user; type 2 is a video call. */
    public void startCall(android.app.Activity activity, int type, String userId) {
        inCall = true;
        callType = type;
        peer = userId;
    }

    /** Hangs up. */
    public void endCall() {
        inCall = false;
    }

    public int getCallType() {
        return callType;
    }

    public String getPeer() {
        return peer;
    }
}
