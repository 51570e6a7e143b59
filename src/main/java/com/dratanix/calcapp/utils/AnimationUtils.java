/*
 * Animates a view's layout height or width from its current LayoutParams value to a pixel target
 * by rewriting LayoutParams on every frame. A third method slides a container's translationY while
 * growing its height. When no duration is given, it is the target in pixels divided by screen
 * density, which is one millisecond per dp; for example, 300 px at density 2 takes 150 ms.
 */
package com.dratanix.calcapp.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class AnimationUtils {
    private static final String TAG = AnimationUtils.class.getSimpleName();

    private AnimationUtils() {}

    public static void expandToHeight(View v, int height) {
        expandToHeight(v, height, (int) (height / v.getContext().getResources()
                .getDisplayMetrics().density), null);
    }

    public static void expandToHeight(View v, int height, Animation.AnimationListener listener) {
        expandToHeight(v, height, (int) (height / v.getContext().getResources()
                .getDisplayMetrics().density), listener);
    }

    public static void expandToHeight(final View view, final int h, int duration,
                                      Animation.AnimationListener listener) {

        // Reads the LayoutParams value rather than the measured size, so the start is whatever was
        // last assigned there.
        final int initialHeight = view.getLayoutParams().height;
        final int toHeight = h;

        // Runs before the equality check, so a view already at the target height is still made
        // visible.
        view.setVisibility(View.VISIBLE);

        if (initialHeight == toHeight) { return; }

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets the height to initial + (target − initial) × t, truncated to
                // int. For example, 0 → 200 at t = 0.5 gives 100. requestLayout makes the new
                // value take effect.
                view.getLayoutParams().height = initialHeight + (int)(
                        (toHeight - initialHeight) * interpolatedTime);
                view.invalidate();
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the framework that this animation changes the view's bounds.
                return true;
            }
        };

        a.setDuration(duration);

        if (listener != null) { a.setAnimationListener(listener); }

        view.startAnimation(a);
    }

    public static void expandToWidth(View v, int width) {
        expandToWidth(v, width, (int) (width / v.getContext().getResources().getDisplayMetrics()
                .density), null);
    }

    public static void expandToWidth(View v, int width, Animation.AnimationListener listener) {
        expandToWidth(v, width, (int) (width / v.getContext().getResources().getDisplayMetrics()
                .density), listener);
    }

    public static void expandToWidth(final View view, final int w, int duration,
                                     Animation.AnimationListener listener) {

        // Mirrors expandToHeight, but for width: it reads the LayoutParams width, shows the view
        // first, and returns early when already at the target.
        final int initialWidth = view.getLayoutParams().width;
        final int toWidth = w;

        view.setVisibility(View.VISIBLE);

        if (initialWidth == toWidth) { return; }

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().width = initialWidth + (int)(
                        (toWidth - initialWidth) * interpolatedTime);
                view.invalidate();
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);

        if (listener != null) { a.setAnimationListener(listener); }

        view.startAnimation(a);
    }

    /**
     * Starts the animator returned by ObjectAnimatorUtils.animateViewToTranslationY and, alongside
     * it, a height animation with the same duration.
     */
    public static void translateAndExpandContainer(final View container, final int diff, int
            duration) {
        ObjectAnimatorUtils.animateViewToTranslationY(container, 0, duration, diff).start();
        // start() sets translationY to its start value at once, so this reads the translation from
        // before the move. The bottom edge stays in place: 500 − (−100) + 0 = 600.
        int afterTranslateTransformation = container.getMeasuredHeight() - diff +
                (int)container.getTranslationY();

        // The height animation starts from the measured height, not the LayoutParams height.
        ValueAnimator expandValueAnimator = ValueAnimator.ofInt(container.getMeasuredHeight(),
                afterTranslateTransformation);
        expandValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.height = val;
                // Assigning the params back triggers a relayout on each frame.
                container.setLayoutParams(layoutParams);
            }
        });
        expandValueAnimator.setDuration(duration);
        expandValueAnimator.start();
    }
}
