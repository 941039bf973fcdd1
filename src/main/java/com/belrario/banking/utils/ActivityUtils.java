package com.belrario.banking.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of open screens. The main list is closed by close(); a second list (addActivity1)
 * holds screens that closeActs() closes together.
 */
public class ActivityUtils {

    private static ActivityUtils instance;

    private final List<Activity> activities = new ArrayList<Activity>();
    private final List<Activity> activities1 = new ArrayList<Activity>();

    private ActivityUtils() {
    }

    public static synchronized ActivityUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity in the main list.
     */
    public void close() {
        // A copy, because an activity may remove itself from the list in finish().
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void clear() {
        activities.clear();
    }

    public void addActivity1(Activity activity) {
        activities1.add(activity);
    }

    /**
     * Finishes every activity added with addActivity1 and empties that list.
     */
    public void closeActs() {
        for (Activity activity : new ArrayList<Activity>(activities1)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities1.clear();
    }
}
