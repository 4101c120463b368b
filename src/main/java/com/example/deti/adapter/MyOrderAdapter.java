/*
 * Lists a user's orders. Each row shows the order time, serial number, a status label, the order's
 * goods in a nested ListView fed by MuchGoodsAdapter, the price total and a goods count. Tapping
 * either the row root or any goods row opens MyOrderDetailActivity with the order id under
 * "orderId". Views are reused through a ViewHolder held in the view tag, and getCount and getView
 * read the public orders list on each call.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.entity.Order;
import com.example.deti.my.MyOrderDetailActivity;
import com.example.deti.util.Util;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter{
	public List<Order> orders;
	private String Tag = MyOrderAdapter.class.getSimpleName();
	private Context context;
	private static final int needPayStatus = 10; // 待付款
	private static final int alreayPayStatus = 20; // 已付款
	private static final int alreadyDeliverStatus = 30; // 已发货
	private static final int inTheCustomStatus = 25; // 清关中
	private static final int needValuateStatus = 40; // 需要评价
	private static final int tradFailStatus = 0; // 交易失败
	private static final int tradeSuccessStatus = 99; // 交易成功
	
	public MyOrderAdapter(Context context, List<Order> orders) {
		this.orders = orders;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return orders==null?0:orders.size();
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
	public View getView(final int orderPosition, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item, null);
			viewHolder.orderTimeText = (TextView) convertView.findViewById(R.id.my_order_time);
			viewHolder.orderNumberText = (TextView) convertView.findViewById(R.id.order_number);
			viewHolder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
			viewHolder.orderMuchGoodsList = (ListView) convertView.findViewById(R.id.order_much_goods_list);
			viewHolder.my_order_root = (LinearLayout) convertView.findViewById(R.id.my_order_root);
			viewHolder.orderTotal = (TextView) convertView.findViewById(R.id.order_total);
			viewHolder.orderGoodsNumber = (TextView) convertView.findViewById(R.id.order_goods_total_number);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Log.i(Tag, viewHolder.orderTimeText.toString());
		// Both log lines run on every bind; getAddTime() must be non-null or this throws before
		// any text is set.
		Log.i(Tag, orders.get(orderPosition).getAddTime().getTime()+"");
		// The add time goes to Util.getDateToString as epoch milliseconds from Date.getTime.
		viewHolder.orderTimeText.setText(Util.getDateToString(orders.get(orderPosition).getAddTime().getTime()));
		viewHolder.orderNumberText.setText(orders.get(orderPosition).getSerialNumber());
		// The status string is parsed as a decimal int, so a non-numeric status throws
		// NumberFormatException. For example, "30" parses to 30 and selects the already_deliver
		// label.
		switch (Integer.parseInt(orders.get(orderPosition).getStatus())) {
		case tradFailStatus:
			viewHolder.orderStatus.setText(R.string.trade_fail);
			break;
		case needPayStatus:
			viewHolder.orderStatus.setText(R.string.need_pay);
			break;
		case alreayPayStatus:
			viewHolder.orderStatus.setText(R.string.already_pay);
			break;
		case alreadyDeliverStatus:
			viewHolder.orderStatus.setText(R.string.already_deliver);
			break;
		case inTheCustomStatus:
			viewHolder.orderStatus.setText(R.string.in_the_custom_1);
			break;
		case needValuateStatus:
			viewHolder.orderStatus.setText(R.string.need_evaluate);
			break;
		case tradeSuccessStatus:
			viewHolder.orderStatus.setText(R.string.trade_success);
			break;
		}
		// A fresh MuchGoodsAdapter over this order's details is set on every bind. The height
		// helper is called after it, so it works on the current goods rows.
		MuchGoodsAdapter muchGoodsAdapter = new MuchGoodsAdapter(context, orders.get(orderPosition).getOrderDetails());
		viewHolder.orderMuchGoodsList.setAdapter(muchGoodsAdapter);
		Util.setListViewHeightBasedOnChildren(viewHolder.orderMuchGoodsList);
		viewHolder.orderMuchGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MyOrderDetailActivity.class);
				intent.putExtra("orderId", orders.get(orderPosition).getId());
				context.startActivity(intent);
			}
		});
		// Util.toTwoNumber formats the design price for the total text.
		viewHolder.orderTotal.setText(Util.toTwoNumber(orders.get(orderPosition).getDesignPrice()));
		// The count text is the gong resource, then the number of order details, then the jian
		// resource. It counts detail entries, not the sum of their quantities.
		StringBuffer stringBuffer = new StringBuffer(context.getResources().getString(R.string.gong));
		stringBuffer.append(orders.get(orderPosition).getOrderDetails().size()).append(context.getResources().getString(R.string.jian));
		viewHolder.orderGoodsNumber.setText(stringBuffer.toString());
		viewHolder.my_order_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyOrderDetailActivity.class);
				intent.putExtra("orderId", orders.get(orderPosition).getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * 
	 *订单列表item中的 viewholder 类
	 */
	public class ViewHolder{
		public TextView orderTimeText;
		public TextView orderNumberText;
		public TextView orderStatus;
		public ListView orderMuchGoodsList;
		public LinearLayout my_order_root;
		public TextView orderTotal; // 订单总价
		public TextView orderGoodsNumber; // 所有的商品数量
	}

}
