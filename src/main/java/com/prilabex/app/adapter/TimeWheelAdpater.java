/*
 * Exposes a fixed array as wheel items through each element's toString.
 */
package com.prilabex.app.adapter;

public class TimeWheelAdpater<T> implements ItemSource {

	/**
	 * -1 is the default, and getMaximumLength returns it unchanged.
	 */
	public static final int DEFAULT_LENGTH = -1;

	private T[] items;

	private int maxLength;

	public TimeWheelAdpater(T[] items) {
		this(items, DEFAULT_LENGTH);
	}

	public TimeWheelAdpater(T[] items, int maxLength) {
		this.items = items;
		this.maxLength = maxLength;
	}

	/**
	 * An out-of-range index returns null.
	 */
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	public int getItemsCount() {
		return items.length;
	}

	public int getMaximumLength() {
		return maxLength;
	}
}
