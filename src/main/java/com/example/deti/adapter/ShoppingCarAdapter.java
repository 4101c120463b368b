/*
 * Backs the shopping cart list, one row per goods entry of an OrderGoods. Each row shows the
 * entry's first image, name, fabric and colour, price and quantity, plus minus and plus buttons
 * and a selectable area. Quantity changes and selection toggles are reported through the
 * IchangeCount callback. Selection state lives in one SelectedTon per goods entry, created once in
 * the constructor and indexed by position, so it survives view recycling; the caller supplies the
 * ImageLoader.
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
import com.example.deti.entity.OrderGoods;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShoppingCarAdapter extends BaseAdapter{
	public OrderGoods orderGoods;
	/**
	 * Holds one entry per goods item, filled in the constructor; getView indexes it by position,
	 * so positions beyond the list size at construction have no entry.
	 */
	private ArrayList<SelectedTon> selectedTonArrayList = new ArrayList<SelectedTon>();
	private Context context;
	private IchangeCount ichangeCount;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayImageOptions; 
	private ImageLoadingListenerImpl imageLoadingListener;
	
	public ShoppingCarAdapter(Context context, OrderGoods orderGoods, IchangeCount ichangeCount,  ImageLoader imageLoader) {
		this.context = context;
		this.orderGoods = orderGoods;
		this.ichangeCount = ichangeCount;
		this.imageLoader = imageLoader;
		
		final int icon = R.drawable.default_image_bg;
		displayImageOptions = new DisplayImageOptions.Builder()
		.showStubImage(icon)
		.showImageForEmptyUri(icon)
		.showImageOnFail(icon)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.resetViewBeforeLoading()
		.build();
		
		imageLoadingListener = new ImageLoadingListenerImpl();
		
		// The constructor reads the goods list directly, so orderGoods and its goods list must be
		// non-null here.
		int maxCount = orderGoods.getGoodsList().size();
		for (int i = 0; i < maxCount; i++) {
			SelectedTon selectedTon = new SelectedTon();
			selectedTonArrayList.add(selectedTon);
		}
	}
	@Override
	public int getCount() {
		return orderGoods==null?0:orderGoods.getGoodsList().size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.shoppong_car_item, null); 
			viewHolder.is_select_car = (ImageView) convertView.findViewById(R.id.is_select_car);
			viewHolder.cloth_image_car = (ImageView) convertView.findViewById(R.id.cloth_image_car);
			viewHolder.cloth_detail_name = (TextView) convertView.findViewById(R.id.cloth_detail_name);
			viewHolder.lining_and_color = (TextView) convertView.findViewById(R.id.lining_and_color);
			viewHolder.cloth_price = (TextView) convertView.findViewById(R.id.cloth_price);
			viewHolder.cut_text = (ImageView) convertView.findViewById(R.id.cut_text);
			viewHolder.show_number_buy = (TextView) convertView.findViewById(R.id.show_number_buy);
			viewHolder.plus = (ImageView) convertView.findViewById(R.id.plus);
			viewHolder.shopping_car_lin = (LinearLayout) convertView.findViewById(R.id.shopping_car_lin);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the first image of the item's singleton is shown, appended to a fixed server
		// prefix; an empty image list throws IndexOutOfBoundsException.
		imageLoader.displayImage("http://203.0.113.10/Isonoe"+orderGoods.getGoodsList().get(position).getSingleton().getImageList().get(0).getImage(), viewHolder.cloth_image_car, displayImageOptions, imageLoadingListener);
		viewHolder.cloth_detail_name.setText(orderGoods.getGoodsList().get(position).getName());
		StringBuffer stringBuffer = new StringBuffer(orderGoods.getGoodsList().get(position).getSingleton().getFabricName());
		stringBuffer.append(" ").append(orderGoods.getGoodsList().get(position).getSingleton().getColor());
		viewHolder.lining_and_color.setText(stringBuffer.toString());
		// The price text is the currency resource followed by the singleton's price.
		viewHolder.cloth_price.setText(context.getResources().getString(R.string.renminbi)+orderGoods.getGoodsList().get(position).getSingleton().getPrice());
		viewHolder.show_number_buy.setText(orderGoods.getGoodsList().get(position).getCount()+"");
		// The icon follows this position's SelectedTon, also on a recycled view.
		viewHolder.is_select_car.setImageResource(selectedTonArrayList.get(position).isSelect ? R.drawable.shop_car_sel : R.drawable.gray_bg_shopping);
		
		/**
		 * 减法控件
		 */
		viewHolder.cut_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count is read back from the displayed text, and this button acts only when
				// the count is above 1, so it never takes the quantity below 1. Showing 3 becomes
				// 2 and sends changeCount(position, 2), while showing 1 does nothing.
				if (Integer.parseInt(viewHolder.show_number_buy.getText().toString()) > 1) {
					int nowCount = Integer.parseInt(viewHolder.show_number_buy.getText().toString());
					nowCount--;
					viewHolder.show_number_buy.setText(nowCount+"");
					ichangeCount.changeCount(position, nowCount);
				}
			}
		});
		/**
		 * 加法控件
		 */
		viewHolder.plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no upper limit: showing 5 becomes 6 and changeCount(position, 6) is
				// reported. The new count goes only to the text and the callback, not into the
				// goods entry.
				int nowCount = Integer.parseInt(viewHolder.show_number_buy.getText().toString());
				nowCount++;
				viewHolder.show_number_buy.setText(nowCount+"");
				ichangeCount.changeCount(position, nowCount);
			}
		});
		/**
		 * 点击选中控件
		 */
		viewHolder.shopping_car_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds this position's SelectedTon, set at the end of getView. Flipping
				// its flag changes the shared entry in selectedTonArrayList, so the choice stays
				// when the row is recycled and rebound.
				if (v.getTag() instanceof SelectedTon) {
					SelectedTon selectedTon = (SelectedTon) v.getTag();
					if (selectedTon.isSelect == false) {
						viewHolder.is_select_car.setImageResource(R.drawable.shop_car_sel);
						selectedTon.isSelect = true;
						// The icon, the flag and the callback change together: an unselected item
						// becomes selected and calls selectItem, and a selected one goes back and
						// calls unSelectItem.
						ichangeCount.selectItem(position);
						v.setTag(selectedTon);
					}else {
						viewHolder.is_select_car.setImageResource(R.drawable.gray_bg_shopping);
						selectedTon.isSelect = false;
						ichangeCount.unSelectItem(position);
						v.setTag(selectedTon);
					}
				}
			}
		});
		// Set after the listener, so every bind, including on a recycled view, points the click at
		// the SelectedTon of its current position.
		viewHolder.shopping_car_lin.setTag(selectedTonArrayList.get(position));
		return convertView;
	}
	
	public class ViewHolder{
		ImageView is_select_car;
		ImageView cloth_image_car;
		TextView cloth_detail_name;
		TextView lining_and_color;
		TextView cloth_price;
		ImageView cut_text;
		TextView show_number_buy;
		ImageView plus;
		LinearLayout shopping_car_lin;
	}
	
	/**
	 * Mutable per-item selection flag, false until the row is tapped.
	 */
	class SelectedTon{
		public boolean isSelect = false;
	}
	
	/**
	 * Implemented by the owner of the list to track quantities and which positions are selected;
	 * childPosition is the adapter position.
	 */
	public interface IchangeCount{
		public void changeCount(int childPosition, int count);
		public void selectItem(int childPosition);
		public void unSelectItem(int childPosition);
	}

}
