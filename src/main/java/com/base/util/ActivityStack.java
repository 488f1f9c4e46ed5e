/*
 * Process-wide registry of live activities, kept both in named groups and in one newest-first
 * list, with a running count. BaseActivity adds each instance under the default group in onCreate
 * and removes it in onDestroy. The finish methods take entries out of both structures before
 * calling finish, so the later removeActivity call from onDestroy finds nothing and the count
 * drops only once. All state sits in static fields behind the single instance.
 */
package com.base.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class ActivityStack
{
    private static final ActivityStack instance=new ActivityStack();
    private static final HashMap<String,ArrayList<Activity>> groups=new HashMap<>();
    private static final LinkedList<Activity> activities=new LinkedList<>();

    /**
     * Goes up by one per add and down by one per entry removed by any path.
     */
    private int count;

    private ActivityStack() {}

    public static ActivityStack getInstance()
    {
        return instance;
    }

    public void finishAll()
    {
        // A null exception matches no registered activity, so every registered activity is
        // finished.
        finishAllExcept(null);
    }

    public void finishAllExcept(Activity except)
    {
        if(!groups.isEmpty())
        {
            for(Map.Entry<String,ArrayList<Activity>> entry:groups.entrySet())
            {
                ArrayList<Activity> items=entry.getValue();
                if(items!=null&&!items.isEmpty())
                {
                    Iterator<Activity> iterator=items.iterator();
                    while (iterator.hasNext())
                    {
                        Activity activity=iterator.next();
                        // The comparison is by identity, so only that exact instance is spared,
                        // and it stays in both structures.
                        if(except!=activity)
                        {
                            activities.remove(activity);
                            iterator.remove();
                            activity.finish();
                            count--;
                        }
                    }
                }
            }
        }
    }

    public void addActivity(Activity activity) {
        addActivity(null,activity);
    }

    public void addActivity(String className,Activity activity) {
        if(TextUtils.isEmpty(className))
        {
            // Null or empty group names share the group named other.
            className = "other";
        }

        ArrayList<Activity> items=groups.get(className);
        if(items==null)
        {
            items=new ArrayList<>();
            groups.put(className,items);
        }

        // The list holds the newest activity at its head; the same instance added twice appears
        // twice.
        activities.addFirst(activity);
        items.add(activity);
        count++;
    }

    /**
     * Drops every occurrence of this exact instance without finishing it (for one being
     * destroyed).
     */
    public void removeActivity(Activity activity)
    {
        for (ArrayList<Activity> items : groups.values())
        {
            // Each pass removes one occurrence from this group and one from the list.
            while (items.remove(activity))
            {
                activities.remove(activity);
                count--;
            }
        }
    }

    public void finishActivity(Activity activity)
    {
        if(!groups.isEmpty()) {
            for (Map.Entry<String, ArrayList<Activity>> entry : groups.entrySet()) {
                ArrayList<Activity> items = entry.getValue();
                if (items != null && !items.isEmpty()) {
                    Iterator<Activity> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        Activity item = iterator.next();
                        // Matches by identity, and every occurrence across all groups is finished
                        // and removed.
                        if (item == activity) {
                            activities.remove(activity);
                            iterator.remove();
                            item.finish();
                            count--;
                        }
                    }
                }
            }
        }
    }
}
