package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import jp.co.cyberagent.android.gpuimage.ac;

/**
 * Hosts the image-editing tools; each apply method hides the other tool panels and opens the GPU
 * filter panels. Their single View parameter is unused and fits the android:onClick handler
 * signature.
 */
public class EditImageActivity extends Activity implements View.OnClickListener {
    public ImageButton hide_view;
    private GridView stickerGridView, stickerGridViewCategory;
    LinearLayout rotLayout, shapeLayout, removeShapeScroll, layoutGpu, sizelayout, opacitylayout, shadowlayout;
    private View framelayout, overlaylayout, stickerlayout, effect_layout;
    private jp.co.cyberagent.android.gpuimage.a_2 mGPUImage;
    ac filter;
    ImageView textHide;
    HorizontalScrollView textbuttonscroll;
    Bitmap filterImage;
    SeekBar filterseekBar;
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    /**
     * Opens the Gaussian blur tool. Unlike brightness and contrast, it leaves textHide as it is.
     */
    public void applyBlur(View view) {
        freeMemory();
        buttonHightlight(13);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        // removeShapeScroll is hidden only together with a visible shapeLayout; if shapeLayout is
        // already gone, removeShapeScroll keeps its current state.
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
        // The slider is put back to 50 on every tool switch, before the new filter and adjuster
        // exist, so each tool opens at the same position whatever the last one left.
        filterseekBar.setProgress(50);
        mGPUImage.a(filterImage);
        // A new filter instance is created on each call, so settings from an earlier visit to this
        // tool are not carried over.
        filter = GPUImageFilterTools.createFilterForType(
                this,
                GPUImageFilterTools.FilterType.GAUSSIAN_BLUR);
        mGPUImage.a(filter);

        // The adjuster wraps the same instance just passed to mGPUImage. Replacing filter and
        // mFilterAdjuster together keeps them paired; an adjuster from the previous tool is no
        // longer referenced here.
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();
    }

    /**
     * Opens the brightness tool with the same panel changes as contrast.
     */
    public void applyBrightness(View view) {
        freeMemory();
        buttonHightlight(5);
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
        effect_layout.setVisibility(View.VISIBLE);
        layoutGpu.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this,
                GPUImageFilterTools.FilterType.BRIGHTNESS);
        mGPUImage.a(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();

    }

    /**
     * Opens the contrast tool; it differs from brightness only in the filter type and the
     * highlight index.
     */
    public void applyContrast(View view) {

        freeMemory();
        buttonHightlight(6);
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
        filter = GPUImageFilterTools.createFilterForType(
                this,
                GPUImageFilterTools.FilterType.CONTRAST);
        mGPUImage.a(filter);

        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();
    }

}
