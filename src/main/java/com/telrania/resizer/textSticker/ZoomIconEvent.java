package com.telrania.resizer.textSticker;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and turns the current sticker around its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerViewLayout stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerViewLayout stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
