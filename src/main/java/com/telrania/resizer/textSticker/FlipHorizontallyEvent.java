package com.telrania.resizer.textSticker;

import android.view.MotionEvent;

/**
 * Mirrors the current sticker horizontally when the finger lifts from the icon.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerViewLayout stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerViewLayout stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(StickerViewLayout.FLIP_HORIZONTALLY);
    }
}
