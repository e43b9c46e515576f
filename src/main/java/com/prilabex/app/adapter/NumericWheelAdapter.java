/*
 * Supplies consecutive integers from minValue to maxValue as wheel item strings, optionally
 * formatted.
 */
package com.prilabex.app.adapter;

public class NumericWheelAdapter implements ItemSource {

	public static final int DEFAULT_MAX_VALUE = 9;

	private int minValue;

	private int maxValue;

	private String format;

	public NumericWheelAdapter() {
		this(0, DEFAULT_MAX_VALUE);
	}

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * With minValue 5, index 2 gives 7, or "07" with format "%02d". An out-of-range index returns
	 * null.
	 */
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/**
	 * Counts the digits of the larger magnitude plus one for a minus sign, so the range -12..5
	 * gives 2 + 1 = 3.
	 */
	public int getMaximumLength() {
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}
}
