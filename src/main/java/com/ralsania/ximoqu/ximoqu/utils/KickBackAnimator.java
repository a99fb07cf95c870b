/*
 * A Float TypeEvaluator that maps animation progress onto the calculate curve between the start
 * and end values.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {

  private final float overshoot = 1.70158f;
  float duration = 0;

  public void setDuration(float duration) {
    this.duration = duration;
  }

  @Override
  public Float evaluate(float fraction, Float startValue, Float endValue) {
    // duration cancels out in t/d, so it only has to be nonzero: the default 0 gives 0/0, which is
    // NaN.
    return calculate(duration * fraction, startValue, endValue - startValue, this.duration);
  }

  // back ease-out: overshoots the end value, then settles on it
  public Float calculate(float t, float b, float c, float d) {
    // At fraction 0, tt is -1 and the result is b; at fraction 1, tt is 0 and the result is b + c.
    float tt = t / d - 1;
    return c * (tt * tt * (tt * (overshoot + 1) + overshoot) + 1) + b;
  }
}
