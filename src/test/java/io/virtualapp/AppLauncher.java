/*
 * Command-line entry point. It fills in missing system properties, starts the server, then runs
 * LaunchScreenNative through JUnitCore. Only if that run fails does it run LaunchScreen, and the
 * exit status reports the last run.
 */
package io.virtualapp;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app's server stand-in on 127.0.0.1, starts the launcher activity under
 * Robolectric, lets the splash finish, prints the screen it reaches and writes a PNG screenshot
 * (target/screenshot.png, or -Dscreenshot=FILE). Falls back to legacy graphics (tree only) if native graphics fail.
 */
public final class AppLauncher {
    public static void main(String[] args) throws Exception {
        // Set only when absent, so a -D value given on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (System.getProperty("virtualapp.base.url") == null) {
            System.setProperty("virtualapp.base.url", "http://127.0.0.1:18090/");
        }
        // Started once here, before either run, so both Robolectric runs find it already
        // answering.
        TestServer.start();
        Result result = run(LaunchScreenNative.class);
        if (!result.wasSuccessful()) {
            System.out.println("AppLauncher: native graphics failed, retrying with legacy graphics (no screenshot)");
            result = run(LaunchScreen.class);
        }
        // System.exit ends the JVM even if threads started by the app are still alive, and carries
        // the status.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Prints each failure's header and trace to stderr, because runClasses itself prints nothing.
     */
    private static Result run(Class<?> test) {
        Result result = JUnitCore.runClasses(test);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        return result;
    }
}
