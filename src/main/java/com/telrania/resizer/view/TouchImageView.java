package com.telrania.resizer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted in the middle, then pinched between setMinZoom and
 * setMaxZoom times that fitted size and dragged. A picture wider (taller) than the view cannot be
 * dragged past its edges; a narrower (shorter) one stays centred that way.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private float zoom = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newZoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                matrix.postScale(newZoom / zoom, newZoom / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = newZoom;
                keepInside();
                return true;
            }
        });
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Scales the picture to fit the view, centred, at zoom 1.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f, (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    private void keepInside() {
        Drawable drawable = getDrawable();
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(inside(bounds.left, bounds.right, getWidth()), inside(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * The shift along one axis that centres a picture smaller than the view or closes a gap at
     * one edge of a larger one.
     */
    private static float inside(float start, float end, int size) {
        if (end - start <= size) {
            return (size - start - end) / 2f;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // The drag follows the middle of the fingers that stay down; it starts again whenever a
        // finger goes down or up, so the picture does not jump.
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            keepInside();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
