/*
 * Sets up the app process: on startup it initializes Parse and, on the first launch only, copies
 * the bundled frame and overlay drawables to PNG files in hidden folders on external storage. A
 * "firstTime" preference is set only after both copies succeed. A static instance set in onCreate
 * gives other code access to a lazily created Volley queue, which the add and cancel methods share
 * by tag.
 */
package com.telrania.resizer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.parse.Parse;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResizerApplication extends Application {
    public static final String TAG = ResizerApplication.class.getSimpleName();

    private RequestQueue mRequestQueue;

    private static ResizerApplication mInstance;

    /**
     * over/oImg and frame/fImg are parallel arrays: index g pairs a file name with a drawable, so
     * over[0] and oImg[0] give New1.png from new1.
     */
    String[] over={"New1","New2","New3"};
    int [] oImg={ R.drawable.new1,R.drawable.new2,R.drawable.new3};

    int [] fImg={ R.drawable.frame1,R.drawable.frame2};
    String[] frame={"New1","Education1",};
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    /** Returns whether every frame was saved. */
    public boolean addDefaultFrame(){

        boolean saved = true;
        // The bound 2 must match the lengths of fImg and frame. Because of &=, a failed save does
        // not stop the loop, so every frame is attempted and the result is false if any one
        // failed.
        for (int g=0;g<2;g++) {
            Bitmap bmp = BitmapFactory.decodeResource(getApplicationContext().getResources(), fImg[g]);
            saved &= saveImageD(frame[g], 100, bmp, "/.Frames/");
        }
        return saved;
    }

    /** Returns whether every overlay was saved. */
    public boolean addDefaultOverlay(){

        boolean saved = true;
        // The bound 3 must match over and oImg; failures combine the same way as in
        // addDefaultFrame.
        for (int g=0;g<3;g++) {
            Bitmap bmp = BitmapFactory.decodeResource(getApplicationContext().getResources(), oImg[g]);
            saved &= saveImageD(over[g], 100, bmp, "/.Overlay/");
        }
        return saved;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId("YOUR_APP_ID")
                .server(getString(R.string.parse_server_url))

                .build()
        );
        // The test below joins the two copies with a non-short-circuit &, so overlays are copied
        // even when a frame copy failed.
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this);

        // copy the bundled frames and overlays to storage on first launch
        // A copy that failed leaves the flag unset, so the next launch copies again.
        if(!prefs.getBoolean("firstTime", false) && (addDefaultFrame() & addDefaultOverlay())) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is stored before onCreate returns.
            editor.commit();
        }
    }

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized ResizerApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use and then shared by both addToRequestQueue overloads.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag((TextUtils.isEmpty(tag)) ? TAG : tag);

        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);

        getRequestQueue().add(req);
    }

    /**
     * Cancels requests whose tag matches; use TAG for requests added without a tag. When no queue
     * exists yet, no requests are pending and nothing happens.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public boolean saveImageD(String myImageName, int qt, Bitmap img, String directory) {

        // directory must begin with a separator, e.g. "/.Frames/" gives <external root>/.Frames/ and
        // then New1.png.
        String path = Environment.getExternalStorageDirectory().toString() + directory;


        FileOutputStream fOut = null;
        File file1 = new File(path);

        // The mkdirs result is not checked; a directory that could not be made shows up as a
        // FileNotFoundException below and the method returns false.
        file1.mkdirs();
        try {

            File file = new File(path, myImageName
                    + ".png");
            fOut = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            try {
                // PNG is lossless, so the qt quality hint has no effect on the output.
                img.compress(Bitmap.CompressFormat.PNG, qt, bos);
                bos.flush();

            }catch (NullPointerException e){

            }finally {
                bos.close();
            }
            // Registers the new file with the media store; the completion callback does nothing.
            MediaScannerConnection.scanFile(ResizerApplication.this, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException ex) {
            return false;
        }


        return true;
    }
}
