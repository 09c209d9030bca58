/*
 * Lets the user resize one chosen picture, preview the result and pass it on to editing or
 * sharing. setImage loads the source named by MainActivity's static fields into actualImage.
 * customBitSizeImage, customCompressImage and the edit result write outputs under pathOfImage and
 * point compressedImage at them; the rename, editor and next actions then read that file. next
 * shows a Facebook interstitial, else a MoPub one, else goes straight on, and each path ends by
 * watermarking compressedImage and starting ShareActivity. Results from ShareActivity close this
 * screen with RESULT_OK.
 */
package com.telrania.resizer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import id.zelory.compressor.Compressor;
import com.telrania.resizer.pixtor.EditImageActivity;
import com.telrania.resizer.pixtor.PixtorUtils;
import com.telrania.resizer.utils.ResizeImage;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.UUID;

public class ImageResizeActivity extends Activity implements InterstitialAdListener {

    private static final int PICK_IMAGE_REQUEST = 1;
    private ImageView actualImageView, compressedImageView;
    /**
     * actualImage is the picture being resized; compressedImage is the latest output file and
     * stays null until a resize or save succeeds, which the next, rename and editor actions check.
     */
    private File actualImage, compressedImage;
    private TextView compressedSizeTextView, actualSizeTextView, actualDimen, compressedDimen;
    /**
     * Screen size read in onCreate; width is the target size passed to ResizeImage before editing.
     */
    int height, width;
    /**
     * Pixel size of the decoded source, set in setImage and handed to SizeList.
     */
    int aImgW, aImgH;
    int currentapiVersion;
    String shareImageFileName;
    String path;
    File isfile;
    /**
     * Output folder: Compressor is given it as destination, and saveImage writes here and creates
     * it on demand.
     */
    private String pathOfImage = Environment.getExternalStorageDirectory().getPath() + "/ResizeImage";
    private ProgressDialog progressDialog;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Field initializers run before the constructor body, so context is this activity for inner
     * listeners that need a Context.
     */
    private Context context = this;
    /**
     * Created in loadInterstitialAd but only loaded by mopubInterstitialAds, which runs when the
     * Facebook ad reports an error, so isReady stays false until then.
     */
    private MoPubInterstitial mInterstitial;

    public ImageResizeActivity() {
        // Read once per instance; showAdMob compares it with API level M.
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Copies source into a new ARGB_8888 bitmap and draws the watermark drawable over its
     * bottom-left corner at 8% of the source height. Any exception, including one from a null
     * source, or running out of memory returns null instead of throwing.
     */
    public static Bitmap addWatermark(Resources res, Bitmap source) {
        Bitmap result = null;
        int w, h;

        Canvas c;
        Paint paint;
        Bitmap watermark;
        Matrix matrix;
        float scale;
        RectF r;

        try {


            w = source.getWidth();
            h = source.getHeight();
            // Create the new bitmap
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Copy the original bitmap into the new one
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            // Drawing through a Canvas onto a fresh bitmap leaves the source bitmap unchanged.
            c = new Canvas(result);
            c.drawBitmap(source, 0, 0, paint);

            // Load the watermark
            watermark = BitmapFactory.decodeResource(res, R.drawable.watermark);

            // Scale the watermark to 8% of the source image height
            scale = (float) (h * 0.08 / watermark.getHeight());

            // Create the matrix
            matrix = new Matrix();
            // E.g. a 1000 px tall photo and a 200 px tall watermark give scale 1000 * 0.08 / 200 =
            // 0.4, so the mark is 80 px tall.
            matrix.postScale(scale, scale);

            // Determine the post-scaled size of the watermark
            r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
            // mapRect turns r into the scaled bounds, 80 px tall in the example; the translate
            // then moves the mark down by 1000 - 80 = 920 so its bottom edge meets the image's.
            matrix.mapRect(r);

            // Move the watermark to the bottom left corner
            matrix.postTranslate(0, (h - r.height()));
            // Draw the watermark

            c.drawBitmap(watermark, matrix, paint);
            // Free up the bitmap memory
            watermark.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } catch (OutOfMemoryError e) {
            // The partly drawn result is dropped, so callers get either a complete image or null.
            result = null;
        }
        return result;
    }

    /**
     * Resets only the output side: new random tints for both previews and dash placeholders, while
     * the source preview keeps its image.
     */
    private void clearImage() {
        actualImageView.setBackgroundColor(getRandomColor());
        compressedImageView.setImageDrawable(null);
        compressedImageView.setBackgroundColor(getRandomColor());
        compressedSizeTextView.setText("Size : -");
        compressedDimen.setText("Dimen : -");
    }

    private int getRandomColor() {
        Random rnd = new Random();
        // Alpha 100 of 255 keeps the tint translucent; each colour channel is drawn from 0 to 255.
        return Color.argb(100, rnd.nextInt(256), rnd.nextInt(256),
                rnd.nextInt(256));
    }

    /**
     * Only the Facebook interstitial starts loading here, with this activity as listener; its
     * onError falls back to MoPub.
     */
    private void loadInterstitialAd() {
        // Load an interstitial ad
        mInterstitial = new MoPubInterstitial(this, getString(R.string.mopub_interstitial));
        AdSettings.addTestDevice("37bab4a5c8029c3c8eb9111091cb239d");
        // Prepare the Interstitial Ad Activity
        interstitialAd = new InterstitialAd(this, context.getString(R.string.facebook_interstitial));
        // Set the listener for the Ad
        interstitialAd.setAdListener(this);
        // Initiate loading the Ad
        interstitialAd.loadAd();

    }

    /**
     * Needs compressedImage set and decodable; shows its pixels, size on disk and dimensions, and
     * reports its path.
     */
    private void setCompressedImage() {
        Bitmap b = BitmapFactory.decodeFile(compressedImage
                .getAbsolutePath());
        compressedImageView.setImageBitmap(b);
        compressedSizeTextView.setText(String.format("Size : %s",
                getReadableFileSize(compressedImage.length())));
        compressedDimen.setText(String.format("Dimen : %s",
                b.getWidth() + " x " + b.getHeight()));
        Toast.makeText(this, "Compressed image save in " + compressedImage.getPath(), Toast.LENGTH_LONG).show();
        Log.d("Compressor", "Compressed image save in " + compressedImage.getPath());

    }

    /**
     * Stretches the source to exactly nwidth by nheight, ignoring aspect ratio. It then saves it
     * as PNG under the source's file name plus .png, so cat.jpg becomes cat.jpg.png in
     * pathOfImage.
     */
    public void customBitSizeImage(int nwidth, int nheight) {
        if (actualImage == null) {
            showError("Please choose an image!");
            return;
        }
        Bitmap scaledBitmap = BitmapFactory.decodeFile(actualImage
                .getAbsolutePath());


        // filter false samples the nearest pixels rather than smoothing.
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, nwidth, nheight, false);

        // The preview refreshes only when saveImage wrote the file.
        if (saveImage(actualImage.getName(), 75, scaledBitmap)) {
            setCompressedImage();
        }

    }

    /**
     * Lets Compressor shrink the source with width and height as maxima, writing WEBP at quality
     * 75 to pathOfImage; compressedImage is replaced only if that call returns.
     */
    public void customCompressImage(View v, int width, int height) {
        if (actualImage == null) {
            showError("Please choose an image!");
        } else {
            try {
                compressedImage = new Compressor(this)
                        .setMaxWidth(width)
                        .setMaxHeight(height)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(
                                pathOfImage).compressToFile(actualImage);

                setCompressedImage();

            } catch (IOException e) {
                e.printStackTrace();
                showError(e.getMessage());
            }
        }
    }

    /**
     * Deletes only a file that exists, and just logs the outcome.
     */
    public void deleteAfterRename(File file) {
        if (file.exists()) {
            if (file.delete()) {
                System.out.println("file Deleted :" + file.getPath());
            } else {
                System.out.println("file not Deleted :" + file.getPath());
            }
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; these are requests, not
     * guarantees.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Divides by the largest power of 1024 not above size: 1536 gives log10(1536) / log10(1024) ≈
     * 1.06, so digit group 1, and 1536 / 1024 = 1.5 gives "1.5 KB". Zero or negative sizes return
     * "0" early, since the logarithm has no finite value there.
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size
                / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * Needs a result first; SendImageTask prepares it off the UI thread and opens the editor.
     */
    public void goToEditor(View view) {
        if (compressedImage != null) {
            new SendImageTask().execute();

        } else {
            Toast.makeText(context, "Please resize image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the MoPub listener and starts loading. Only dismissal acts, taking the same
     * watermark-and-share route as the Facebook dismissal, with request code 101.
     */
    public void mopubInterstitialAds() {

        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                if (compressedImage != null) {
                    Toast.makeText(context, "Save Success", Toast.LENGTH_SHORT).show();
                    Bitmap bitmap = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
                    ShareActivity.bitmapInformation(addWatermark(getResources(), bitmap), "Resizer");
                    startActivityForResult(new Intent(context, ShareActivity.class), 101);
                }
            }
        });
        mInterstitial.load();
    }

    /**
     * Needs a result. Tries the Facebook ad first, then MoPub, and with neither ready goes
     * straight to sharing; when an ad shows, sharing waits for its dismissal callback.
     */
    public void next(View view) {
        if (compressedImage != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                if (mInterstitial.isReady()) {
                    mInterstitial.show();
                } else {
                    Toast.makeText(this, "Save Success", Toast.LENGTH_SHORT).show();
                    Bitmap myBitmap = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
                    ShareActivity.bitmapInformation(addWatermark(getResources(), myBitmap), "Resizer");
                    startActivityForResult(new Intent(this, ShareActivity.class), 101);
                }
            }
        } else {
            Toast.makeText(this, "Compress the image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Codes 101 and 1 come back from ShareActivity and close this screen with RESULT_OK; 1001
     * comes from EditImageActivity with the edited image's location in the edited_image extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            String bitmapimage = data.getStringExtra("edited_image");
            Bitmap bitmap = PixtorUtils.loadImageFromStorage(bitmapimage, "pixtor");
            Bitmap b = addWatermark(getResources(), bitmap);
            // The edited image is watermarked and saved under a random UUID name so earlier
            // outputs keep their names. It is then shared with code 1, so success there also
            // closes this screen.
            saveImage(UUID.randomUUID().toString(), 100, b);
            ShareActivity.bitmapInformation(b, "Resizer");
            startActivityForResult(new Intent(this, ShareActivity.class), 1);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    /**
     * Asks before leaving. Yes drops both files, clears the previews and returns RESULT_OK, while
     * setCancelable(false) stops a tap outside or the back key from dismissing the prompt.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                clearImage();
                actualImage = null;
                compressedImage = null;
                freeMemory();
                setResult(RESULT_OK);
                finish();
            }
        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                // getButton returns the buttons only once the dialog is shown, hence the
                // recolouring in this callback.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

            }
        });
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and setContentView before any
        // findViewById, including the one inside showAdMob.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_image_resize);
        Display display = getWindowManager().getDefaultDisplay();
        // Deprecated Display getters; width later sets the editor's working size.
        height = display.getHeight();
        width = display.getWidth();
        showAdMob();
        loadInterstitialAd();
        actualImageView = (ImageView) findViewById(R.id.actual_image);
        compressedImageView = (ImageView) findViewById(R.id.compressed_image);
        actualSizeTextView = (TextView) findViewById(R.id.actual_size);
        compressedSizeTextView = (TextView) findViewById(R.id.compressed_size);
        actualDimen = (TextView) findViewById(R.id.actual_wh);
        compressedDimen = (TextView) findViewById(R.id.compressed_wh);
        actualImageView.setBackgroundColor(getRandomColor());
        // setImage needs the views found above. The extra clearImage resets the output side even
        // when setImage threw before reaching its own call.
        setImage();
        clearImage();
    }

    @Override
    protected void onDestroy() {
        // Both ad objects exist from onCreate, so both are released here whether or not they
        // loaded.
        super.onDestroy();
        // Destroy the interstitial ads
        mInterstitial.destroy();
        interstitialAd.destroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed Facebook ad switches to MoPub and loads it, so next can show it later.
        mopubInterstitialAds();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Mirrors the MoPub dismissal handler: watermark the current output and share it with code
        // 101.
        if (compressedImage != null) {
            Toast.makeText(context, "Save Success", Toast.LENGTH_SHORT).show();
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
            ShareActivity.bitmapInformation(addWatermark(getResources(), bitmap), "Resizer");
            startActivityForResult(new Intent(context, ShareActivity.class), 101);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Opens SizeList with the source's pixel dimensions; needs a chosen image.
     */
    public void popup(View view) {
        if (actualImage != null) {
            SizeList cdd = new SizeList(this, aImgW, aImgH);
            cdd.setCancelable(true);
            cdd.show();
        } else {
            Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PopSize opens even without an image; the resize methods it calls check for one.
     */
    public void popupCustom(View view) {
        PopSize cdd = new PopSize(this);
        cdd.setCancelable(true);
        cdd.show();
    }

    /**
     * Needs compressedImage. Builds the folder by cutting the file name out of the path, so
     * /s/ResizeImage/cat.jpg.png with name dog becomes /s/ResizeImage/dog.png, and an empty name
     * gives .png. A failed rename changes nothing.
     */
    public void renameImage(String name) {
        File from = new File(compressedImage.getPath());
        String filee = from.getName();
        String pathe = from.getPath().replace(filee, "");
        System.out.println("pathhhhh   " + pathe);
        File to = new File(pathe + name + ".png");
        boolean b = from.renameTo(to);
        System.out.println("new path  " + from.getPath() + " " + b);

        if (b) {
            compressedImage = to;
            deleteAfterRename(from);
        }
    }

    /**
     * compressedImage is pointed at the new file once it is written. A file that can't be opened
     * or written returns false and leaves compressedImage as it was.
     */
    public boolean saveImage(String fileName, int quality, Bitmap bitmap) {

        String path = pathOfImage;
        // mkdirs returns false when the folder already exists, which is fine; a real failure shows
        // up as FileNotFoundException below.
        new File(path).mkdirs();
        try {
            shareImageFileName = path + fileName + ".png";

            isfile = new File(path, fileName + ".png");
            FileOutputStream fOut = new FileOutputStream(isfile);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            try {
                // PNG is lossless, so quality has no effect on the output. A null bitmap throws
                // here and is ignored, which leaves an empty file that is still recorded, and the
                // method returns true.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
                bos.flush();
            } catch (NullPointerException npe) {

            } finally {
                // Closing in finally releases the stream even when compress throws.
                bos.close();
            }
            this.compressedImage = isfile;
            this.path = isfile.getPath();
            // The latest output path is kept under key PATH in private preferences; commit writes
            // synchronously.
            SharedPreferences preferences = getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PATH", this.path);
            editor.commit();

            // Asks the media scanner to index the file so galleries list it; the completion
            // callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{isfile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });


        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
        return true;


    }

    /**
     * Picks the source: MainActivity.selectedImagePath after a gallery pick or on API M and above,
     * otherwise a File made by FileUtil from MainActivity.outputFileUri. Read errors and
     * out-of-memory only show a toast.
     */
    public void setImage() {
        try {
            if (MainActivity.galleryresult) {
                actualImage = new File(MainActivity.selectedImagePath);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actualImage = new File(MainActivity.selectedImagePath);
            } else
                actualImage = FileUtil.from(this, MainActivity.outputFileUri);

            if (actualImage != null) {
                Bitmap b = BitmapFactory.decodeFile(actualImage
                        .getAbsolutePath());
                // A file that is no picture leaves nothing chosen to resize.
                if (b == null) {
                    actualImage = null;
                    throw new IOException("Cannot decode " + MainActivity.selectedImagePath);
                }
                actualImageView.setImageBitmap(b);
                actualSizeTextView.setText(String.format("Size : %s",
                        getReadableFileSize(actualImage.length())));
                actualDimen.setText(String.format("Dimen : %s",
                        b.getWidth() + " x " + b.getHeight()));
                // Kept for popup, which passes the original's size to SizeList.
                aImgW = b.getWidth();
                aImgH = b.getHeight();
            }
            clearImage();
        } catch (IOException e) {
            showError("Failed to read picture data!");
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            showError("Failed to read picture data!");
            error.printStackTrace();
        }


    }

    /**
     * Loads the banner in R.id.adView: above API level M with a plain request, otherwise with a
     * request that marks one test device.
     */
    public void showAdMob() {
        if (currentapiVersion > android.os.Build.VERSION_CODES.M) {
            AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("C7A3D07908097CAD9B5214E38D2CF8B7").build();
            ((AdView) findViewById(R.id.adView)).loadAd(adRequest);
        }
    }

    /**
     * Runs onPreExecute, doInBackground and onPostExecute in that order; the first and last run on
     * the UI thread, so only the middle step does the file work.
     */
    public class SendImageTask extends AsyncTask<Void, Void, Void> {
        String path;

        @Override
        protected Void doInBackground(Void... params) {
            freeMemory();
            // Works on compressedImage, passing the screen width to ResizeImage, and stores the
            // resulting bitmap in internal storage as pixtor1 through PixtorUtils.
            Bitmap bitmap = new ResizeImage(context).getBitmap(compressedImage.getAbsolutePath(), width);

            path = PixtorUtils.saveToInternalStorage(ImageResizeActivity.this, "pixtor1", bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent intent = new Intent(ImageResizeActivity.this, EditImageActivity.class);
            intent.putExtra("bitmap_image", path);
            // Result code 1001 is handled in onActivityResult, which watermarks, saves and shares
            // the edit.
            startActivityForResult(intent, 1001);
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity field so onPostExecute can dismiss it.
            progressDialog = ProgressDialog.show(ImageResizeActivity.this, "", "Loading...", true);
        }
    }

    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Renaming needs an output file; RenameDialog calls renameImage with the typed name.
     */
    public void showRenameDialog(View view) {
        if (compressedImage != null) {
            RenameDialog cdd = new RenameDialog(this);
            cdd.setCancelable(true);
            cdd.show();
        } else {
            Toast.makeText(this, "Please resize the image ", Toast.LENGTH_SHORT).show();
        }

    }

}
