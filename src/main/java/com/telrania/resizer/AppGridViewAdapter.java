/*
 * Binds each grid cell to one AppSettings entry. A new row is inflated once, and its icon and name
 * views are cached in a ViewHolder stored as the row's tag. Every bind then sets the name, loads
 * the icon through Picasso and attaches a click listener for that entry. The constructor and
 * setGridData both point appGridData at the caller's list, and getCount and getView read only that
 * list.
 */
package com.telrania.resizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The home screen's promoted apps: icon and name per cell. A tap on a cell opens the app's link.
 */
public class AppGridViewAdapter extends ArrayAdapter<AppSettings> {
	private Context context;
	private int layoutResourceId;

	/**
	 * This starting empty list is replaced in the constructor, so appGridData always holds the
	 * list given by the caller.
	 */
	private ArrayList<AppSettings> appGridData = new ArrayList<AppSettings>();

	public AppGridViewAdapter(Context context, int layoutResourceId, ArrayList<AppSettings> gridData) {
		super(context, layoutResourceId, gridData);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.appGridData = gridData;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		if (row == null) {
			// The constructor's context must be an Activity, or this cast throws a
			// ClassCastException on the first inflate.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId,parent,false);
			holder = new ViewHolder();
			holder.appIcon = (ImageView) row.findViewById(R.id.app_icon);
			holder.appName = (TextView) row.findViewById(R.id.app_name);
			row.setTag(holder);
		}else{
			holder = (ViewHolder)row.getTag();
		}

		final AppSettings appSettings = this.appGridData.get(position);
		holder.appName.setText(appSettings.getAppName());
		Picasso.with(context).load(appSettings.getAppiconImage()).into(holder.appIcon);
		// The listener is set again on every bind, so a recycled row opens the app of its current
		// position and not the one it showed before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(appSettings.getAppId()));
				context.startActivity(intentMarket);
			}
		});
		return row;
	}

	@Override
	public int getCount() {
		return appGridData.size();
	}

	/**
	 * Keeps the caller's list by reference, so later edits to that list appear after the next
	 * notifyDataSetChanged.
	 */
	public void setGridData(ArrayList<AppSettings> appGridData) {
		this.appGridData = appGridData;
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView appIcon;
		TextView appName;
	}
}
