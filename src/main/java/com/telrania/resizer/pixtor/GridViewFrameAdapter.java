/*
 * Backs the frame grid with AppXML items, each cell showing a Glide-loaded image, with the
 * launcher icon while loading or on error, and a checkbox. A SparseBooleanArray keyed by list
 * position holds the checked states. getView tags each checkbox with its position, and one shared
 * listener records changes under that tag. getCheckedItemName and getCheckedItemsUrls walk the
 * positions in the same order, so their results pair up by index. setGridData replaces the list
 * and clears all checks.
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

public class GridViewFrameAdapter extends ArrayAdapter<AppXML> {

    private Context mContext;
    private int layoutResourceId;
    private ArrayList<AppXML> mGridData = new ArrayList<AppXML>();
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Writes under the position taken from the tag, so getView must set the tag before a
            // change can fire.
            mSparseBooleanArray.put((Integer) compoundButton.getTag(),isChecked);
        }
    };

    private SparseBooleanArray mSparseBooleanArray;


    /**
     * The context must be an Activity, because getView casts it to obtain a LayoutInflater.
     */
    public GridViewFrameAdapter(Context mContext, int layoutResourceId, ArrayList<AppXML> mGridData) {
        super(mContext, layoutResourceId, mGridData);
        mSparseBooleanArray = new SparseBooleanArray();
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mGridData = mGridData;
    }

    /**
     * The sparse array returns false for positions never set, so only checked items are collected,
     * in list order.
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
     * Counts the field list, not ArrayAdapter's internal one, so it follows setGridData. getItem
     * is not overridden and keeps reading the constructor's list.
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
        // Setting the tag before setChecked matters: a recycled row keeps the shared listener, so
        // setChecked can fire it and must write to the new position. For example, a row reused
        // from checked position 2 for unchecked position 10 fires with tag 10 and false, so
        // position 2 stays checked.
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
