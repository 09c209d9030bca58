package com.telrania.resizer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the content behind a Uri into a plain file, for code that needs a File.
 */
public class FileUtil {

    /**
     * The copy lands in the cache directory under the Uri's display name (or its last path
     * segment), replacing an earlier copy of the same name.
     */
    public static File from(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new IOException("Cannot open " + uri);
        }
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            inputStream.close();
        }
        return file;
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && cursor.moveToFirst()) {
                        name = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "temp_image" : name;
    }
}
