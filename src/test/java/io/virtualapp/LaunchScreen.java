/*
 * Boots the app from its LAUNCHER intent, then loops. Each started activity intent becomes a real
 * activity through buildActivity, the main looper is advanced, and the next started activity is
 * collected. The loop ends once no new activity or tap has happened for 6 s of wall-clock time.
 * The final activity's view tree is then printed by dump. If screenshotFile returns a file, which
 * only the subclass does, the decor view is drawn into a PNG.
 */
package io.virtualapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launches the LAUNCHER activity, follows the activities it starts until the app settles, prints the last screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        // Gives network calls made during launch a server to answer them; start returns at once if
        // one already answers.
        TestServer.start();
        Activity activity = start();
        File out = screenshotFile();
        if (out != null) {
            screenshot(activity, out);
        }
    }

    /**
     * Hook for subclasses: null means no screenshot is taken.
     */
    File screenshotFile() {
        return null;
    }

    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("sdk " + android.os.Build.VERSION.SDK_INT + ", application " + app.getClass().getName()
                + ", package " + app.getPackageName());
        // Resolved from the manifest; null when no activity declares the LAUNCHER category.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", intent);
        Activity activity = null;
        // Zero, so the first pass runs only because an intent is pending.
        long quietUntil = 0;
        // Each new activity or guide tap pushes quietUntil 6000 ms ahead. For example, if the last
        // activity starts at time T and nothing else is started, the loop ends shortly after
        // T+6000 ms.
        while (intent != null || System.currentTimeMillis() < quietUntil) {
            // An intent with no component names no class to build, so it is passed over.
            if (intent != null && intent.getComponent() != null) {
                String name = intent.getComponent().getClassName();
                System.out.println("activity started: " + name);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                activity = Robolectric.buildActivity(cls, intent).setup().get();
                quietUntil = System.currentTimeMillis() + 6000;
            }
            // let the app's background work and timers (the splash wait) run
            Thread.sleep(100);
            // Advances the main looper's clock by 500 ms per pass, running messages posted with
            // delays that fall due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity removes the intent it returns, so each one is built only
            // once.
            intent = shadowOf(app).getNextStartedActivity();
            // the first-launch guide waits for its "go home" button: tap it as a user would
            View goHome = activity.findViewById(io.zallerio.virtualapp.R.id.btn_go_home);
            // Taps only when no other activity is pending. isShown also requires every ancestor to
            // be visible.
            if (intent == null && goHome != null && goHome.isShown()) {
                System.out.println("first-launch guide shown: tapping its go-home button");
                goHome.performClick();
                quietUntil = System.currentTimeMillis() + 6000;
            }
        }
        System.out.println("screen reached: " + activity.getClass().getName());
        // Starting from the decor view prints the whole window, not just the content view.
        dump(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    /**
     * Pre-order walk that skips GONE views together with their children. Each line shows the
     * class, the resource name of the id, the bounds as [left,top widthxheight], an invisible flag
     * and any TextView text. Each level is indented two more spaces.
     */
    static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            // Ids with no entry in the resource table throw a RuntimeException here, so they are
            // printed in hex instead.
            try {
                sb.append(" id=").append(v.getResources().getResourceName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(" invisible");
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static void screenshot(Activity activity, File out) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        // A decor view that has not been laid out has a zero size. It is measured and laid out at
        // exactly the display size so that draw has pixels to fill.
        if (w == 0 || h == 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare relative name such as shot.png a parent directory to
        // create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " (" + w + "x" + h + ", " + out.length() + " bytes)");
    }
}
