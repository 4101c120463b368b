/*
 * Supplies one row per lining name for a popup list. The row whose name equals defaultLining gets
 * the selected icon, and each row shows the entry of liningPresent at the same position as its
 * text. Rows are inflated once and then reused through a ViewHolder stored in the view tag.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.deti.R;

import java.util.ArrayList;

public class LiningPopAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Row names; getCount returns 0 when this is null. liningPresent is read at the same index, so
	 * it needs at least as many entries as this list.
	 */
	private ArrayList<String> liningList;
	private String defaultLining;
	private ArrayList<String> liningPresent;
	
	public LiningPopAdapter(Context context, ArrayList<String> liningList, String defaultLining, ArrayList<String> liningPresent) {
		this.context = context;
		this.liningList = liningList;
		this.defaultLining = defaultLining;
		this.liningPresent = liningPresent;
	}
	
	@Override
	public int getCount() {
		return liningList==null?0:liningList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_lining_item, null);
			viewHolder.is_select_icon = (ImageView) convertView.findViewById(R.id.is_select_icon);
			viewHolder.lining_text = (TextView) convertView.findViewById(R.id.lining_text);
			viewHolder.present_color = (ImageView) convertView.findViewById(R.id.present_color);
			viewHolder.presentText = (TextView) convertView.findViewById(R.id.lingning_text);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.is_select_icon.setTag(position);
		}
		// The unselected icon is set first on every bind, so a recycled row that was selected
		// before does not keep the selected icon.
		viewHolder.is_select_icon.setImageResource(R.drawable.icon_unselect);
		// Matching is by string equality, so every name equal to defaultLining shows as selected;
		// defaultLining must not be null or this throws.
		if (defaultLining.equals(liningList.get(position))) {
			viewHolder.is_select_icon.setImageResource(R.drawable.icon_select);
		}
		viewHolder.lining_text.setText(liningList.get(position));
		// Each row shows the text label and hides the colour image.
		viewHolder.presentText.setVisibility(View.VISIBLE);
		viewHolder.present_color.setVisibility(View.GONE);
		viewHolder.presentText.setText(liningPresent.get(position));
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView is_select_icon;
		TextView lining_text;
		ImageView present_color;
		TextView presentText;
	}

}
