/*
 * Shows a swipeable pager of images whose URLs arrive in the launching intent, one fragment per
 * URL, with a text indicator of the current page and page count. The start index comes from the
 * intent or, after recreation, from saved state, and is shifted by one before it is applied to the
 * pager. The page listener keeps the indicator in step as the user swipes.
 */
package com.example.deti.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.widge.ImageDetailFragment;
import com.example.deti.widge.ImageViewer;

import java.util.ArrayList;

public class ImageViewpagerActivity extends FragmentActivity {
	/**
	 * Bundle key linking onSaveInstanceState to onCreate, so both must use this same name.
	 */
	public static final String STATE_POSITION = "state_position";
	private TextView indicator;
	// Page to show is pagerPosition + 1
	private int pagerPosition = -1;
	private ImageViewer imageViewer;
	private ArrayList<String> imageURLList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.image_viewer);
		// The extra may be absent, leaving the list null; the adapter's count then reports zero
		// pages.
		imageURLList = getIntent().getStringArrayListExtra("image_url");
		// Without an extra this is -1, which becomes item 0 once shifted by one below.
		pagerPosition = getIntent().getIntExtra("image_position", -1);
		// A saved position overrides the one from the intent, keeping the current page and the
		// indicator across recreation.
		if (savedInstance != null) {
			pagerPosition = savedInstance.getInt(STATE_POSITION);
		}
		imageViewer = (ImageViewer) findViewById(R.id.pager);
		MyViewpagerAdapter myViewpagerAdapter = new MyViewpagerAdapter(getSupportFragmentManager(), imageURLList);
		imageViewer.setAdapter(myViewpagerAdapter);
		indicator = (TextView) findViewById(R.id.indicator);
		CharSequence str = getString(R.string.page_number, pagerPosition + 2, imageViewer.getAdapter().getCount());
		indicator.setText(str);
		imageViewer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// position is the zero-based item index; + 1 gives the displayed page number.
				CharSequence charSequence = getString(R.string.page_number, position + 1, imageViewer.getAdapter()
						.getCount());
				indicator.setText(charSequence);
			}
		});

		// Applied after the adapter is set, so the pager has items to move to; for example, an
		// intent position of 2 opens item 3.
		imageViewer.setCurrentItem(pagerPosition + 1);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the item minus one, matching the plus one applied in onCreate: item 3 is saved as
		// 2 and restored as 3.
		outState.putInt(STATE_POSITION, imageViewer.getCurrentItem() - 1);
	}

	/**
	 * Builds a fresh detail fragment for each index it is asked for.
	 */
	class MyViewpagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<String> imageList;

		public MyViewpagerAdapter(FragmentManager fm, ArrayList<String> imageList) {
			super(fm);
			this.imageList = imageList;
		}

		@Override
		public Fragment getItem(int position) {
			// Only called for positions below getCount, so the index is within the list.
			String url = imageList.get(position);

			return ImageDetailFragment.newInstance(url);
		}

		@Override
		public int getCount() {
			return imageList == null ? 0 : imageList.size();
		}
	}

}
