/*
 * Turns chart axis values into labels by halving them and cutting the text to four characters, so
 * 7 becomes "3.5" and 25 becomes "12.5".
 */
package com.prilabex.app.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class AxisLabelFormatter implements IAxisValueFormatter {
	@Override
	public int getDecimalDigits() {
		return 0;
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		String v =  value / 2f + "";
		if (v.length() > 4) {
			v = v.substring(0, 4);
		}
		return v;
	}
}
