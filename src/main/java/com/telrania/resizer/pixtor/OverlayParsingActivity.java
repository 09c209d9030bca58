/*
 * Loads a list of overlay categories from a JSON file fetched through Parse, then downloads the
 * overlay images the user checks in a grid. onCreate queries the first "AppXML" row with refCode
 * 301, saves its file to external storage through saveFile, and only then starts AsyncHttpTask,
 * which reads the path back from preferences, parses it and fills the horizontal category list.
 * The button runs DownloadImage, which stores each checked image as a PNG in a hidden ".Overlay"
 * folder, adds to the "OVERLAYNAME" counter in preferences and finishes with RESULT_OK.
 * settingAdapter swaps in new grid data, and the button reads the checked items from whichever
 * grid adapter is current.
 */
package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrania.resizer.R;
import com.parse.GetCallback;
import com.parse.GetDataStreamCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverlayParsingActivity extends Activity{
    private ProgressDialog progressDialog;
    private RecyclerView overlay_recycler_view;
    private GridView mGridView;
    public ArrayList<AppXML> mGridData;
    private GridViewOverlayAdapter mGridAdapter;
    public HorizontalOverlayAdapter horizontalOverlayAdapter;
    private ArrayList<Category> horizontalList;
    ArrayList<String>selectedUrls=new ArrayList<String>();
    ArrayList<String>selectedNames=new ArrayList<String>();
    ImageView button2;
    SharedPreferences sp;
    File isfile;
    int overlayName;
    Uri yourUri;
    String shareImageFileName, path;
    File file;
    File xmlFile;
    static InputStream streamxml;

    /**
     * Blocking fetch, so it must run off the main thread, as DownloadImage does. It returns null
     * on an I/O error, on OutOfMemoryError, or when BitmapFactory cannot decode the response.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            connection.disconnect();
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }

        return myBitmap;
    }


    /**
     * Runs on AsyncHttpTask's background thread and expects a top-level object holding a
     * "categories" array. A JSONException is rethrown as IllegalStateException so that
     * doInBackground's catch leaves its result at 0.
     */
    private void parseResult(String result) {
        try {
            JSONObject response = new JSONObject(result);
            JSONArray posts = response.getJSONArray("categories");
            System.out.println("LLLLLLL"+posts.length());
            horizontalList = new ArrayList<>();
            // Every entry needs "name", "version" and "id". A missing key throws JSONException,
            // which ends the loop early, skips attaching the adapter and fails the task.
            for (int i = 0; i < posts.length(); i++) {
                Category category = new Category();
                JSONObject post = posts.getJSONObject(i);
                String categoryname = post.getString("name");
                categoryname=categoryname.trim();
                category.setCategoryName(categoryname);
                // The value is thrown away. The call only forces the key to be present.
                post.getString("version");
                String refno=post.getString("id");
                category.setRefferenceId(refno);
                System.out.println("CATEGORY NAME ="+categoryname+" CATEGORY ID ="+refno);

                horizontalList.add(category);
                System.out.println("HORIZONTAL LIST" + horizontalList);
            }

            // Views may only be touched on the UI thread, so the adapter is built there.
            // onPostExecute later calls horizontalOverlayAdapter, so it relies on this runnable
            // having set it.
            OverlayParsingActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    horizontalOverlayAdapter = new HorizontalOverlayAdapter(OverlayParsingActivity.this, horizontalList);
                    overlay_recycler_view.setAdapter(horizontalOverlayAdapter);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }


    }

    /**
     * Sets up a full-screen portrait screen with a horizontal category list and an empty grid,
     * then chains three async steps: the Parse query, the file download and AsyncHttpTask.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_overlay_parsing);
        overlay_recycler_view = (RecyclerView) findViewById(R.id.overlay_category_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OverlayParsingActivity.this, LinearLayoutManager.HORIZONTAL, false);
        overlay_recycler_view.setLayoutManager(linearLayoutManager);
        mGridView = (GridView) findViewById(R.id.grid_overlay_view);
        //Initialize with empty data
        mGridData = new ArrayList<>();
        mGridAdapter = new GridViewOverlayAdapter(OverlayParsingActivity.this, R.layout.row_layout_pixtor, mGridData);
        mGridView.setAdapter(mGridAdapter);
        button2=(ImageView)findViewById(R.id.button2);
        sp=getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE);
        // Only "jsonFile" and "jsonChangeTag" are fetched, from the first row whose refCode is
        // 301. A query error, including no matching row, shows the retry toast at the else branch.
        ParseQuery<ParseObject> query= ParseQuery.getQuery("AppXML");
        query.selectKeys(Arrays.asList("jsonFile","jsonChangeTag"));
        query.whereEqualTo("refCode",301);
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            public void done(ParseObject object, ParseException e) {
                if (e==null){
                    System.out.println("XML FILE:"+object.get("jsonFile"));
                    System.out.println("changeTag:"+object.get("jsonChangeTag"));
                    ParseFile jsonFile=(ParseFile)object.get("jsonFile");
                    // The whole stream is read into memory and closed before saveFile writes it.
                    // AsyncHttpTask starts only after that, because it reads the path that
                    // saveFile stores.
                    jsonFile.getDataStreamInBackground(new GetDataStreamCallback() {
                        @Override
                        public void done(InputStream inputStream, ParseException e) {
                            if (e==null){
                                try {
                                    streamxml=inputStream;
                                    byte[] data=IOUtils.toByteArray(streamxml);
                                    streamxml.close();
                                    saveFile(data);
                                    new AsyncHttpTask().execute();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            else{
                                Toast.makeText(OverlayParsingActivity.this,"Try Again Later",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
                else{
                    Toast.makeText(OverlayParsingActivity.this,"Try Again Later",Toast.LENGTH_SHORT).show();
                }
            }
        });






        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PixtorUtils.isNetworkAvailable(OverlayParsingActivity.this)) {
                    // The counter carries over between visits. If 5 is stored and three URLs are
                    // checked, overlayName starts at 5 and DownloadImage saves 8.
                    int overlayNamevalue=sp.getInt("OVERLAYNAME",0);
                    System.out.println("NUMBER OF IMAGE"+overlayNamevalue);
                    if (overlayNamevalue>0){
                        overlayName=overlayNamevalue;
                    }
                    else {
                        overlayName = 0;
                    }
                    selectedUrls=mGridAdapter.getCheckedItemsUrls();
                    selectedNames=mGridAdapter.getCheckedItemName();
                    System.out.println("SELECTED IMAGE URLS ="+selectedUrls);
                    // Eight checked items pass and nine show the toast. An empty selection still
                    // runs DownloadImage, which just saves the counter and finishes the activity.
                    if (selectedUrls.size()<=8) {
                        new DownloadImage().execute();
                    }
                    else {
                        Toast.makeText(OverlayParsingActivity.this,"Select Maximum Eight At Once",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(OverlayParsingActivity.this,"Please try it when there is internet",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Overwrites Files/overlayFile.txt under external storage and records its path both in the
     * path field and in "OverlayPATH". Errors are only printed, so the path may already be stored
     * when the write fails.
     */
    public void saveFile(byte[] bytes)  {
        try {
            File directory = new File(Environment.getExternalStorageDirectory(), "Files");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, "overlayFile.txt");
            path = file.getPath();
            // commit() writes synchronously, so the path is in preferences before AsyncHttpTask
            // reads it.
            sp.edit().putString("OverlayPATH",path).commit();
            System.out.println("OverlayFILEPATH =" + path);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file saved by saveFile, using the path from preferences, and hands its text to
     * parseResult. The result is 1 only when parsing finishes without throwing.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            // Stays 0 if anything throws, including a null path from preferences and the JSON
            // errors that parseResult passes on.
            Integer result = 0;

            try {
                String filepath=sp.getString("OverlayPATH",null);
                System.out.println("Path From Preferences =" + filepath);
                file = new File(filepath);
                FileInputStream inputStream = new FileInputStream(file);
                if(inputStream != null) {
                    String jsonString = streamToString(inputStream);
                    parseResult(jsonString);
                    result = 1;
                }
                else {
                    result = 0;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(Integer result) {
            // Loads the grid for the first category. Its id must parse as an int, or parseInt
            // throws here on the UI thread.
            if (result == 1) {
                if (horizontalList.size()>0){
                    horizontalOverlayAdapter.getOverlayCategoryItems(Integer.parseInt(horizontalList.get(0).getRefferenceId()));
                }
            } else {
                Toast.makeText(OverlayParsingActivity.this, "Failed to fetch data!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Downloads every selected URL in order and saves each bitmap under the name at the same
     * index. The returned bitmap is the last one fetched, or null.
     */
    class DownloadImage extends AsyncTask<String, String, Bitmap> {
        Bitmap bmp;
        @Override
        protected Bitmap doInBackground(String... args) {
            try {
                for (int i=0;i<selectedUrls.size();i++){
                    bmp=getBitmapFromURL(selectedUrls.get(i));
                    if (bmp !=null){
                        // The code expects selectedNames to have the same length and order as
                        // selectedUrls.
                        saveImage(selectedNames.get(i), 100, bmp);
                    }
                    // The counter goes up for every URL, including ones whose download failed.
                    overlayName++;
                    System.out.println("BITMAP =" + bmp);
                }

                System.out.println("hhhhhhhhh"+overlayName);
                sp.edit().putInt("OVERLAYNAME",overlayName).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // Sets the static field on EditImageActivity before the activity returns RESULT_OK and
            // closes.
            EditImageActivity.showfolder=3;
            setResult(RESULT_OK);

            progressDialog.dismiss();
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate dialog shown on the UI thread before the downloads start.
            // onPostExecute dismisses it.
            progressDialog=ProgressDialog.show(OverlayParsingActivity.this, "", "Downloading Image...", true);
        }
    }
    //METHOD WHICH WILL SAVE THE IMAGE TO THE OVERLAY FOLDER
    public boolean saveImage(String fileName,int quality,Bitmap bmp) {

        // Writes fileName.png into the hidden folder, replacing any file of that name, and updates
        // the shareImageFileName, isfile, yourUri and path fields as it goes. The result is true
        // on every path, because I/O errors are caught silently.
        String shareImageDirName = Environment.getExternalStorageDirectory().toString() + "/.Overlay/";
        File shareImageDir = new File(shareImageDirName);
        if (!shareImageDir.exists()) {
            shareImageDir.mkdirs();
        }
        try {

            shareImageFileName=shareImageDirName+fileName+".png";
            isfile = new File(shareImageDirName, fileName+".png");
            yourUri = Uri.fromFile(isfile);

            FileOutputStream fos = new FileOutputStream(isfile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);

            try {
                // Android ignores quality for PNG. A null bitmap is caught here, which leaves a
                // zero-length file; the finally block still closes the stream.
                bmp.compress(Bitmap.CompressFormat.PNG, quality, bos);
                bos.flush();
            }
            catch (NullPointerException e) { }
            finally {
                bos.close();
            }
            path=isfile.getPath();
            // Asks the media scanner to index the new file. The completion listener does nothing.
            MediaScannerConnection.scanFile(this, new String[]{isfile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });



        } catch (FileNotFoundException ex) {

        } catch (IOException ex) {

        }
        return true;
    }


    /**
     * Replaces the grid's list and adapter. Checked-item queries from the button then read this
     * new adapter, so earlier checks are not carried over.
     */
    public void settingAdapter(ArrayList<AppXML> gridData) {
        mGridData = gridData;
        mGridAdapter = new GridViewOverlayAdapter(this, R.layout.row_layout_pixtor, mGridData);
        mGridAdapter.setGridData(mGridData);
        mGridView.setAdapter(mGridAdapter);
    }

    /**
     * Joins lines without their line breaks, so "{\n\"a\":1}" becomes "{\"a\":1}", which is still
     * valid JSON. It uses the platform charset and closes the stream when done.
     */
    public String streamToString(InputStream inputStream) throws IOException {
        String line = null;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        if(inputStream != null)
        {
            inputStream.close();
        }
        return result;



    }
}
