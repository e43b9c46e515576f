/*
 * Draws a single line of text rotated a quarter turn counterclockwise and centred in the view.
 * Measuring swaps the usual roles: the line height sets the width and the text width sets the
 * height, each plus padding.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/***
 * 竖排文字：文字逆时针转90度，从下往上读
 */
public class VerticalTextView extends View {

	private String text = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public VerticalTextView(Context context) {
		this(context, null);
	}

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		// Null becomes empty text. The layout is requested because the height depends on the text
		// width.
		this.text = text == null ? "" : text;
		requestLayout();
		invalidate();
	}

	public String getText() {
		return text;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (paint.descent() - paint.ascent()) + getPaddingLeft() + getPaddingRight();
		int height = (int) paint.measureText(text) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Rotating about the view centre keeps the centred text in the middle of the view.
		canvas.translate(getWidth() / 2f, getHeight() / 2f);
		canvas.rotate(-90);
		// The baseline offset centres the glyphs on the rotated axis.
		canvas.drawText(text, 0, -(paint.descent() + paint.ascent()) / 2, paint);
		canvas.restore();
	}
}
