/*
 * Exercises the single-image resize screen, its dialogs and the screens it hands off to, under
 * Robolectric with native graphics. start writes a 400 x 300 JPEG, passes its path through
 * MainActivity's static fields and builds ImageResizeActivity; click, custom and size are
 * package-visible so the batch test reuses them. Each test drives views by their text or id, then
 * checks the files written to ResizeImage, the toasts, labels and dialogs, and the intents the
 * activity starts. Results of started activities are handed back through receiveResult rather than
 * by running those activities to their end.
 */
package com.telrania.resizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrania.resizer.pixtor.EditImageActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The resize screen (GUIDE jobs 10-16) on a 400 x 300 gallery pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageResizeActivityTest {
    private final File root = Environment.getExternalStorageDirectory();
    private final File out = new File(root, "ResizeImage");

    /** As MainActivity does after a gallery pick. */
    private ImageResizeActivity start() throws IOException {
        MainActivity.galleryresult = true;
        // Both static fields must be set before the activity is built, since it reads them while
        // setup runs.
        MainActivity.selectedImagePath = TestHost.writeImage(new File(root, "DCIM/pick.jpg"), 400, 300).getPath();
        return Robolectric.buildActivity(ImageResizeActivity.class).setup().get();
    }

    /** Clicks the view showing this text (the buttons bound through android:onClick). */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitively on contained text, so the first view found
        // wins; if nothing matches, get(0) throws and the test fails.
        found.get(0).performClick();
    }

    /** Custom size through PopSize; returns the dialog. */
    static Dialog custom(Activity activity, String button, String w, String h, boolean aspect) {
        click(activity, button);
        // The dialog the click just opened; the fields below are looked up inside it, not in the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.width)).setText(w);
        ((EditText) dialog.findViewById(R.id.height)).setText(h);
        ((CheckBox) dialog.findViewById(R.id.asp_ratio)).setChecked(aspect);
        // Callers check output files right after this returns, so they rely on the resize
        // finishing within the click.
        dialog.findViewById(R.id.ok).performClick();
        return dialog;
    }

    static int[] size(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read; a file that cannot be decoded leaves both sizes at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Bitmap shown(Activity activity, int id) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void job10_showsSizeAndDimensionsOfThePick() throws IOException {
        ImageResizeActivity activity = start();

        assertEquals("Dimen : 400 x 300", text(activity, R.id.actual_wh));
        // The actual text is passed as the failure message so a mismatch shows what was displayed.
        assertTrue(text(activity, R.id.actual_size), text(activity, R.id.actual_size).matches("Size : [0-9.]+ KB"));
        // The preview holds the pick at its full 400 width, not a scaled copy.
        assertEquals(400, shown(activity, R.id.actual_image).getWidth());
    }

    @Test
    public void job11_presetSizeResizesIntoResizeImage() throws IOException {
        ImageResizeActivity activity = start();
        click(activity, "Sizes");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.size_list_view);
        assertEquals(9, list.getAdapter().getCount());
        // Index 4 is the 50% preset, half of 400 x 300.
        assertEquals("50%  :  200 x 150", list.getAdapter().getItem(4));

        // Position and id are both 4, matching the item checked above.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);

        assertFalse(dialog.isShowing());
        // A preset resize is saved under the pick's name with .png appended.
        assertEquals(200, size(new File(out, "pick.jpg.png"))[0]);
        assertEquals(150, size(new File(out, "pick.jpg.png"))[1]);
        assertEquals("Dimen : 200 x 150", text(activity, R.id.compressed_wh));
    }

    @Test
    public void job12_customExactSizeAndKeptAspectThroughCompressor() throws IOException {
        ImageResizeActivity activity = start();

        assertFalse(custom(activity, "Custom", "123", "77", false).isShowing());
        int[] exact = size(new File(out, "pick.jpg.png"));
        assertEquals(123, exact[0]);
        assertEquals(77, exact[1]);

        // Worked example: 400 x 300 halves once to 200 x 150; a second halving would give 100 x
        // 75, and 75 falls short of 100.
        custom(activity, "Custom", "100", "100", true);
        // Compressor 2.1.0 keeps the name, writes WEBP and only halves while both halves still
        // reach the bounds: 400 x 300 -> 200 x 150.
        File webp = new File(out, "pick.jpg");
        int[] kept = size(webp);
        assertEquals(200, kept[0]);
        assertEquals(400 * kept[1], 300 * kept[0]);
        assertEquals("Dimen : " + kept[0] + " x " + kept[1], text(activity, R.id.compressed_wh));
        // A WEBP file is a RIFF container whose bytes 8 to 11 read WEBP, so this checks the
        // written format regardless of the .jpg name.
        assertEquals("WEBP", new String(Files.readAllBytes(webp.toPath()), 8, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void job13_renamesTheResizedFileToPng() throws IOException {
        ImageResizeActivity activity = start();
        click(activity, "Rename");
        // Rename before any resize only shows this toast; the trailing space is part of the
        // expected text.
        assertEquals("Please resize the image ", ShadowToast.getTextOfLatestToast());
        custom(activity, "Custom", "120", "90", false);

        click(activity, "Rename");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rename_textView)).setText("holiday");
        dialog.findViewById(R.id.rename_ok).performClick();

        assertFalse(dialog.isShowing());
        // Renaming moves the file: the old name is gone and the new name gets .png.
        assertFalse(new File(out, "pick.jpg.png").exists());
        assertEquals(120, size(new File(out, "holiday.png"))[0]);
    }

    @Test
    public void job14_nextWatermarksOpensShareAndItsOkFinishes() throws IOException {
        ImageResizeActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        click(activity, "Next");
        assertEquals("Compress the image", ShadowToast.getTextOfLatestToast());
        // Next with nothing resized starts no activity.
        assertNull(shadow.getNextStartedActivity());

        custom(activity, "Custom", "200", "150", false);
        click(activity, "Next");
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 101 is what the later receiveResult call is matched against.
        assertEquals(101, started.requestCode);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started.intent).setup().get();
        Bitmap image = shown(share, R.id.share_image);
        // The watermark (solid 26,35,126) lands in the bottom-left corner; the rest is the image.
        assertEquals(Color.rgb(26, 35, 126), image.getPixel(2, 147) | 0xff000000);
        assertNotWatermark(image.getPixel(190, 10));
        // ShareActivity sets RESULT_OK during its own setup, before any button is pressed.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());

        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        // Feeding OK back for request 101 makes the resize screen finish with OK too.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    private static void assertNotWatermark(int pixel) {
        // A tolerance of 10 per channel allows for lossy recompression of the picked picture.
        assertTrue(Math.abs(Color.blue(pixel) - 200) < 10 && Math.abs(Color.green(pixel) - 120) < 10);
    }

    @Test
    public void job15_editorRoundTripEndsOnShare() throws Exception {
        ImageResizeActivity activity = start();
        final ShadowActivity shadow = shadowOf(activity);
        click(activity, "Editor");
        assertEquals("Please resize image", ShadowToast.getTextOfLatestToast());
        custom(activity, "Custom", "200", "150", false);

        click(activity, "Editor");
        // Starting the editor happens only after queued work runs, so the looper is idled for up
        // to 10 seconds until a started activity appears.
        assertTrue(TestHost.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10));
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(1001, editor.requestCode);
        // The extra names a folder; the picture sent to the editor sits inside it as pixtor1.png.
        File sent = new File(editor.intent.getStringExtra("bitmap_image"), "pixtor1.png");
        // The picture sent to the editor is as wide as the default display.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), size(sent)[0]);
        // Bytes 1 to 3 of a PNG signature read PNG.
        assertEquals("PNG", new String(Files.readAllBytes(sent.toPath()), 1, 3, StandardCharsets.US_ASCII));

        // Stands in for the editor's output: a 320 x 240 picture in the folder the result extra
        // will name.
        File edited = TestHost.writeImage(new File(activity.getCacheDir(), "edited/pixtor.png"), 320, 240);
        shadow.receiveResult(editor.intent, Activity.RESULT_OK,
                new Intent().putExtra("edited_image", edited.getParent()));

        String[] saved = out.list();
        assertEquals(2, saved.length);
        // Listing order is not fixed, so whichever entry is not the earlier resize must be the
        // 320-wide saved edit.
        assertEquals(320, size(new File(out, saved[0].equals("pick.jpg.png") ? saved[1] : saved[0]))[0]);
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share.intent).setup().get();
        // (2, 237) is three rows from the bottom of the 320 x 240 edit, where the watermark lands.
        assertEquals(Color.rgb(26, 35, 126), shown(shareActivity, R.id.share_image).getPixel(2, 237) | 0xff000000);
        shadow.receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void job16_backAsksNoStaysYesFinishesOk() throws IOException {
        ImageResizeActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's dismissal goes through the main looper, so it must be idled before the
        // dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Leaving through Yes also reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPickThatIsNoPictureOrAnUnwritableFolderResizesNothing() throws IOException {
        MainActivity.galleryresult = true;
        File notes = new File(root, "DCIM/notes.jpg");
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), "not a picture".getBytes(StandardCharsets.US_ASCII));
        MainActivity.selectedImagePath = notes.getPath();
        ImageResizeActivity activity = Robolectric.buildActivity(ImageResizeActivity.class).setup().get();
        // The toast comes during setup, before any button is pressed.
        assertEquals("Failed to read picture data!", ShadowToast.getTextOfLatestToast());
        custom(activity, "Custom", "120", "90", false);
        // With no readable picture, custom size only shows this toast.
        assertEquals("Please choose an image!", ShadowToast.getTextOfLatestToast());

        // a file where the output folder should be
        assertTrue(out.createNewFile());
        activity = start();
        custom(activity, "Custom", "120", "90", false);
        // With nothing saved, the label stays at its dash and Next still refuses.
        assertEquals("Dimen : -", text(activity, R.id.compressed_wh));
        click(activity, "Next");
        assertEquals("Compress the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customSizeNeedsTwoPositiveNumbersElseOnlyCloses() throws IOException {
        ImageResizeActivity activity = start();
        // Empty, non-numeric, zero, negative and too large for an int (99999999999 exceeds
        // 2147483647): each pair is tried with aspect both off and on.
        String[][] bad = {{"", ""}, {"abc", "100"}, {"100", "0"}, {"-5", "100"}, {"99999999999", "100"}};
        for (String[] wh : bad) {
            assertFalse(custom(activity, "Custom", wh[0], wh[1], false).isShowing());
            assertFalse(custom(activity, "Custom", wh[0], wh[1], true).isShowing());
        }
        // The folder may not exist at all, hence the exists check before listing it.
        assertFalse(out.exists() && out.list().length > 0);
        assertEquals("Dimen : -", text(activity, R.id.compressed_wh));
    }

    @Test
    public void readableFileSizeUnits() throws IOException {
        ImageResizeActivity activity = start();
        assertEquals("0", activity.getReadableFileSize(0));
        assertEquals("0", activity.getReadableFileSize(-3));
        assertEquals("1,023 B", activity.getReadableFileSize(1023));
        // 1536 / 1024 = 1.5; 5 * 512 MB is 2560 MB, shown as 2.5 GB; zero and negative sizes give
        // a bare 0.
        assertEquals("1.5 KB", activity.getReadableFileSize(1536));
        assertEquals("1 MB", activity.getReadableFileSize(1024 * 1024));
        assertEquals("2.5 GB", activity.getReadableFileSize(5L * 512 * 1024 * 1024));
        assertEquals("1 TB", activity.getReadableFileSize(1024L * 1024 * 1024 * 1024));
    }

    @Test
    public void shareWritesTheImageIntoItsFolderAndOffersItThroughAChooser() throws Exception {
        // ShareActivity reads the bitmap and folder name passed here statically, so the call must
        // come before the activity is built.
        ShareActivity.bitmapInformation(null, "Resizer");
        ShareActivity empty = Robolectric.buildActivity(ShareActivity.class).setup().get();
        click(empty, "Share");
        assertEquals("No image to share", ShadowToast.getTextOfLatestToast());
        // With no bitmap, Share starts nothing.
        assertNull(shadowOf(empty).getNextStartedActivity());

        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShareActivity.bitmapInformation(bitmap, "Resizer");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        click(share, "Share");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's path lies in a folder named after the second argument given to
        // bitmapInformation.
        assertEquals("/external/Resizer", new File(stream.getPath()).getParent());
        // Reading the shared stream back through the content resolver yields the 64-wide bitmap
        // that was passed in.
        assertEquals(64, BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream)).getWidth());
    }
}
