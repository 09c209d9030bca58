package com.telrania.resizer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Preset sizes of the original image, from 90% down to 10% of its width and height. A pick
 * resizes the image in the ImageResizeActivity host and closes the dialog.
 */
public class SizeList extends Dialog {
    ListView sizeListView;
    Context context;
    int w, h;
    ArrayList<int[]> sizes = new ArrayList<int[]>();

    public SizeList(Context context, int w, int h) {
        super(context);
        this.context = context;
        this.w = w;
        this.h = h;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.size_list);
        ArrayList<String> labels = new ArrayList<String>();
        // For example, a 1000 x 800 original gives 900 x 720, 800 x 640, ... 100 x 80. No side
        // goes below 1 pixel.
        for (int percent = 90; percent >= 10; percent -= 10) {
            int nw = Math.max(1, this.w * percent / 100);
            int nh = Math.max(1, this.h * percent / 100);
            this.sizes.add(new int[]{nw, nh});
            labels.add(percent + "%  :  " + nw + " x " + nh);
        }
        this.sizeListView = ((ListView) findViewById(R.id.size_list_view));
        this.sizeListView.setAdapter(new ArrayAdapter<String>(this.context, android.R.layout.simple_list_item_1, labels));
        this.sizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int[] size = SizeList.this.sizes.get(position);
                if (SizeList.this.context instanceof ImageResizeActivity) {
                    ((ImageResizeActivity) SizeList.this.context).customBitSizeImage(size[0], size[1]);
                }
                SizeList.this.dismiss();
            }
        });
    }
}
