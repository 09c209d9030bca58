/*
 * Static helpers with no shared state: converting between bitmaps and bytes, checking
 * connectivity, reading a stream to the end, rotating a bitmap, and saving or loading images in
 * the app-private "imageDir" directory.
 */
package com.telrania.resizer.pixtor;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PixtorUtils {

    /**
     * Returns null when the bytes cannot be decoded or decoding runs out of memory.
     */
    public static Bitmap getImage(byte[] imageBytes) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeByteArray(imageBytes, 0,
                    imageBytes.length);
        } catch (OutOfMemoryError e) {

        }
        return bmp;
    }

    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect.
     */
    public static byte[] getImageBytes(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);

        byte[] imageBytes = stream.toByteArray();

        return imageBytes;

    }

    /**
     * True only when an active network exists and reports itself connected. The caller's app needs
     * the network-state permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads path/fileName.png, matching the directory that saveToInternalStorage returns. It
     * returns null if the file is missing (FileNotFoundException is an IOException) or cannot be
     * decoded.
     */
    public static Bitmap loadImageFromStorage(String path,String fileName)
    {
        Bitmap b=null;
        try {
            File f=new File(path,fileName+".png");
            FileInputStream in = new FileInputStream(f);
            b = BitmapFactory.decodeStream(in);
            in.close();
            System.out.println("IMAGE INTERNAL "+b);

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return b;

    }



    /**
     * Copies in 4096-byte chunks until read returns -1, and leaves the input stream open.
     */
    public static byte[] readFully(InputStream input) throws IOException {
        byte[] buffer = new byte[4096];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        return output.toByteArray();
    }


    //METHOD WHICH WILL RETURN BITMAP OF ORIENTATION
    public static Bitmap rotate(Bitmap src, int orientation)
    {
        // The angle is in degrees. createBitmap sizes the result to the rotated bounds, so a
        // 100x50 bitmap turned 90 comes out 50x100, filtered.
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    //SAVE IMAGE TO INTERNAL STORAGE
    public static String saveToInternalStorage(Context context,String name,Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the private directory if needed. The directory path, not the file path,
        // is returned, and callers append name+".png" themselves.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath=new File(directory,name+".png");

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    //SAVE JPEG IMAGE TO INTERNAL STORAGE
    public static String saveToInternalStorageJpg(Context context,String name,Bitmap bitmapImage){
        // Same as saveToInternalStorage but writes name.jpg as JPEG. loadImageFromStorage appends
        // ".png", so it cannot read these files back.
        File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        try (FileOutputStream fos = new FileOutputStream(new File(directory, name + ".jpg"))) {
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return directory.getAbsolutePath();
    }


}
