/*
 * Interpolator that plays an animation backwards: getInterpolation returns |1 - f|, so 0 maps to
 * 1, 0.25 to 0.75 and 1 to 0.
 */
package com.prilabex.app.view;

import android.view.animation.Interpolator;

class MirrorInterpolator implements Interpolator {

    final ToolbarIndicator indicator;

    MirrorInterpolator(ToolbarIndicator toolbarindicator)
    {
        indicator = toolbarindicator;
    }

    public float getInterpolation(float f)
    {
        return Math.abs(1.0F - f);
    }
}
