/*
 * newInstance stores the URL in the fragment's arguments, and onCreate reads it back. Because
 * arguments are kept when the system recreates a fragment, the URL survives that as well.
 * onCreateView starts loading the URL into the image through the shared ImageLoader. The progress
 * bar appears when loading starts and is hidden on both success and failure.
 */
package com.example.deti.widge;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.deti.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 大图浏览中的一页：显示一张图片，加载时显示进度圈
 */
public class ImageDetailFragment extends Fragment {

	private String imageUrl;

	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		// The key "url" must match the one read in onCreate.
		args.putString("url", imageUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getArguments().getString("url");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		// Declared final so the anonymous listener can reach it.
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
		ImageLoader.getInstance().displayImage(imageUrl, imageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// Hidden on failure too, so the spinner never stays visible after a failed load.
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
		});
		return view;
	}
}
