/*
 * Reads packetsid from a link URI and, when executed, opens the packets screen for that id through
 * AppNavigator.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

public class PacketsAction extends BaseAction {
    private String packetsId;

    /**
     * A missing packetsid gives null. The public constructor also lets callers supply an id
     * directly.
     */
    public static PacketsAction create(Activity activity, Uri uri) {
        return new PacketsAction(activity,
                uri.getQueryParameter("packetsid"));
    }

    public PacketsAction(Activity activity, String packetsId) {
        super(activity);
        this.packetsId = packetsId;
    }

    @Override
    public void execute() {
        AppNavigator.openPackets(activity,packetsId);
    }
}
