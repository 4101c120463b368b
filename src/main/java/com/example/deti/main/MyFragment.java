/*
 * Builds the "my" tab: a login line and four rows that open the collection, footprint, order and
 * size screens. Login state is read only from the phone stored in Setting, and null means logged
 * out. Every click checks it again at that moment and sends a logged-out user to LoginActivity
 * instead of the target screen. onResume rewrites the login line, so coming back from the login
 * screen shows the phone.
 */
package com.example.deti.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.io.Setting;
import com.example.deti.my.CollectionActivity;
import com.example.deti.my.MyFootActivity;
import com.example.deti.my.MyOrderActivity;
import com.example.deti.my.MySizeActivity;
import com.example.deti.util.Util;

/**
 * 我的: 登录的手机号, 我的收藏, 我的足迹, 我的订单, 我的尺寸; 没有登录时都去登录
 */
public class MyFragment extends Fragment {
	private TextView loginName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.user_detail_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		loginName = (TextView) view.findViewById(R.id.login_success_name);
		// Tapping the name only acts when logged out; once a phone is stored the click does
		// nothing.
		loginName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Setting.getInstance().getUserPhone() == null) {
					Util.startActivityAnim(getActivity(), LoginActivity.class);
				}
			}
		});
		setRow(view, R.id.style_like_layout, CollectionActivity.class);
		setRow(view, R.id.my_foot_layout, MyFootActivity.class);
		setRow(view, R.id.my_order_layout, MyOrderActivity.class);
		setRow(view, R.id.my_size_layout, MySizeActivity.class);
	}

	/**
	 * Binds one row to its target screen. The login check runs at click time, not at bind time, so
	 * a login made after the fragment was created still opens the target.
	 */
	private void setRow(View view, int id, final Class<?> clazz) {
		view.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Setting.getInstance().getUserPhone() == null) {
					Util.startActivityAnim(getActivity(), LoginActivity.class);
				} else {
					Util.startActivityAnim(getActivity(), clazz);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not once, so the text follows logins and logouts made on other
		// screens.
		String phone = Setting.getInstance().getUserPhone();
		if (phone == null) {
			loginName.setText(R.string.login);
		} else {
			loginName.setText(phone);
		}
	}
}
