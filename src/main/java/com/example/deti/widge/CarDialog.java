/*
 * The dialog gets its content only through the nested Builder. Callers set the message, two string
 * resource ids and two listeners in any order, and the Builder holds these values until create().
 * create() then inflates the layout, fills the text views and wires both buttons. The dialog is
 * returned without being shown, so the caller must show it.
 */
package com.example.deti.widge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.deti.R;

/**
 * 加入购物车后的提示框：一段文字和左右两个按钮，用 Builder 创建
 */
public class CarDialog extends Dialog {

	public CarDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String message;
		private int positiveTextId;
		private int negativeTextId;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			this.positiveTextId = textId;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			this.negativeTextId = textId;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * 点击任一按钮先关闭对话框，再回调对应的 listener
		 */
		public CarDialog create() {
			final CarDialog dialog = new CarDialog(context);
			// Window features must be requested before setContentView, which is why the content
			// view is set last.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
			((TextView) layout.findViewById(R.id.content_dialog)).setText(message);
			Button positive = (Button) layout.findViewById(R.id.positive);
			// setText(int) treats the value as a string resource id, not as a number to display.
			positive.setText(positiveTextId);
			positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Passes the dialog and BUTTON_POSITIVE, as a standard DialogInterface
					// listener expects.
					positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			// The id must match the spelling used in the custom_dialog layout.
			Button negative = (Button) layout.findViewById(R.id.nagetive);
			negative.setText(negativeTextId);
			negative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
