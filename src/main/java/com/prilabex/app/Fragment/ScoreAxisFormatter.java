/*
 * Labels chart axis values as 40 minus the value, with the decimal part cut off. For example,
 * value 2 gives the float string "38.0", and dropping the last two characters leaves "38".
 */
package com.prilabex.app.Fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class ScoreAxisFormatter implements IAxisValueFormatter
{
	final SportResultMapthreeFragment mapThreeFragment;
	
	ScoreAxisFormatter(SportResultMapthreeFragment mapThreeFragment)
	{
		this.mapThreeFragment = mapThreeFragment;
	}
	
	@Override
	public int getDecimalDigits()
	{
		
		return 0;
	}

	@Override
	public String getFormattedValue(float value, AxisBase base)
	{
		String result = "" + (40 - value);
		return result.substring(0, result.length() - 2);
	}
}
