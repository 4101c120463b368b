/*
 * Binds a list of Design records to list rows that show the design image, name, price, period,
 * designer details and favorite counts, and lets the user toggle a favorite from each row. Rows
 * are recycled through a ViewHolder kept as the row's tag. A parallel list of LikeViewHolder flags
 * holds one entry per position, and each entry is attached to its row's like icon as that icon's
 * tag. A click on the icon flips the flag, swaps the icon, reports the position through IFollow
 * and changes the Design's favorite flag and count in place, so later getView calls redraw from
 * the updated model.
 */
package com.example.deti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.entity.Design;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.example.deti.widge.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseAdapter{

	private Context context;
	private ImageLoader imageLoader;
	public List<Design> designList;
	/**
	 * Used as the row image's height in pixels.
	 */
	private int width;
	private DisplayImageOptions displayImageOptions;
	private ImageLoadingListenerImpl imageLoadingListener;
	private IFollow iFollow;
	public int totalCount = 10;
	/**
	 * Liked flag for one position. getView resets it from the Design's isFavorite each time the
	 * row is bound, and the click listener reads it back through the icon's tag.
	 */
	private class LikeViewHolder{
		public boolean isLiked;
	}
	/**
	 * Indexed by list position, so it needs at least as many entries as designList; getView calls
	 * get(position) and throws IndexOutOfBoundsException otherwise.
	 */
	private ArrayList<LikeViewHolder> likeViewHolderArrayList = new ArrayList<SubjectAdapter.LikeViewHolder>();
	public SubjectAdapter(Context context, List<Design> designList , int width, ImageLoader imageLoader, IFollow iFollow) {
		super();
		this.context = context;
		this.designList = designList;
		this.width = width;
		this.imageLoader = imageLoader;
		this.iFollow = iFollow;
		int defaultImage = R.drawable.default_image_bg;
		 // The same default drawable is used while loading, for an empty URI and on failure.
		 // resetViewBeforeLoading clears a recycled row's old image before the new one loads.
		 displayImageOptions = new DisplayImageOptions.Builder()
				.showStubImage(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading()
				.build();
		imageLoadingListener = new ImageLoadingListenerImpl();
		addLikeHolder(designList);
	}
	
	/**
	 * Appends one new flag per element of the list passed in. The flags carry no data until
	 * getView sets them, so only their number matters, and it must reach designList.size().
	 */
	public void addLikeHolder(List<Design> designList){
		for(int i = 0; i < designList.size(); i++){
			LikeViewHolder likeViewHolder = new LikeViewHolder();
			likeViewHolderArrayList.add(likeViewHolder);
		}
	}
	
	
	@Override
	public int getCount() {
		// Returns 0 for a null list, so an adapter with no data shows no rows.
		return designList == null ? 0 : designList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	
	
	public class ViewHolder{
		ImageView subject_image_dapter;
		TextView subject_cloth_name;
		TextView subject_price;
		TextView subject_life;
		ImageView liked_subject;
		TextView designer_fallows;
		CircleImageView subject_designer_avatar;
		TextView designer_name;
		TextView subject_country;
		TextView subject_city;
		TextView subject_goods_number;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder; 
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// ViewHolder saved in its tag.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.subject_adapter_item, null);
			viewHolder.subject_image_dapter = (ImageView)convertView.findViewById(R.id.subject_image_dapter);
			viewHolder.subject_cloth_name = (TextView)convertView.findViewById(R.id.subject_cloth_name);
			viewHolder.subject_price = (TextView)convertView.findViewById(R.id.subject_price);
			viewHolder.subject_life = (TextView)convertView.findViewById(R.id.subject_life);
			viewHolder.subject_designer_avatar = (CircleImageView)convertView.findViewById(R.id.subject_designer_avatar);
			viewHolder.designer_name = (TextView)convertView.findViewById(R.id.designer_name);
			viewHolder.subject_country = (TextView)convertView.findViewById(R.id.subject_country);
			viewHolder.subject_city = (TextView)convertView.findViewById(R.id.subject_city);
			viewHolder.subject_goods_number = (TextView)convertView.findViewById(R.id.subject_goods_number);
			viewHolder.liked_subject = (ImageView)convertView.findViewById(R.id.liked_subject);
			viewHolder.designer_fallows = (TextView)convertView.findViewById(R.id.designer_fallows);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The cast needs the image's layout params to be LinearLayout params, or it throws
		// ClassCastException. The height is overwritten with width on every bind.
		LinearLayout.LayoutParams subjectImageParams = (LinearLayout.LayoutParams)viewHolder.subject_image_dapter.getLayoutParams();
		subjectImageParams.height = width;
		viewHolder.subject_image_dapter.setLayoutParams(subjectImageParams);
		// The Design's image path is appended to a fixed server prefix to form the URL.
		imageLoader.displayImage("http://203.0.113.10/Isonoe" + designList.get(position).getImage(), viewHolder.subject_image_dapter, displayImageOptions, imageLoadingListener);
		viewHolder.subject_cloth_name.setText(designList.get(position).getName());
		// For example, price 199 gives the renminbi string, a space, then 199.
		StringBuffer stringBuffer = new StringBuffer(context.getResources().getString(R.string.renminbi)).append(" ").append(designList.get(position).getPrice());
		viewHolder.subject_price.setText(stringBuffer.toString());
		// Period 7 gives the order_life_time string, then 7, then the day string, with no spaces
		// added.
		StringBuffer stringBufferLife = new StringBuffer(context.getResources().getString(R.string.order_life_time)).append(designList.get(position).getPeriod()).append(context.getResources().getString(R.string.day));
		// The count is concatenated into a String because setText(int) would treat the number as a
		// string resource id.
		viewHolder.designer_fallows.setText(""+designList.get(position).getUserFavoriteCount());
		viewHolder.subject_life.setText(stringBufferLife.toString());
		imageLoader.displayImage("http://203.0.113.10/Isonoe" + designList.get(position).getDesignerAvatar(), viewHolder.subject_designer_avatar, displayImageOptions, imageLoadingListener);
		viewHolder.designer_name.setText(designList.get(position).getDesignerName());
		viewHolder.subject_country.setText(designList.get(position).getDesignerCountry());
		viewHolder.subject_city.setText(designList.get(position).getDesignerCity());
		viewHolder.subject_goods_number.setText(""+designList.get(position).getFavoriteCount());
		// Any nonzero isFavorite counts as liked. The flag for this position is reset here so it
		// matches the model, even after an earlier click changed it.
		if(designList.get(position).getIsFavorite() == 0){
			viewHolder.liked_subject.setImageResource(R.drawable.liked1);
			likeViewHolderArrayList.get(position).isLiked = false;
		}else{
			viewHolder.liked_subject.setImageResource(R.drawable.liked2);
			likeViewHolderArrayList.get(position).isLiked = true;
		}
		// A new listener is set on every bind, so the captured position and viewHolder belong to
		// the row's current item and not to the item it showed before recycling.
		viewHolder.liked_subject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getTag() instanceof LikeViewHolder){
					LikeViewHolder likeViewHolder = (LikeViewHolder)v.getTag();
					// Unliking: a favoriteCount of 6 shows 5, and then 5 is stored. The text is
					// set before the model, so both use the old count minus one.
					if(likeViewHolder.isLiked){
						viewHolder.liked_subject.setImageResource(R.drawable.liked1);
						likeViewHolder.isLiked = false;
						v.setTag(likeViewHolder);
						// The callback runs before the Design is updated, so at that moment the
						// model still holds the old isFavorite and favoriteCount.
						iFollow.cancelFollow(position);
						designList.get(position).setIsFavorite(0);
						viewHolder.subject_goods_number.setText((designList.get(position).getFavoriteCount() - 1) +"");
						designList.get(position).setFavoriteCount(designList.get(position).getFavoriteCount() - 1);
					}else{
						viewHolder.liked_subject.setImageResource(R.drawable.liked2);
						likeViewHolder.isLiked = true;
						v.setTag(likeViewHolder);
						iFollow.follow(position);
						designList.get(position).setIsFavorite(1);
						viewHolder.subject_goods_number.setText((designList.get(position).getFavoriteCount() + 1) +"");
						designList.get(position).setFavoriteCount(designList.get(position).getFavoriteCount() + 1);
					}
				}
			}
		});
		// The tag is set after the listener, but clicks arrive only later, so the listener's
		// instanceof check finds this flag.
		viewHolder.liked_subject.setTag(likeViewHolderArrayList.get(position));
		return convertView;
	}
	
	/**
	 * Receives the list position whose favorite the user toggled. The adapter has already swapped
	 * the icon when these are called.
	 */
	public interface  IFollow{
		public void follow(int position);
		public void cancelFollow(int position);
	}
}
