/*
 * A ScrollView whose single child is a vertical column of header, caller content and footer,
 * adding pull-to-refresh at the top and pull-to-load at the bottom. onTouchEvent turns drags at
 * either edge into header height or footer bottom margin, damped by OFFSET_RADIO, and on release
 * decides whether to call the listener's onRefresh or onLoadMore. The spring back then runs
 * through one Scroller, whose current value computeScroll copies into whichever view scrollBack
 * names. headerViewHeight is the threshold for both starting a refresh and where a refreshing
 * header settles. Callers end a refresh with stopRefresh.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/***
 * 下拉刷新、上拉加载更多的ScrollView，内容由setView放入头部和底部之间
 */
public class XScrollView extends ScrollView {

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Drag damping: a 90 px finger move changes the header height or footer margin by 50 px (90 /
	 * 1.8).
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 marks no gesture in progress; the next event then seeds it from its raw Y.
	 */
	private float lastY = -1;
	private Scroller scroller;
	/**
	 * Which view the running Scroller animation drives, SCROLL_BACK_HEADER or SCROLL_BACK_FOOTER;
	 * one Scroller serves both.
	 */
	private int scrollBack;
	private LinearLayout layout;
	private LinearLayout contentLayout;
	private XScrollViewLoadListener listener;
	private OnScrollViewListener scrollListener;

	private XListViewHeader header;
	View headerViewContent;
	int headerViewHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footer;
	private boolean enablePullLoad = true;
	private boolean enableAutoLoad = false;
	private boolean pullLoading = false;

	public XScrollView(Context context) {
		super(context);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		header = new XListViewHeader(context);
		// Kept so setPullRefreshEnable can hide the header's content row while the header itself
		// keeps its place.
		headerViewContent = header.content;
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		footer = new XListViewFooter(context);
		footer.setOnClickListener(new XScrollViewClickListener(this));
		layout.addView(header);
		layout.addView(contentLayout);
		layout.addView(footer);
		addView(layout);
		getViewTreeObserver().addOnGlobalLayoutListener(new XScrollViewLayoutListener(this));
	}

	public void setView(View content) {
		contentLayout.removeAllViews();
		contentLayout.addView(content);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE rather than GONE keeps the row's size, so dragging still opens the header,
		// only blank.
		headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			// Clearing pullLoading lets startLoadMore run again; nothing else in this class sets
			// it back to false.
			pullLoading = false;
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
		} else {
			footer.hide();
		}
	}

	/** 滚到底部时自动加载更多 */
	public void setAutoLoadEnable(boolean enable) {
		enableAutoLoad = enable;
	}

	public void setIXScrollViewListener(XScrollViewLoadListener listener) {
		this.listener = listener;
	}

	public void setOnScrollListener(OnScrollViewListener l) {
		scrollListener = l;
	}

	public void setRefreshTime(String time) {
		header.setRefreshTime(time);
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/** 显示头部并开始刷新 */
	public void autoRefresh() {
		if (!enablePullRefresh || pullRefreshing) {
			return;
		}
		// Opens the header to its full height first, so the refreshing row is visible and
		// resetHeaderHeight treats it as settled.
		header.setVisibleHeight(headerViewHeight);
		pullRefreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		post(new ScrollToTopRunnable(this));
		if (listener != null) {
			listener.onRefresh();
		}
	}

	void startLoadMore() {
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		post(new ScrollToBottomRunnable(this));
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private boolean isTop() {
		return getScrollY() <= 0;
	}

	private boolean isBottom() {
		// True once the viewport's lower edge reaches the column's end, e.g. scrollY 700 plus
		// height 1000 against a 1700 px column.
		return getScrollY() + getHeight() >= layout.getHeight();
	}

	private void invokeOnScrolling() {
		if (scrollListener != null) {
			// Called on every drag step at the top, every scroll change and every animation frame.
			scrollListener.onItemClick(this);
		}
	}

	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		// Nothing to do when already hidden, or while refreshing with the header at or below its
		// full height, so a half-open refreshing header is left as it is.
		if (height == 0 || (pullRefreshing && height <= headerViewHeight)) {
			return;
		}
		int finalHeight = pullRefreshing ? headerViewHeight : 0;
		scrollBack = SCROLL_BACK_HEADER;
		// Animates from the current height by finalHeight - height, e.g. a header 150 px open
		// while refreshing, with headerViewHeight 90, runs 150 to 90 over 400 ms.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			// Only the footer's extra bottom margin springs back, always to 0.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers streams whose ACTION_DOWN never arrived here, so the first delta is 0 rather than
		// a jump.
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
			// At the top, a header that is already open follows drags either way; a closed one
			// opens only on a downward drag (deltaY > 0).
			if (isTop() && (header.getVisibleHeight() > 0 || deltaY > 0)) {
				header.setVisibleHeight(header.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				if (enablePullRefresh && !pullRefreshing) {
					// Crossing the full content height switches the hint to release, and dropping
					// back below restores it; during a refresh the state is left alone.
					header.setState(header.getVisibleHeight() > headerViewHeight
							? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
				}
				invokeOnScrolling();
				// Consuming the event keeps ScrollView from scrolling the content while the header
				// is pulled.
				return true;
			} else if (isBottom() && (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// An upward drag gives a negative deltaY, which raises the margin: -90 px adds 50.
				int height = footer.getBottomMargin() - (int) (deltaY / OFFSET_RADIO);
				if (enablePullLoad && !pullLoading) {
					footer.setState(height > PULL_LOAD_MORE_DELTA
							? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
				}
				// Unlike the header branch this falls through to ScrollView, so the content may
				// scroll as well.
				footer.setBottomMargin(height);
			}
			break;
		default:
			// UP, CANCEL and any other action end the gesture: reset lastY, commit a refresh or
			// load if pulled far enough, then animate back.
			lastY = -1;
			if (isTop()) {
				if (enablePullRefresh && !pullRefreshing && header.getVisibleHeight() > headerViewHeight) {
					pullRefreshing = true;
					header.setState(XListViewHeader.STATE_REFRESHING);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (isBottom()) {
				// More than 50 px of margin counts as a pull to load.
				if (footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only scrolling down into the end triggers auto-load; startLoadMore drops repeats while
		// pullLoading is set.
		if (enableAutoLoad && t > oldt && isBottom()) {
			startLoadMore();
		}
		invokeOnScrolling();
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame writes its current value and asks for another frame
		// until the animation finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}
}
