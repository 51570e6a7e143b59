package com.dratanix.calcapp.utils;

import android.animation.ObjectAnimator;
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
		// Starts from the current translation, so a repeated call animates from wherever the view
		// is now. The animator is returned unstarted; the caller must call start().
		final float startValue = view.getTranslationY();
		final float endValue = translationToDest;

		// "translationY" resolves to View.setTranslationY, so any View can be animated.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", startValue, endValue);
		animator.setStartDelay(delayMilliseconds);
		animator.setDuration(durationMilliseconds);

		return animator;
	}

	public static ObjectAnimator animateViewToHeight(final View view, final int delayMilliseconds, final int durationMilliseconds, final float heightToDest)
	{
		final float startValue = view.getHeight();
		final float endValue = heightToDest;

		// The "height" property is applied through a setter named setHeight looked up on the
		// view's class.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "height", startValue, endValue);
		animator.setStartDelay(delayMilliseconds);
		animator.setDuration(durationMilliseconds);

		return animator;
	}
}
