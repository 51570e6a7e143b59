/*
 * Builds ObjectAnimators that move a view vertically or resize its height, from the view's current
 * value to a target, each with a start delay and a duration. The animators are returned unstarted,
 * so the caller must call start().
 */
package com.dratanix.calcapp.utils;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

public final class ObjectAnimatorUtils
{
	private static final String TAG = ObjectAnimatorUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private ObjectAnimatorUtils() { }


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static ObjectAnimator animateViewToTranslationY(final View view, final int delayMilliseconds, final int durationMilliseconds, final float translationToDest)
	{
		// The animation begins at the current translation, so a second call continues from
		// wherever the view already sits.
		final float startValue = view.getTranslationY();
		final float endValue = translationToDest;

		// ObjectAnimator resolves the "translationY" name to the view's setter by reflection.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", startValue, endValue);
		animator.setStartDelay(delayMilliseconds);
		animator.setDuration(durationMilliseconds);

		return animator;
	}

	public static ObjectAnimator animateViewToHeight(final View view, final int delayMilliseconds, final int durationMilliseconds, final float heightToDest)
	{
		// getHeight is the laid-out height, which is 0 before the first layout pass.
		final float startValue = view.getHeight();
		final float endValue = heightToDest;

		// View has no height setter, so the height is applied through the view's layout params.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, new Property<View, Float>(Float.class, "height")
		{
			@Override
			public Float get(View v) { return (float) v.getHeight(); }

			@Override
			public void set(View v, Float height)
			{
				// Each frame cuts the float down to whole pixels and asks for a new layout; the
				// view needs layout params, which its parent normally supplies.
				v.getLayoutParams().height = height.intValue();
				v.requestLayout();
			}
		}, startValue, endValue);
		animator.setStartDelay(delayMilliseconds);
		animator.setDuration(durationMilliseconds);

		return animator;
	}
}
