// Stand-in for the audio/video call library: no call service here, so a call is only a state
// that startCall sets and endCall clears.
package cn.mimilive.tim_lib.avchat;

public class AvChatManager {
    private static final AvChatManager INSTANCE = new AvChatManager();
    private boolean inCall;

    public static AvChatManager getInstance() {
        return INSTANCE;
    }

    public boolean isInCall() {
        return inCall;
    }
}
