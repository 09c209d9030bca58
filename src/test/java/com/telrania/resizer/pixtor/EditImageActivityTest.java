/*
 * Drives EditImageActivity under Robolectric with native graphics. start saves a 300x200 solid
 * photo through PixtorUtils.saveToInternalStorage and builds the editor with that folder as the
 * bitmap_image extra. Tests press the editor's buttons and then read its public fields and
 * statics, and through ReflectionHelpers private fields of the activity, its GPUImage, filters and
 * sticker views, to see what each control changed. The small helpers click, read visibility, drain
 * the main looper, count children and send a down-up touch pair. The last two tests use
 * GPUImageFilterTools alone: they check that the ACV_ types give distinct tone curves and that
 * FilterAdjuster maps progress 0, 100 and 50 onto each filter's range.
 */
package com.telrania.resizer.pixtor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.resizer.R;
import com.telrania.resizer.TestHost;
import com.telrania.resizer.textSticker.StickerViewLayout;
import com.telrania.resizer.textSticker.TextSticker;
import com.telrania.resizer.view.StickerView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The photo editor's jobs (GUIDE 18-22, 24, 25), started as ImageResizeActivity starts it. There
 * is no GL here: filters are chosen and adjusted, never rendered, and done is not pressed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    /**
     * Folder returned by saveToInternalStorage for the photo saved as pixtor1, set by start for
     * the test that called it.
     */
    private String folder;

    /**
     * openGlEs2 runs before the build because GPUImage requires an OpenGL ES 2 device. The photo's
     * colour matches TestHost.writeImage, so the rendered checks can compare against it.
     */
    private EditImageActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        TestHost.openGlEs2();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        folder = PixtorUtils.saveToInternalStorage(app, "pixtor1", photo);
        return Robolectric.buildActivity(EditImageActivity.class,
                new Intent(app, EditImageActivity.class).putExtra("bitmap_image", folder)).setup().get();
    }

    /**
     * performClick returns false when no click listener ran, so this also fails when a button has
     * lost its handler.
     */
    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Runs only tasks already due on the main looper without moving the clock, unlike
     * TestHost.idleUntil, which advances time and waits.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The generic return lets the caller assign the private field to any type, and a wrong type
     * fails with ClassCastException at that assignment.
     */
    private static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    /**
     * The up event shares the down time and follows 20 ms later, so the pair reads as one short
     * tap. Two pairs 100 ms apart make a double tap.
     */
    private static void tap(View view, float x, float y, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Counts direct children only; views nested deeper inside them are not seen.
     */
    private static int count(ViewGroup group, Class<?> type) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            n += type.isInstance(group.getChildAt(i)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void job18_opensWithTheImageAndACurveFilterIsTicked() {
        EditImageActivity a = start();
        // The shown bitmap keeps the saved photo's 300x200 size, so the editor loads it without
        // scaling.
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imgView)).getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());

        click(a, R.id.filter_btn);
        assertEquals(View.VISIBLE, shown(a, R.id.effectLayout));
        // Choosing the seven thumbnail swaps its image for tickhighlight while zero keeps effect0,
        // so only the chosen thumbnail is marked.
        click(a, R.id.seven);

        ImageView seven = a.findViewById(R.id.seven);
        assertEquals(R.drawable.tickhighlight, shadowOf(seven.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.effect0, shadowOf(((ImageView) a.findViewById(R.id.zero)).getDrawable()).getCreatedFromResId());
        assertTrue(a.filter instanceof GPUImageToneCurveFilter);
        // The chosen filter must be the very object the private GPUImage holds, not a copy.
        assertSame(a.filter, field(field(a, "mGPUImage"), "filter"));
    }

    @Test
    public void job19_brightnessShowsTheSeekBarWhichAdjustsTheFilter() {
        EditImageActivity a = start();
        click(a, R.id.brightness);
        assertEquals(View.VISIBLE, shown(a, R.id.layoutGpu));
        SeekBar bar = a.findViewById(R.id.filterseekBar);
        // The bar opens at 50, the middle of its 0..100 range, which leaves the filter as it was
        // built.
        assertEquals(50, bar.getProgress());

        // With brightness spanning -1 to 1, progress 75 is halfway from the middle to the top: 0 +
        // 0.5 x 1 = 0.5.
        bar.setProgress(75);

        assertTrue(a.filter instanceof GPUImageBrightnessFilter);
        assertEquals(0.5f, (float) field(a.filter, "brightness"), 1e-6f);
    }

    @Test
    public void job20_overlayBlendsAndFrameLiesOverThePhoto() throws Exception {
        EditImageActivity a = start();
        click(a, R.id.overlay);
        RecyclerView overlays = a.findViewById(R.id.overlay_gallery_view);
        // The overlay list fills after loading work on the main looper, so the test waits up to 10
        // seconds for its three items.
        assertTrue(TestHost.idleUntil(() -> overlays.getChildCount() == 3, 10));
        overlays.getChildAt(0).findViewById(R.id.imageStickers).performClick();

        // Picking an overlay stores its bitmap in the static overlayImage, and the blend filter
        // holds that same bitmap object.
        assertNotNull(EditImageActivity.overlayImage);
        assertTrue(a.filter instanceof GPUImageOverlayBlendFilter);
        assertSame(EditImageActivity.overlayImage, ((GPUImageOverlayBlendFilter) a.filter).getBitmap());

        click(a, R.id.framesbtn);
        RecyclerView frames = a.findViewById(R.id.frame_gallery_view);
        // The frame list has two items. The second one's path must lie in the .Frames folder that
        // the application fills at start-up.
        assertTrue(TestHost.idleUntil(() -> frames.getChildCount() == 2, 10));
        frames.getChildAt(1).findViewById(R.id.imageStickers).performClick();

        Bitmap frame = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.frameImage)).getDrawable()).getBitmap();
        Bitmap file = BitmapFactory.decodeFile(a.framepath.get(1));
        assertTrue(a.framepath.get(1).contains("/.Frames/"));
        // sameAs compares size, config and every pixel, so the frame shown over the photo is that
        // file unchanged.
        assertTrue(frame.sameAs(file));
    }

    @Test
    public void job21_aShapeThumbnailShowsItsMaskOverTheImage() throws Exception {
        EditImageActivity a = start();
        click(a, R.id.shapes);
        ViewGroup thumbs = a.findViewById(R.id.shape_layout);
        // One shape thumbnail is built for every entry of maskArry.
        assertEquals(a.maskArry.length, thumbs.getChildCount());

        thumbs.getChildAt(2).performClick();

        ImageView mask = a.findViewById(R.id.maskView);
        // The chosen mask reaches maskView only after later main-looper work, hence the wait.
        assertTrue(TestHost.idleUntil(() -> mask.getDrawable() != null, 10));
    }

    @Test
    public void job22_eachOfflineCategoryPlacesAStickerView() {
        EditImageActivity a = start();
        // With no active network, the stickers button toasts that internet is needed and offers
        // only the five offline categories.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Category layouts and their arrays are paired by position: round i opens category i and
        // expects its list to hold sizes[i] stickers.
        int[] lists = {R.id.bow_layout, R.id.sticker_layout, R.id.love_layout, R.id.heart_pattern_layout, R.id.insect_layout};
        int[] sizes = {a.beard_paternArray.length, a.funnyArray.length, a.hairArray.length, a.heartArray.length, a.lovesArray.length};
        ViewGroup photo = a.findViewById(R.id.container);
        for (int i = 0; i < lists.length; i++) {
            click(a, R.id.stickers);
            assertEquals("Enable internet for more stickers", ShadowToast.getTextOfLatestToast());
            ViewGroup categories = a.findViewById(R.id.folder_layout);
            assertEquals(5, categories.getChildCount());
            categories.getChildAt(i).performClick();
            ViewGroup stickers = a.findViewById(lists[i]);
            assertEquals(sizes[i], stickers.getChildCount());

            // Taps the last sticker of the list, so the whole list must have been built.
            stickers.getChildAt(sizes[i] - 1).performClick();

            // Stickers accumulate across rounds, so after round i the photo container holds i + 1
            // StickerViews, and the sticker scroll closes after every pick.
            assertEquals(i + 1, count(photo, StickerView.class));
            assertEquals(View.GONE, shown(a, R.id.csticker_scroll));
        }
    }

    @Test
    public void job24_textIsAddedEditedByDoubleTapAndStyled() {
        EditImageActivity a = start();
        click(a, R.id.text);
        assertEquals(View.VISIBLE, shown(a, R.id.textbuttonsscroll));
        // addbutton places a TextSticker that becomes the layer's current sticker and shows the
        // double-tap hint as a toast.
        click(a, R.id.addbutton);
        StickerViewLayout layer = a.findViewById(R.id.mainstickerview);
        TextSticker sticker = (TextSticker) layer.getCurrentSticker();
        assertEquals("Double tap sticker to edit text", ShadowToast.getTextOfLatestToast());

        long t = SystemClock.uptimeMillis();
        // Both taps land at the layer's centre, where the new sticker lies, and form a double tap
        // that opens the edit dialog.
        tap(layer, layer.getWidth() / 2f, layer.getHeight() / 2f, t);
        tap(layer, layer.getWidth() / 2f, layer.getHeight() / 2f, t + 100);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialogEditText)).setText("Sunny day");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the dialog's positive click reaches the sticker before its
        // text is read.
        idle();
        assertEquals("Sunny day", sticker.getText());

        // The paint is the sticker's own object, so later style changes show up on it without
        // reading it again.
        TextPaint paint = field(sticker, "textPaint");
        click(a, R.id.boldbutton);
        click(a, R.id.italicbutton);
        click(a, R.id.underlinebutton);
        assertTrue(paint.isFakeBoldText());
        // Italic is applied as a skew of -0.25 on the paint rather than as a typeface style.
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
        assertTrue(paint.isUnderlineText());

        click(a, R.id.textfont);
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the first font in the list sets a typeface on the same paint.
        fonts.getListView().performItemClick(null, 0, 0);
        assertNotNull(paint.getTypeface());

        click(a, R.id.textcolorbutton);
        // Confirming the colour dialog without a change must set the sticker's text colour to
        // white.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.WHITE, (int) field(sticker, "textColor"));

        click(a, R.id.textshadow);
        assertEquals(View.VISIBLE, shown(a, R.id.shadowlayout));
        ((SeekBar) a.findViewById(R.id.shadowbar)).setProgress(40);
        // The shadow bar at progress 40 must give a shadow layer radius of 5.
        assertEquals(5f, paint.getShadowLayerRadius(), 0f);

        click(a, R.id.textopacity);
        assertEquals(View.VISIBLE, shown(a, R.id.opacitylayout));
        ((SeekBar) a.findViewById(R.id.opacitybar)).setProgress(120);
        // The opacity bar at progress 120 must set the sticker's alpha to 100.
        assertEquals(100, (int) field(sticker, "alpha"));

        click(a, R.id.textsize);
        assertEquals(View.VISIBLE, shown(a, R.id.sizelayout));
        float density = a.getResources().getDisplayMetrics().scaledDensity;
        ((SeekBar) a.findViewById(R.id.sizebar)).setProgress(60);
        // Size progress is taken in scaled pixels: 60 becomes 60 x scaledDensity pixels on the
        // paint.
        assertEquals(60 * density, paint.getTextSize(), 1e-3f);
        // Outside 16..131 the bar leaves the size alone.
        ((SeekBar) a.findViewById(R.id.sizebar)).setProgress(10);
        assertEquals(60 * density, paint.getTextSize(), 1e-3f);
    }

    @Test
    public void job25_rotatesThenNextSavesTheLayoutAndReturnsItsFolder() throws Exception {
        EditImageActivity a = start();
        click(a, R.id.rotation);
        assertEquals(View.VISIBLE, shown(a, R.id.rotLayout));
        ((SeekBar) a.findViewById(R.id.rotBar)).setProgress(90);
        assertEquals(90f, a.findViewById(R.id.imgView).getRotation(), 0f);

        Bitmap sticker = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);
        // The same red bitmap is added twice; the second sticker ends up in edit mode and shows
        // its delete icon.
        a.addStickerViewBitmap(sticker);
        a.addStickerViewBitmap(sticker);
        idle();
        View layout = a.findViewById(R.id.screenlayout);
        // Child 1 of the container is the second sticker, the one in edit mode.
        StickerView current = (StickerView) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(1);
        // mapCorners fills corners in the sticker's own coordinates. Adding the sticker's window
        // position and subtracting screenlayout's turns them into pixels of the saved image.
        ReflectionHelpers.callInstanceMethod(current, "mapCorners");
        float[] corners = field(current, "corners");
        int[] at = new int[2];
        int[] origin = new int[2];
        current.getLocationInWindow(at);
        layout.getLocationInWindow(origin);
        click(a, R.id.next);
        // Saving finishes the activity only after later work, so the test idles until isFinishing
        // holds.
        assertTrue(TestHost.idleUntil(a::isFinishing, 10));

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String saved = shadowOf(a).getResultIntent().getStringExtra("edited_image");
        Bitmap image = BitmapFactory.decodeFile(new File(saved, "pixtor.png").getPath());
        // pixtor.png has screenlayout's exact size, so layout coordinates map straight onto image
        // pixels.
        assertEquals(layout.getWidth(), image.getWidth());
        assertEquals(layout.getHeight(), image.getHeight());
        int centre = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // A strong red at the centre shows the stickers are drawn into the saved image.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60);
        // Outside the sticker, where its red delete icon lay while it was in edit.
        int icon = image.getPixel(at[0] - origin[0] + (int) corners[0] - 20, at[1] - origin[1] + (int) corners[1] - 20);
        // A low red 20 pixels outside the first corner shows the delete icon, drawn there while
        // editing, is left out of the saved image.
        assertTrue(Integer.toHexString(icon), Color.red(icon) < 100);
    }

    @Test
    public void job25_backAsksBeforeLeaving() {
        EditImageActivity a = start();
        click(a, R.id.previous);
        assertFalse(a.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void aNewStickerTakesEditFromTheLastAndItsDeleteCornerRemovesIt() {
        EditImageActivity a = start();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        a.addStickerViewBitmap(picture);
        a.addStickerViewBitmap(picture);
        ViewGroup photo = a.findViewById(R.id.container);
        StickerView first = (StickerView) photo.getChildAt(0);
        StickerView second = (StickerView) photo.getChildAt(1);
        assertFalse((boolean) field(first, "inEdit"));
        assertTrue((boolean) field(second, "inEdit"));

        float[] corners = field(second, "corners");
        // corners is fetched before mapCorners runs and is then used, so the tap relies on
        // mapCorners writing into that same array.
        ReflectionHelpers.callInstanceMethod(second, "mapCorners");
        long t = SystemClock.uptimeMillis();
        // A tap at the first corner hits the delete control and removes the second sticker,
        // leaving the first as child 0.
        tap(second, corners[0], corners[1], t);

        assertEquals(1, count(photo, StickerView.class));
        assertSame(first, photo.getChildAt(0));
    }

    @Test
    public void everyCurveTypeReadsItsOwnCurveAsset() {
        Context app = RuntimeEnvironment.getApplication();
        Set<String> curves = new HashSet<>();
        String straight = points(new GPUImageToneCurveFilter());
        for (GPUImageFilterTools.FilterType type : GPUImageFilterTools.FilterType.values()) {
            if (type.name().startsWith("ACV_")) {
                GPUImageFilter filter = GPUImageFilterTools.createFilterForType(app, type);
                assertTrue(type.name(), filter instanceof GPUImageToneCurveFilter);
                // HashSet.add returns false on a repeat, so two types reading the same curve asset
                // fail with that type's name.
                assertTrue(type.name(), curves.add(points(filter)));
            }
        }
        assertEquals(24, curves.size());
        assertFalse(curves.contains(straight));
    }

    /**
     * Joins the composite and the three channel point arrays into one string, so curves compare by
     * value in a set.
     */
    private static String points(GPUImageFilter curve) {
        StringBuilder all = new StringBuilder();
        for (String name : new String[]{"rgbCompositeControlPoints", "redControlPoints", "greenControlPoints", "blueControlPoints"}) {
            all.append(Arrays.toString((PointF[]) field(curve, name)));
        }
        return all.toString();
    }

    @Test
    public void theSeekBarSpansEachAdjustmentAndItsMiddleIsTheFilterAsBuilt() {
        Context app = RuntimeEnvironment.getApplication();
        Object[][] table = {
                {GPUImageFilterTools.FilterType.BRIGHTNESS, "brightness", -1f, 1f},
                {GPUImageFilterTools.FilterType.CONTRAST, "contrast", 0f, 2f},
                {GPUImageFilterTools.FilterType.SATURATION, "saturation", 0f, 2f},
                {GPUImageFilterTools.FilterType.SHARPEN, "sharpness", -4f, 4f},
                {GPUImageFilterTools.FilterType.VIGNETTE, "vignetteStart", 0.6f, 0f},
                {GPUImageFilterTools.FilterType.GAUSSIAN_BLUR, "blurSize", 0f, 2f}};
        for (Object[] row : table) {
            GPUImageFilter filter = GPUImageFilterTools.createFilterForType(app, (GPUImageFilterTools.FilterType) row[0]);
            String name = (String) row[1];
            // Read before any adjustment, so progress 50 can be compared with the value the filter
            // was built with.
            float built = field(filter, name);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(filter);
            adjuster.adjust(0);
            assertEquals(name, (float) row[2], (float) field(filter, name), 1e-6f);
            adjuster.adjust(100);
            assertEquals(name, (float) row[3], (float) field(filter, name), 1e-6f);
            // Adjusting from 100 back to 50 must land on the built value, so the mapping is fixed
            // by progress alone, not by earlier moves.
            adjuster.adjust(50);
            assertEquals(name, built, (float) field(filter, name), 1e-6f);
        }
    }
}
