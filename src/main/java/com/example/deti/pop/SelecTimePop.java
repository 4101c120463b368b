/*
 * The class wraps a focusable PopupWindow holding a date picker, a 24-hour time picker and a
 * confirm button. The constructor inflates the layout and wires everything up, and showAtLocation
 * only displays the popup. On confirm, the listener reads both pickers, formats the value, hands
 * it to the callback and then dismisses the popup.
 */
package com.example.deti.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.example.deti.R;

import java.util.Locale;

/**
 * 预约量体时间的选择框：日期、时间和确定按钮。点确定把 "yyyy-MM-dd HH:mm" 交给 IpopTime 并关闭。
 * 持有一个 PopupWindow 而不是继承它：只有 showAtLocation(View, ...) 一个入口，调用处传入
 * findViewById 的结果时不会和 PopupWindow.showAtLocation(IBinder, ...) 产生歧义。
 */
public class SelecTimePop {

	private PopupWindow popupWindow;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private IpopTime ipopTime;

	public SelecTimePop(Context context, IpopTime ipopTime) {
		this.ipopTime = ipopTime;
		View view = LayoutInflater.from(context).inflate(R.layout.selec_time_pop, null);
		datePicker = (DatePicker) view.findViewById(R.id.select_date_picker);
		timePicker = (TimePicker) view.findViewById(R.id.select_time_picker);
		timePicker.setIs24HourView(true);
		view.findViewById(R.id.select_sure).setOnClickListener(sureListener);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 有背景时点击外部才会关闭
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor attaches it to the confirm button.
	 */
	View.OnClickListener sureListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// DatePicker months are zero-based, hence the +1. For example, month index 0, day 5,
			// hour 9 and minute 7 give "-01-05 09:07", with zero padding from the format.
			// Locale.US keeps the digits ASCII.
			String time = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
					datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(), timePicker.getCurrentMinute());
			ipopTime.sure(time);
			// The callback runs before the dismiss, so it sees the pickers still attached.
			popupWindow.dismiss();
		}
	};

	/**
	 * 选好时间后的回调
	 */
	public interface IpopTime {
		void sure(String time);
	}
}
