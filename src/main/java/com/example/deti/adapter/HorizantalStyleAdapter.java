/*
 * Feeds a list widget one row per Children entry, showing only its display text; a null list is
 * treated as empty.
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
 * 女装/男装页顶部横向的款式标签。每一项是一个 LinearLayout，第 0 个子 View 是显示名称的 TextView
 */
public class HorizantalStyleAdapter extends BaseAdapter {

	private Context context;
	private List<Children> childrenList;

	public HorizantalStyleAdapter(Context context, List<Children> childrenList) {
		this.context = context;
		this.childrenList = childrenList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are not reached for it.
		return childrenList == null ? 0 : childrenList.size();
	}

	@Override
	public Object getItem(int position) {
		return childrenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered. There is no holder here, so a
		// recycled row has its TextView looked up again with findViewById on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.horizontal_list_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.style_text);
		// Only the text is bound. The code value stays on the Children object that getItem
		// returns.
		textView.setText(childrenList.get(position).getText());
		return convertView;
	}
}
