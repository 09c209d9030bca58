/*
 * Checks the application's start-up copy of bundled images to external storage: two frames into
 * .Frames and three overlays into .Overlay. Robolectric has already run the application's onCreate
 * once before each test, so the files exist when the test begins. Calling onCreate again acts as a
 * later start. One test shows that later starts copy nothing; the other blocks the copy and shows
 * that it happens at the next start that can write.
 */
package com.telrania.resizer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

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
        // Each file must be non-empty from the start that ran when the test application was
        // created. Deleting it lets a later copy be detected.
        for (File file : copied) {
            assertTrue(file.getPath(), file.length() > 0);
            assertTrue(file.delete());
        }

        // A second onCreate on the same application acts as a later start and must recreate none
        // of the deleted files.
        RuntimeEnvironment.getApplication().onCreate();

        for (File file : copied) {
            assertFalse(file.getPath(), file.exists());
        }
    }

    @Test
    public void aFirstStartThatCouldNotCopyCopiesAgainAtTheNextStart() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        File frames = new File(root, ".Frames");
        for (File file : frames.listFiles()) {
            assertTrue(file.delete());
        }
        // a file where the folder should be: no frame can be written
        assertTrue(frames.delete() && frames.createNewFile());
        // firstTime is stored as false before the blocked start, and the later start still copies.
        // So a start that could not write leaves the copy to be done again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("firstTime", false).commit();

        RuntimeEnvironment.getApplication().onCreate();
        // Removing the blocking file frees the .Frames path, so the next start can create the
        // folder and write both frames.
        assertTrue(frames.delete());
        RuntimeEnvironment.getApplication().onCreate();

        assertTrue(new File(frames, "New1.png").length() > 0);
        assertTrue(new File(frames, "Education1.png").length() > 0);
    }
}
