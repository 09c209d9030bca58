/*
 * Keeps the sticker screen's state between Parse callbacks, grid taps and the download task.
 * getDetail installs the listeners and starts loadJson(201). A category tap runs loadJson again
 * through getStickerCategoryItems, which swaps in a new mGridAdapter. The hide tap copies the
 * checked URLs and names from whichever adapter is current into selectedUrls and selectedNames,
 * and DownloadSticker reads them on its background thread. loadJson chains two Parse background
 * calls: it first finds the row, then fetches that row's file.
 */
package com.telrania.resizer.serverStickerLoading;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.telrania.resizer.R;
import com.telrania.resizer.pixtor.AppXML;
import com.telrania.resizer.pixtor.Category;
import com.telrania.resizer.pixtor.EditImageActivity;
import com.telrania.resizer.pixtor.FramesParsingAcivity;
import com.telrania.resizer.pixtor.GridViewAdapter;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online stickers for the editor. The sticker categories come from the Parse "AppXML" row with
 * refCode 201 and fill the first grid; a tapped category's own row fills the second grid with
 * check boxes. The hide button then downloads the checked stickers into the hidden .Sticker folder
 * and reloads the editor's sticker gallery.
 */
public class LoadingSticker {
    EditImageActivity activity;
    private ProgressDialog progressDialog;
    /**
     * Stays null until the refCode 201 JSON arrives. Category taps index into it by grid position,
     * so it must match the order of the names shown.
     */
    private ArrayList<Category> categoryList;
    private ArrayList<AppXML> mGridData;
    /**
     * Replaced on every category load. The hide button reads the checked items from this field
     * when it is tapped, not from the adapter that existed when the listener was created.
     */
    private GridViewAdapter mGridAdapter;
    private GridView stickerGrid;
    /**
     * Read by index together with selectedNames, so entry i of both lists must describe the same
     * sticker.
     */
    ArrayList<String> selectedUrls = new ArrayList<String>();
    ArrayList<String> selectedNames = new ArrayList<String>();

    public LoadingSticker(EditImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills categoryGrid from refCode 201 and takes over hide_view: a tap hides both grids and
     * downloads whatever is checked in stickerGrid, which may be nothing.
     */
    public void getDetail(final GridView categoryGrid, final GridView stickerGrid, final ImageButton hide_view) {
        this.stickerGrid = stickerGrid;
        // An empty adapter is installed first, so a hide tap before any category is chosen
        // downloads nothing.
        mGridData = new ArrayList<AppXML>();
        mGridAdapter = new GridViewAdapter(activity, R.layout.row_layout_pixtor, mGridData);
        stickerGrid.setAdapter(mGridAdapter);
        // Clears the previous categories until the new list arrives, so a tap cannot index a
        // categoryList that is about to be replaced.
        categoryGrid.setAdapter(null);
        hide_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryGrid.setVisibility(View.GONE);
                stickerGrid.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                // Both lists come from the same adapter, and DownloadSticker saves the i-th URL
                // under the i-th name.
                selectedUrls = mGridAdapter.getCheckedItemsUrls();
                selectedNames = mGridAdapter.getCheckedItemName();
                new DownloadSticker().execute();
            }
        });
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category's id string is parsed as the refCode of its own AppXML row; for
                // example, id "305" loads row 305. A non-numeric id throws NumberFormatException
                // here.
                getStickerCategoryItems(Integer.parseInt(categoryList.get(position).getRefferenceId()));
            }
        });
        loadJson(201, new JsonListener() {
            @Override
            public void onJson(String json) throws JSONException {
                // Expects {"categories": [{"name": ..., "id": ...}, ...]}. A missing key throws a
                // JSONException, which loadJson catches, so the category grid stays empty.
                JSONArray posts = new JSONObject(json).getJSONArray("categories");
                categoryList = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject post = posts.getJSONObject(i);
                    Category category = new Category();
                    category.setCategoryName(post.getString("name").trim());
                    category.setRefferenceId(post.getString("id"));
                    categoryList.add(category);
                    names.add(category.getCategoryName());
                }
                // categoryList and names are filled in the same loop, so a tapped position indexes
                // both lists alike.
                categoryGrid.setAdapter(new ArrayAdapter<String>(activity, R.layout.horizontal_item_viewpixtor, R.id.txtView, names));
            }
        });
    }

    /**
     * Expects {"imageUrl": ..., "stickers": [{"name", "image"}, ...]} and shows the
     * stickers in a fresh adapter, so earlier checks are dropped.
     */
    public void getStickerCategoryItems(int refCode) {
        loadJson(refCode, new JsonListener() {
            @Override
            public void onJson(String json) throws JSONException {
                JSONObject response = new JSONObject(json);
                // Each sticker's image is appended to this base; for example, base "root/" and
                // image "a.png" give "root/a.png".
                String baseImageUrl = response.getString("imageUrl");
                JSONArray posts = response.getJSONArray("stickers");
                mGridData = new ArrayList<>();
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject post = posts.getJSONObject(i);
                    AppXML item = new AppXML();
                    item.setName(post.getString("name"));
                    item.setImage(baseImageUrl + post.getString("image"));
                    mGridData.add(item);
                }
                mGridAdapter = new GridViewAdapter(activity, R.layout.row_layout_pixtor, mGridData);
                stickerGrid.setAdapter(mGridAdapter);
                stickerGrid.setVisibility(View.VISIBLE);
            }
        });
    }

    interface JsonListener {
        void onJson(String json) throws JSONException;
    }

    /**
     * Reads the jsonFile of the first AppXML row with this refCode and hands its text to the
     * listener on the main thread. A Parse error shows a toast; a JSON error leaves the grids as
     * they are.
     */
    private void loadJson(int refCode, final JsonListener listener) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        // Only these two keys are fetched. jsonFile is the only one this class reads.
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", refCode);
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (e == null) {
                    // On success the row is always present here, because a query with no match
                    // reports an error instead of passing a null object.
                    ParseFile jsonFile = (ParseFile) object.get("jsonFile");
                    jsonFile.getDataInBackground(new GetDataCallback() {
                        @Override
                        public void done(byte[] data, ParseException e) {
                            if (e == null) {
                                try {
                                    // The bytes are decoded as UTF-8. Any exception thrown by the
                                    // listener, such as a JSONException, is only printed, so the
                                    // screen shows no message for bad JSON.
                                    listener.onJson(new String(data, "UTF-8"));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                // A failed file fetch and a failed row query both end in the same
                                // toast.
                                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Saves each checked sticker as <name>.png in the .Sticker folder, skipping any that fail to
     * download, then has the editor reload its sticker gallery.
     */
    class DownloadSticker extends AsyncTask<String, String, Bitmap> {
        /**
         * Holds the most recently decoded sticker. It is overwritten on each pass, and a failed
         * download leaves it null.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(activity, "", "Downloading Image...", true);
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            File dir = new File(Environment.getExternalStorageDirectory(), "/.Sticker/");
            dir.mkdirs();
            // selectedNames must have at least as many entries as selectedUrls, or the get(i) call
            // at the save step throws.
            for (int i = 0; i < selectedUrls.size(); i++) {
                bitmap = FramesParsingAcivity.getBitmapFromURL(selectedUrls.get(i));
                if (bitmap != null) {
                    try {
                        // A sticker with the same name as an existing file overwrites that file.
                        FileOutputStream fos = new FileOutputStream(new File(dir, selectedNames.get(i) + ".png"));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns the last decoded bitmap, or null if nothing was checked or the last download
            // failed. onPostExecute does not use this value.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap sticker) {
            super.onPostExecute(sticker);
            // Closes the dialog that onPreExecute opened, through the shared progressDialog field.
            progressDialog.dismiss();
            // Runs on the main thread after every download attempt, so the editor reloads even
            // when no sticker was saved.
            activity.casesOfFolder(1);
        }
    }
}
