/*
 * The view keeps exactly one child per adapter item, and fillChildren rebuilds them all when the
 * adapter is set or reports a change. onMeasure measures children at their natural width. onLayout
 * places them left to right, centres them vertically and clamps the scroll. onTouchEvent turns a
 * horizontal drag into a scrollX change and a tap into performItemClick. Scrolling uses the view's
 * own scrollX, which stays between 0 and maxScroll().
 */
package com.example.deti.widge;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排成一行的列表。适配器的每一项都生成一个子 View，子 View 的下标就是它的位置，
 * 所以调用者可以用 getChildAt(position) 取到对应的项。超出宽度时可以左右拖动，轻点某一项回调
 * OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Where the gesture started; the drag begins only once the finger moves more than touchSlop
	 * from here.
	 */
	private float downX;
	/**
	 * Finger x at the previous event; each drag step scrolls by the difference from it.
	 */
	private float lastX;
	private boolean isDragging;
	private int touchSlop;

	private DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillChildren();
		}

		@Override
		public void onInvalidated() {
			fillChildren();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Detaches from the old adapter so its later changes no longer rebuild this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		// A new adapter always starts scrolled to the left edge.
		scrollTo(0, 0);
		fillChildren();
	}

	/**
	 * 按适配器重新生成全部子 View
	 */
	private void fillChildren() {
		// The InLayout variants add and remove children without each one requesting a layout; a
		// single requestLayout follows at the end.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// Passing a null convertView means every item view is created anew and none are
				// recycled.
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Children without their own params wrap their width and fill the height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Index i keeps each child's index equal to its adapter position, which the tap
				// handling relies on.
				addViewInLayout(child, i, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Children may be as tall as this view allows but no taller. With no height limit, they
		// pick their own height.
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
		int totalWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Unspecified width lets each child report its full width even when the total is wider
			// than the view.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			totalWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// resolveSize caps the total at an AT_MOST limit or uses an EXACTLY size. For example,
		// three 80 px children under AT_MOST 200 measure the view at 200 while the content stays
		// 240 wide.
		setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
				resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Centres each child vertically: with a height of 100 and a child of 60, the child's
			// top is 20.
			int childTop = (height - child.getMeasuredHeight()) / 2;
			child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// After a relayout the content may have shrunk, so the current scroll is pulled back to
		// the new maximum.
		scrollTo(Math.min(getScrollX(), maxScroll()), 0);
	}

	/**
	 * 最右一项的右边和控件右边对齐时的滚动距离
	 */
	private int maxScroll() {
		if (getChildCount() == 0) {
			return 0;
		}
		// For example, a last right edge of 240 in a 200 px view gives 40. Content narrower than
		// the view gives 0.
		return Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			isDragging = false;
			// Returning true on DOWN is what brings the MOVE and UP events of the same gesture
			// here.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Small jitter below touchSlop never starts a drag, so the gesture can still end as a
			// tap.
			if (!isDragging && Math.abs(event.getX() - downX) > touchSlop) {
				isDragging = true;
			}
			if (isDragging) {
				// Moving the finger left lowers x, which raises scrollX and shifts the content
				// left. The result is clamped to 0..maxScroll().
				int scrollX = getScrollX() + (int) (lastX - event.getX());
				scrollTo(Math.max(0, Math.min(scrollX, maxScroll())), 0);
			}
			// Updated on every move, even before the drag starts, so the first drag step does not
			// jump by the whole slop distance.
			lastX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			if (!isDragging) {
				// Touch x is relative to the visible area; adding scrollX puts it in the same
				// coordinates as child left/right.
				int x = (int) event.getX() + getScrollX();
				int y = (int) event.getY();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
						// Reports adapter position i and its item id to the OnItemClickListener;
						// only the first child hit is used.
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
			}
			isDragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture only ends the drag and never counts as a tap.
			isDragging = false;
			return true;
		}
		return super.onTouchEvent(event);
	}
}
