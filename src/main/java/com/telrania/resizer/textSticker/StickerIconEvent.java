package com.telrania.resizer.textSticker;

import android.view.MotionEvent;

/**
 * What a BitmapStickerIcon does when the finger that went down on it moves or lifts.
 */
public interface StickerIconEvent {

    void onActionMove(StickerViewLayout stickerView, MotionEvent event);

    void onActionUp(StickerViewLayout stickerView, MotionEvent event);
}
