/*
 * Drives MainActivity under Robolectric with native graphics and checks the home screen's entry
 * points: the server-filled icon and banner grids, the start preview and back key, gallery,
 * camera, editor and batch picks, the ad container, and answers that carry no image. Before every
 * test, launch grants storage and camera permissions and builds a set-up activity. Its shadow
 * reads, in start order, the intents the activity started for result, and feeds results back
 * through receiveResult. Helpers build on one another: picture writes a 400x300 JPEG, picked wraps
 * files as the picker's answer, pick clicks a button and answers the picker, and shootWithCamera
 * and openEditor return intents that tests answer later. Several checks read the static fields
 * MainActivity sets: selectedImagePath, pathSelectedImage and outputFileUri.
 */
package com.telrania.resizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.telrania.resizer.pixtor.EditImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Built anew by launch before every test, so no activity state carries over between tests.
     */
    private MainActivity home;
    /**
     * Started intents are queued on this shadow, and getNextStartedActivityForResult removes the
     * one it returns, so each later call sees the following start.
     */
    private ShadowActivity shadow;

    /**
     * Permissions are granted before the build, so the activity already holds them when setup runs
     * its create, start and resume steps.
     */
    @Before
    public void launch() {
        // The user has granted what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(home);
    }

    /**
     * The tall h1000dp screen lets both grids lay out views for several items, because a GridView
     * only builds children for rows that fit on screen.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void firstLaunchFillsTheGridsFromTheServerAndTheirTapsOpenTheLinks() throws Exception {
        GridView apps = home.findViewById(R.id.iconGridView);
        GridView banners = home.findViewById(R.id.iconGridViewBanner);
        // The grids fill after network answers arrive on the main looper, so the test keeps idling
        // it for up to 30 seconds until both grids have more than one child view.
        assertTrue(TestHost.idleUntil(() -> apps.getChildCount() > 1 && banners.getChildCount() > 1, 30));

        List<String> links = new ArrayList<>();
        // Items are read in adapter position order, so the expected lists also fix the order in
        // which the server's items appear.
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            links.add(((AppSettings) apps.getAdapter().getItem(i)).getAppId());
        }
        assertEquals(Arrays.asList("market://details?id=com.example.sample.one",
                "market://details?id=com.example.sample.two", "market://details?id=com.example.sample.three"), links);
        // Banner items are BannerPojo objects, and their package ids are compared in order.
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < banners.getAdapter().getCount(); i++) {
            packages.add(((BannerPojo) banners.getAdapter().getItem(i)).getPackageId());
        }
        assertEquals(Arrays.asList("com.example.banner.store", "com.example.banner.local"), packages);

        // Tapping the second app view must start ACTION_VIEW with that item's own link as its
        // data.
        apps.getChildAt(1).performClick();
        Intent opened = next();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(links.get(1)), opened.getData());

        // The first banner's icon opens the store web page built from its package id, not the
        // package id itself.
        banners.getChildAt(0).findViewById(R.id.banner_icon_imageview).performClick();
        opened = next();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.banner.store&hl=en",
                opened.getDataString());
        // The second banner's cta view starts no activity, so next returns null.
        banners.getChildAt(1).findViewById(R.id.cta).performClick();
        assertNull(next());
    }

    @Test
    public void startShowsThePreviewAndBackClosesItBeforeLeaving() {
        View preview = home.findViewById(R.id.preview_layout);
        View ads = home.findViewById(R.id.native_ad_container);
        home.findViewById(R.id.start).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, ads.getVisibility());

        home.onBackPressed();
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * A single-image gallery pick goes through the picker with limit 1. It then opens
     * ImageResizeActivity for result and stores the picked path in selectedImagePath.
     */
    @Test
    public void galleryPickOpensTheResizeScreenAndComingBackClosesThePreview() throws Exception {
        File photo = picture("one.jpg");
        home.findViewById(R.id.start).performClick();
        pick(R.id.gal, 1, photo);

        ShadowActivity.IntentForResult resize = shadow.getNextStartedActivityForResult();
        assertEquals(ImageResizeActivity.class.getName(), resize.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), MainActivity.selectedImagePath);

        // A RESULT_OK return from the resize screen hides the preview as INVISIBLE, not GONE as
        // back does, and shows the ad container again.
        shadow.receiveResult(resize.intent, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.preview_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void cameraCaptureIsKeptAsNougatJpgAndOpensTheResizeScreen() throws Exception {
        File shot = picture("shot.jpg");
        Intent capture = shootWithCamera();
        // Registering the stream makes the content resolver return the 400x300 JPEG when the
        // activity opens outputFileUri in its result handler.
        shadowOf(home.getContentResolver()).registerInputStream(MainActivity.outputFileUri, new FileInputStream(shot));
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        // The capture is copied to nougat.jpg in the app's private imageDir. That copy, not the
        // Uri, becomes selectedImagePath, and its height of 300 shows the picture kept its size.
        File kept = new File(home.getDir("imageDir", 0), "nougat.jpg");
        assertEquals(kept.getPath(), MainActivity.selectedImagePath);
        assertEquals(300, BitmapFactory.decodeFile(kept.getPath()).getHeight());
        assertEquals(ImageResizeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void editorRoundTripSavesAWatermarkedCopyAndOpensTheShareScreen() throws Exception {
        Intent editor = openEditor();
        // The editor answers with a folder, not a file: the edited_image extra is the parent
        // directory that holds pixtor.png.
        File edited = TestHost.writeImage(new File(home.getDir("edited", 0), "pixtor.png"), 400, 300);
        shadow.receiveResult(editor, Activity.RESULT_OK,
                new Intent().putExtra("edited_image", edited.getParent()));

        // Exactly one file must land in the Resizer folder on external storage, named as a UUID;
        // UUID.fromString throws on any other name and fails the test.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Resizer").listFiles();
        assertEquals(1, saved.length);
        UUID.fromString(saved[0].getName().replace(".jpg", ""));
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(400, result.getWidth());
        // Near the bottom-left corner the green channel is below 80, while the centre keeps the
        // photo's green of 120, above 100 after JPEG. So something darker is drawn only in the
        // corner.
        assertTrue(Color.green(result.getPixel(2, 297)) < 80);
        assertTrue(Color.green(result.getPixel(200, 150)) > 100);
        assertEquals(ShareActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void batchPickOpensTheBatchScreenWithEveryPath() throws Exception {
        File[] photos = {picture("a.jpg"), picture("b.jpg"), picture("c.jpg")};
        pick(R.id.collage, 10, photos);

        assertEquals(BatchResize.class.getName(), next().getComponent().getClassName());
        assertEquals(Arrays.asList(photos[0].getPath(), photos[1].getPath(), photos[2].getPath()),
                MainActivity.pathSelectedImage);
    }

    @Test
    public void unfilledFacebookAdsFallBackToMoPub() throws Exception {
        // The native ad view appears only after ad loading runs on the main looper, so the test
        // waits up to 10 seconds for native_outer_view to exist.
        assertTrue(TestHost.idleUntil(() -> home.findViewById(R.id.native_outer_view) != null, 10));
        assertEquals(home.findViewById(R.id.native_ad_container),
                home.findViewById(R.id.native_outer_view).getParent());
        // adCall being set shows the fallback ad request was made.
        assertTrue(home.adCall);
    }

    @Test
    public void answersWithoutAnImageOpenNothing() throws Exception {
        File photo = picture("one.jpg");
        // The three gallery answers are no intent with RESULT_OK, an empty images list with
        // RESULT_OK, and a real image with RESULT_CANCELED; none of them may start anything.
        Intent[] answers = {null, picked(), picked(photo)};
        int[] codes = {Activity.RESULT_OK, Activity.RESULT_OK, Activity.RESULT_CANCELED};
        for (int i = 0; i < answers.length; i++) {
            home.findViewById(R.id.gal).performClick();
            // Every click starts the picker again, and its own intent is answered, so the queue
            // holds nothing else when next is checked.
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, codes[i], answers[i]);
            assertNull(next());
        }
        // Cancelled camera and editor results must also start nothing.
        shadow.receiveResult(shootWithCamera(), Activity.RESULT_CANCELED, null);
        assertNull(next());
        shadow.receiveResult(openEditor(), Activity.RESULT_CANCELED, null);
        // After the cancelled editor, listFiles returns null, so no Resizer directory was created
        // at all.
        assertNull(new File(Environment.getExternalStorageDirectory(), "Resizer").listFiles());
        assertNull(next());
    }

    @Test
    public void cameraWithoutACameraAppSaysSoAndOpensNothing() {
        home.findViewById(R.id.cam).performClick();
        assertEquals(home.getString(R.string.error_no_camera), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /**
     * Takes rather than peeks, so repeated calls walk the started intents in order; null when
     * nothing is left.
     */
    private Intent next() {
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    private File picture(String name) throws IOException {
        // Photos go under the public Pictures directory, as a gallery would hold them, at a fixed
        // 400x300 size that the size checks rely on.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return TestHost.writeImage(new File(pictures, name), 400, 300);
    }

    /**
     * With no files this still returns an images extra, holding an empty list, which differs from
     * answering with no intent at all.
     */
    private static Intent picked(File... files) {
        ArrayList<Image> images = new ArrayList<>();
        for (File file : files) {
            images.add(new Image(file.getName(), file.getPath()));
        }
        return new Intent().putParcelableArrayListExtra("images", images);
    }

    /** Clicks the view, checks the picker it opens and answers it with the files. */
    private void pick(int viewId, int limit, File... files) {
        home.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(AlbumSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Single and multiple picks share request code 2000; only the limit extra tells them
        // apart, 1 or 10 in these tests.
        assertEquals(2000, picker.requestCode);
        assertEquals(limit, picker.intent.getIntExtra("limit", 0));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, picked(files));
    }

    /** A camera app on the device, then a tap on the camera: returns the capture intent. */
    private Intent shootWithCamera() {
        // An activity with an ACTION_IMAGE_CAPTURE filter in the DEFAULT category makes the
        // package manager resolve the capture intent, so the camera button goes ahead instead of
        // showing its toast.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, filter);
        home.findViewById(R.id.cam).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The output extra must be the same outputFileUri the activity later opens, which is why
        // the camera test registers its stream under that Uri.
        assertEquals(MainActivity.outputFileUri, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        return capture.intent;
    }

    /** The editor button, a picked image, and the editor opened on it: returns the editor intent. */
    private Intent openEditor() throws Exception {
        pick(R.id.editor, 1, picture("edit.jpg"));
        // The editor starts only after background work, so the test waits with peek, which leaves
        // the intent queued for the get that follows.
        assertTrue(TestHost.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10));
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(1001, editor.requestCode);
        // bitmap_image also carries a folder: the picked photo is written there as pixtor1.png,
        // scaled to the screen width in pixels.
        File sent = new File(editor.intent.getStringExtra("bitmap_image"), "pixtor1.png");
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, BitmapFactory.decodeFile(sent.getPath()).getWidth());
        return editor.intent;
    }
}
