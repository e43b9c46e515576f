/*
 * Vertical LinearLayout that puts an XListViewHeader at child index 0 and expects the scrollable
 * content at index 1. It takes over a downward drag that passes the touch slop while the content
 * is already at its top. It then grows the header by finger travel divided by 1.8 and marks it
 * ready once it is taller than its content. On release it either enters refreshing and calls the
 * listener, or collapses the header. finishRefreshing returns the view to its normal, hidden
 * state.
 */
package com.prilabex.app.pullview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.prilabex.app.view.XListViewHeader;

/***
 * 下拉刷新容器：内容已在顶部时往下拉出刷新头，拉够松手即刷新，finishRefreshing后收起
 */
public class RefreshableView extends LinearLayout {

	/**
	 * Damping factor: for example, 90 px of finger travel adds 50 px of header height.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private final XListViewHeader header;
	/**
	 * Minimum downward travel before the drag is taken from the child.
	 */
	private final int touchSlop;
	private RefreshListener listener;
	/**
	 * While true, moves do not resize the header and a release cannot start another refresh.
	 */
	private boolean refreshing;
	/**
	 * Raw screen Y of the previous event; raw coordinates are not shifted when the header's growth
	 * moves the views.
	 */
	private float lastY;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new XListViewHeader(context);
		// Added in the constructor at index 0, so children added afterwards, such as those
		// declared in a layout, start at index 1, which contentCanScrollUp checks.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void finishRefreshing() {
		refreshing = false;
		header.setState(XListViewHeader.STATE_NORMAL);
		header.setVisibleHeight(0);
	}

	/** 内容是否还能往上滚（能滚就先让内容滚） */
	private boolean contentCanScrollUp() {
		// With no second child this returns false, so any downward drag can pull the header.
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		return content != null && content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recorded on down, so the first move is measured from the touch point.
			lastY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Only downward travel beyond the slop is intercepted; upward drags, and any drag
			// while the content can still scroll up, stay with the child.
			return ev.getRawY() - lastY > touchSlop && !contentCanScrollUp();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing) {
				// The delta can be negative, so dragging back up shrinks the header again.
				header.setVisibleHeight(header.getVisibleHeight() + (int) ((ev.getRawY() - lastY) / OFFSET_RADIO));
				header.setState(header.getVisibleHeight() > header.getContentHeight()
						? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
			}
			// Updated even while refreshing, so the next delta does not include earlier movement.
			lastY = ev.getRawY();
			break;
		default:
			// The default branch covers up, cancel and any other action, and all of them are
			// treated as a release.
			if (!refreshing && header.getVisibleHeight() > header.getContentHeight()) {
				refreshing = true;
				header.setState(XListViewHeader.STATE_REFRESHING);
				// The header is held at exactly its content height while the refresh runs.
				header.setVisibleHeight(header.getContentHeight());
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (!refreshing) {
				header.setVisibleHeight(0);
			}
			break;
		}
		// Returns true for every event, so this view keeps the rest of the gesture once it has
		// taken it.
		return true;
	}
}
