package com.telrania.resizer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Batch resize screen for the images picked on the home screen (MainActivity.pathSelectedImage).
 * PopSize resizes all of them at once; the results go to /ResizeImage and replace the picked
 * images in the grid.
 */
public class BatchResize extends Activity {

    private GridView imageGridView;
    private TextView batchInfoTextView;
    private String pathOfImage = Environment.getExternalStorageDirectory().getPath() + "/ResizeImage";

    /**
     * Every picked image is resized to exactly nwidth x nheight, ignoring aspect ratio, and saved
     * as PNG under its own name in pathOfImage. Images that cannot be decoded are skipped.
     */
    public void customBitSizeImage(int nwidth, int nheight) {
        ArrayList<String> resized = new ArrayList<String>();
        for (String imagePath : MainActivity.pathSelectedImage) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                continue;
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, nwidth, nheight, false);
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
            File file = saveImage(new File(imagePath).getName(), scaledBitmap);
            scaledBitmap.recycle();
            if (file != null) {
                resized.add(file.getAbsolutePath());
            }
        }
        showResized(resized);
    }

    /**
     * PopSize routes here when its aspect-ratio box is checked: every picked image goes through
     * Compressor with width and height as maximum bounds, WEBP at quality 75, into pathOfImage.
     */
    public void customCompressImage(View v, int width, int height) {
        ArrayList<String> resized = new ArrayList<String>();
        for (String imagePath : MainActivity.pathSelectedImage) {
            try {
                File compressedImage = new Compressor(this)
                        .setMaxWidth(width)
                        .setMaxHeight(height)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(
                                pathOfImage).compressToFile(new File(imagePath));
                resized.add(compressedImage.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                showError(e.getMessage());
            }
        }
        showResized(resized);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_batch_resize);
        imageGridView = (GridView) findViewById(R.id.batch_grid);
        batchInfoTextView = (TextView) findViewById(R.id.batch_info);
        imageGridView.setAdapter(new ImageGridAdapter(this, MainActivity.pathSelectedImage));
        batchInfoTextView.setText(MainActivity.pathSelectedImage.size() + " images picked");
    }

    public void popupCustom(View view) {
        PopSize cdd = new PopSize(this);
        cdd.setCancelable(true);
        cdd.show();
    }

    /**
     * Writes PNG into pathOfImage as fileName + ".png" and has the media scanner index it.
     * Returns null when the write fails.
     */
    private File saveImage(String fileName, Bitmap bitmap) {
        new File(pathOfImage).mkdirs();
        File file = new File(pathOfImage, fileName + ".png");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);
        return file;
    }

    private void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void showResized(ArrayList<String> resized) {
        imageGridView.setAdapter(new ImageGridAdapter(this, resized));
        batchInfoTextView.setText(resized.size() + " images resized");
        Toast.makeText(this, resized.size() + " images resized into " + pathOfImage, Toast.LENGTH_LONG).show();
    }

    /**
     * One cell per image file: a small preview and the file's real dimensions.
     */
    private static class ImageGridAdapter extends ArrayAdapter<String> {

        ImageGridAdapter(Context context, ArrayList<String> paths) {
            super(context, R.layout.batch_row_layout, paths);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.batch_row_layout, parent, false);
            }
            ImageView imageView = (ImageView) row.findViewById(R.id.batch_row_image);
            TextView dimenTextView = (TextView) row.findViewById(R.id.batch_row_dimen);
            String imagePath = getItem(position);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            dimenTextView.setText(options.outWidth + " x " + options.outHeight);
            // Previews are decoded at a power-of-two fraction, about 200 px on the longer side.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 200) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
            return row;
        }
    }
}
