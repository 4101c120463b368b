/*
 * Fills a list of color choices where each row shows a color name, a swatch painted from the
 * matching color value, and a selected icon on the row whose name equals defaultColor. colorList
 * and colorValueList are read at the same position, so they must have the same length and order.
 * Rows are recycled through a ViewHolder kept in the row view's tag.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.deti.R;

import java.util.ArrayList;

public class ColorPopAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> colorList;
	/**
	 * Compared with each name through equals in getView, so it must not be null.
	 */
	private String defaultColor; // 默认的颜色
	/**
	 * Each entry is appended to a prefix string resource and the result goes to Color.parseColor,
	 * which throws IllegalArgumentException if the combined text is not a color format it accepts.
	 */
	private ArrayList<String> colorValueList;

	public ColorPopAdapter(Context context, ArrayList<String> colorList,
			String defaultColor, ArrayList<String> colorValueList) {
		super();
		this.context = context;
		this.colorList = colorList;
		this.defaultColor = defaultColor;
		this.colorValueList = colorValueList;
	}

	@Override
	public int getCount() {
		// The row count follows colorList only, so colorValueList must hold at least as many
		// entries.
		return colorList == null ? 0 : colorList.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pop_lining_item, null);
			holder.is_select_icon = (ImageView) convertView
					.findViewById(R.id.is_select_icon);
			holder.lining_text = (TextView) convertView
					.findViewById(R.id.lining_text);
			holder.present_color = (ImageView) convertView
					.findViewById(R.id.present_color);
			holder.lingning_text = (TextView) convertView
					.findViewById(R.id.lingning_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.is_select_icon.setTag(Integer.valueOf(position));
		}
		// The icon is reset to unselected first, so a recycled row shows the selected icon only
		// when its own name matches defaultColor.
		holder.is_select_icon.setImageResource(R.drawable.icon_unselect);
		if (defaultColor.equals(colorList.get(position))) {
			holder.is_select_icon.setImageResource(R.drawable.icon_select);
		}
		holder.lining_text.setText(colorList.get(position));
		String color = context.getResources().getString(R.string.color_reletive)+ colorValueList.get(position);
		holder.present_color.setBackgroundColor(Color.parseColor(color));
		return convertView;
	}

	class ViewHolder {
		ImageView is_select_icon;
		TextView lining_text;
		TextView lingning_text;
		ImageView present_color;
	}
}
