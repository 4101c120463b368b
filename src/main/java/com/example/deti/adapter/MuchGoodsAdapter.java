/*
 * Shows the goods of one order as rows of image, design name and unit price. The constructor
 * builds one set of display options and one loading listener, and every row shares them. getView
 * reuses inflated rows through a ViewHolder kept in the view tag, so for each position only the
 * bound data changes.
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
import com.example.deti.entity.OrderDetail;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单列表中一个订单的商品：图片、名称、单价
 */
public class MuchGoodsAdapter extends BaseAdapter {

	private Context context;
	private List<OrderDetail> orderDetails;
	private DisplayImageOptions displayImageOptions;
	private ImageLoadingListenerImpl imageLoadingListener;
	private ImageLoader imageLoader;

	public MuchGoodsAdapter(Context context, List<OrderDetail> orderDetails) {
		this.context = context;
		this.orderDetails = orderDetails;
		int defaultImage = R.drawable.default_image_bg;
		// The same placeholder stands in while loading, for an empty path and on failure.
		// resetViewBeforeLoading clears a recycled row's old picture, so it does not keep showing
		// the previous item while the new one loads.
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
		return orderDetails == null ? 0 : orderDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return orderDetails.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.much_goods_adapter_item, null);
			viewHolder.order_goods_image = (ImageView) convertView.findViewById(R.id.order_goods_image);
			viewHolder.goods_item_name = (TextView) convertView.findViewById(R.id.goods_item_name);
			viewHolder.goods_item_price = (TextView) convertView.findViewById(R.id.goods_item_price);
			// The holder is stored in the tag so that recycled rows skip the three findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderDetail orderDetail = orderDetails.get(position);
		// The detail's image path is appended to the fixed server prefix, so a path such as
		// "/a.jpg" is requested as the prefix followed by "/a.jpg".
		imageLoader.displayImage("http://203.0.113.10/Isonoe" + orderDetail.getDesignImage(),
				viewHolder.order_goods_image, displayImageOptions, imageLoadingListener);
		viewHolder.goods_item_name.setText(orderDetail.getDesignName());
		// The price text is the currency string, a space, then the double as Java prints it, so a
		// price of 99.0 shows as the symbol followed by " 99.0".
		StringBuffer stringBuffer = new StringBuffer(context.getResources().getString(R.string.renminbi))
				.append(" ").append(orderDetail.getPrice());
		viewHolder.goods_item_price.setText(stringBuffer.toString());
		return convertView;
	}

	class ViewHolder {
		ImageView order_goods_image;
		TextView goods_item_name;
		TextView goods_item_price;
	}
}
