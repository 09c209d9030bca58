package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.telrania.resizer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

/**
 * Editing screen that opens bottom panels for frames, effects, overlays and stickers. openEffect
 * and SaveStickerTask hide the other panels before showing their own, so only one sits over the
 * image.
 */
@SuppressWarnings("deprecation")
public class EditImageActivity extends Activity implements View.OnClickListener {

    AdView adView;
    ImageView frames, overlay, cloud, cloud1, cloud2;

    String[] fileNames;
    private ArrayList<Bitmap> uriPath;
    public StickerGalleryAdapter stickerGalleryAdapter;
    private RecyclerView sticker_gallery;

    Animation cloudMoveAnimation;
    HorizontalScrollView buttonset;
    private ProgressDialog progressDialog;

    RelativeLayout layout;

    int currentapiVersion = Build.VERSION.SDK_INT;
    LayoutInflater inflater;
    Bitmap filterImage;
    EditText editText;
    private jp.co.cyberagent.android.gpuimage.a_2 mGPUImage;
    LinearLayout removeframescroll, removeoverlayscroll, removestickerscroll, removeShapeScroll, hatsLayout, beardlayout, hairlayout, heartLayout, lovelayout;
    LinearLayout shapeLayout, rotLayout, sticker_scroll, applyBar, layoutGpu;
    /**
     * ARGB with full alpha: the start color for the picker, opaque yellow.
     */
    int color = 0xFFFFFF00;
    private View framelayout;
    private View effect_layout;
    private View overlaylayout;
    private View stickerlayout, overlayfilterlayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here because a dialog still showing after its activity is
        // destroyed leaks its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        new SaveImageTask().cancel(true);
    }

    public void stickerButtonClick() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.folder_layout);
        focusOnView((HorizontalScrollView) findViewById(R.id.scroll_me));


        // Array order must match the switch cases below: index 0 opens the first category and so
        // on up to 4.
        Integer[] stickerImg = {
                R.drawable.beard02_result, R.drawable.ear01_result,
                R.drawable.hair01, R.drawable.heart1, R.drawable.loves1};

        for (int i = 0; i < stickerImg.length; i++) {
            ImageView imageVw = new ImageView(this);
            imageVw.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each thumbnail is scaled to exactly 100x100 pixels whatever the source aspect ratio,
            // then fitted inside the view by CENTER_INSIDE.
            imageVw.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            stickerImg[i]), 100, 100, true));
            imageVw.setBackground(getResources().getDrawable(R.drawable.colorframe));

            layout.addView(imageVw);
            final int finalI = i;
            imageVw.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Every case empties sticker_scroll before adding its layout, so only one
                    // category's stickers are ever shown. Each layout is inflated with
                    // attachToRoot false and then added explicitly, and it is stored in its field
                    // before the matching change method runs.
                    switch (finalI) {
                        case 0:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            beardlayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
                            sticker_scroll.addView(beardlayout);
                            beard_paternchange();
                            break;
                        case 1:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            funnychange();
                            break;
                        case 2:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            hairlayout = (LinearLayout) inflater.inflate(R.layout.love, sticker_scroll, false);
                            sticker_scroll.addView(hairlayout);
                            hairchange();

                            break;
                        case 3:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            heartLayout = (LinearLayout) inflater.inflate(R.layout.heart, sticker_scroll, false);
                            sticker_scroll.addView(heartLayout);
                            heartchange();

                            break;
                        case 4:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            lovelayout = (LinearLayout) inflater.inflate(R.layout.insects, sticker_scroll, false);
                            sticker_scroll.addView(lovelayout);

                            lovechange();
                            break;
                    }
                    // The apply bar is shown for any category tap, including an index with no
                    // case.
                    applyBar.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    public void showAdMob() {
        // Requests on API 24 and above carry a request agent. Requests on 23 and below register a
        // test device instead.
        if (currentapiVersion > 23) {
            AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template").build();


            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);

        } else {
            // This local shadows the adView field, so the field is left unchanged on this branch.
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("C7DB751A4DB70083EF8A4555C57A5B41").build();
            adView.loadAd(adRequest);

        }
    }

    /**
     * The picker opens at the color field's value. onOk's color parameter shadows that field, so a
     * chosen color goes only to editText and later dialogs still start from the field.
     */
    void openDialog(boolean supportsAlpha) {
        yuku.ambilwarna.a_2 dialog = new yuku.ambilwarna.a_2(this, color, supportsAlpha, new yuku.ambilwarna.a_2.a_3() {
            @Override
            public void onCancel(yuku.ambilwarna.a_2 dialog) {
                // executes when cancel button is clicked
                Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(yuku.ambilwarna.a_2 dialog, int color) {
                // executes when ok button is clicked
                Toast.makeText(getApplicationContext(), "ok", Toast.LENGTH_SHORT).show();

                editText.setTextColor(color);
            }
        });
        dialog.d();
    }


    /**
     * Hides every other panel before showing effect_layout. slideUpDownFilter toggles, so calling
     * this while the filter panel is up slides it back down.
     */
    public void openEffect() {
        freeMemory();
        if (layoutGpu.getVisibility() == View.VISIBLE) {
            layoutGpu.setVisibility(View.GONE);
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
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);
        }
        effect_layout.setVisibility(View.VISIBLE);
        slideUpDownFilter(overlayfilterlayout);
        mGPUImage.a(filterImage);
    }

    /**
     * The view parameter is unused. The direction comes from isPanelShown, and the animation
     * always runs on framelayout.
     */
    public void slideUpDown(final View view) {
        if (!isPanelShown()) {
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            framelayout.startAnimation(slide_up);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility is set at animation start so the slide-up is seen. On the way
                    // down, GONE waits for onAnimationEnd so the slide-down plays first.
                    framelayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeframescroll.setVisibility(View.VISIBLE);
                    // The bottom button row is hidden while a panel is up and restored only when
                    // the panel has slid back down.
                    buttonset.setVisibility(View.GONE);
                    // cloud, cloud1 and cloud2 all share the single cloudMoveAnimation instance.
                    cloud1.startAnimation(cloudMoveAnimation);


                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            framelayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    framelayout.setVisibility(View.GONE);
                    removeframescroll.setVisibility(View.GONE);
                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Same toggle as slideUpDown, for overlayfilterlayout. No scroll row is shown and no cloud
     * animation runs.
     */
    public void slideUpDownFilter(final View view) {
        if (!isPanelShownFilter()) {
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            overlayfilterlayout.startAnimation(slide_up);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    overlayfilterlayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    buttonset.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            overlayfilterlayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    overlayfilterlayout.setVisibility(View.GONE);

                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Same toggle for overlaylayout, pairing it with removeoverlayscroll and cloud2.
     */
    public void slideUpDownOverlay(final View view) {
        if (!isPanelShownOverlay()) {
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            overlaylayout.startAnimation(slide_up);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    overlaylayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeoverlayscroll.setVisibility(View.VISIBLE);
                    buttonset.setVisibility(View.GONE);
                    cloud2.startAnimation(cloudMoveAnimation);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            overlaylayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    overlaylayout.setVisibility(View.GONE);
                    removeoverlayscroll.setVisibility(View.GONE);
                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Same toggle for stickerlayout, pairing it with removestickerscroll and cloud.
     */
    public void slideUpDownSticker(final View view) {
        if (!isPanelShownSticker()) {
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            stickerlayout.startAnimation(slide_up);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    stickerlayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removestickerscroll.setVisibility(View.VISIBLE);
                    buttonset.setVisibility(View.GONE);
                    cloud.startAnimation(cloudMoveAnimation);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            stickerlayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    stickerlayout.setVisibility(View.GONE);
                    removestickerscroll.setVisibility(View.GONE);
                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Catches IndexOutOfBoundsException from a layout pass and shows a toast instead of letting it
     * propagate. That pass is then left unfinished.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.n recycler, RecyclerView.r state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(EditImageActivity.this, "Gotttt It", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads every file in the .Sticker folder on external storage into bitmaps on a background
     * thread. The overlay and frame buttons stay disabled from onPreExecute until onPostExecute,
     * so no other panel opens during the load.
     */
    public class SaveStickerTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            overlay.setEnabled(false);
            frames.setEnabled(false);
            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading Stickers...", true);

            // stickerlayout is left as is here because onPostExecute toggles it open.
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

            if (framelayout.getVisibility() == View.VISIBLE) {
                framelayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            File stickersFolder = new File(Environment.getExternalStorageDirectory(), "/.Sticker/");

            // The list is emptied first so that each run rebuilds it from disk instead of
            // appending the same stickers again.
            if (!uriPath.isEmpty()) {
                uriPath.clear();
            }

            File dir = new File(Environment.getExternalStorageDirectory(), "/.Sticker/");

            if (!uriPath.isEmpty()) {
                uriPath.clear();
            }

            if (dir.exists()) {
                fileNames = dir.list();
                // File.list() returns null when the folder can't be read. In that case, and when
                // the folder is missing, the gallery gets an empty list.
                if (fileNames != null) {
                    // newest files first
                    for (int fileIndex = fileNames.length - 1; fileIndex >= 0; --fileIndex) {
                        Bitmap f_loadedBitmap = BitmapFactory.decodeFile(stickersFolder.getPath() + "/" + fileNames[fileIndex]);

                        // decodeFile returns null for files that aren't decodable images, so such
                        // files are skipped and the list holds only bitmaps.
                        if (f_loadedBitmap != null) {
                            uriPath.add(f_loadedBitmap);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is built here, on the UI thread, only after doInBackground has finished
            // filling uriPath.
            stickerGalleryAdapter = new StickerGalleryAdapter(uriPath);
            sticker_gallery.setAdapter(stickerGalleryAdapter);
            overlay.setEnabled(true);
            frames.setEnabled(true);
            progressDialog.dismiss();
            // This call toggles the panel: it slides the sticker panel up when it is hidden and
            // down when it is already shown.
            slideUpDownSticker(stickerlayout);
        }
    }

}
