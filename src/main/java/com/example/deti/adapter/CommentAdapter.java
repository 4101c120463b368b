/*
 * Drives a review form with one row for each ordered item: the item image, loaded through
 * ImageLoader, the item details, a comment box and six rating bars. The text and scores a user
 * enters are stored in mData, a list of maps owned by the caller, where the map at position i
 * belongs to row i. Because row views are recycled, every input widget carries its current row
 * position in its tag, and the shared listeners use that tag to find the map to update. index
 * remembers the last row the user touched so that row can take focus back when the list redraws.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.entity.OrderDetail;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论界面的适配器
 * 
 */
public class CommentAdapter extends BaseAdapter {

	private List<OrderDetail> orderDetails;
	private Context context;
	private Map<String, String> editorValue = new HashMap<String, String>();
	private ImageLoader imageLoader;// iamge加载类
	private DisplayImageOptions displayImageOptions; // 图片显示缓存配置
	private ImageLoadingListenerImpl imageLoadingListener;
	/**
	 * Each map holds the "comment" text and six score keys, all as strings. The caller reads the
	 * results from this same list.
	 */
	private List<HashMap<String, Object>> mData;

	/**
	 * Position of the row last touched in its comment box or last changed by a rating listener; -1
	 * means no row yet.
	 */
	private Integer index = -1;

	public CommentAdapter(Context context, List<OrderDetail> orderDetails,
			ImageLoader imageLoader, List<HashMap<String, Object>> mEditorValue) {
		super();
		this.context = context;
		this.orderDetails = orderDetails;
		this.imageLoader = imageLoader;
		this.mData = mEditorValue;
		init();
	}

	/**
	 * For each item, inserts at index i a map with all six scores set to "4.0" (the double 4.0
	 * joined with ""). The image options then show the default image while loading, for an empty
	 * URL and on failure, and cache images in memory and on disc.
	 */
	private void init() {
		editorValue.clear();
		// orderDetails must be non-null here, although getCount accepts null.
		for (int i = 0; i < orderDetails.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			double star = 4.0;
			map.put("designScore", star + "");
			map.put("detailScore", star + "");
			map.put("modelScore", star + "");
			map.put("expressScore", star + "");
			map.put("packingScore", star + "");
			map.put("totalScore", star + "");
			// add(i, map) inserts rather than replaces, so mData lines up with the rows only if it
			// starts empty.
			mData.add(i, map);
		}
		int defaultImageRes = R.drawable.default_image_bg;
		displayImageOptions = new DisplayImageOptions.Builder()
				// 用于在图片加载需要花费一定时间的时候显示。
				.showStubImage(defaultImageRes)
				// 用于在加载空的url的时候显示。
				.showImageForEmptyUri(defaultImageRes)
				// 用于在图片加载失败的时候显示。
				.showImageOnFail(defaultImageRes)
				// cacheInMemory
				// (boolean)设置下载的图片是否缓存在内存中。
				.cacheInMemory(true)
				// cacheOnDisc
				// (boolean)设置下载的图片是否缓存在SD卡中。
				.cacheOnDisc(true)
				// resetViewBeforeLoading
				// 设置图片在加载前重置、复位。
				.resetViewBeforeLoading().build();
		imageLoadingListener = new ImageLoadingListenerImpl();

	}

	@Override
	public int getCount() {
		return orderDetails == null ? 0 : orderDetails.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {

			// 获得ViewHolder对象
			holder = new ViewHolder();
			// 导入布局并赋值给convertview
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_adpater_item, null);
			holder.comment_image_avatar = (ImageView) convertView
					.findViewById(R.id.comment_image_avatar);

			holder.comment_goods_name = (TextView) convertView
					.findViewById(R.id.comment_goods_name);
			holder.comment_color = (TextView) convertView
					.findViewById(R.id.comment_color);
			holder.comment_lining = (TextView) convertView
					.findViewById(R.id.comment_lining);
			holder.comment_number = (TextView) convertView
					.findViewById(R.id.comment_number);
			holder.comment_price = (TextView) convertView
					.findViewById(R.id.comment_price);

			holder.comment_content_edit = (EditText) convertView
					.findViewById(R.id.comment_content_edit);
			holder.room_ratingBar1 = (RatingBar) convertView
					.findViewById(R.id.room_ratingBar1);
			holder.room_ratingBar2 = (RatingBar) convertView
					.findViewById(R.id.room_ratingBar2);
			holder.room_ratingBar3 = (RatingBar) convertView
					.findViewById(R.id.room_ratingBar3);
			holder.room_ratingBar4 = (RatingBar) convertView
					.findViewById(R.id.room_ratingBar4);
			holder.room_ratingBar5 = (RatingBar) convertView
					.findViewById(R.id.room_ratingBar5);
			holder.room_ratingBar6 = (RatingBar) convertView
					.findViewById(R.id.room_ratingBar6);
			
			// The tag carries the row position because one listener instance serves this bar in
			// every row.
			holder.room_ratingBar1.setTag(position);  
			holder.room_ratingBar1.setOnRatingBarChangeListener(designRatingListener);  
			
			holder.room_ratingBar2.setTag(position);  
			holder.room_ratingBar2.setOnRatingBarChangeListener(detailRatingListener);  
			
			holder.room_ratingBar3.setTag(position);  
			holder.room_ratingBar3.setOnRatingBarChangeListener(modelRatingListener);  

			holder.room_ratingBar4.setTag(position);  
			holder.room_ratingBar4.setOnRatingBarChangeListener(expressRatingListener);  
			
			holder.room_ratingBar5.setTag(position);  
			holder.room_ratingBar5.setOnRatingBarChangeListener(packingRatingListener);  
			
			holder.room_ratingBar6.setTag(position);  
			holder.room_ratingBar6.setOnRatingBarChangeListener(totalRatingListener);  
			
			
			holder.comment_content_edit.setTag(Integer.valueOf(position));
			// ACTION_UP records this row as the touched one. Returning false lets the EditText
			// still handle the touch for focus and cursor placement.
			holder.comment_content_edit.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						index = (Integer) v.getTag();
					}
					return false;
				}
			});
			
			// The watcher is attached once per inflated view. It reads the edit box's tag when
			// text changes, not the position it was created with.
			holder.comment_content_edit.addTextChangedListener(new MyTextWatcher(holder));
			convertView.setTag(holder);

		} else {
			// 执行代码到这里时，说明此item 是可以复用的，直接可以取出啦！
			holder = (ViewHolder) convertView.getTag();
			
			// Recycled widgets are retagged before the text and ratings are set below. setText and
			// setRating can run the watcher and the listeners, which must write into the new row's
			// map and not the old row's.
			holder.comment_content_edit.setTag(position);
			holder.room_ratingBar1.setTag(position);
			holder.room_ratingBar2.setTag(position);
			holder.room_ratingBar3.setTag(position);
			holder.room_ratingBar4.setTag(position); 
			holder.room_ratingBar5.setTag(position);
			holder.room_ratingBar6.setTag(position); 
		}
		
		// Shows the row's stored text (empty when none) and scores, so a recycled view keeps nothing
		// of its previous row. The rating listeners set index, so it is put back after.
		if(mData != null && mData.size() != 0){
			Object obj = mData.get(position).get("comment");
			// setText runs afterTextChanged. Empty text is ignored there, and stored text is
			// written back unchanged, so rebinding does not alter the data.
			holder.comment_content_edit.setText(obj == null ? "" : (String) obj);
			Integer touched = index;
			// Each score key must be present, as init ensures. Stored text such as "3.5" parses
			// back to 3.5f.
			holder.room_ratingBar1.setRating(Float.parseFloat((String) mData.get(position).get("designScore")));
			holder.room_ratingBar2.setRating(Float.parseFloat((String) mData.get(position).get("detailScore")));
			holder.room_ratingBar3.setRating(Float.parseFloat((String) mData.get(position).get("modelScore")));
			holder.room_ratingBar4.setRating(Float.parseFloat((String) mData.get(position).get("expressScore")));
			holder.room_ratingBar5.setRating(Float.parseFloat((String) mData.get(position).get("packingScore")));
			holder.room_ratingBar6.setRating(Float.parseFloat((String) mData.get(position).get("totalScore")));
			index = touched;
		}
		// index is an Integer and position an int, so == unboxes and compares values. Only the
		// touched row requests focus, which keeps typing on that row when the list is rebuilt.
		if(index != -1 && index == position){
			holder.comment_content_edit.requestFocus();
		} 
		
		if (orderDetails != null) {
			// The image URL is a fixed server prefix followed by the item's design image path.
			String imagePath = "http://203.0.113.10/files"
					+ orderDetails.get(position).getDesignImage();
			// 将url和图像视图传递给ImageLoader实例。
			imageLoader
					.displayImage(imagePath, holder.comment_image_avatar,
							displayImageOptions, imageLoadingListener);
			holder.comment_goods_name.setText(orderDetails.get(position)
					.getDesignName());
			holder.comment_color
					.setText(orderDetails.get(position).getColor());
			holder.comment_lining.setText(orderDetails.get(position)
					.getFabricName());
			// Count and price become text by joining them with "".
			holder.comment_number.setText(orderDetails.get(position).getCount()
					+ "");
			holder.comment_price.setText(orderDetails.get(position).getPrice()
					+ "");
		}

		return convertView;
	}

	public class ViewHolder {

		ImageView comment_image_avatar;

		TextView comment_goods_name;
		TextView comment_color;
		TextView comment_lining;
		TextView comment_number;
		TextView comment_price;

		EditText comment_content_edit;
		
		RatingBar room_ratingBar1;
		RatingBar room_ratingBar2;
		RatingBar room_ratingBar3;
		RatingBar room_ratingBar4;
		RatingBar room_ratingBar5;
		RatingBar room_ratingBar6;

	}
	
	/**
	 * Each listener takes the row from the bar's tag, records it in index, and stores the rating
	 * as a string; 2.5f is widened to a double and saved as "2.5". Programmatic changes from
	 * getView also reach these listeners.
	 */
	RatingBar.OnRatingBarChangeListener designRatingListener = new RatingBar.OnRatingBarChangeListener() { 
	    @Override 
	    public void onRatingChanged(RatingBar ratingBar, float rating, 
	            boolean fromUser) { 
	    	index = (Integer)ratingBar.getTag();
	    	double score = rating;
	    	mData.get(index).put("designScore", score + "");
	    } 
	}; 
	
	RatingBar.OnRatingBarChangeListener detailRatingListener = new RatingBar.OnRatingBarChangeListener() { 
	    @Override 
	    public void onRatingChanged(RatingBar ratingBar, float rating, 
	            boolean fromUser) { 
	    	index = (Integer)ratingBar.getTag();
	    	double score = rating;
	    	mData.get(index).put("detailScore", score + "");
	    } 
	}; 
	
	RatingBar.OnRatingBarChangeListener modelRatingListener = new RatingBar.OnRatingBarChangeListener() { 
	    @Override 
	    public void onRatingChanged(RatingBar ratingBar, float rating, 
	            boolean fromUser) { 
	    	index = (Integer)ratingBar.getTag();
	    	double score = rating;
	    	mData.get(index).put("modelScore", score + "");
	    } 
	}; 
	
	RatingBar.OnRatingBarChangeListener expressRatingListener = new RatingBar.OnRatingBarChangeListener() { 
	    @Override 
	    public void onRatingChanged(RatingBar ratingBar, float rating, 
	            boolean fromUser) { 
	    	index = (Integer)ratingBar.getTag();
	    	double score = rating;
	    	mData.get(index).put("expressScore", score + "");
	    } 
	}; 
	
	RatingBar.OnRatingBarChangeListener packingRatingListener = new RatingBar.OnRatingBarChangeListener() { 
	    @Override 
	    public void onRatingChanged(RatingBar ratingBar, float rating, 
	            boolean fromUser) { 
	    	index = (Integer)ratingBar.getTag();
	    	double score = rating;
	    	mData.get(index).put("packingScore", score + "");
	    } 
	}; 
	
	/**
	 * The total score is stored on its own, like the other five, and is never derived from them.
	 */
	RatingBar.OnRatingBarChangeListener totalRatingListener = new RatingBar.OnRatingBarChangeListener() { 
	    @Override 
	    public void onRatingChanged(RatingBar ratingBar, float rating, 
	            boolean fromUser) { 
	    	index = (Integer)ratingBar.getTag();
	    	double score = rating;
	    	mData.get(index).put("totalScore", score + "");
	    } 
	}; 
	
	/**
	 * Keeps the holder, not a position, so the row it writes to always comes from the edit box's
	 * current tag.
	 */
	class MyTextWatcher implements TextWatcher{
		private ViewHolder mHolder;
		public MyTextWatcher(ViewHolder holdview) {
			mHolder = holdview;
		
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text is not stored, so clearing the box leaves the previous comment in the
			// map.
			if (s != null && !"".equals(s.toString())){
				int position = (Integer)mHolder.comment_content_edit.getTag();
				mData.get(position).put("comment", s.toString());
			}
		}
	}
}
