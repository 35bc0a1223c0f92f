/*
 * Parses the streams_id, roomid and live_category query parameters from a link URI into fields. It
 * also keeps a second reference to the activity.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

public class LiveStreamAction extends BaseAction {

    private String streamsId, roomId, liveCategory;
    private Activity activity2;

    /**
     * Each parameter that is absent from the URI becomes null; no defaults are applied.
     */
    public static LiveStreamAction create(Activity activity, Uri uri) {
        return new LiveStreamAction(activity,
                uri.getQueryParameter("streams_id"),
                uri.getQueryParameter("roomid"),
                uri.getQueryParameter("live_category")
        );
    }

    public LiveStreamAction(Activity activity, String streamsId, String roomId, String liveCategory) {
        super(activity);
        this.activity2 = activity;
        this.streamsId = streamsId;
        this.roomId = roomId;
        this.liveCategory = liveCategory;
    }

    @Override
    public void execute() {

    }
}
