/*
 * Lists the display texts of one group's Children entries, one menu_item row each. Rows are
 * recycled through a holder kept in the view tag, and a null list gives no rows.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.entity.Children;

import java.util.List;

/**
 * 菜单中一个分组下的款式名称列表（MenuAdapter 每一行里的列表）
 */
public class TextAdapter extends BaseAdapter {

	private Context context;
	private List<Children> childrenList;

	public TextAdapter(Context context, List<Children> childrenList) {
		this.context = context;
		this.childrenList = childrenList;
	}

	@Override
	public int getCount() {
		return childrenList == null ? 0 : childrenList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the Children object itself, so a caller can reach its code as well as
		// the text shown.
		return childrenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_item, null);
			viewHolder.menu_item_text = (TextView) convertView.findViewById(R.id.menu_item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only text is bound, so reusing a row needs no other reset.
		viewHolder.menu_item_text.setText(childrenList.get(position).getText());
		return convertView;
	}

	class ViewHolder {
		TextView menu_item_text;
	}
}
