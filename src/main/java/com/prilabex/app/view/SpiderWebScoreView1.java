/*
 * Same radar chart as its parent, but the score polygon is filled in semi-transparent blue instead
 * of red.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/***
 * 配速页的蛛网评分图，分数区域用另一种颜色
 */
public class SpiderWebScoreView1 extends SpiderWebScoreView {

	public SpiderWebScoreView1(Context context) {
		this(context, null);
	}

	public SpiderWebScoreView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		scorePaint.setColor(Color.argb(160, 61, 165, 236));
	}
}
