/*
 * Tests StickerViewLayout directly. The first addText builds one 400 by 400 layer with a delete
 * icon, constrained dragging and a listener, and later calls add more text stickers to that same
 * layer. The listener is a dynamic proxy that appends the name of each called method to told, so a
 * test reads the layer's last callback from the end of that list. touch() feeds single-pointer
 * MotionEvents through dispatchTouchEvent.
 */
package com.telrania.resizer.textSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rules of the text layer that the editor's job tests do not reach: the delete icon, a touch
 * beside every sticker, and a constrained drag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewLayoutTest {

    /**
     * Grows for the whole test; only its last entry is checked.
     */
    private final List<String> told = new ArrayList<>();
    private StickerViewLayout layer;

    /**
     * The layer is created lazily on the first call, and JUnit makes a new test instance per test,
     * so each test gets a fresh layer.
     */
    private TextSticker addText(String text) {
        Context app = RuntimeEnvironment.getApplication();
        if (layer == null) {
            layer = new StickerViewLayout(app, null);
            layer.layout(0, 0, 400, 400);
            // As the editor sets them up: delete on the right-top corner, the layer constrained.
            BitmapStickerIcon delete = new BitmapStickerIcon(new ColorDrawable(), 1);
            delete.setIconEvent(new DeleteIconEvent());
            layer.setIcons(Arrays.asList(delete));
            layer.setConstrained(true);
            // Every interface method, whatever its name, is answered by recording that name, and
            // the Boolean from told.add is what the proxy returns.
            layer.setOnStickerOperationListener((StickerViewLayout.OnStickerOperationListener) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{StickerViewLayout.OnStickerOperationListener.class},
                    (proxy, method, args) -> told.add(method.getName())));
        }
        TextSticker sticker = new TextSticker(app);
        sticker.setDrawable(new ColorDrawable());
        sticker.setText(text);
        sticker.resizeText();
        layer.addSticker(sticker);
        return sticker;
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state. The result says whether the
        // layer took the event.
        return layer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theDeleteIconRemovesOnlyTheCurrentSticker() {
        TextSticker below = addText("below");
        TextSticker top = addText("top");
        float[] corners = new float[8];
        top.getCorners(corners);

        // The second x,y pair of the eight corner values, pressed and released as the spot where
        // the delete icon sits.
        touch(MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(MotionEvent.ACTION_UP, corners[2], corners[3]);

        assertNull(layer.getCurrentSticker());
        assertEquals("onStickerDeleted", told.get(told.size() - 1));
        PointF centre = top.getMappedCenter();
        touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        // Pressing where top was now selects below, so the delete removed only the sticker that
        // was current.
        assertSame(below, layer.getCurrentSticker());
    }

    @Test
    public void aTouchBesideEveryStickerPassesThroughAndADragStaysInside() {
        TextSticker sticker = addText("Hello");

        // Point (2, 398) lies near the layer's left-bottom corner, outside the sticker: the event
        // is not taken, and the sticker stays current.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 2, 398));
        assertEquals("onStickerNotClicked", told.get(told.size() - 1));
        assertSame(sticker, layer.getCurrentSticker());

        PointF centre = sticker.getMappedCenter();
        touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        // A drag of 1000 right and 1000 up from the centre. Because the layer is constrained, the
        // centre stops at its right and top edges, at x 400 and y 0.
        touch(MotionEvent.ACTION_MOVE, centre.x + 1000, centre.y - 1000);
        touch(MotionEvent.ACTION_UP, centre.x + 1000, centre.y - 1000);

        assertEquals(400f, sticker.getMappedCenter().x, 1e-3f);
        assertEquals(0f, sticker.getMappedCenter().y, 1e-3f);
        assertEquals("onStickerDragFinished", told.get(told.size() - 1));
    }
}
