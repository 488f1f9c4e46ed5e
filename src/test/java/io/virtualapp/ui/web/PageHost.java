/*
 * Test helpers shared by the settings, users and web tests. open starts a page from a bare
 * Activity, and follow builds the ContainerActivity that was started, since Robolectric starts
 * nothing by itself. page then pulls the hosted fragment out of the container, and loadedUrl reads
 * the URL of its WebView. click and idle run the main looper around actions, and find searches a
 * view tree.
 */
package io.virtualapp.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;

import io.virtualapp.ui.base.ContainerActivity;

/** Opens pages as the app does: ContainerActivity.start from a screen, then the activity it started. */
public final class PageHost {
    private PageHost() {
    }

    public static ContainerActivity open(String title, Fragment page) {
        // A bare, empty Activity is enough as the screen that calls ContainerActivity.start.
        Activity base = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.start(base, null, title, page);
        return follow(base);
    }

    /** Builds the ContainerActivity that the given activity started last. */
    public static ContainerActivity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the last started activity was anything other than ContainerActivity.
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The page is added after the first layout: let a frame pass so it is laid out too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return container;
    }

    public static <T extends Fragment> T page(Activity container, Class<T> type) {
        // Returns the first fragment of the given type. It throws instead of returning null, so a
        // test fails with the missing type's name.
        for (Fragment f : ((ContainerActivity) container).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The url the WebViewFragment shown in the container loaded. */
    public static String loadedUrl(Activity container) {
        return shadowOf(page(container, WebViewFragment.class).webView).getLastLoadedUrl();
    }

    /** A user's tap; the looper runs first so ButterKnife's click debouncing has re-armed. */
    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** The first view of the given type in the tree under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first in pre-order: the root is checked before its children, and each child's
        // subtree before the next child.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
