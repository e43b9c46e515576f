/*
 * Vertical bar-meter view that draws barCount horizontal lines stacked from the bottom up,
 * painting the first filledCount in barColor and the rest in the R.color.g_no colour. The
 * constructor reads count, colour, maximum and progress from XML and derives filledCount.
 * onMeasure then sizes the bars from the view height and rebuilds both paints, and onDraw uses the
 * result. The setters recompute filledCount and call invalidate to redraw.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prilabex.app.R;

public class BarView extends View {

	private Paint activePaint;
	private Paint inactivePaint;
	private int barColor;

	private int barCount;
	private final int defaultBarCount = 10;

	/**
	 * Number of bars in the active colour, counted from the bottom bar upward.
	 */
	private int filledCount;

	private int maxProgress;
	private final int defaultMaxProgress = 100;

	private float progress;
	private final float defaultProgress = 0;

	/**
	 * Used both as stroke thickness and as gap size; it stays 0 until onMeasure runs.
	 */
	private int barWidth;
	/**
	 * 默认进度条颜色
	 * 
	 */
	private final int defaultColor = Color.rgb(230, 78, 57);

	/**
	 * Reads no attributes, so barCount, maxProgress and barColor keep Java defaults rather than
	 * the default* constants.
	 */
	public BarView(Context context) {
		super(context);
	}

	public BarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 构造函数
	 */
	public BarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Values are read by index within BarViewAttr: 0 bar count, 1 colour, 2 maximum, 3
		// progress.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarViewAttr);
		barCount = a.getInt(0, defaultBarCount);
		maxProgress = a.getInt(2, defaultMaxProgress);
		progress = a.getFloat(3, defaultProgress);
		barColor = a.getInt(1, defaultColor);
		a.recycle();
		if (progress > maxProgress) {
			// 设置进度过限
			filledCount = barCount;
		} else {
			// Truncates toward zero: progress 45, max 100, 10 bars gives 0.45 * 10 = 4.5, so 4
			// bars are filled.
			filledCount = (int) (((float) progress / maxProgress) * barCount);
		}
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		// Called from onMeasure because the stroke width depends on barWidth, so both paints are
		// rebuilt on each measure pass.
		activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		activePaint.setColor(barColor);
		activePaint.setStyle(Paint.Style.STROKE);
		activePaint.setStrokeWidth(barWidth);

		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint.setColor(getResources().getColor(R.color.g_no));
		inactivePaint.setStyle(Paint.Style.STROKE);
		inactivePaint.setStrokeWidth(barWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int initHeight = getHeight() - barWidth * 2;
		int maxWidth = getWidth();
		for (int i = 0; i < barCount; i++) {
			// The bottom bar sits two bar widths above the bottom edge, and each next bar is
			// 2*barWidth higher; with barWidth 10 and height 190, bar 0 is at y=170 and bar 1 at
			// y=150.
			int position = initHeight - (barWidth * 2 * i);
			if (i < filledCount) {
				canvas.drawLine(0, position, maxWidth, position, activePaint);
			} else {
				canvas.drawLine(0, position, maxWidth, position, inactivePaint);
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Splits the height into barCount bars plus barCount-1 equal gaps: a height of 190 with 10
		// bars gives 190/19 = 10; integer division drops any remainder.
		barWidth = height / (2 * barCount - 1);
		initPaints();

	}

	/**
	 * 设置进度条颜色
	 * 
	 * @param color
	 *            Color的值
	 */
	public void setBarColor(int color) {
		this.barColor = color;
		// The paint is null before the first measure; barColor is stored anyway, and initPaints
		// applies it later.
		if (this.activePaint != null) {
			this.activePaint.setColor(color);
		}
		invalidate();
	}

	/**
	 * 设置进度最大值
	 */
	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		// Recomputes from the stored progress using the same truncating formula as the
		// constructor.
		filledCount = (int) (((float) progress / maxProgress) * barCount);
		invalidate();
	}

	/**
	 * 设置当前进度值
	 */
	public void setProgress(float progress) {
		// Negative input only reassigns the parameter, so the stored progress, filledCount and the
		// display stay unchanged.
		if (progress < 0) {
			progress = this.progress;
		} else if (progress <= maxProgress) {
			this.progress = progress;
			this.filledCount = (int) (((float) progress / maxProgress) * barCount);
			invalidate();
		} else if (progress > maxProgress) {
			progress = maxProgress;
			this.filledCount = barCount;
			invalidate();
		}
	}
}
