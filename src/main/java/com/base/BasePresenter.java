package com.base;

import android.app.Activity;

/**
 * M is the model type and T the view type; the activity is set separately by attachActivity.
 */
public abstract class BasePresenter<M, T>
{
    public M model;
    public T view;
    public Activity activity;

    public SubscriptionHolder subscriptions = new SubscriptionHolder();

    /**
     * Binds the view (Activity or Fragment) and the model, then calls onBind().
     */
    public void attachView(T view, M model)
    {
        this.view = view;
        this.model = model;
        onBind();
    }

    public void attachActivity(Activity activity)
    {
        this.activity = activity;
    }

    public abstract void onBind();

    /**
     * Releases the subscriptions when the view is destroyed.
     */
    public void release()
    {
        // Called from the screen's onDestroy or onDestroyView.
        subscriptions.unsubscribeAll();
    }
}
