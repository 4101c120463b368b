package com.example.deti.adapters;

/**
 * 滚轮控件的类型，只给 OnWheelChangedListener、OnWheelClickedListener 和 OnWheelScrollListener
 * 的参数使用；应用里没有显示滚轮的地方
 */
public class WheelView {
}
