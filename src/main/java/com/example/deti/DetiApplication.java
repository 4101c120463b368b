/*
 * Prepares process-wide state at start-up: the Setting store and the shared ImageLoader, both
 * needed before any screen or adapter uses them.
 */
package com.example.deti;

import android.app.Application;

import com.example.deti.io.Setting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 启动时初始化设置和图片加载器
 */
public class DetiApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Setting.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
