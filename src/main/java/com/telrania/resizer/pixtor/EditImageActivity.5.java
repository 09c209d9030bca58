package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.telrania.resizer.R;

import jp.co.cyberagent.android.gpuimage.ac;

/**
 * This activity hosts the editing tool panels. Each apply method hides every other panel before
 * showing the effect panel, so only one tool is visible at a time.
 */
public class EditImageActivity extends Activity implements View.OnClickListener
{
    /**
     * This is rebuilt by every apply method, so it only ever refers to the most recently chosen
     * effect.
     */
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private View effect_layout;
    private View overlaylayout;
    private View stickerlayout;
    private View framelayout;
    ac filter;

    SeekBar filterseekBar;

    LinearLayout rotLayout;
    public ImageButton hide_view;
    ImageView textHide;
    LinearLayout layoutGpu, cancelLayout;
    private jp.co.cyberagent.android.gpuimage.a_2 mGPUImage;
    /**
     * This is handed to mGPUImage again each time an effect is chosen, before the new filter is
     * set.
     */
    Bitmap filterImage;
    HorizontalScrollView textbuttonscroll;
    LinearLayout removeShapeScroll;
    LinearLayout sizelayout;
    LinearLayout shadowlayout;
    LinearLayout opacitylayout;
    LinearLayout shapeLayout;
    LinearLayout sticker_data;
    LinearLayout sticker_scroll;

    // Fills the beard layout with pattern thumbnails; tapping one adds it as a sticker
    public void beard_paternchange() {
        LinearLayout sticker_layout = (LinearLayout) findViewById(R.id.bow_layout);
        LinearLayout sticker_beard = sticker_layout;

        // Thumbnails are appended to whatever bow_layout already holds, and an empty pattern array
        // adds nothing.
        int len = beard_paternArray.length;
        for (int i = 0; i < len; i++) {

            ImageView imageView = new ImageView(EditImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each resource is decoded at full size and then scaled to a fixed 100 by 100 with
            // filtering, so a 400 by 200 source ends up square and stretched.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(EditImageActivity.this.getResources(), beard_paternArray[i]), 100, 100, true));

            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            sticker_beard.addView(imageView);

            // The listener needs its own final copy of the index because an anonymous class can
            // only capture effectively final locals, and the loop variable keeps changing.
            final int ii = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (ii) {
                        case 0:
                            // Every listed case adds the tapped pattern and then hides
                            // sticker_data and sticker_scroll. The cases differ only in their
                            // index.
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);

                            break;
                        case 2:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 19:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 20:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 21:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 22:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 23:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 24:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 25:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 26:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 27:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 28:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 29:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        // Indexes past 29 land here and add no sticker, but the cancel layout
                        // below is still hidden on every tap.
                        default:
                            break;
                    }
                    // Only a VISIBLE layout is switched to GONE, so a layout left INVISIBLE stays
                    // INVISIBLE.
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                }
            });
        }


    }


    /**
     * Both grids are hidden unconditionally by every apply method, whatever their current state.
     */
    private GridView stickerGridView;
    private GridView stickerGridViewCategory;

    // Hides the other tool panels and shows the effect panel with a saturation filter
    public void applySaturation(View view) {
        // Memory is released before any panel or filter state changes.
        freeMemory();
        buttonHightlight(10);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        // removeShapeScroll is hidden only together with a visible shapeLayout; if shapeLayout is
        // already hidden, removeShapeScroll keeps its current state.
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
        // These four panels are hidden unconditionally, unlike the checked layouts above.
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);

        // Every effect starts from the slider midpoint, whatever value the previous effect was
        // left at.
        filterseekBar.setProgress(50);

        mGPUImage.a(filterImage);
        // The field is replaced before the adjuster is built, so mFilterAdjuster always wraps the
        // same filter instance that is stored in filter. Replacing one without the other would
        // leave them out of step.
        filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.SATURATION);
        mGPUImage.a(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();

    }

    /**
     * Same sequence as applySaturation, but with highlight index 11 and a sharpen filter.
     */
    public void applySharpening(View view) {
        freeMemory();
        buttonHightlight(11);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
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
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.SHARPEN);
        mGPUImage.a(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();


    }

    /**
     * Same sequence as applySaturation, but with highlight index 9 and a vignette filter.
     */
    public void applyVignette(View view) {
        freeMemory();
        buttonHightlight(9);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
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
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.VIGNETTE);
        mGPUImage.a(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();

    }


}
