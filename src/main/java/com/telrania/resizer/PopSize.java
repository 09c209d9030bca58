/*
 * Dialog that reads a width and height typed by the user and asks the hosting screen to resize to
 * them. On OK each field is parsed, with blank or non-numeric input counted as 0. Only when both
 * values are positive does it call the host, using the aspect-ratio box to choose between bounded
 * compression and exact scaling. It closes either way.
 */
package com.telrania.resizer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class PopSize extends Dialog {
    EditText width, height;
    Button ok;
    int w, h;
    /**
     * The host screen; its type decides whose resize methods are called.
     */
    Context context;
    CheckBox aspectRatio;

    public PopSize(Context context) {
        super(context);
        this.context = context;
    }

    private boolean isEmpty(EditText text) {
        return text.getText().toString().trim().length() <= 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_dialog);
        this.width = (EditText) findViewById(R.id.width);
        this.height = (EditText) findViewById(R.id.height);
        this.aspectRatio = (CheckBox) findViewById(R.id.asp_ratio);
        this.ok = (Button) findViewById(R.id.ok);
        this.ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Integer.parseInt rejects surrounding spaces and values beyond int range, so
                    // those inputs also become 0.
                    w = Integer.parseInt(width.getText().toString());
                } catch (NumberFormatException e) {
                    w = 0;
                }
                try {
                    h = Integer.parseInt(height.getText().toString());
                } catch (NumberFormatException e) {
                    h = 0;
                }
                if (w > 0 && h > 0) {
                    // ImageResizeActivity and BatchResize expose methods of the same names; a
                    // checked box picks customCompressImage, otherwise customBitSizeImage.
                    if (context instanceof ImageResizeActivity) {
                        if (aspectRatio.isChecked())
                            ((ImageResizeActivity) context).customCompressImage(view, w, h);
                        else
                            ((ImageResizeActivity) context).customBitSizeImage(w, h);
                        width.setText("");
                        height.setText("");
                    }
                    if (context instanceof BatchResize) {
                        if (aspectRatio.isChecked())
                            ((BatchResize) context).customCompressImage(view, w, h);
                        else
                            ((BatchResize) context).customBitSizeImage(w, h);
                        width.setText("");
                        height.setText("");
                    }
                }
                dismiss();
            }
        });
    }
}
