/*
 * LinearLayout params that accept XML with no layout_width or layout_height. A missing dimension
 * becomes WRAP_CONTENT instead of being required.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DimensionLayoutParams extends LinearLayout.LayoutParams{

	public DimensionLayoutParams(int width, int height) {
		super(width, height);
	}

	public DimensionLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	// 未设置宽高属性时默认为WRAP_CONTENT
	@Override
	protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
		// hasValue is checked first, so a missing attribute never reaches getLayoutDimension.
		if (a.hasValue(widthAttr)) {
			width = a.getLayoutDimension(widthAttr, "layout_width");
		} else {
			width = WRAP_CONTENT;
		}
		if (a.hasValue(heightAttr)) {
			height = a.getLayoutDimension(heightAttr, "layout_height");
		} else {
			height = WRAP_CONTENT;
		}
	}
}
