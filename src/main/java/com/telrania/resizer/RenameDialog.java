/*
 * Dialog that takes a new file name and, when shown over ImageResizeActivity, passes it to
 * renameImage before closing.
 */
package com.telrania.resizer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class RenameDialog extends Dialog {
    EditText rename;
    Button renamebtn;
    Context context;
    String nameOfFile;

    public RenameDialog(Context context) {
        super(context);
        this.context = context;
    }

    private boolean isEmpty(EditText text) {
        return text.getText().toString().trim().length() <= 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rename_dialog);
        this.rename = (EditText) findViewById(R.id.rename_textView);
        this.renamebtn = (Button) findViewById(R.id.rename_ok);
        this.renamebtn.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // The text is passed as typed, without trimming or checks, so spaces or an empty
                // entry go into the file name; renameImage appends .png.
                nameOfFile = rename.getText().toString();
                if (context instanceof ImageResizeActivity) {
                    ((ImageResizeActivity) context).renameImage(nameOfFile);
                }

                // Dismisses whether or not the rename succeeded; renameImage gives no feedback.
                dismiss();
            }
        });
    }
}
