/*
 * Draws a wheel picker: the current item in black with gray neighbours above and below, between
 * two divider lines, all shifted by the pixel scrollingOffset. The gesture listener and the scroll
 * handler work on its package-visible state. doScroll adds pixels to the offset and switches the
 * current item each time a full row is passed. justify starts a Scroller run toward the nearest
 * item and queues MESSAGE_JUSTIFY. setCurrentItem is where the selection changes and the listeners
 * are told.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.prilabex.app.adapter.ItemSource;
import com.prilabex.app.adapter.TimeWheelAdpater;

import java.util.ArrayList;
import java.util.List;

/***
 * 滚轮选择控件：上下拖动或甩动选择一项，松手后对齐到最近的一项
 */
public class WheelView extends View {

	/** 甩动滚动中 */
	static final int MESSAGE_SCROLL = 0;
	/** 对齐滚动中 */
	static final int MESSAGE_JUSTIFY = 1;
	private static final int SCROLLING_DURATION = 400;
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	/**
	 * Supplies the item count and text; while it is null the wheel draws nothing and ignores
	 * scrolling.
	 */
	ItemSource adapter;
	int currentItem = 0;
	boolean isCyclic = false;
	boolean isScrollingPerformed;
	/**
	 * Pixel shift of the items from their rest position; positive values move them down, toward
	 * earlier items.
	 */
	int scrollingOffset;
	int lastScrollY;
	Scroller scroller;
	Handler animationHandler;
	GestureDetector gestureDetector;
	/**
	 * Number of rows the measured height is sized for.
	 */
	int visibleItems = 5;
	Paint itemPaint;
	private int itemHeight = 0;
	private List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
	private OnWheelViewListener onWheelViewListener;

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new WheelViewGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		animationHandler = new WheelViewScrollHandler(this);
		scroller = new Scroller(context, new DecelerateInterpolator());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
		itemPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(ItemSource adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	/** 用字符串列表作为选项 */
	public void setItems(List<String> items) {
		setAdapter(new TimeWheelAdpater<String>(items.toArray(new String[items.size()])));
	}

	/** 选中项上下各显示offset项 */
	public void setOffset(int offset) {
		// An offset of 2 gives 5 rows, keeping the selected row in the middle.
		visibleItems = offset * 2 + 1;
		requestLayout();
	}

	public void setSeletion(int index) {
		setCurrentItem(index);
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		onWheelViewListener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public String getItem(int index) {
		return adapter == null ? null : adapter.getItem(index);
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// In cyclic mode indexes wrap: with 10 items, -1 becomes 9 and 12 becomes 2.
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			// The offset is cleared because it was measured from the old item.
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			for (WheelChangeListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
			if (onWheelViewListener != null) {
				onWheelViewListener.onSelected(index, getItem(index));
			}
			invalidate();
		}
	}

	int getItemHeight() {
		if (itemHeight == 0) {
			// Computed once on first use as twice the text size; 40 px text gives 80 px rows.
			itemHeight = (int) (itemPaint.getTextSize() * 2);
		}
		return itemHeight;
	}

	void clearMessages() {
		// Cancels both kinds of animation message, so only one is pending at a time.
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	void setNextMessage(int message) {
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	void startScrolling() {
		isScrollingPerformed = true;
	}

	void finishScrolling() {
		isScrollingPerformed = false;
		invalidate();
	}

	/** 滚动delta像素，越过整项时改变当前项 */
	void doScroll(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// Example: with rows of 40, item 3, offset 0 and delta 90, passed is 2 and the new item is
		// 1.
		scrollingOffset += delta;
		int passed = scrollingOffset / getItemHeight();
		int pos = currentItem - passed;
		if (isCyclic) {
			pos = (pos % count + count) % count;
		} else if (pos < 0) {
			// Non-cyclic scrolling stops at the ends; passed is cut to the rows actually
			// available.
			passed = currentItem;
			pos = 0;
		} else if (pos >= count) {
			passed = currentItem - count + 1;
			pos = count - 1;
		}
		// Saved because setCurrentItem clears scrollingOffset when the item changes.
		int offset = scrollingOffset;
		setCurrentItem(pos);
		// The rows passed are removed, leaving the remainder: 90 - 2 * 40 = 10.
		scrollingOffset = offset - passed * getItemHeight();
		// The limit is half a row each way, so with rows of 40 an overpull at the first item stops
		// at 20 px.
		if (!isCyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))) {
			// 到头后不再越过首尾项
			scrollingOffset = Math.max(-getItemHeight() / 2, Math.min(scrollingOffset, getItemHeight() / 2));
		}
		invalidate();
	}

	/** 对齐到最近的一项 */
	void justify() {
		if (adapter == null) {
			return;
		}
		// Reset to match the Scroller, which starts from y 0 below.
		lastScrollY = 0;
		int offset = scrollingOffset;
		int height = getItemHeight();
		// The wheel can move one more row only toward the side the offset points to; a positive
		// offset needs an earlier item to exist.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
		if ((isCyclic || canMove) && Math.abs(offset) > height / 2f) {
			// When more than half a row has been scrolled, the target shifts by one row: with rows
			// of 40, an offset of 25 becomes -15.
			offset += offset < 0 ? height : -height;
		}
		// A leftover of 1 px or less ends the scroll without animation.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(MESSAGE_JUSTIFY);
		} else {
			finishScrolling();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// By default the wheel is six text sizes wide and one row tall per visible item.
		int width = getDefaultSize(getSuggestedMinimumWidth() + (int) (itemPaint.getTextSize() * 6), widthMeasureSpec);
		int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		int height = getItemHeight();
		float centerY = getHeight() / 2f;
		// Half of ascent plus descent centres each line of text on its row.
		float textOffset = -(itemPaint.descent() + itemPaint.ascent()) / 2;
		// One extra row is drawn on each side so partly scrolled rows at the edges still appear: 5
		// visible rows draw 7.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			itemPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			String text = adapter.getItem(index);
			if (text != null) {
				canvas.drawText(text, getWidth() / 2f, centerY + i * height + scrollingOffset + textOffset, itemPaint);
			}
		}
		itemPaint.setColor(Color.LTGRAY);
		// The divider lines frame the middle row, half a row above and below the centre.
		canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, itemPaint);
		canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, itemPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// When the detector does not consume the finger lifting, the wheel snaps to the nearest
		// item.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}
}
