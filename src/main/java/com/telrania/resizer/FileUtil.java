package com.telrania.resizer;

import android.content.Context;
import android.net.Uri;

import com.telrania.resizer.pixtor.PixtorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the content behind a Uri into a plain file, for code that needs a File.
 */
public class FileUtil {

    /**
     * The copy lands in the cache directory under the Uri's last path segment, replacing an
     * earlier copy of the same name.
     */
    public static File from(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            out.write(PixtorUtils.readFully(in));
        }
        return file;
    }
}
