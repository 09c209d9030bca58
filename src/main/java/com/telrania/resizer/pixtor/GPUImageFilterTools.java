package com.telrania.resizer.pixtor;

import android.content.Context;
import android.graphics.PointF;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the editor's GPUImage filters and moves the adjustable ones with the 0..100 seek bar.
 * The seek bar opens at 50, so each adjustable filter is built with the value that 50 gives.
 */
public class GPUImageFilterTools {

    /**
     * Each ACV_ type reads the curve asset named after it in lower case: ACV_AIMEI reads
     * "aimei.acv", ACV_CURVES01 reads "curves01.acv".
     */
    public enum FilterType {
        BRIGHTNESS, CONTRAST, SATURATION, SHARPEN, VIGNETTE, GAUSSIAN_BLUR, BLEND_OVERLAY,
        ACV_AIMEI, ACV_DANHUANG, ACV_DANLAN, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU, ACV_JIAOPIAN,
        ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI, ACV_WENNUAN,
        ACV_CURVES01, ACV_CURVES02, ACV_CURVES03, ACV_AQUA, ACV_ARROW, ACV_BERRY, ACV_GREEN,
        ACV_MIXED, ACV_YELLOW, ACV_ZEEBRA
    }

    public static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(0.0f);
            case CONTRAST:
                return new GPUImageContrastFilter(1.0f);
            case SATURATION:
                return new GPUImageSaturationFilter(1.0f);
            case SHARPEN:
                return new GPUImageSharpenFilter(0.0f);
            case VIGNETTE:
                // The library's own default centre is the corner (0, 0): centre it on the image.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f},
                        0.3f, 0.75f);
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter(1.0f);
            case BLEND_OVERLAY:
                // The overlay picked in the editor is the second input of the blend.
                GPUImageOverlayBlendFilter blend = new GPUImageOverlayBlendFilter();
                blend.setBitmap(EditImageActivity.overlayImage);
                return blend;
            default:
                // An unreadable curve file leaves the filter's straight curves, which change
                // nothing.
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                try {
                    toneCurve.setFromCurveFileInputStream(context.getAssets().open(
                            type.name().substring(4).toLowerCase(Locale.US) + ".acv"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return toneCurve;
        }
    }

    /**
     * Filters without a setting (the curves and the overlay blend) ignore adjust.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(final GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(final int percentage) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                // A higher value starts the darkening nearer the centre; 50 gives the default 0.3.
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.6f, 0.0f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percentage, 0.0f, 2.0f));
            }
        }

        // Maps 0..100 linearly onto start..end.
        private float range(final int percentage, final float start, final float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
