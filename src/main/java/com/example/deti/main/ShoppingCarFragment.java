/*
 * Shows the shopping cart, which is saved as JSON in Setting, and lets the user change item
 * counts, select items, delete them or send them to checkout. Each onStart reloads the saved cart
 * into allShppingHashmap, keyed by list position, and binds a new ShoppingCarAdapter. The adapter
 * calls back through changeCount, selectItem and unSelectItem, which update that map and
 * selectShoppingHashmap. Buying passes both maps to PayOrderActivity. Deleting saves the remaining
 * goods and posts MSG_REFRESH_CAR, and the handler then reloads the cart from Setting and rebinds
 * the list.
 */
package com.example.deti.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.adapter.ShoppingCarAdapter;
import com.example.deti.entity.OrderGoods;
import com.example.deti.entity.ShoppingCarGoods;
import com.example.deti.io.Setting;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingCarFragment extends Fragment implements IMsgBack, ShoppingCarAdapter.IchangeCount {

	private static final String Tag = ShoppingCarFragment.class
			.getSimpleName();
	private ListView shoppingCarList;
	private TextView shoppingCarDelete, walk_little;
	private TextView shoppingCarBuy;
	private LinearLayout none_shopping;
	private ShoppingCarAdapter shoppingCarAdapter;
	private String msgKey;
	private ImageLoader imageLoader; // 图片异步加载类
    private ScrollView shopping_scroll;
	private View view;
	/**
	 * Set true when a cached view is reused, so onActivityCreated registers the callback and
	 * builds the loader and handler only on first creation.
	 */
	private boolean isResume;
	private Handler handler;
	private static final int MSG_REFRESH_CAR = 1;
	private OrderGoods orderGoods; // 订单物品的实体类
	/**
	 * Keys are the row indices 0..n-1 from the last load, the same positions the adapter reports
	 * in its callbacks.
	 */
	private HashMap<Integer, ShoppingCarGoods> allShppingHashmap = new HashMap<Integer, ShoppingCarGoods>();
	/**
	 * Holds the checked rows, under the same position keys as allShppingHashmap.
	 */
	private HashMap<Integer, ShoppingCarGoods> selectShoppingHashmap = new HashMap<Integer, ShoppingCarGoods>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view outlives onDestroyView, so it must be detached from its old parent before it is
		// returned again.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view); // 当切换好多个fragment之后手动移除掉父类的view
			}
			isResume = true;
		} else {
			view = inflater.inflate(R.layout.shopping_car_layout, null);
			init(view);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!isResume) {
			msgKey = DumpMessage.getInstance()
					.RegistryCallback(this);
			imageLoader = ImageLoader.getInstance();
			initHandler();
			
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloading here rebuilds the list each time the fragment becomes visible, for example
		// after returning from PayOrderActivity.
		initData(); // 初始化数据
	}

	// 初始化
	private void init(View view) {
        shoppingCarList = (ListView) view.findViewById(R.id.shopping_car_list);
        shoppingCarDelete = (TextView) view.findViewById(R.id.shopping_car_delete);
        walk_little =(TextView) view.findViewById(R.id.walk_little);
        shoppingCarBuy = (TextView) view.findViewById(R.id.shopping_car_buy);
        shopping_scroll =(ScrollView) view.findViewById(R.id.shopping_scroll);
        none_shopping =(LinearLayout) view.findViewById(R.id.none_shopping);
		walk_little.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Setting.getInstance().setFragmentId(0);
			    Intent intent =new Intent(getActivity(),MainTabActivity.class);
			    startActivity(intent);
			}
		});
		shoppingCarBuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checkout and delete both need at least one checked row; otherwise only a toast
				// is shown.
				if (selectShoppingHashmap == null
						|| selectShoppingHashmap.size() == 0) {
					Util.showToast(R.string.shopping_not_none_tips,
							getActivity());
				} else {
					Intent intent = new Intent(getActivity(),
							PayOrderActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("selectShoppingHashmap",
							selectShoppingHashmap);
					bundle.putSerializable("allShppingHashmap",
							allShppingHashmap);
					intent.putExtras(bundle);
					startActivity(intent);

					selectShoppingHashmap.clear();
				}

			}
		});

		shoppingCarDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectShoppingHashmap == null
						|| selectShoppingHashmap.size() == 0) {
					Util.showToast(R.string.shopping_not_none_tips,
							getActivity());
				} else {
					deleteSelectedGoods();
					selectShoppingHashmap.clear();
				}
			}
		});
		}

	/**
	 * Example: keys {0,1,2} with row 1 checked leaves {0,2}, which is saved as a two-item list;
	 * the refresh then reindexes it to {0,1}.
	 */
	private void deleteSelectedGoods() {

		Iterator it = selectShoppingHashmap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, ShoppingCarGoods> entryE = (Map.Entry) it.next();
			int position = entryE.getKey();
			allShppingHashmap.remove(position);
		}
		//删除选中的物品并刷新shareprefrence
		Setting.getInstance().setOrderGoods(JsonParse.toJson(toOrder(allShppingHashmap)));
		Message message = handler.obtainMessage();
		message.what = MSG_REFRESH_CAR;
		message.obj = allShppingHashmap;
		handler.sendMessage(message); // 发送消息去刷新adapter
	}
	
	private OrderGoods toOrder(HashMap<Integer, ShoppingCarGoods> allHashMap) {
		OrderGoods orderGoods = new OrderGoods();
		List<ShoppingCarGoods> list = new ArrayList<ShoppingCarGoods>();
		Iterator it = allHashMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, ShoppingCarGoods> entryE = (Map.Entry) it.next();
			ShoppingCarGoods shoppingCarGoods = entryE.getValue();
			list.add(shoppingCarGoods);
		}
		orderGoods.setGoodsList(list);
		return orderGoods;
	}

	private void initData() {
		// A null result (nothing saved or not parseable) shows the empty-cart panel and leaves the
		// list and maps as they were.
		orderGoods = JsonParse.getPerson(
				Setting.getInstance().getOrderGoods(),
				OrderGoods.class);

	
		if (orderGoods == null) {
			none_shopping.setVisibility(View.VISIBLE);
			shopping_scroll.setVisibility(View.GONE);
		} else {
			if (orderGoods.getGoodsList().size() == 0) {
				none_shopping.setVisibility(View.VISIBLE);
				shopping_scroll.setVisibility(View.GONE);
			} else {
				none_shopping.setVisibility(View.GONE);
				shopping_scroll.setVisibility(View.VISIBLE);
			}
			// Both maps are rebuilt, so selections made before this reload are dropped and keys
			// again match adapter positions.
			allShppingHashmap.clear(); // 下过单的商品已不在列表里
			selectShoppingHashmap.clear();
			for (int i = 0; i < orderGoods.getGoodsList().size(); i++) {
				allShppingHashmap.put(i, orderGoods.getGoodsList().get(i));   
			}
		
			shoppingCarAdapter = new ShoppingCarAdapter(getActivity(),
					orderGoods, this,imageLoader);
			shoppingCarList.setAdapter(shoppingCarAdapter);
			// The ListView sits inside a ScrollView, so its height is set from its children to
			// show every row.
			Util.setListViewHeightBasedOnChildren(shoppingCarList);
			
		}
	}
	/**
	 * Builds a fresh map keyed by list index, so the keys stay contiguous after deletions.
	 */
	private HashMap<Integer, ShoppingCarGoods> getAllShoppingHashMap(OrderGoods orderGoods) {
		HashMap<Integer, ShoppingCarGoods> allHashMap =new HashMap<Integer, ShoppingCarGoods>();
		  for (int i = 0; i < orderGoods.getGoodsList().size(); i++) {
			   allHashMap.put(i, orderGoods.getGoodsList().get(i));
				}
		  return allHashMap;
	}
	private void initHandler() {
		// The handler is created in onActivityCreated, so deleteSelectedGoods depends on that call
		// having run first.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_REFRESH_CAR:
					allShppingHashmap.clear();
					// The old map is replaced with one rebuilt from the saved JSON, so the keys
					// restart at 0 and the positions from the new adapter line up again.
					allShppingHashmap=	getAllShoppingHashMap(JsonParse.getPerson(
							Setting.getInstance().getOrderGoods(),
							OrderGoods.class));
					shoppingCarAdapter = new ShoppingCarAdapter(getActivity(), toOrder(allShppingHashmap), ShoppingCarFragment.this, imageLoader);
					shoppingCarList.setAdapter(shoppingCarAdapter); // 新的adapter: 删除后剩下的行都是未选中
					Util.setListViewHeightBasedOnChildren(shoppingCarList);
					// Only the empty case changes visibility; a cart with items left keeps the
					// scroll view shown.
					if (allShppingHashmap.size()==0) {
						   none_shopping.setVisibility(View.VISIBLE);
						   shopping_scroll.setVisibility(View.GONE);
					}
					break;
				}

			}
		};
	}

	@Override
	public void onMsg(AppMessage msg) {
}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// msgKey is null if onActivityCreated never registered, so it is unregistered only when
		// present.
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(
					msgKey);
		}
		if (imageLoader != null) {
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		}
	}



	@Override
	public void changeCount(int position, int number) {
		// The count changes only in memory; it reaches Setting only when a delete writes the map
		// back, and reaches checkout through allShppingHashmap.
		allShppingHashmap.get(position).setCount(number);
	}



	@Override
	public void selectItem(int position) {
		ShoppingCarGoods shoppingCarGoods = allShppingHashmap.get(position);
		// Selecting the same position again just overwrites the entry, so the map never holds
		// duplicates.
		selectShoppingHashmap.put(position, shoppingCarGoods);
		if (selectShoppingHashmap.size()!=0) {
	
		}
	}



	@Override
	public void unSelectItem(int position) {
		// Unselecting a position that was never selected leaves the map unchanged.
		if (selectShoppingHashmap.containsKey(position)){
			selectShoppingHashmap.remove(position);
		}
		if (selectShoppingHashmap.size()==0) {
	
		}
	}

	 

}
