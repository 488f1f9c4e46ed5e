/*
 * Lets the user drag an activity's whole content to the right from the left screen edge. A release
 * past 30% of the width, or any release with rightward velocity, slides the content out and
 * finishes the activity; any other release springs it back. ViewDragHelper does the gesture work:
 * the touch overrides feed it events, its callback decides capture, clamping and release, and
 * computeScroll drives the settle animation frame by frame. Registered listeners hear edge
 * touches, every position change and each release past the threshold.
 */
package com.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content: dragging it from the left edge past the threshold slides it out
 * and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout
{
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    /**
     * Fraction of the width a slow release must pass to close: on a 1080 px screen, more than 324
     * px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener
    {
        void onEdgeTouched(int position);

        void onScrolled(int position, float percent);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private float scrollPercent;

    public SwipeBackLayout(Context context)
    {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void addSwipeListener(SwipeListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Moves the decor view's content into this layout.
     */
    public void attachToActivity(Activity activity)
    {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        // The content must leave the decor first, because a view can have only one parent; this
        // layout then takes its place in the decor.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        dragHelper.processTouchEvent(event);
        // Always true, so the rest of the gesture keeps reaching the drag helper.
        return true;
    }

    @Override
    public void computeScroll()
    {
        if (dragHelper.continueSettling(true))
        {
            // Settling is not finished, so the next frame is drawn, and drawing calls
            // computeScroll again.
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback
    {
        @Override
        public boolean tryCaptureView(View child, int pointerId)
        {
            boolean edge = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge)
            {
                for (SwipeListener listener : listeners)
                {
                    listener.onEdgeTouched(EDGE_LEFT);
                }
            }
            // Listeners hear the edge touch even when the touched child is not the content, but
            // only the content can be dragged.
            return child == content && edge;
        }

        @Override
        public int getViewHorizontalDragRange(View child)
        {
            // A non-zero range lets the helper capture horizontal drags.
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx)
        {
            // Keeps the content between 0 and its width: with width 1080, -20 becomes 0 and 1200
            // becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)
        {
            // For example, left 540 on width 1080 gives 0.5. Listeners get STATE_DRAGGING even
            // while the view is settling.
            scrollPercent = Math.abs((float) left / changedView.getWidth());
            for (SwipeListener listener : listeners)
            {
                listener.onScrolled(ViewDragHelper.STATE_DRAGGING, scrollPercent);
            }
            // Reached when the settle after an over-threshold release ends at the full width; the
            // isFinishing check stops a second finish() on later callbacks.
            if (scrollPercent >= 1f && activity != null && !activity.isFinishing())
            {
                activity.finish();
                // No exit animation, since the content is already off screen.
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel)
        {
            // Any rightward fling closes, whatever the distance; otherwise 0.4 closes and 0.3
            // springs back.
            boolean over = xvel > 0 || scrollPercent > SCROLL_THRESHOLD;
            if (over)
            {
                for (SwipeListener listener : listeners)
                {
                    listener.onScrollOverThreshold();
                }
            }
            dragHelper.settleCapturedViewAt(over ? releasedChild.getWidth() : 0, 0);
            // Starts the computeScroll loop that runs the settle.
            invalidate();
        }
    }
}
