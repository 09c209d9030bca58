/*
 * Drives the batch resize screen: start writes each pick under DCIM, lists the paths in
 * MainActivity's static pathSelectedImage and builds BatchResize, which reads that list during
 * setup. Each test fills the custom-size dialog through helpers shared with
 * ImageResizeActivityTest, then checks the output folder, the info line and the grid rows. An
 * exact size is saved under the pick's name plus .png, while a kept-aspect result keeps the pick's
 * own name.
 */
package com.telrania.resizer;

import static com.telrania.resizer.ImageResizeActivityTest.custom;
import static com.telrania.resizer.ImageResizeActivityTest.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Batch resize (GUIDE job 17) of three picked images through PopSize. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchResizeTest {
    private final File root = Environment.getExternalStorageDirectory();
    private final File out = new File(root, "ResizeImage");

    /** As MainActivity does after a pick of several images: w x h JPEGs b0.jpg, b1.jpg... (null: an empty file) */
    private BatchResize start(int[][] picked) throws Exception {
        // A new list replaces whatever an earlier test left in the static field, so only this
        // test's picks reach the activity.
        MainActivity.pathSelectedImage = new ArrayList<String>();
        for (int i = 0; i < picked.length; i++) {
            File file = new File(root, "DCIM/b" + i + ".jpg");
            if (picked[i] == null) {
                new FileOutputStream(file).close();
            } else {
                TestHost.writeImage(file, picked[i][0], picked[i][1]);
            }
            MainActivity.pathSelectedImage.add(file.getPath());
        }
        // setup() takes the activity through create and resume, so the static list must be filled
        // before this line.
        return Robolectric.buildActivity(BatchResize.class).setup().get();
    }

    @Test
    public void job17_customExactAndKeptAspectSizesResizeEveryPick() throws Exception {
        int[][] picked = {{400, 300}, {300, 400}, {200, 200}};
        BatchResize activity = start(picked);
        TextView info = (TextView) activity.findViewById(R.id.batch_info);
        GridView grid = (GridView) activity.findViewById(R.id.batch_grid);
        assertEquals("3 images picked", info.getText().toString());

        // Exact path: every pick becomes 120 x 80 whatever its own aspect, and the dialog has
        // already closed when the click returns.
        assertFalse(custom(activity, "Custom size", "120", "80", false).isShowing());
        for (int i = 0; i < picked.length; i++) {
            int[] size = size(new File(out, "b" + i + ".jpg.png"));
            assertEquals(120, size[0]);
            assertEquals(80, size[1]);
        }
        assertEquals("3 images resized", info.getText().toString());
        TextView cell = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.batch_row_dimen);
        assertEquals("120 x 80", cell.getText().toString());

        // Compressor 2.1.0 halves while both halves still reach the bounds, keeping the aspect.
        custom(activity, "Custom size", "100", "100", true);
        // Halving stops at the last step where both sides still reach 100: 400 x 300 ends at 200 x
        // 150 because 100 x 75 falls short, while 200 x 200 goes on to 100 x 100.
        int[][] kept = {{200, 150}, {150, 200}, {100, 100}};
        for (int i = 0; i < picked.length; i++) {
            int[] size = size(new File(out, "b" + i + ".jpg"));
            assertEquals(kept[i][0], size[0]);
            assertEquals(kept[i][1], size[1]);
            // Cross-multiplied aspect check with no division, e.g. 400 * 150 == 300 * 200 ==
            // 60000.
            assertEquals(picked[i][0] * size[1], picked[i][1] * size[0]);
        }
        cell = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.batch_row_dimen);
        assertEquals("150 x 200", cell.getText().toString());
    }

    @Test
    public void exactSizeSkipsAPickThatIsNoImage() throws Exception {
        BatchResize activity = start(new int[][]{{40, 30}, null, {30, 40}});

        custom(activity, "Custom size", "20", "10", false);

        // The empty second pick yields no output, so only the two decodable picks land in the
        // folder.
        assertEquals(2, out.list().length);
        assertFalse(new File(out, "b1.jpg.png").exists());
        assertEquals("2 images resized", ((TextView) activity.findViewById(R.id.batch_info)).getText().toString());
    }
}
