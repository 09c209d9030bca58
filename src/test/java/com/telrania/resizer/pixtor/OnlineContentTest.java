/*
 * Drives the photo editor and its online download screens through Robolectric, from a button press
 * in the editor to image files on external storage and back to the editor's galleries. Frames and
 * overlays follow one path: editing() saves a 60 by 40 photo and starts EditImageActivity on it,
 * and openCloud() captures the intent the editor starts for a result. The download screen is then
 * built from that intent, loadedGrid() waits for the first category's items, and tick() checks
 * boxes. Finally the download button's result is handed back to the editor with receiveResult.
 * Stickers are downloaded inside the editor itself. Every wait goes through TestHost.idleUntil
 * with a limit, and a wait that runs out fails the assertTrue around it.
 */
package com.telrania.resizer.pixtor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.telrania.resizer.R;
import com.telrania.resizer.TestHost;
import com.telrania.resizer.view.StickerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Online frames, overlays and stickers (jobs 23, 26, 27) against the running Parse stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineContentTest {
    /**
     * Downloads are looked for under this directory, in the hidden folders .Frames, .Overlay and
     * .Sticker.
     */
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Application context used to build intents, read shared preferences and reach the
     * connectivity service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void twoTickedFramesAreDownloadedAndTheEditorsFrameGalleryReloads() throws Exception {
        EditImageActivity editor = editor();
        IntentForResult started = openCloud(editor, R.id.framesbtn, R.id.cloud1);
        // Built from the captured intent, so the frame screen starts with the extras the editor
        // put in it, and its result can be read back from its shadow.
        FramesParsingAcivity frames = Robolectric.buildActivity(FramesParsingAcivity.class, started.intent).setup().get();
        RecyclerView categories = frames.findViewById(R.id.frame_category_view);
        // The first category fills the grid with nine frames; the category bar holds three
        // entries, checked on the next line.
        GridView grid = loadedGrid(frames, R.id.grid_frame_view, 9);
        assertEquals(3, categories.getAdapter().getItemCount());

        // Ticks the first two frames, which are expected on disk as frame_classic_1 and
        // frame_classic_2.
        tick(grid, 0, 1);
        frames.findViewById(R.id.button1).performClick();
        // The screen closes only after the download work ends, so the test polls isFinishing
        // rather than asserting it at once.
        assertTrue(TestHost.idleUntil(frames::isFinishing, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        // 32 is the width each downloaded test image decodes to.
        assertEquals(32, width(new File(root, ".Frames/frame_classic_1.png")));
        assertEquals(32, width(new File(root, ".Frames/frame_classic_2.png")));

        // Robolectric delivers RESULT_OK with no data to the editor's onActivityResult for the
        // request it started, and that is what makes the gallery reload.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        // the two bundled frames and the two downloaded
        assertGallery(editor, R.id.frame_gallery_view, 4);
    }

    @Test
    public void twoTickedOverlaysAreDownloadedAndTheEditorsOverlayGalleryReloads() throws Exception {
        EditImageActivity editor = editor();
        IntentForResult started = openCloud(editor, R.id.overlay, R.id.cloud2);
        OverlayParsingActivity overlays = Robolectric.buildActivity(OverlayParsingActivity.class, started.intent).setup().get();
        // The overlay catalogue's first category has three items, so positions 0 and 2 ticked
        // below become overlay_light_1 and overlay_light_3.
        GridView grid = loadedGrid(overlays, R.id.grid_overlay_view, 3);
        // Run before ticking: it breaks the cached catalogue and runs a fresh task on the same
        // screen, and the ticks below rely on the grid still holding its three views afterwards.
        catalogueWithoutCategoriesFails("OverlayPATH", overlays.new AsyncHttpTask());

        tick(grid, 0, 2);
        overlays.findViewById(R.id.button2).performClick();
        assertTrue(TestHost.idleUntil(overlays::isFinishing, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(overlays).getResultCode());
        assertEquals(32, width(new File(root, ".Overlay/overlay_light_1.png")));
        assertEquals(32, width(new File(root, ".Overlay/overlay_light_3.png")));

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        // the three bundled overlays and the two downloaded
        assertGallery(editor, R.id.overlay_gallery_view, 5);
    }

    @Test
    public void downloadButtonRefusesNineTickedAndOfflineAndClosesWithNoneTicked() throws Exception {
        FramesParsingAcivity frames = Robolectric.buildActivity(FramesParsingAcivity.class,
                new Intent(app, FramesParsingAcivity.class)).setup().get();
        GridView grid = loadedGrid(frames, R.id.grid_frame_view, 9);
        // Nine ticks, one more than the limit named in the toast, so the press is refused and the
        // screen stays open.
        tick(grid, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        frames.findViewById(R.id.button1).performClick();
        assertEquals("Select Maximum Eight At Once", ShadowToast.getTextOfLatestToast());
        assertFalse(frames.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored once the offline case is done.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Each click toggles its box, so these nine clicks untick the nine from before. The
        // offline press and the final press both run with nothing ticked, and the offline refusal
        // is checked first.
        tick(grid, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        frames.findViewById(R.id.button1).performClick();
        assertEquals("Please try it when there is internet", ShadowToast.getTextOfLatestToast());
        assertFalse(frames.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online with none ticked, the press closes the screen with RESULT_OK, and the absent
        // file shows nothing was downloaded.
        frames.findViewById(R.id.button1).performClick();
        assertTrue(TestHost.idleUntil(frames::isFinishing, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        assertFalse(new File(root, ".Frames/frame_classic_1.png").exists());
    }

    @Test
    public void anotherCategoryShowsItsItemsAndOneWithoutRowSaysTryAgainLater() throws Exception {
        FramesParsingAcivity frames = Robolectric.buildActivity(FramesParsingAcivity.class,
                new Intent(app, FramesParsingAcivity.class)).setup().get();
        GridView grid = loadedGrid(frames, R.id.grid_frame_view, 9);
        RecyclerView categories = frames.findViewById(R.id.frame_category_view);

        // The category bar's children are the categories in order. Index 1 is the second category,
        // whose three items replace the nine.
        categories.getChildAt(1).performClick();
        assertTrue(TestHost.idleUntil(() -> grid.getAdapter().getCount() == 3, 20));
        assertEquals("frame_bright_1", ((AppXML) grid.getAdapter().getItem(0)).getName());

        // the seed's third category, refCode 4019, has no AppXML row
        categories.getChildAt(2).performClick();
        // The failed category leaves the grid as the second category left it, still three items,
        // instead of clearing it.
        assertTrue(TestHost.idleUntil(() -> "Try Again Later".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals(3, grid.getAdapter().getCount());

        catalogueWithoutCategoriesFails("FramePATH", frames.new AsyncHttpTask());
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void tickedOnlineStickersAreDownloadedShownInTheGalleryAndPlacedOnTap() throws Exception {
        ActivityController<EditImageActivity> editing = editing();
        EditImageActivity editor = editing.get();
        // Stickers load inside the editor: the first grid lists two categories, and the second
        // grid shows the chosen category's stickers.
        editor.findViewById(R.id.stickers).performClick();
        GridView categories = editor.findViewById(R.id.stickerGridView);
        GridView stickers = editor.findViewById(R.id.stickerGridViewCategory);
        assertTrue(TestHost.idleUntil(() -> categories.getChildCount() == 2, 20));
        // Pressed again, the grid shows none of the old list, so no category can be tapped
        // before the new list arrives.
        editor.findViewById(R.id.stickers).performClick();
        assertEquals(0, categories.getChildCount());
        assertTrue(TestHost.idleUntil(() -> categories.getChildCount() == 2, 20));

        // Clicks the first category as the grid's item listener would receive a tap, which loads
        // its three stickers.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        assertTrue(TestHost.idleUntil(() -> stickers.getChildCount() == 3, 20));
        // Positions 0 and 2 are saved as sticker_face_1 and sticker_face_3 when the panel is
        // hidden, and those two fill the sticker gallery.
        tick(stickers, 0, 2);
        editor.findViewById(R.id.hide_view).performClick();
        RecyclerView gallery = assertGallery(editor, R.id.sticker_gallery_view, 2);
        assertEquals(32, width(new File(root, ".Sticker/sticker_face_1.png")));
        assertEquals(32, width(new File(root, ".Sticker/sticker_face_3.png")));

        ViewGroup photo = editor.findViewById(R.id.container);
        // The container's child count before the tap, so the new sticker is expected at exactly
        // this index.
        int before = photo.getChildCount();
        // Tapping a gallery image adds one StickerView above the photo's existing children.
        gallery.getChildAt(0).findViewById(R.id.imageStickers).performClick();
        assertEquals(before + 1, photo.getChildCount());
        assertTrue(photo.getChildAt(before) instanceof StickerView);

        // A reload leaves the shown gallery's list whole; the editor, destroyed meanwhile, takes
        // none of the reload's result.
        RecyclerView.Adapter<?> shown = gallery.getAdapter();
        editor.casesOfFolder(1);
        // Checked straight after the call, before any idling, so the adapter already shown still
        // holds its two items.
        assertEquals(2, shown.getItemCount());
        // Takes the editor through pause, stop and destroy while the reload may still be pending.
        editing.pause().stop().destroy();
        // assertFalse passes only if the gallery gets no new adapter before the limit of 3 runs
        // out.
        assertFalse(TestHost.idleUntil(() -> gallery.getAdapter() != shown, 3));
    }

    private EditImageActivity editor() {
        return editing().get();
    }

    private ActivityController<EditImageActivity> editing() {
        TestHost.openGlEs2();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The photo is saved under the name pixtor1, and the returned folder string is passed to
        // the editor as the bitmap_image extra.
        String folder = PixtorUtils.saveToInternalStorage(app, "pixtor1", photo);
        Intent intent = new Intent(app, EditImageActivity.class).putExtra("bitmap_image", folder);
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test looks them up.
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup();
    }

    /** Opens the editor's gallery panel, then presses its cloud button once that shows. */
    private static IntentForResult openCloud(EditImageActivity editor, int panelButton, int cloudButton)
            throws InterruptedException {
        editor.findViewById(panelButton).performClick();
        View cloud = editor.findViewById(cloudButton);
        assertTrue(TestHost.idleUntil(cloud::isShown, 20));
        cloud.performClick();
        // The download screen's intent, which the caller both launches and later replies to
        // through receiveResult.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Waits for the first category's items to show in the grid. */
    private static GridView loadedGrid(Activity activity, int id, int items) throws InterruptedException {
        GridView grid = activity.findViewById(id);
        // Counts child views, not adapter items, so once this holds tick() can reach every
        // position with getChildAt.
        assertTrue(TestHost.idleUntil(() -> grid.getChildCount() == items, 20));
        return grid;
    }

    private static RecyclerView assertGallery(Activity editor, int id, int items) throws InterruptedException {
        RecyclerView gallery = editor.findViewById(id);
        // Besides the item count, at least one child must exist, because the sticker test clicks
        // getChildAt(0).
        assertTrue(TestHost.idleUntil(() -> gallery.getAdapter() != null
                && gallery.getAdapter().getItemCount() == items && gallery.getChildCount() > 0, 20));
        return gallery;
    }

    /**
     * Positions are child indexes of the grid, which match item positions only while the grid
     * shows its first item at the top. Each click toggles that box.
     */
    private static void tick(GridView grid, int... positions) {
        for (int position : positions) {
            grid.getChildAt(position).findViewById(R.id.checkBox1).performClick();
        }
    }

    /** Parsing the cached category file again, after it lost its categories, fails the task. */
    private void catalogueWithoutCategoriesFails(String pathKey, AsyncTask<String, Void, Integer> task) throws Exception {
        // The path is the one the screen stored under pathKey when it cached its catalogue. If the
        // key is absent, getString gives null and new File(null) throws, so this must run after a
        // first load.
        File cached = new File(app.getSharedPreferences("PREFERENCE_NAME", 0).getString(pathKey, null));
        // An empty JSON object: it parses, but it holds no categories.
        Files.write(cached.toPath(), "{}".getBytes(StandardCharsets.US_ASCII));
        // Started with no arguments; the task is created on the screen under test, as its inner
        // class requires.
        task.execute();
        assertTrue(TestHost.idleUntil(() -> "Failed to fetch data!".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    private static int width(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // Gives -1 rather than throwing when decoding fails, so a missing or unreadable download
        // shows up as an assertion mismatch.
        return bitmap == null ? -1 : bitmap.getWidth();
    }
}
