/*
 * Runs the same launch under Robolectric's native graphics, so drawing yields real pixels. It
 * writes the PNG to -Dscreenshot or, by default, to target/screenshot.png.
 */
package io.virtualapp;

import java.io.File;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Same launch, with Robolectric's native graphics so that the view really draws: writes a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreenNative extends LaunchScreen {
    @Override
    File screenshotFile() {
        return new File(System.getProperty("screenshot", "target/screenshot.png"));
    }
}
