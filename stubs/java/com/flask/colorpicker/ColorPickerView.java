// Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask's colour picker, not served by any
// registry here): instead of a colour wheel, rows of round swatches (the start colour, then
// evenly spaced hues); a tap selects one and rings it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout {
    private static final int PER_ROW = 5;

    private final List<View> swatches = new ArrayList<View>();
    private final List<Integer> colors = new ArrayList<Integer>();
    private int selectedColor;

    /**
     * Only CIRCLE here; the library also has FLOWER, and draws either type as a colour wheel.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        setOrientation(VERTICAL);
        colors.add(initialColor);
        for (int i = 0; i < density; i++) {
            int hue = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            if (hue != initialColor) {
                colors.add(hue);
            }
        }
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int margin = size / 10;
        LinearLayout row = null;
        for (int i = 0; i < colors.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final int color = colors.get(i);
            View swatch = new View(context);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(color);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
            swatches.add(swatch);
        }
        select(initialColor);
    }

    private void select(int color) {
        selectedColor = color;
        for (int i = 0; i < swatches.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors.get(i));
            circle.setStroke(colors.get(i) == color ? 6 : 1, Color.DKGRAY);
            swatches.get(i).setBackground(circle);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
