/*
 * Stateless static helpers used across screens for navigation, toasts, list sizing and text
 * formatting. No call keeps anything between invocations.
 */
package com.example.deti.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.deti.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 各页面共用的小工具
 */
public class Util {

	public static void startActivityAnim(Activity activity, Class<?> clazz) {
		activity.startActivity(new Intent(activity, clazz));
		// Must follow startActivity so the slide transition applies to this launch.
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public static void showToast(int stringId, Context context) {
		Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 放在ScrollView里的ListView按所有行的高度撑开
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height. Each
			// row is built fresh, with no recycled view.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count - 1. For example, three rows of 50 px with a
		// 2 px divider give 150 + 4 = 154.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 中文参数编码两次, 服务器解码两次
	 */
	public static String URLTwice(String text) {
		if (text == null) {
			return null;
		}
		try {
			// The second pass encodes the output of the first. A space becomes "+" and then "%2B",
			// and each "%" from the first pass becomes "%25".
			return URLEncoder.encode(URLEncoder.encode(text, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always available on the Java platform, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	public static String toTwoNumber(double number) {
		// Formatter rounds half-up to two decimals, so 3.456 gives "3.46". Locale.US forces a dot
		// as the decimal separator.
		return String.format(Locale.US, "%.2f", number);
	}

	public static String getTimeToString(long time) {
		// A new SimpleDateFormat is made on every call because the class is not thread-safe. It
		// formats in the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}

	public static String getDateToString(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}
}
