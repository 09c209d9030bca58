package com.telrania.resizer.textSticker;

import android.view.MotionEvent;

/**
 * Removes the current sticker when the finger lifts from the icon.
 */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerViewLayout stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerViewLayout stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
