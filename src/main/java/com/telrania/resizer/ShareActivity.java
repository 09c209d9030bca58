package com.telrania.resizer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share screen. Callers hand over the image with bitmapInformation before starting it; it shows
 * that image, and the share button writes it into the named folder on external storage and offers
 * the file to other apps. It always answers RESULT_OK, on which its callers finish.
 */
public class ShareActivity extends Activity {

    private static Bitmap bitmap;
    private static String folderName;
    private ImageView shareImageView;

    /**
     * Keeps the image and the folder (under external storage) that the share screen saves it to.
     */
    public static void bitmapInformation(Bitmap image, String folder) {
        bitmap = image;
        folderName = folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_share);
        shareImageView = (ImageView) findViewById(R.id.share_image);
        shareImageView.setImageBitmap(bitmap);
        // Whichever way this screen closes, the caller sees RESULT_OK.
        setResult(RESULT_OK);
    }

    /**
     * Writes the image as a JPEG into the folder and sends it through a chooser.
     */
    public void shareImage(View view) {
        if (bitmap == null) {
            Toast.makeText(this, "No image to share", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        folder.mkdirs();
        File file = new File(folder, "share_" + System.currentTimeMillis() + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share Image"));
    }
}
