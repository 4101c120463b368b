package com.example.deti;

import com.example.deti.entity.Goods;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的商品
 */
public class OrderGoods implements Serializable {
	/**
	 * Goods elements must be Serializable too, or serializing this object fails.
	 */
	private List<Goods> goodsList;
	
	private int sizeType;//尺码类型
}
