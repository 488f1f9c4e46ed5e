/*
 * Builds an animation through fluent setters and runs it on go(): a view filling the decor is
 * added on top, scaled up from zero about the source view's centre, then faded out and removed.
 * Colour and duration have defaults, white and 400 ms, so both setters are optional.
 */
package com.lzy.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reveal launcher: a full-screen layer of the given colour grows out of the view's centre, then
 * the end callback runs (it starts the next screen) and the layer fades away.
 * Use: CircularAnim.fullActivity(activity, view).colorOrImageRes(colorRes).duration(durationMs).go(onEnd).
 */
public class CircularAnim {

    /**
     * Called when the reveal has covered the screen.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    private final Activity activity;
    private final View from;
    private int colorRes = android.R.color.white;
    private long duration = 400L;

    private CircularAnim(Activity activity, View from) {
        this.activity = activity;
        this.from = from;
    }

    public static CircularAnim fullActivity(Activity activity, View from) {
        return new CircularAnim(activity, from);
    }

    public CircularAnim colorOrImageRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    /**
     * Used for both the grow and the fade, so a whole run takes twice this: 800 ms by default.
     */
    public CircularAnim duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void go(final OnAnimationEndListener onEnd) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final View layer = new View(activity);
        layer.setBackgroundResource(colorRes);
        // Added last to the decor, so it is drawn above all of the activity's content.
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (from != null) {
            int[] location = new int[2];
            from.getLocationInWindow(location);
            // The pivot is in window coordinates, which match the layer's own since it fills the
            // decor: a view at (100, 200) sized 80×40 gives (140, 220). Without a view, the
            // default pivot, the layer's centre, is kept.
            layer.setPivotX(location[0] + from.getWidth() / 2f);
            layer.setPivotY(location[1] + from.getHeight() / 2f);
        }
        layer.setScaleX(0f);
        layer.setScaleY(0f);
        layer.animate().scaleX(1f).scaleY(1f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The next screen starts while the layer still covers everything, and only then
                // does the layer fade.
                onEnd.onAnimationEnd();
                layer.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        decor.removeView(layer);
                    }
                });
            }
        });
    }
}
