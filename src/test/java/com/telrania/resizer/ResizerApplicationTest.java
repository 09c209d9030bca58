package com.telrania.resizer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResizerApplicationTest {

    @Test
    public void firstStartCopiesBundledFramesAndOverlaysAndLaterStartsCopyNothing() {
        File root = Environment.getExternalStorageDirectory();
        File[] copied = {new File(root, ".Frames/New1.png"), new File(root, ".Frames/Education1.png"),
                new File(root, ".Overlay/New1.png"), new File(root, ".Overlay/New2.png"),
                new File(root, ".Overlay/New3.png")};
        for (File file : copied) {
            assertTrue(file.getPath(), file.length() > 0);
            assertTrue(file.delete());
        }

        RuntimeEnvironment.getApplication().onCreate();

        for (File file : copied) {
            assertFalse(file.getPath(), file.exists());
        }
    }
}
