/*
 * Keeps a list of live activities: each is appended in onActivityCreated and removed in
 * onActivityDestroyed, so the last entry is the newest one still alive. The other lifecycle
 * callbacks do nothing.
 */
package com.dalretec.baselibs.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first; BaseApp registers it for the activity lifecycle.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * There is one shared instance, so the list BaseApp registers is the same one every caller
     * reads.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** The newest live activity, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The newest live activity of that class, or null. */
    public Activity findActivity(Class<?> cls) {
        // The scan starts from the newest entry. The class must match exactly, so an instance of a
        // subclass is not found.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishAllActivities() {
        // The loop runs over a copy, so removals made by onActivityDestroyed cannot disturb it.
        // finish only asks the activity to close, so entries leave the list later.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
