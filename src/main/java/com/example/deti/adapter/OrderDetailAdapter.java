/*
 * Shows the line items of one order. Each row gives the designer name between two string
 * resources, the design image loaded through Universal Image Loader, colour, fabric, quantity,
 * unit price, and quantity times price. Tapping the designer area opens DesignerDetailActivity
 * with the item's username, and tapping the goods area opens GoodsDetailActivity with its design
 * id. Image options and the loader are prepared once in the constructor and shared by all rows.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.entity.OrderDetail;
import com.example.deti.my.DesignerDetailActivity;
import com.example.deti.my.GoodsDetailActivity;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter{

	public OrderDetailAdapter(Context context, List<OrderDetail> orderDetails) {
		this.context = context;
		this.orderDetails = orderDetails;
		// The same default drawable covers the placeholder while loading, an empty URI and a
		// failed load.
		final int icon = R.drawable.default_image_bg;
		// Images are cached in memory and on disk. resetViewBeforeLoading clears a recycled
		// ImageView so it does not show the previous row's picture while the new one loads.
		displayImageOptions = new DisplayImageOptions.Builder()
		.showStubImage(icon)
		.showImageForEmptyUri(icon)
		.showImageOnFail(icon)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.resetViewBeforeLoading()
		.build();
		imageLoadingListener = new ImageLoadingListenerImpl();
		if (imageLoader == null) {
			// ImageLoader.getInstance returns the library's single shared loader, which must have
			// been initialised with a configuration before displayImage runs.
			imageLoader = ImageLoader.getInstance();
		}
	}
	private Context context;
	private List<OrderDetail> orderDetails;
	private DisplayImageOptions displayImageOptions; 
	private ImageLoadingListenerImpl imageLoadingListener;
	private ImageLoader imageLoader;
	@Override
	public int getCount() {
		return orderDetails==null?0:orderDetails.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item, null);
			viewHolder.designer_order_detail = (TextView) convertView.findViewById(R.id.designer_order_detail);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.order_detail_item_image);
			viewHolder.order_detail_color = (TextView) convertView.findViewById(R.id.order_detail_color);
			viewHolder.order_detail_item_number = (TextView) convertView.findViewById(R.id.order_detail_item_number);
			viewHolder.order_detail_price = (TextView) convertView.findViewById(R.id.order_detail_price);
			viewHolder.order_to_designer = (RelativeLayout) convertView.findViewById(R.id.order_to_designer);
			viewHolder.click_to_goods_detail_page = (LinearLayout) convertView.findViewById(R.id.click_to_goods_detail_page);
			viewHolder.goods_name_order = (TextView) convertView.findViewById(R.id.goods_name_order);
			viewHolder.pay_order_lining = (TextView) convertView.findViewById(R.id.pay_order_lining);
			viewHolder.single_total_price = (TextView) convertView.findViewById(R.id.single_total_price);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		StringBuffer stringBuffer = new StringBuffer(context.getResources().getString(R.string.cikuanyou));
		stringBuffer.append(orderDetails.get(position).getRealname()).append(context.getResources().getString(R.string.sheji));
		viewHolder.designer_order_detail.setText(stringBuffer.toString());
		// The item's image path is appended to a fixed server prefix to form the full URL.
		imageLoader.displayImage("http://203.0.113.10/Isonoe" + orderDetails.get(position).getDesignImage(), viewHolder.imageView, displayImageOptions, imageLoadingListener);
		viewHolder.order_detail_color.setText(orderDetails.get(position).getColor());
		// Appending "" turns the number into its text form.
		viewHolder.order_detail_item_number.setText(orderDetails.get(position).getCount()+"");
		viewHolder.goods_name_order.setText(orderDetails.get(position).getDesignName());
		viewHolder.order_detail_price.setText(orderDetails.get(position).getPrice()+"");
		viewHolder.pay_order_lining.setText(orderDetails.get(position).getFabricName());
		// The row total is quantity multiplied by unit price; for example, count 2 and price 150
		// show 300.
		viewHolder.single_total_price.setText(orderDetails.get(position).getCount()*orderDetails.get(position).getPrice()+"");
		// Listeners are set again on every bind, so a recycled row opens the item at its current
		// position, captured as the final position.
		viewHolder.order_to_designer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DesignerDetailActivity.class); // 跳转到设计师详情页
				intent.putExtra("username", orderDetails.get(position).getUsername());
				context.startActivity(intent);
			}
		});
		viewHolder.click_to_goods_detail_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class); // 跳转到商品详情页
				intent.putExtra("designId", orderDetails.get(position).getDesignId());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	public class ViewHolder{
		public TextView designer_order_detail;
		public ImageView imageView;
		public TextView order_detail_color;
		public TextView order_detail_item_number;
		public TextView order_detail_price;
		public RelativeLayout order_to_designer;
		public LinearLayout click_to_goods_detail_page;
		public TextView goods_name_order;
		public TextView pay_order_lining;
		public TextView single_total_price;
	}

}
