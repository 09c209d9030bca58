/*
 * Shows AppXML items as grid cells, each an image loaded by Glide, with the launcher icon shown
 * while loading or on error, plus a checkbox. Checked states are kept in a SparseBooleanArray
 * keyed by list position. getView tags each checkbox with its position, and one shared listener
 * writes changes under that tag. The two getChecked methods walk the positions in the same order,
 * so their lists line up index for index. setGridData swaps the list and clears every check.
 */
package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrania.resizer.R;

import java.util.ArrayList;

public class GridViewAdapter extends ArrayAdapter<AppXML> {

    private Context mContext;
    private int layoutResourceId;
    private ArrayList<AppXML> mGridData = new ArrayList<AppXML>();
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The position comes from the checkbox tag, so the tag must be set before any change
            // can fire.
            mSparseBooleanArray.put((Integer) compoundButton.getTag(),isChecked);
        }
    };

    private SparseBooleanArray mSparseBooleanArray;
    /**
     * mContext must be an Activity, since getView casts it to get a LayoutInflater.
     */
    public GridViewAdapter(Context mContext, int layoutResourceId, ArrayList<AppXML> mGridData) {
        super(mContext, layoutResourceId, mGridData);
        mSparseBooleanArray = new SparseBooleanArray();
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mGridData = mGridData;
    }

    /**
     * Positions never set read as false in the sparse array, so only items that were checked are
     * returned, in list order.
     */
    public ArrayList<String> getCheckedItemName() {
        ArrayList<String> mTempArry = new ArrayList<String>();
        for (int i = 0; i < mGridData.size(); i++) {
            if (mSparseBooleanArray.get(i)) {
                mTempArry.add(mGridData.get(i).getName());
            }
        }
        return mTempArry;
    }
    public ArrayList<String> getCheckedItemsUrls() {
        ArrayList<String> mTempArry = new ArrayList<String>();
        for (int i = 0; i < mGridData.size(); i++) {
            if (mSparseBooleanArray.get(i)) {
                mTempArry.add(mGridData.get(i).getImage());
            }
        }
        return mTempArry;
    }

    /**
     * Counts the field list rather than ArrayAdapter's own one, so the count follows setGridData.
     * getItem is not overridden and still reads the list passed to the constructor.
     */
    @Override
    public int getCount() {
        return mGridData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder ;
        if (row == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) row.findViewById(R.id.imageView1);
            holder.checkBox= (CheckBox) row.findViewById(R.id.checkBox1);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        AppXML item = mGridData.get(position);
        Glide.with(mContext).load(item.getImage()).centerCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.imageView);
        // The tag is updated before setChecked. On a recycled row the shared listener is still
        // attached, so setChecked may fire it, and it must write to the new position. For example,
        // a row moving from checked position 2 to unchecked position 10 calls setChecked(false)
        // with tag 10, which leaves position 2 checked.
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(mSparseBooleanArray.get(position));
        holder.checkBox.setOnCheckedChangeListener(mCheckedChangeListener);
        return row;
    }

    /**
     * The count follows the new list, and checked states start afresh for its items.
     */
    public void setGridData(ArrayList<AppXML> mGridData) {
        this.mGridData = mGridData;
        mSparseBooleanArray.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView titleTextView;
        ImageView imageView;
        CheckBox checkBox;
    }
}
