/*
 * Lists designs as rows of square image, name and price, with the square sized from a screen
 * height given at construction. Rows are recycled through a ViewHolder kept in the view tag.
 * getCount reads myLikedesigns directly, so totalCount plays no part in what is drawn.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.entity.Design;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的收藏和我的足迹共用的列表：图片、名称、价格。
 * myLikedesigns 和 totalCount 由页面在加载下一页后直接更新。
 */
public class MyLikeDesignAdapter extends BaseAdapter {

	private Context context;
	public List<Design> myLikedesigns;
	/**
	 * 已经加载的条数，页面用它和总条数比较决定是否请求下一页
	 */
	public int totalCount;
	private int height;
	private DisplayImageOptions displayImageOptions;
	private ImageLoadingListenerImpl imageLoadingListener;
	private ImageLoader imageLoader;

	public MyLikeDesignAdapter(Context context, List<Design> myLikedesigns, int height) {
		this.context = context;
		this.myLikedesigns = myLikedesigns;
		// totalCount starts as the size of the initial list, or zero when the list is null.
		// Nothing in this class changes it afterwards.
		this.totalCount = myLikedesigns == null ? 0 : myLikedesigns.size();
		this.height = height;
		int defaultImage = R.drawable.default_image_bg;
		displayImageOptions = new DisplayImageOptions.Builder()
				.showStubImage(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading()
				.build();
		imageLoadingListener = new ImageLoadingListenerImpl();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return myLikedesigns == null ? 0 : myLikedesigns.size();
	}

	@Override
	public Object getItem(int position) {
		return myLikedesigns.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.my_collection_item_layout, null);
			viewHolder.design_image = (ImageView) convertView.findViewById(R.id.design_image);
			viewHolder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
			viewHolder.goods_item_price = (TextView) convertView.findViewById(R.id.goods_item_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 图片是正方形，边长为屏幕高度的六分之一；父布局是 LinearLayout
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.design_image.getLayoutParams();
		// Integer division: a height of 1920 gives 320-pixel sides, and any remainder is dropped.
		params.width = height / 6;
		params.height = height / 6;
		// The params are set again on every bind, so new rows and recycled rows get the same size.
		viewHolder.design_image.setLayoutParams(params);
		Design design = myLikedesigns.get(position);
		// The design's image path is appended to the same server prefix that the other adapters
		// use.
		imageLoader.displayImage("http://203.0.113.10/Isonoe" + design.getImage(), viewHolder.design_image,
				displayImageOptions, imageLoadingListener);
		viewHolder.goods_name.setText(design.getName());
		// The price is formatted as in the order goods list, e.g. 128.5 becomes the symbol
		// followed by " 128.5".
		StringBuffer stringBuffer = new StringBuffer(context.getResources().getString(R.string.renminbi))
				.append(" ").append(design.getPrice());
		viewHolder.goods_item_price.setText(stringBuffer.toString());
		return convertView;
	}

	class ViewHolder {
		ImageView design_image;
		TextView goods_name;
		TextView goods_item_price;
	}
}
