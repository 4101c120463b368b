/*
 * Shows a list of addresses, one row each, with the name, the address parts joined into one line,
 * the phone, and a marker image that depends on the address's isDefault flag. Rows are recycled
 * through a ViewHolder kept in each row view's tag. Tapping the marker on a non-default row passes
 * that address's id to MyCallBack. The adapter never changes the list itself, so the caller must
 * update the data and refresh the list.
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
import com.example.deti.entity.AddressDeti;

import java.util.List;

/**
 * 地址列表adapter
 * 
 */
public class AddressDetiAdapter extends BaseAdapter {
	private List<AddressDeti> addressDetis;//地址列表
	private Context context;
	/**
	 * An isDefault value equal to 1 marks the default address, and any other value counts as not
	 * default.
	 */
	private final int IS_DEFAULT =1;
	private MyCallBack myCallBack;//点击默认按钮的回调
	private int imagePosition;//ImageView点击的位置
	public AddressDetiAdapter(List<AddressDeti> addressDetis, Context context,MyCallBack myCallBack) {
		super();
		this.addressDetis = addressDetis;
		this.context = context;
		this.myCallBack = myCallBack;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView never reaches the list in that case.
		return addressDetis == null ? 0 : addressDetis.size();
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
		ViewHolder holder = null;
		// Only a fresh view is inflated and has its child views looked up; a recycled view gets
		// the same holder back from its tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.address_manage_adapter, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.address_select_image);
			holder.userNameText = (TextView)convertView.findViewById(R.id.user_name_address);
			holder.userAddressText = (TextView)convertView.findViewById(R.id.user_address_detail_text);
			holder.userPhoneText = (TextView)convertView.findViewById(R.id.user_phone_address);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		if(addressDetis!=null){
			String userName = addressDetis.get(position).getName();
			// The province, city, county and street are joined with no separator, so parts "A",
			// "B", "C" and "D" show as "ABCD".
			StringBuffer addressBuffer = new StringBuffer(addressDetis.get(position).getProvince());
			addressBuffer.append(addressDetis.get(position).getCity()).append(addressDetis.get(position).getCounty()).append(addressDetis.get(position).getStreet());
			String userAddress = addressBuffer.toString();
			String userPhone = addressDetis.get(position).getRealCellphone();
			holder.userNameText.setText(userName);
			holder.userAddressText.setText(userAddress);
			holder.userPhoneText.setText(userPhone);
			// The image is set in both branches so a recycled row never keeps the marker of the
			// address it showed before.
			if(addressDetis.get(position).getIsDefault()==IS_DEFAULT){
				holder.imageView.setImageResource(R.drawable.adress_sel);
			}else{
				holder.imageView.setImageResource(R.drawable.address_nor);
			}
			// The listener is replaced on every bind and captures this position, so a tap always
			// refers to the row now shown. isDefault is read again at click time, so a row that
			// has become default since it was bound does not call back.
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(addressDetis.get(position).getIsDefault()!=IS_DEFAULT){
						myCallBack.onClick(addressDetis.get(position).getId());
					}
				}
			});
		}
		return convertView;
	}
	/**
	 * Called with the id of the tapped non-default address.
	 */
	public interface MyCallBack{
		//参数为设置的地址ID
		void onClick(int addressID);
	}
	public class ViewHolder{
		public ImageView imageView;
		public TextView userNameText;
		public TextView userAddressText;
		public TextView userPhoneText;
		
	}

}
