/*
 * Draws a radar chart: four concentric gray polygons, one spoke per score, and a filled polygon
 * whose vertex distances are the scores over maxScore. The shared Path is rebuilt by polygon
 * before each drawPath. The x and y helpers place vertex i of count around the centre, starting
 * straight up and going clockwise. Nothing is drawn for fewer than three scores or a non-positive
 * maximum.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/***
 * 蛛网（雷达）评分图：每项一条轴，按分数/满分画出填充的多边形
 */
public class SpiderWebScoreView extends View {

	private static final int WEB_LEVELS = 4;

	private float maxScore = 10;
	private float[] scores = new float[0];
	private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Package-visible so a subclass can recolour the score area.
	 */
	final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public SpiderWebScoreView(Context context) {
		this(context, null);
	}

	public SpiderWebScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		webPaint.setStyle(Paint.Style.STROKE);
		webPaint.setColor(Color.LTGRAY);
		scorePaint.setColor(Color.argb(160, 230, 78, 57));
	}

	/**
	 * The array reference is stored as passed, and its length sets the number of axes.
	 */
	public void setScores(int maxScore, float[] scores) {
		this.maxScore = maxScore;
		this.scores = scores;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (200 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = scores.length;
		if (count < 3 || maxScore <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Leaves a 10% margin inside the smaller half-dimension.
		float radius = Math.min(cx, cy) * 0.9f;
		for (int level = 1; level <= WEB_LEVELS; level++) {
			// Level k of 4 has radius k/4 of the full radius, so the outermost ring uses the full
			// radius.
			polygon(cx, cy, count, null, radius * level / WEB_LEVELS);
			canvas.drawPath(path, webPaint);
		}
		for (int i = 0; i < count; i++) {
			canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), webPaint);
		}
		polygon(cx, cy, count, scores, radius);
		canvas.drawPath(path, scorePaint);
	}

	/** 把第i个顶点在半径r上的多边形放进path；values不为空时按分数缩放半径 */
	private void polygon(float cx, float cy, int count, float[] values, float r) {
		path.reset();
		for (int i = 0; i < count; i++) {
			// The ratio is clamped to 0..1: with maxScore 10, a score of 5 gives half the radius
			// and a score of 15 gives the full radius.
			float ri = values == null ? r : r * Math.max(0, Math.min(values[i] / maxScore, 1));
			if (i == 0) {
				path.moveTo(x(cx, ri, i, count), y(cy, ri, i, count));
			} else {
				path.lineTo(x(cx, ri, i, count), y(cy, ri, i, count));
			}
		}
		path.close();
	}

	private static float x(float cx, float r, int i, int count) {
		// The angle of vertex i is i/count of a turn minus a quarter turn, so vertex 0 is at -90
		// degrees, the top of the canvas.
		return (float) (cx + r * Math.cos(2 * Math.PI * i / count - Math.PI / 2));
	}

	private static float y(float cy, float r, int i, int count) {
		return (float) (cy + r * Math.sin(2 * Math.PI * i / count - Math.PI / 2));
	}
}
