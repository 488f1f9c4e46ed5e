/*
 * Checks MarqueeView's drawing loop without a real display. The tests call surfaceCreated and
 * surfaceDestroyed themselves on every callback registered with Robolectric's fake SurfaceHolder.
 * The first test reads the view's offset before, during and after the surface's life. The second
 * reads the private drawThread and samples its state to see that it mostly sleeps. In both tests
 * the text is set before the surface is created.
 */
package com.lzy.widget;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    @Test
    public void textScrollsWhileTheSurfaceLivesAndStopsAfter() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attribute values are strings, as they would be in a layout file.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.direction, "1")
                .addAttribute(R.attr.speed, "10")
                .addAttribute(R.attr.isRepeat, "true")
                .addAttribute(R.attr.textcolor, "#ff0000")
                .build();
        MarqueeView view = new MarqueeView(activity, attrs);
        activity.setContentView(view);
        view.setText("Scrolling news");
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();

        // Read before surfaceCreated, so any later growth comes from work started by that
        // callback.
        int start = view.offset;
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // direction 1 from the layout: left to right
        waitFor(() -> view.offset > start);

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        // The first pause lets a frame already in progress finish. After that, the offset must
        // stay the same for a second 200 ms, which shows nothing still advances it.
        Thread.sleep(200);
        int stopped = view.offset;
        Thread.sleep(200);
        assertEquals(stopped, view.offset);
        assertTrue(stopped > start);
    }

    /** Text of only spaces still waits between frames, as the speed sets. */
    @Test
    public void blankTextKeepsItsPace() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.speed, "1000").build();
        MarqueeView view = new MarqueeView(activity, attrs);
        activity.setContentView(view);
        view.setText("   ");
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        // drawThread is private, so it is read by reflection, and only after surfaceCreated.
        Field field = MarqueeView.class.getDeclaredField("drawThread");
        field.setAccessible(true);
        Thread drawThread = (Thread) field.get(view);
        Thread.sleep(100);
        int sleeping = 0;
        // Twenty samples 5 ms apart cover about 100 ms. TIMED_WAITING means the thread is in a
        // timed sleep or wait, and at least 15 of 20 samples (75%) must find it there.
        for (int i = 0; i < 20; i++) {
            sleeping += drawThread.getState() == Thread.State.TIMED_WAITING ? 1 : 0;
            Thread.sleep(5);
        }
        // Stopped before the assertion, so the thread is ended even when the assertion fails.
        view.stop();
        // each frame sleeps for the speed's share of the step, so the thread is seldom busy
        assertTrue("asleep " + sleeping + " of 20", sleeping >= 15);
    }
}
