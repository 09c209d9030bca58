// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask's colour picker,
// not served by any registry here): told the picked colour when the dialog's OK is pressed.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
