/*
 * Extends the image loader's no-op listener and overrides only the failure callback, which logs a
 * warning with the URI and failure type. All other loading events stay silent.
 */
package com.example.deti.util;

import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载的监听: 加载失败时记下地址和原因
 */
public class ImageLoadingListenerImpl extends SimpleImageLoadingListener {

	private static final String Tag = ImageLoadingListenerImpl.class.getSimpleName();

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Log.w(Tag, imageUri + " " + failReason.getType());
	}
}
