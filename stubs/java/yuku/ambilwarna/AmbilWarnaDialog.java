// Stand-in for yuku.ambilwarna.AmbilWarnaDialog (the AmbilWarna colour picker, not served by any
// registry here): instead of a hue/saturation square, a dialog of round swatches (the start
// colour, then evenly spaced hues) and, when alpha is supported, an opacity bar. OK hands the
// picked colour to onOk (opaque unless alpha is supported); cancel, back or a tap outside calls
// onCancel.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers no getDialog, unlike the library's AmbilWarnaDialog, which hands out its AlertDialog;
 * callers here can only show it.
 */
public class AmbilWarnaDialog {
    private static final int HUES = 10;

    private final AlertDialog dialog;
    private final List<View> swatches = new ArrayList<View>();
    private final List<Integer> colors = new ArrayList<Integer>();
    private int selectedColor;

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    public AmbilWarnaDialog(Context context, int color, final boolean supportsAlpha,
            final OnAmbilWarnaListener listener) {
        int opaque = color | 0xff000000;
        colors.add(opaque);
        for (int i = 0; i < HUES; i++) {
            int hue = Color.HSVToColor(new float[]{360f * i / HUES, 1f, 1f});
            if (hue != opaque) {
                colors.add(hue);
            }
        }
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 10;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < colors.size(); i++) {
            if (i % 5 == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            final int swatchColor = colors.get(i);
            View swatch = new View(context);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(swatchColor);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
            swatches.add(swatch);
        }
        select(opaque);

        final SeekBar alphaBar = new SeekBar(context);
        alphaBar.setMax(255);
        alphaBar.setProgress(Color.alpha(color));
        if (supportsAlpha) {
            root.addView(alphaBar);
        }

        dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int alpha = supportsAlpha ? alphaBar.getProgress() : 0xff;
                        listener.onOk(AmbilWarnaDialog.this,
                                (alpha << 24) | (selectedColor & 0x00ffffff));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .create();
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

    public void show() {
        dialog.show();
    }
}
