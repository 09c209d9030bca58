package com.telrania.resizer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes an image file to a given width, keeping its aspect ratio and its EXIF orientation.
 */
public class ResizeImage {

    // Decoding needs no context; the callers hand one in all the same.
    public ResizeImage(Context context) {
    }

    /**
     * The width is that of the image as shown, after the EXIF turn. Returns null when the file
     * cannot be decoded.
     */
    public Bitmap getBitmap(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int rotation = getRotation(path);
        boolean turned = rotation == 90 || rotation == 270;
        int shownWidth = turned ? options.outHeight : options.outWidth;
        int shownHeight = turned ? options.outWidth : options.outHeight;
        int height = Math.max(1, Math.round((float) shownHeight * width / shownWidth));

        // The largest power of two that still leaves at least the target width saves memory
        // before the exact scale.
        int sampleSize = 1;
        while (shownWidth / (sampleSize * 2) >= width) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return null;
        }

        Bitmap scaled = Bitmap.createScaledBitmap(sampled, turned ? height : width,
                turned ? width : height, true);
        if (scaled != sampled) {
            sampled.recycle();
        }
        if (rotation == 0) {
            return scaled;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(),
                matrix, true);
        if (rotated != scaled) {
            scaled.recycle();
        }
        return rotated;
    }

    // Degrees clockwise from the EXIF tag; 0 when there is none or the file has no EXIF.
    private int getRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
