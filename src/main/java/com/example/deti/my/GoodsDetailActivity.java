/*
 * Shows one design's detail page and lets the user pick a colour and lining, toggle it as a
 * favourite, open its designer or images, and go on to add it to the cart. A Singleton is one
 * colour-and-lining variant with its own price and images, and defaultSingleton is the variant on
 * show. One getDesignDetail request fills the page: on success onMsg stores goods, designer,
 * orderCount, isFavorite and the first variant, then the handler redraws. The colour and lining
 * dialogs move defaultSingleton within the goods' variant list. Favourite requests flip isFavorite
 * only after the server confirms, and any failed reply becomes a toast of the server's message.
 */
package com.example.deti.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.ColorPopAdapter;
import com.example.deti.adapter.LiningPopAdapter;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Designer;
import com.example.deti.entity.Goods;
import com.example.deti.entity.Singleton;
import com.example.deti.entity.SingletonImage;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.main.LoginActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.example.deti.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情：名称、价格、图片，选颜色和里料（决定单品），收藏，设计师，加入购物车
 */
public class GoodsDetailActivity extends Activity implements IMsgBack {
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	private static final int MSG_SHOW_TOAST = 4;
	private static final int MSG_GET_DESIGN_DETAIL_HTTP = 14;
	private static final int MSG_ADD_FAVORITE_HTTP = 15;
	private static final int MSG_CANCEL_FAVORITE_HTTP = 16;

	private String designId;
	private Goods goods;
	private Designer designer;
	private int orderCount;
	private int isFavorite;
	// 当前选中的单品（颜色+里料）
	private Singleton defaultSingleton;

	private ImageView goods_detail_image;
	private TextView goods_detail_name;
	private TextView goods_detail_price;
	private TextView select_color_text;
	private TextView select_lining_text;
	private ImageView goods_detail_designer_avatar;
	private TextView goods_detail_designer_name;
	private TextView goods_detail_favolate;

	private Handler handler;
	private String msgKey;
	private ActivityTaskManager activityTaskManager;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayImageOptions;
	private ImageLoadingListenerImpl imageLoadingListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_layout);
		// 列表传的是int，广告传的是String
		designId = String.valueOf(getIntent().getExtras().get("designId"));
		initView();
		initHandler();
		// Registered before initData queues the request, so the reply has a listener.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		activityTaskManager = new ActivityTaskManager();
		initData();
	}

	private void initView() {
		goods_detail_image = (ImageView) findViewById(R.id.goods_detail_image);
		goods_detail_name = (TextView) findViewById(R.id.goods_detail_name);
		goods_detail_price = (TextView) findViewById(R.id.goods_detail_price);
		select_color_text = (TextView) findViewById(R.id.select_color_text);
		select_lining_text = (TextView) findViewById(R.id.select_lining_text);
		goods_detail_designer_avatar = (ImageView) findViewById(R.id.goods_detail_designer_avatar);
		goods_detail_designer_name = (TextView) findViewById(R.id.goods_detail_designer_name);
		goods_detail_favolate = (TextView) findViewById(R.id.goods_detail_favolate);
		TextView add_to_shopping_car = (TextView) findViewById(R.id.add_to_shopping_car);

		goods_detail_image.setOnClickListener(imageListener);
		select_color_text.setOnClickListener(colorListener);
		select_lining_text.setOnClickListener(liningListener);
		goods_detail_designer_avatar.setOnClickListener(designerListener);
		goods_detail_designer_name.setOnClickListener(designerListener);
		goods_detail_favolate.setOnClickListener(favoriteListener);
		add_to_shopping_car.setOnClickListener(carListener);

		imageLoader = ImageLoader.getInstance();
		int defaultImageValue = R.drawable.default_image_bg;
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImageValue)
				.showImageForEmptyUri(defaultImageValue)
				.showImageOnFail(defaultImageValue)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		imageLoadingListener = new ImageLoadingListenerImpl();
	}

	private void initData() {
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("designId", designId);
		// The phone is added only when logged in, so guests load the same page without it.
		if (Setting.getInstance().getUserPhone() != null) {
			parameter.put("cellphone", Setting.getInstance().getUserPhone());
		}
		addTask(new HttpTask(SERVER_URL + "/client/design/getDesignDetail",
				MSG_GET_DESIGN_DETAIL_HTTP, this, parameter));
	}

	private void addTask(HttpTask httpTask) {
		activityTaskManager.addTask(httpTask);
		HttpManager.getInstance().addTask(httpTask);
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_GET_DESIGN_DETAIL_HTTP:
					showGoods();
					break;
				case MSG_ADD_FAVORITE_HTTP:
					// isFavorite changes only on a successful reply, so a failed request leaves
					// the label as it was.
					isFavorite = 1;
					showFavorite();
					Util.showToast(R.string.collect_success, GoodsDetailActivity.this);
					break;
				case MSG_CANCEL_FAVORITE_HTTP:
					isFavorite = 0;
					showFavorite();
					Util.showToast(R.string.cancel_follow_success, GoodsDetailActivity.this);
					break;
				case MSG_SHOW_TOAST:
					if (msg.obj != null) {
						Toast.makeText(GoodsDetailActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}

	/**
	 * Precondition: onMsg set goods just before posting this message. The designer part is
	 * optional and skipped when the reply has none.
	 */
	private void showGoods() {
		goods_detail_name.setText(goods.getName());
		if (designer != null) {
			goods_detail_designer_name.setText(designer.getRealname());
			imageLoader.displayImage(SERVER_URL + designer.getAvatar(), goods_detail_designer_avatar,
					displayImageOptions, imageLoadingListener);
		}
		showFavorite();
		showSingleton();
	}

	// 显示当前单品的颜色、里料、价格和第一张图
	private void showSingleton() {
		// With no variant, the colour, lining, price and image views keep their layout defaults.
		if (defaultSingleton == null) {
			return;
		}
		select_color_text.setText(defaultSingleton.getColor());
		select_lining_text.setText(defaultSingleton.getFabricName());
		goods_detail_price.setText(Util.toTwoNumber(defaultSingleton.getPrice()));
		ArrayList<String> imageList = getImageUrlList();
		// Only the first image is shown here; the full list opens in ImageViewpagerActivity when
		// the image is tapped.
		if (imageList.size() > 0) {
			imageLoader.displayImage(imageList.get(0), goods_detail_image, displayImageOptions, imageLoadingListener);
		}
	}

	private void showFavorite() {
		goods_detail_favolate.setText(isFavorite == 1 ? R.string.cancel_follow : R.string.follow);
	}

	/**
	 * Builds full URLs by putting SERVER_URL before each image path. It returns an empty list, not
	 * null, when there is no variant or no images, so callers only check size.
	 */
	private ArrayList<String> getImageUrlList() {
		ArrayList<String> imageList = new ArrayList<String>();
		if (defaultSingleton != null && defaultSingleton.getImageList() != null) {
			for (SingletonImage singletonImage : defaultSingleton.getImageList()) {
				imageList.add(SERVER_URL + singletonImage.getImage());
			}
		}
		return imageList;
	}

	/**
	 * Never returns null: a missing goods or a missing list becomes an empty list, so loops and
	 * size checks need no guard.
	 */
	private List<Singleton> getSingletonList() {
		List<Singleton> singletonList = goods == null ? null : goods.getSingletonList();
		return singletonList == null ? new ArrayList<Singleton>() : singletonList;
	}

	// 选颜色：优先保持当前里料，没有则取该颜色的第一个单品
	private void selectColor(String color) {
		// Called only from the colour dialog, which opens only while defaultSingleton is set, so
		// its fabric name can be read. Example: the current variant is (blue, silk) and the
		// variants are (red, cotton) then (red, silk). Picking red first keeps (red, cotton) as a
		// fallback, then (red, silk) matches the lining and wins. With no red silk, (red, cotton)
		// stays. A colour with no variants changes nothing.
		Singleton select = null;
		for (Singleton singleton : getSingletonList()) {
			if (color.equals(singleton.getColor())) {
				if (select == null) {
					select = singleton;
				}
				if (singleton.getFabricName() != null
						&& singleton.getFabricName().equals(defaultSingleton.getFabricName())) {
					select = singleton;
					break;
				}
			}
		}
		if (select != null) {
			defaultSingleton = select;
			showSingleton();
		}
	}

	// 选里料：在当前颜色的单品里找
	private void selectLining(String fabricName) {
		// Both the lining and the current colour must match, so the colour never changes here. The
		// first match wins, and if none fits defaultSingleton stays as it is.
		for (Singleton singleton : getSingletonList()) {
			if (fabricName.equals(singleton.getFabricName())
					&& defaultSingleton.getColor() != null
					&& defaultSingleton.getColor().equals(singleton.getColor())) {
				defaultSingleton = singleton;
				showSingleton();
				break;
			}
		}
	}

	View.OnClickListener colorListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (defaultSingleton == null) {
				return;
			}
			// colorList and colorValueList are filled in step, so index i of one matches index i
			// of the other. Duplicates are skipped by colour name, and the first variant's colour
			// value is kept: red, red, blue gives [red, blue].
			final ArrayList<String> colorList = new ArrayList<String>();
			ArrayList<String> colorValueList = new ArrayList<String>();
			for (Singleton singleton : getSingletonList()) {
				if (!colorList.contains(singleton.getColor())) {
					colorList.add(singleton.getColor());
					colorValueList.add(singleton.getColorValue());
				}
			}
			ColorPopAdapter colorPopAdapter = new ColorPopAdapter(GoodsDetailActivity.this, colorList,
					defaultSingleton.getColor(), colorValueList);
			new AlertDialog.Builder(GoodsDetailActivity.this)
					.setTitle(R.string.select_color)
					.setAdapter(colorPopAdapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which is the row index, and it matches colorList because the adapter
							// was built from that list.
							selectColor(colorList.get(which));
						}
					})
					.show();
		}
	};

	View.OnClickListener liningListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (defaultSingleton == null) {
				return;
			}
			// Lists only the linings offered in the current colour, each once, with its
			// fabricPresent at the same index.
			final ArrayList<String> liningList = new ArrayList<String>();
			ArrayList<String> liningPresent = new ArrayList<String>();
			for (Singleton singleton : getSingletonList()) {
				if (defaultSingleton.getColor() != null && defaultSingleton.getColor().equals(singleton.getColor())
						&& !liningList.contains(singleton.getFabricName())) {
					liningList.add(singleton.getFabricName());
					liningPresent.add(singleton.getFabricPresent());
				}
			}
			LiningPopAdapter liningPopAdapter = new LiningPopAdapter(GoodsDetailActivity.this, liningList,
					defaultSingleton.getFabricName(), liningPresent);
			new AlertDialog.Builder(GoodsDetailActivity.this)
					.setTitle(R.string.select_lining)
					.setAdapter(liningPopAdapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							selectLining(liningList.get(which));
						}
					})
					.show();
		}
	};

	View.OnClickListener imageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ArrayList<String> imageList = getImageUrlList();
			if (imageList.size() == 0) {
				return;
			}
			Intent intent = new Intent(GoodsDetailActivity.this, ImageViewpagerActivity.class);
			intent.putStringArrayListExtra("image_url", imageList);
			// ImageViewpagerActivity shows item image_position + 1: -1 opens the first image
			intent.putExtra("image_position", -1);
			startActivity(intent);
		}
	};

	View.OnClickListener designerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// designer can be null when the reply had none; taps on the avatar or the name then do
			// nothing.
			if (designer == null) {
				return;
			}
			Intent intent = new Intent(GoodsDetailActivity.this, DesignerDetailActivity.class);
			intent.putExtra("username", designer.getUsername());
			startActivity(intent);
		}
	};

	View.OnClickListener favoriteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// No favourite toggle until the detail reply has loaded goods.
			if (goods == null) {
				return;
			}
			if (Setting.getInstance().getUserPhone() == null) {
				Util.startActivityAnim(GoodsDetailActivity.this, LoginActivity.class);
				return;
			}
			HashMap<String, String> parameter = new HashMap<String, String>();
			parameter.put("cellphone", Setting.getInstance().getUserPhone());
			parameter.put("designId", designId);
			// isFavorite 1 sends removeFavorite, and any other value sends collectDesign; both
			// send the same phone and designId.
			if (isFavorite == 1) {
				addTask(new HttpTask(SERVER_URL + "/client/design/removeFavorite",
						MSG_CANCEL_FAVORITE_HTTP, GoodsDetailActivity.this, parameter));
			} else {
				addTask(new HttpTask(SERVER_URL + "/client/design/collectDesign",
						MSG_ADD_FAVORITE_HTTP, GoodsDetailActivity.this, parameter));
			}
		}
	};

	View.OnClickListener carListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passes the chosen variant with goods, designer and orderCount. putExtra with these
			// entity types compiles only if they are Serializable or Parcelable.
			if (goods == null || defaultSingleton == null) {
				return;
			}
			Intent intent = new Intent(GoodsDetailActivity.this, AddToShoppingCarActivity.class);
			intent.putExtra("goods", goods);
			intent.putExtra("defaultSingleton", defaultSingleton);
			intent.putExtra("designer", designer);
			intent.putExtra("orderCount", orderCount);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onMsg(AppMessage appMessage) {
		int msgType = appMessage.getMsgType();
		if (msgType != MSG_GET_DESIGN_DETAIL_HTTP && msgType != MSG_ADD_FAVORITE_HTTP
				&& msgType != MSG_CANCEL_FAVORITE_HTTP) {
			return;
		}
		Custom persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
		if (persion == null) {
			return;
		}
		Message successMsg = handler.obtainMessage();
		// A failed reply to any of the three requests ends as a toast, and no state changes.
		if (!persion.isResult()) {
			successMsg.what = MSG_SHOW_TOAST;
			successMsg.obj = persion.getMessage();
			handler.sendMessage(successMsg);
			return;
		}
		if (msgType == MSG_GET_DESIGN_DETAIL_HTTP) {
			// The state is stored here, before posting, and the handler reads it afterwards; these
			// messages carry no object.
			goods = persion.getGoods();
			designer = persion.getDesigner();
			orderCount = persion.getOrderCount();
			isFavorite = persion.getIsFavorite();
			List<Singleton> singletonList = getSingletonList();
			// The first variant in server order becomes the one shown. An empty list leaves it
			// null, which turns off the colour, lining and cart actions.
			defaultSingleton = singletonList.size() > 0 ? singletonList.get(0) : null;
		}
		successMsg.what = msgType;
		handler.sendMessage(successMsg);
	}
}
