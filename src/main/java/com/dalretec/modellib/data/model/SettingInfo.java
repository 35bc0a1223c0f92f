package com.dalretec.modellib.data.model;

/**
 * The user's settings as setting/get.php returns them: accepting messages and calls (1 yes, 2 no),
 * charging for private letters (1 on, 2 off), and the do-not-disturb mode the first two give.
 */
public class SettingInfo {
    private int msgaccept;
    private int callaccept;
    private int msgcharge;
    private int dndMode;

    public int getMsgAccept() {
        return msgaccept;
    }

    public int getCallAccept() {
        return callaccept;
    }

    public int getPrivateLetter() {
        return msgcharge;
    }

    public void setPrivateLetter(int privateLetter) {
        this.msgcharge = privateLetter;
    }

    public int getDndMode() {
        return dndMode;
    }

    public void setDndMode(int dndMode) {
        this.dndMode = dndMode;
    }
}
