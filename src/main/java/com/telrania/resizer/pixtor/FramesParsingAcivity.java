/*
 * Fetches a frame catalogue and lets the user download chosen frames. At start a Parse query takes
 * the first AppXML row with refCode 401. Its attached JSON file is saved to external storage, and
 * its path is stored under "FramePATH". AsyncHttpTask then reads that file back, fills the
 * horizontal category list and asks the category adapter for the first category's items. The grid
 * is backed by GridViewFrameAdapter: pressing button1 collects its checked names and URLs,
 * DownloadImage saves each one as a PNG and updates the "FRAMENAME" counter, and the activity then
 * closes with RESULT_OK.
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FramesParsingAcivity extends Activity
{
    private ProgressDialog progressDialog;
    public ArrayList<AppXML> mGridData;
    ImageView button1;
    private GridView mGridView;
    private GridViewFrameAdapter mGridAdapter;
    ArrayList<String> selectedUrls = new ArrayList<String>();
    ArrayList<String> selectedNames = new ArrayList<String>();
    String shareImageFileName;
    Uri yourUri;
    static InputStream streamxml;
    File xmlFile;
    SharedPreferences sp;
    File file;
    private ArrayList<Category> horizontalList;
    public HorizontalFrameAdapter horizontalAdapter;
    private RecyclerView frame_recycler_view;
    /**
     * Running count kept under "FRAMENAME": loaded when button1 is pressed, raised by
     * DownloadImage once per selected URL, then stored back.
     */
    int frameImage;
    File isfile;
    /**
     * Written by both saveFile (the catalogue file) and saveImage (the last PNG), so it names
     * whichever ran last; AsyncHttpTask takes the catalogue path from preferences instead.
     */
    String path;
    /**
     * Downloads and decodes one image over HTTP on the calling thread, so it must run off the main
     * thread, as DownloadImage does. Returns null when connecting or reading throws IOException,
     * when memory runs out, or when BitmapFactory cannot decode the bytes.
     */
    public static  Bitmap getBitmapFromURL(String imageUrl)
    {
        try
        {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            connection.disconnect();
            return myBitmap;

        }
        catch (IOException e)
        {


            return null;
        }
        catch (OutOfMemoryError ol){

            return null;
        }
    }
    /**
     * Writes the catalogue bytes to Files/framefile.txt under external storage, replacing any
     * earlier copy. The path is recorded under "FramePATH" before the write so AsyncHttpTask can
     * find the file. Any exception is printed and swallowed; the caller still starts
     * AsyncHttpTask, which then reads whatever file the stored path names.
     */
    public void saveFile(byte[] xml)
    {
        try
        {
            String externalPath = (Environment.getExternalStorageDirectory())+"/Files";
            File folder = new File( externalPath );
            if( !folder.exists() )
            {
                folder.mkdirs();
            }
            File file = new File( folder , "framefile.txt");
            path = file.getPath();
            sp.edit().putString("FramePATH",path).commit();
            System.out.println("FrameFILEPATH ="+path);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(xml);
            fos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Writes the bitmap as <fileName>.png into the hidden .Frames folder under external storage,
     * overwriting a file with the same name, and asks the media scanner to index it. It returns
     * true whether or not the write worked, because file errors and a null bitmap are caught
     * without a trace. PNG is lossless, so Android ignores the quality argument.
     */
    public boolean saveImage(String fileName, int quality, Bitmap bitmap)
    {
        String path2 = Environment.getExternalStorageDirectory()
                .toString();
        OutputStream fOut = null;
        String path = path2 + "/.Frames/";
        File dir = new File(path);
        dir.mkdirs();
        try
        {
            shareImageFileName=path + fileName + ".png";
            isfile = new File(path, fileName + ".png");
            yourUri= Uri.fromFile(isfile);
            fOut = new FileOutputStream(isfile);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            try
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality,bos);
                bos.flush();
            }
            catch(NullPointerException n){}
            finally
            {
                bos.close();
            }
            // The field needs this. because the local path above shadows it.
            this.path = isfile.getPath();
            MediaScannerConnection.scanFile(this,
                    new String[]{isfile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }

                    });
        } catch (FileNotFoundException e1)
        {
        }
        catch (IOException io) {
        }
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_frames_parsing_acivity);
        frame_recycler_view = (RecyclerView) findViewById(R.id.frame_category_view);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(FramesParsingAcivity.this, LinearLayoutManager.HORIZONTAL, false);
        frame_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        mGridView = (GridView) findViewById(R.id.grid_frame_view);
        mGridData = new ArrayList<AppXML>();
        mGridAdapter = new GridViewFrameAdapter(this, R.layout.row_layout_pixtor, mGridData);
        mGridView.setAdapter(mGridAdapter);
        button1=(ImageView)findViewById(R.id.button1);
        sp = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE);

        // Only the JSON file and its change tag are fetched. Both callbacks run later, so onCreate
        // returns before any catalogue data exists.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", 401);
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {

                if (e == null) {
                    System.out.println("XML FILE:" + object.get("jsonFile"));

                    System.out.println("changeTag:" + object.get("jsonChangeTag"));
                    ParseFile xmlFile = (ParseFile) object.get("jsonFile");

                    // The file's content arrives through a second background call. The parse task
                    // starts only after the bytes are fully read and saved, because it reads the
                    // saved copy, not this stream.
                    xmlFile.getDataStreamInBackground(new GetDataStreamCallback() {

                        @Override
                        public void done(InputStream inputStream, ParseException e) {


                            if (e == null) {
                                try {
                                    streamxml = inputStream;

                                    byte[] xml = IOUtils.toByteArray(streamxml);
                                    streamxml.close();
                                    saveFile(xml);
                                    new AsyncHttpTask().execute();
                                } catch (Exception e1) {
                                    e1.printStackTrace();

                                }
                            } else {
                                Toast.makeText(FramesParsingAcivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
                else {

                    Toast.makeText(FramesParsingAcivity.this,"Try Again Later",Toast.LENGTH_SHORT).show();
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PixtorUtils.isNetworkAvailable(FramesParsingAcivity.this)) {
                    // A stored value of zero or less, or no stored value, starts the count at 0.
                    int number=sp.getInt("FRAMENAME",0);
                    System.out.println("NUMBER OF IMAGE"+number);
                     if(number>0){
                         frameImage=number;
                     }
                    else
                     {
                    frameImage=0;
                     }
                 // Both lists come from the same in-order walk over the adapter's positions, so
                 // index i of the names matches index i of the URLs; DownloadImage relies on this.
                 selectedUrls = mGridAdapter.getCheckedItemsUrls();
                 selectedNames = mGridAdapter.getCheckedItemName();
                    System.out.println("SELECTED IMAGE URLS =" + selectedUrls);
                    // Zero selections also pass here, so the task runs with nothing to fetch and
                    // then just closes the activity.
                    if (selectedUrls.size() <= 8) {
                        new DownloadImage().execute();
                    }
                    else {
                        Toast.makeText(FramesParsingAcivity.this, "Select Maximum Eight At Once", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(FramesParsingAcivity.this, "Please try it when there is internet", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * Reads the cached file named by "FramePATH" and builds the category list. Returns 1 if
     * reading and parsing succeeded, or 0 if anything threw, including a missing stored path and
     * the JSON errors that parseResult passes on.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                String path=sp.getString("FramePATH",null);
                System.out.println("Path From Preferences ="+path);
                file = new File(path);
                FileInputStream stream = new FileInputStream(file);
                if (stream != null) {
                    String xml = streamToString(stream);
                    parseResult(xml);
                    result = 1;
                } else {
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

            if (result == 1) {

                if(horizontalList.size()>0) {
                    // The id must parse as an int; otherwise NumberFormatException is thrown here
                    // on the UI thread, outside any catch.
                    int refId = Integer.parseInt(horizontalList.get(0).getRefferenceId());
                    horizontalAdapter.getFrameCategoryItems(refId);
                }

            } else {
                Toast.makeText(FramesParsingAcivity.this, "Failed to fetch data!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Shows a blocking progress dialog, fetches the selected URLs in order on a background thread,
     * then closes the activity with a result.
     */
    class DownloadImage extends AsyncTask<String,String,Bitmap>
    {
     Bitmap bitmap;

    @Override
    protected Bitmap doInBackground(String... args) {
        try {
            // A URL whose download fails is not saved but still advances frameImage, so the stored
            // count grows by the number selected. For example, FRAMENAME 3 with two picks stores 5
            // even if one of them fails.
            for (int i=0;i<selectedUrls.size();i++) {
            bitmap = getBitmapFromURL(selectedUrls.get(i));
            if(bitmap!=null){
            saveImage(selectedNames.get(i),100,bitmap);
        }
                frameImage=frameImage+1;
                System.out.println("BITMAP ="+bitmap);
            }
            System.out.println("hhhhhhhhh"+frameImage);
            sp.edit().putInt("FRAMENAME", frameImage).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the last bitmap is returned, and it may be null; onPostExecute does not use it.
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap frame)
    {
      super.onPostExecute(frame);
        EditImageActivity.showfolder=2;
        // The result is RESULT_OK even when some or all downloads failed.
        setResult(RESULT_OK);
        progressDialog.dismiss();
        finish();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(FramesParsingAcivity.this, "",
                "Downloading Image...", true);

    }
    }
    /**
     * Swaps in a new GridViewFrameAdapter over the given list, so checked states start empty and
     * button1 reads the new adapter's selections. The field and the adapter share the same list
     * object, so changes to that list show up in both.
     */
    public void settingAdapter(ArrayList<AppXML> mGridData){
        this.mGridData=mGridData;
        mGridAdapter = new GridViewFrameAdapter(this, R.layout.row_layout_pixtor, this.mGridData);
        mGridAdapter.setGridData(this.mGridData);
        mGridView.setAdapter(mGridAdapter);
    }
    /**
     * Reads the stream line by line, joins the lines with no separator so line breaks are dropped,
     * then closes the stream. Each += copies the whole string built so far, so the time grows with
     * the square of the line count.
     */
    public String streamToString(InputStream stream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        String line;
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        if (null != stream) {
            stream.close();
        }
        return result;
    }
    /**
     * Expects {"categories":[{"name","version","id"},...]}. A missing key in any entry throws
     * JSONException, so the adapter below is never set and the task fails.
     */
    private void parseResult(String result) {
        try {
            JSONObject response = new JSONObject(result);
            JSONArray posts = response.getJSONArray("categories");
            System.out.println("LLLLLLL"+posts.length());
            horizontalList = new ArrayList<>();
            for (int i = 0; i < posts.length(); i++) {
                Category category = new Category();
                JSONObject post = posts.getJSONObject(i);
                String title = post.getString("name").trim();
                category.setCategoryName(title);
                // Read only so that a missing "version" key throws; the value is discarded.
                post.getString("version");
                String referenceId = post.getString("id");
                category.setRefferenceId(referenceId);
                System.out.println("CATEGORY NAME ="+title+" CATEGORY ID ="+referenceId);
                horizontalList.add(category);
                System.out.println("HORIZONTAL LIST"+horizontalList);

            }
           // The adapter must be set on the UI thread, because this method is called from
           // doInBackground.
           runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    horizontalAdapter = new HorizontalFrameAdapter(FramesParsingAcivity.this,horizontalList);
                    frame_recycler_view.setAdapter(horizontalAdapter);

                }
           });
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }


    }
}
