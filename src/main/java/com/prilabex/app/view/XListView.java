/*
 * Adds pull-to-refresh and pull-to-load-more to a ListView. Dragging at the top grows the header's
 * visible height, and dragging at the bottom grows the footer's bottom margin, both by the finger
 * movement divided by OFFSET_RADIO. On release, onTouchEvent may call onRefresh or onLoadMore,
 * then starts a Scroller run that computeScroll applies frame by frame. The pullRefreshing,
 * pullLoading and noMoreData flags stay set until the stop methods, setPullLoadEnable or
 * showNoMoreData clear them.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/***
 * 下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/** 上拉超过这个距离松手即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/** 手指移动与头部/底部伸长的比例 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no touch is being tracked.
	 */
	private float lastY = -1;
	private Scroller scroller;
	/**
	 * Tells computeScroll whether the running Scroller drives the header or the footer.
	 */
	private int scrollBack;
	private OnScrollListener scrollListener;
	private XListViewLoadListener listViewListener;
	final XListViewHandler handler = new XListViewHandler(this);

	XListViewHeader headerView;
	View headerViewContent;
	/**
	 * Visible header height needed to trigger a refresh, and the height kept while refreshing.
	 */
	int headerViewHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean noMoreData;
	/**
	 * Ensures the footer is added only on the first setAdapter call.
	 */
	private boolean footerReady = false;
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registered through super because this class's setOnScrollListener only stores the
		// outside listener, which onScroll and onScrollStateChanged then call.
		super.setOnScrollListener(this);
		headerView = new XListViewHeader(context);
		headerViewContent = headerView.content;
		addHeaderView(headerView);
		footerView = new XListViewFooter(context);
		footerView.hide();
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部最后加入，保证在所有footer之后
		if (!footerReady) {
			footerReady = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		// Enabling or disabling always clears the no-more-data mark.
		noMoreData = false;
		if (!enable) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			pullLoading = false;
			footerView.show();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new XListViewClickListener(this));
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			handler.sendEmptyMessage(3);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(noMoreData ? XListViewFooter.STATE_NO_MORE : XListViewFooter.STATE_NORMAL);
		}
	}

	/** 刷新和加载都结束 */
	public void onRefreshComplete() {
		stopRefresh();
		stopLoadMore();
	}

	/** 没有更多数据：底部显示提示，不再加载 */
	public void showNoMoreData() {
		noMoreData = true;
		// Cleared here so a later stopLoadMore leaves the no-more footer state alone.
		pullLoading = false;
		footerView.setState(XListViewFooter.STATE_NO_MORE);
	}

	public void setRefreshTime(String time) {
		headerView.setRefreshTime(time);
	}

	public void setXListViewListener(XListViewLoadListener listener) {
		listViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	private void invokeOnScrolling() {
		if (scrollListener instanceof OnListScrollListener) {
			((OnListScrollListener) scrollListener).onItemClick(this);
		}
	}

	private void updateHeaderHeight(float delta) {
		// The header grows by the delta, and setSelection(0) below keeps the list pinned to the
		// top.
		headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			int height = headerView.getVisibleHeight();
			// Pulling past headerViewHeight switches the header to the ready state, which a
			// release turns into a refresh.
			headerView.setState(height > headerViewHeight ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
			if (headerViewHeight > 0) {
				Message msg = handler.obtainMessage(2);
				Bundle data = new Bundle();
				// The frame index is the pulled height over headerViewHeight times FRAME_COUNT, so
				// half the header height gives FRAME_COUNT / 2. It is skipped while
				// headerViewHeight is 0.
				data.putInt("iArray", height * XListViewHeader.FRAME_COUNT / headerViewHeight);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisibleHeight();
		// While refreshing, a header at or below its full height is left as it is.
		if (height == 0 || (pullRefreshing && height <= headerViewHeight)) {
			return;
		}
		// Scrolls back to the full header height while refreshing, otherwise closes the header.
		int finalHeight = pullRefreshing ? headerViewHeight : 0;
		scrollBack = SCROLL_BACK_HEADER;
		// The Scroller runs from the current height by the difference; for example, 180 to 100
		// moves by -80.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading && !noMoreData) {
			// A bottom margin over 50 px means a release will load more.
			footerView.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
		}
		footerView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	void startLoadMore() {
		// Prevents a second load while one is running or after showNoMoreData.
		if (pullLoading || noMoreData) {
			return;
		}
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Moves can arrive without a preceding ACTION_DOWN, so the first event seen starts the
		// tracking.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header branch runs when the first row is at the top and the header is already
			// open or the finger moves down; a 90 px move grows the header by 50 px.
			if (getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				invokeOnScrolling();
			} else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Release, cancel and any other action end the drag.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only when the header was pulled past its full height.
				if (enablePullRefresh && !pullRefreshing && headerView.getVisibleHeight() > headerViewHeight) {
					pullRefreshing = true;
					headerView.setState(XListViewHeader.STATE_REFRESHING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// Loading starts only when it is enabled and the footer margin exceeds 50 px.
				if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The base class still receives every event, so normal list scrolling works.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				// Each frame applies the Scroller's current y as the header height or footer
				// margin, then postInvalidate asks for the next frame until the Scroller finishes.
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored for the footer check in onTouchEvent before being forwarded.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
