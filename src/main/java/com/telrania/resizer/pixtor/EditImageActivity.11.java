package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.telrania.resizer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.ac;

/**
 * Screen for adding frames, overlays and stickers to an image. Saving returns the stored file path
 * of the rendered layout to the caller.
 */
public class EditImageActivity extends Activity  implements View
        .OnClickListener{
    private  View stickerlayout;
    private RecyclerView frame_gallery;

    public FrameGalleryAdapter frameGalleryAdapter;

    public OverlayGalleryAdapter overlayGalleryAdapter;

    Bitmap filterImage;

    String[] fileNames;
ArrayList<String> framepath;
    private ArrayList<Bitmap> uriPath;

    private ArrayList<Bitmap> uriPath1;

    private ArrayList<Bitmap> uriPath2;

    private RecyclerView overlay_gallery;
    public static Bitmap overlayImage;
    ac filter;
    RelativeLayout screenLayout;

    private View overlaylayout;

    private View effect_layout;

    private View framelayout;

    Button size;
    ImageView frames;

    ImageView overlay;
    LinearLayout removeShapeScroll;
    LinearLayout shapeLayout;

    LinearLayout rotLayout;

    RelativeLayout layout;

    ImageView frameImage;

    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    private ProgressDialog progressDialog;

    private jp.co.cyberagent.android.gpuimage.a_2 mGPUImage;


    /**
     * Lists the frame files on external storage off the UI thread, then fills the frame gallery
     * with them.
     */
    public class SaveFrameTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            File folder = new File(Environment.getExternalStorageDirectory(), "/.Frames/");
            // A fresh list is made on each run, so an adapter built by an earlier run keeps its
            // own list unchanged.
            framepath = new ArrayList<String>();

            if (!uriPath1.isEmpty()) {
                uriPath1.clear();
            }


            // If the folder is missing or cannot be listed, framepath stays empty and the gallery
            // shows no items.
            if (folder.exists()) {
                fileNames = folder.list();

                if (fileNames != null){

                    // newest files first
                    for (int j = fileNames.length - 1; j >= 0; j--) {

                        try {
                            framepath.add(folder.getPath() + "/" + fileNames[j]);

                        } catch (OutOfMemoryError e1) {
                        }

                    }
                }

            }

            return null;
        }

        /**
         * Runs on the UI thread, where the adapter may be set. It re-enables both buttons disabled
         * in onPreExecute and dismisses the dialog shown there.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            frameGalleryAdapter = new FrameGalleryAdapter(framepath);
            frame_gallery.setAdapter(frameGalleryAdapter);
            frames.setEnabled(true);
            overlay.setEnabled(true);

            progressDialog.dismiss();
            slideUpDown(framelayout);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both buttons stay disabled until onPostExecute, so a second load cannot start and
            // replace framepath or progressDialog mid-run.
            frames.setEnabled(false);
            overlay.setEnabled(false);

            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading Frames...", true);



            // The other panels are hidden so that only the frame panel is left for slideUpDown.
            if (effect_layout.getVisibility() == View.VISIBLE) {
                effect_layout.setVisibility(View.GONE);
            }
            if (shapeLayout.getVisibility() == View.VISIBLE) {
                shapeLayout.setVisibility(View.GONE);
                removeShapeScroll.setVisibility(View.GONE);

            }

            if (rotLayout.getVisibility() == View.VISIBLE) {
                rotLayout.setVisibility(View.GONE);
            }


            if (overlaylayout.getVisibility() == View.VISIBLE) {
                overlaylayout.setVisibility(View.GONE);
            }


            if (stickerlayout.getVisibility() == View.VISIBLE) {
                stickerlayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Works like SaveFrameTask, but reads the overlay folder and fills the overlay gallery.
     */
    public class SaveOverlayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            File folder = new File(Environment.getExternalStorageDirectory(), "/.Overlay/");
            // This task shares the framepath field with SaveFrameTask. Both tasks disable both
            // buttons in onPreExecute, which keeps the two from running at once.
            framepath = new ArrayList<String>();

            if (!uriPath2.isEmpty()) {
                uriPath2.clear();
            }


            if (folder.exists()) {
                fileNames = folder.list();

                if (fileNames != null){

                    // newest files first
                    for (int j = fileNames.length - 1; j >= 0; j--) {

                        try {
                            framepath.add(folder.getPath() + "/" + fileNames[j]);

                        } catch (OutOfMemoryError e1) {
                        }

                    }
                }

            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            overlayGalleryAdapter = new OverlayGalleryAdapter(framepath);
            overlay_gallery.setAdapter(overlayGalleryAdapter);
            overlay.setEnabled(true);
            frames.setEnabled(true);

            progressDialog.dismiss();
            slideUpDownOverlay(overlaylayout);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            overlay.setEnabled(false);
            frames.setEnabled(false);

            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading Overlays...", true);
            if (effect_layout.getVisibility() == View.VISIBLE) {
                effect_layout.setVisibility(View.GONE);
            }
            if (shapeLayout.getVisibility() == View.VISIBLE) {
                shapeLayout.setVisibility(View.GONE);
                removeShapeScroll.setVisibility(View.GONE);

            }

            if (rotLayout.getVisibility() == View.VISIBLE) {
                rotLayout.setVisibility(View.GONE);
            }


            if (effect_layout.getVisibility() == View.GONE) {
                effect_layout.setVisibility(View.VISIBLE);
                mGPUImage.a(filterImage);
            }

            mGPUImage.a(filterImage);

            effect_layout.setVisibility(View.VISIBLE);


            if (stickerlayout.getVisibility() == View.VISIBLE) {
                stickerlayout.setVisibility(View.GONE);
            }

            if (framelayout.getVisibility() == View.VISIBLE) {
                framelayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Captures the on-screen layout as a bitmap, stores it through PixtorUtils, and finishes with
     * the stored path as the result.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        Bitmap image;
        String path;

        @Override
        protected Void doInBackground(Void... params) {
            path = PixtorUtils.saveToInternalStorage(EditImageActivity.this,"pixtor",image);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent();
            // The caller reads the saved path from the "edited_image" extra.
            intent.putExtra("edited_image", path);
            setResult(RESULT_OK, intent);
            // Frees the cache enabled in onPreExecute once the image has been saved.
            screenLayout.destroyDrawingCache();
            progressDialog.dismiss();

            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The drawing cache must be enabled before getDrawingCache is read below.
            screenLayout.setDrawingCacheEnabled(true);
            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading...", true);

            // The capture happens here on the UI thread, since views must not be read from
            // doInBackground.
            image = Bitmap.createBitmap(screenLayout.getDrawingCache());

        }
    }


    /**
     * Gallery of overlay files. Tapping one decodes it into overlayImage and applies a
     * blend-overlay filter.
     */
    private class OverlayGalleryAdapter extends RecyclerView.a_2<OverlayGalleryAdapter.MyViewHolder> {

        /**
         * -1 means nothing is selected.
         */
        public int selectedindex = -1;

        public ImageView selectedHolder = null;

        private List<String> overlayuripath;

        public OverlayGalleryAdapter(
                List<String> overlayuripath) {
            this.overlayuripath = overlayuripath;
        }

        @Override
        public int getItemCount() {
            return overlayuripath.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                holder.imageView.setImageBitmap(BitmapFactory.decodeFile(overlayuripath.get(position)));
                // The position is stored as a tag so the click handler reads the item this view
                // currently shows.
                holder.imageView.setTag(new Integer(position));
                // Views are recycled, so the highlight is set or cleared on every bind, not only
                // when selected.
                if (position == selectedindex) {
                    holder.imageView.setBackgroundResource(R.drawable.highlight);
                } else {
                    holder.imageView.setBackgroundResource(0);
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // selectedHolder may since have been recycled to show another item. Its
                        // highlight is cleared only if it still shows the selected one.
                        if (selectedHolder != null && (int) selectedHolder.getTag() ==
                                selectedindex) {
                            selectedHolder.setBackgroundResource(0);
                        }


                        selectedindex = (int) holder.imageView.getTag();


                        selectedHolder = (ImageView) v;

                        holder.imageView.setBackgroundResource(R.drawable.highlight);

                        overlayImage = BitmapFactory.decodeFile(overlayuripath.get(position));


                        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.BLEND_OVERLAY);


                        mGPUImage.a(filter);

                        // The adjuster is rebuilt with each new filter so adjustments act on the
                        // filter now in use.
                        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);

                    }
                });


            } catch (Exception e) {
                // Any failure while binding is printed and leaves the item as it was.
                e.printStackTrace();

            }


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_view_item_pixtor, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.u {
            public ImageView imageView;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageStickers);

            }
        }
    }

    /**
     * Gallery of frame files. Tapping one shows the decoded file in frameImage.
     */
    private class FrameGalleryAdapter extends RecyclerView.a_2<FrameGalleryAdapter.MyViewHolder> {
        private List<Bitmap> uriPath;
        int lastposition = 0;
        public int selectedindex = -1;

        public ImageView selectedHolder = null;

        private List<String> frameuriPath;


        public FrameGalleryAdapter(List<String> frameuriPath) {
            this.frameuriPath = frameuriPath;
        }

        @Override
        public int getItemCount() {
            return frameuriPath.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            {
                try {

                    // Each bind decodes the whole file again, since the decoded image is not
                    // cached.
                    holder.imageView.setImageBitmap(BitmapFactory.decodeFile(frameuriPath.get
                            (position)));
                    holder.imageView.setTag(new Integer(position));
                    if (position == selectedindex) {
                        holder.imageView.setBackgroundColor(Color.BLUE);
                    } else {
                        holder.imageView.setBackgroundColor(Color.WHITE);
                    }

                    final int finalPosition = position;
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedHolder != null && (int) selectedHolder.getTag() ==
                                    selectedindex) {
                                selectedHolder.setBackgroundColor(Color.WHITE);
                            }


                            selectedindex = (int) holder.imageView.getTag();


                            selectedHolder = (ImageView) v;

                            holder.imageView.setBackgroundColor(Color.BLUE);

                            // If decoding fails or runs out of memory, the error is printed and
                            // frameImage keeps its previous picture.
                            try {

                                frameImage.setImageBitmap(BitmapFactory.decodeFile(frameuriPath
                                        .get(finalPosition)));

                            } catch (OutOfMemoryError e1) {
                                e1.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_view_item_pixtor, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.u {
            public ImageView imageView;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageStickers);

            }
        }

    }

    /**
     * Gallery of sticker bitmaps held in memory. Tapping one adds it to the image through
     * addStickerViewBitmap.
     */
    private class StickerGalleryAdapter extends RecyclerView.a_2<StickerGalleryAdapter.MyViewHolder> {

        public int selectedindex = -1;

        public ImageView selectedHolder = null;

        private List<Bitmap> uriPath;

        public StickerGalleryAdapter(
                List<Bitmap> uriPath) {
            this.uriPath = uriPath;
        }

        @Override
        public int getItemCount() {
            return uriPath.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // Thumbnails are scaled to 100 by 100 pixels on each bind. The click passes the
                // unscaled bitmap on.
                Bitmap bitmap = Bitmap.createScaledBitmap(uriPath.get(position), 100, 100, true);

                holder.imageView.setImageBitmap(bitmap);

                holder.imageView.setTag(new Integer(position));
                if (position == selectedindex) {
                    holder.imageView.setBackgroundColor(Color.BLUE);
                } else {
                    holder.imageView.setBackgroundColor(Color.WHITE);
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (selectedHolder != null && (int) selectedHolder.getTag() ==
                                selectedindex) {
                            selectedHolder.setBackgroundColor(Color.WHITE);
                        }


                        selectedindex = (int) holder.imageView.getTag();


                        selectedHolder = (ImageView) v;

                        holder.imageView.setBackgroundColor(Color.BLUE);

                        addStickerViewBitmap(uriPath.get(position));

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_view_item_pixtor, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.u {
            public ImageView imageView;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageStickers);

            }
        }
    }
}
