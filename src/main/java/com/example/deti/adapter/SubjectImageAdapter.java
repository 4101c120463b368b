/*
 * Shows each subject as a full-row image whose height is derived from a width passed in. Unlike
 * the other adapters, it takes its display options, loading listener and image loader from the
 * caller, so the page chooses placeholders and caching and can share them with other lists. Rows
 * are recycled through a holder kept in the view tag.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.deti.R;
import com.example.deti.entity.Subject;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页的专题列表，每一行是专题的图片，图片高度是屏幕宽度的一半
 */
public class SubjectImageAdapter extends BaseAdapter {

	private Context context;
	private List<Subject> subjectList;
	private int width;
	private DisplayImageOptions displayImageOptions;
	private ImageLoadingListenerImpl imageLoadingListener;
	private ImageLoader imageLoader;

	public SubjectImageAdapter(Context context, List<Subject> subjectList, int width,
			DisplayImageOptions displayImageOptions, ImageLoadingListenerImpl imageLoadingListener,
			ImageLoader imageLoader) {
		this.context = context;
		this.subjectList = subjectList;
		this.width = width;
		this.displayImageOptions = displayImageOptions;
		this.imageLoadingListener = imageLoadingListener;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// A null subject list gives an empty list rather than an error.
		return subjectList == null ? 0 : subjectList.size();
	}

	@Override
	public Object getItem(int position) {
		return subjectList.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.subject_item, null);
			viewHolder.subject_image = (ImageView) convertView.findViewById(R.id.subject_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 图片的父布局是 LinearLayout
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.subject_image.getLayoutParams();
		// Only the height is set; the width comes from the layout. A width of 1080 gives a height
		// of 540, and an odd width rounds down.
		params.height = width / 2;
		viewHolder.subject_image.setLayoutParams(params);
		// Of the subject, only the image path is used. id and name are not shown by this adapter.
		imageLoader.displayImage("http://203.0.113.10/Isonoe" + subjectList.get(position).getImage(),
				viewHolder.subject_image, displayImageOptions, imageLoadingListener);
		return convertView;
	}

	class ViewHolder {
		ImageView subject_image;
	}
}
