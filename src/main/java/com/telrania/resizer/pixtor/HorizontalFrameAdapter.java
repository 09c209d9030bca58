/*
 * Shows a horizontal strip of frame categories. Tapping one highlights it, finds that category's
 * JSON in Parse by its reference id, downloads the file to external storage and parses its
 * "borders" entries into a shared list. Control runs click → getFrameCategoryItems → saveFile →
 * AsyncHttpTask → parseResult → FramesParsingAcivity.settingAdapter. The saved path travels
 * through shared preferences rather than as an argument. sp1 is assigned only in onBindViewHolder,
 * so a row must have been bound before the download callbacks run.
 */
package com.telrania.resizer.pixtor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telrania.resizer.R;
import com.parse.GetCallback;
import com.parse.GetDataStreamCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalFrameAdapter extends RecyclerView.Adapter<HorizontalFrameAdapter.MyViewHolder> {
    /**
     * Adapter position of the highlighted row, or -1 before any tap; onBindViewHolder paints cyan
     * only the row whose position equals it.
     */
    public int selectedindex = -1;
    /**
     * The last tapped TextView, remembered so its highlight can be cleared when another row is
     * tapped.
     */
    public TextView selectedHolder = null;
    Context context;
    SharedPreferences sp1;
    /**
     * Static, so every instance of this adapter shares one list; parseResult swaps in a fresh list
     * on each parse.
     */
    public static ArrayList<AppXML> mData;
    InputStream streamxml;
    File file;
    String path;
    private ArrayList<Category> horizontalList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;

        public MyViewHolder(View view) {
            super(view);
            txtView = (TextView) view.findViewById(R.id.txtView);
        }
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public HorizontalFrameAdapter(Context context, ArrayList<Category> horizontalList) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    /**
     * Writes the downloaded bytes to Files/jsonframefile.txt under external storage, replacing any
     * earlier copy, and records that path under JSONFRAMEPATH for AsyncHttpTask.
     */
    public void saveFile(byte[] buffer) {
        FileOutputStream fos;
        try {
            File direct = new File(Environment.getExternalStorageDirectory(),"Files");

            // mkdirs also creates missing parents; without it the FileOutputStream below fails
            // when the folder does not exist yet.
            if(!direct.exists()) {
                direct.mkdirs();
            }

            File file = new File(direct, "jsonframefile.txt");
            path = file.getPath();
            // commit writes synchronously, so the path is stored before the caller starts
            // AsyncHttpTask, which reads it back.
            sp1.edit().putString("JSONFRAMEPATH", path).commit();
            System.out.println("FILEPATH ="+path);
            fos = new FileOutputStream(file);
            fos.write(buffer);
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Looks up the first AppXML row with this refCode, fetching only its jsonFile and
     * jsonChangeTag. Then it downloads, saves and parses the file in that order.
     */
    public void getFrameCategoryItems(int refCode) {

        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", refCode);
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject parseObject, ParseException e) {
                if (e == null) {
                    System.out.println("XML FILE:" + parseObject.get("jsonFile"));
                    System.out.println("changeTag:" + parseObject.get("jsonChangeTag"));
                    // The cast expects jsonFile to hold a Parse file; selectKeys above limited the
                    // fetch to this field and jsonChangeTag.
                    ParseFile parseFile = (ParseFile) parseObject.get("jsonFile");
                    parseFile.getDataStreamInBackground(new GetDataStreamCallback() {
                        @Override
                        public void done(InputStream inputStream, ParseException e) {
                            if (e == null) {
                                try {
                                    // The whole download is read into memory, saved, and only then
                                    // parsed by the task, all in this order within the callback.
                                    byte[] buffer = IOUtils.toByteArray(inputStream);
                                    saveFile(buffer);
                                    new AsyncHttpTask().execute();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                } else {
                    Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        System.out.println("SIZEEEE" + horizontalList.size());
        return horizontalList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        System.out.println("DDDDD"+horizontalList.get(position).getCategoryName());
        holder.txtView.setText(horizontalList.get(position).getCategoryName());
        // The position is stored as the view's tag so the click handler can tell which position a
        // remembered view now shows after recycling.
        holder.txtView.setTag(new Integer(position));
        // Each bind sets the background either way, since a recycled view may still carry another
        // row's cyan highlight.
        if(position==selectedindex)
            holder.txtView.setBackgroundColor(Color.CYAN);
        else
            holder.txtView.setBackgroundResource(R.drawable.bottom_tool);
        sp1=context.getSharedPreferences("PREFERENCE_NAME",Context.MODE_PRIVATE);
        holder.txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reference id must be a decimal integer string, or parseInt throws inside the
                // click handler.
                int refId = Integer.parseInt(horizontalList.get(position).getRefferenceId());
                System.out.println("IIIII = "+refId);
                // The old highlight is cleared only if that view still shows the selected
                // position. Example: after tapping row 0 then row 3, the view tagged 0 matches
                // selectedindex 0, so it returns to bottom_tool before selectedindex becomes 3.
                if(selectedHolder!=null && (int)selectedHolder.getTag()==selectedindex)
                {
                    selectedHolder.setBackgroundResource(R.drawable.bottom_tool);
                }
                selectedindex = (int) holder.txtView.getTag();
                selectedHolder = (TextView)view;
                holder.txtView.setBackgroundColor(Color.CYAN);

                getFrameCategoryItems(refId);

            }
        });

    }

    @Override
    public HorizontalFrameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_viewpixtor, parent, false);

        return new HorizontalFrameAdapter.MyViewHolder(itemView);
    }

    /**
     * Expects an object with a string "imageUrl" and a "borders" array whose entries each hold
     * "name", "changeTag" and "image". Each image URL is the base joined directly to the id, so
     * "img/" plus "f1.png" gives "img/f1.png". A JSONException ends the loop and leaves mData with
     * the items added so far.
     */
    private void parseResult(String result) {
        try {

            mData = new ArrayList<>();
            JSONObject response = new JSONObject(result);

            String baseImageUrl = response.getString("imageUrl");
            JSONArray posts = response.getJSONArray("borders");
            System.out.println("LLLLLLL"+posts.length());
            for (int i = 0; i < posts.length(); i++) {
                AppXML item = new AppXML();
                JSONObject post =  posts.getJSONObject(i);
                String imgName = post.getString("name");
                item.setName(imgName);
                String changeTag = post.getString("changeTag");
                String imageId = post.getString("image");
                item.setImage(baseImageUrl+imageId);
                System.out.println("ImgNAME =" + imgName + " IMG ID =" + imageId);
                mData.add(item);
                System.out.println("IMG LIST" + mData);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Joins lines with no separator, so line breaks are dropped, then closes the stream.
     */
    public String streamToString(InputStream inputStream) throws IOException {
        String line = null;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return result;
    }

    /**
     * Reads and parses the saved file off the main thread; onPostExecute then hands the list to
     * the activity on the main thread.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            Integer result = 0;
            try {
                // If JSONFRAMEPATH was never saved this is null, new File(null) throws, and the
                // catch below leaves result at 0.
                String strPath = sp1.getString("JSONFRAMEPATH",null);

                file = new File(strPath);
                FileInputStream fis = new FileInputStream(file);
                if (fis!=null) {
                String result1 = streamToString(fis);

                // parseResult catches its own JSON errors, so result becomes 1 even when the file
                // parsed only partly.
                parseResult(result1);
                    result = 1;
                } else {
                    result = 0;
                }
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {

            // Only a result of 1 passes the list on, and only when context is a
            // FramesParsingAcivity; any other result shows a toast.
            if (result == 1) {
                if(context instanceof FramesParsingAcivity) {
                    ((FramesParsingAcivity)context).settingAdapter(mData);
                }
            } else {
                Toast.makeText(context, "Failed to fetch data!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
