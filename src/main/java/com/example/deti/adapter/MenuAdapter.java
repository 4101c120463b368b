/*
 * Builds a two-level menu in which each top entry is a DesignStyle whose children fill a nested
 * ListView through TextAdapter. A tap on a child passes that child's code and text to the
 * IClassSelect callback given at construction. Views are reused through a ViewHolder kept in the
 * view tag.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.entity.DesignStyle;
import com.example.deti.util.Util;

import java.util.List;

public class MenuAdapter extends BaseAdapter{
	private Context context;
	private List<DesignStyle> designStyleList;
	private IClassSelect iClassSelect;
	
	public MenuAdapter(Context context, List<DesignStyle> designStyleList, IClassSelect iClassSelect) {
		this.context = context;
		this.designStyleList = designStyleList;
		this.iClassSelect = iClassSelect;
	}
	@Override
	public int getCount() {
		return designStyleList==null?0:designStyleList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_adapter, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.menu_text);
			viewHolder.listView = (ListView) convertView.findViewById(R.id.menu_list);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only position 0 gets the female label; every other position, not just 1, gets the male
		// label.
		if (position == 0) {
			viewHolder.textView.setText(context.getResources().getString(R.string.female_cloth));
		}else {
			viewHolder.textView.setText(context.getResources().getString(R.string.male_cloth));
		}
		// A new TextAdapter is built on every bind, so a recycled row always shows the children of
		// its current position.
		TextAdapter textAdapter = new TextAdapter(context, designStyleList.get(position).getChildren());
		viewHolder.listView.setAdapter(textAdapter);
		viewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
				iClassSelect.classSelect(designStyleList.get(position).getChildren().get(childPosition).getCode(), designStyleList.get(position).getChildren().get(childPosition).getText());
			}
		});
		// Runs after the adapter is set, so it works on this entry's child rows.
		Util.setListViewHeightBasedOnChildren(viewHolder.listView);
		return convertView;
	}

	class ViewHolder{
		TextView textView;
		ListView listView;
	}
	/**
	 * Implemented by the caller to receive the chosen child's code and display text.
	 */
	public interface IClassSelect{
		public void classSelect(String code, String text);
	}
}
