/*
 * Base for reusable view animations driven by a NineOldAndroids AnimatorSet: a subclass fills the
 * set in setupAnimators, and playOn resets the view, builds the animators, applies duration,
 * interpolator and delay, then starts the set. The setters return this so configuration can be
 * chained before playOn. Each object holds one AnimatorSet, so every playOn reconfigures and
 * restarts that same set.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * BaseAnimatorSet
 */
public abstract class BaseAnimatorSet {
	/**
	 * Duration in milliseconds applied to the whole set, which overrides the durations of the
	 * animators the subclass adds; it defaults to 500.
	 */
	protected long animDuration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();
    private long startDelay = 0;// 延时
    private Interpolator interpolator;// 插入器
    AnimatorListener listener;// 监听器
    /**
     * Records that the wrapper listener has been added, so repeated playOn calls on the same
     * object don't add it again and fire each callback twice.
     */
    private boolean listenerAttached;

    // 启动动画
    protected void startAnimation(View target) {
        // Resetting first means each run starts from full alpha, unit scale and zero translation
        // and rotation, regardless of where a previous animation left the view.
        resetView(target);
        setupAnimators(target);

        animatorSet.setDuration(animDuration);

        if (interpolator != null) {
            //设置内插器
            animatorSet.setInterpolator(interpolator);
        }

        // Only a positive delay is applied; zero leaves whatever delay the set already had.
        if (startDelay > 0) {
            //设置延时动画播放
            animatorSet.setStartDelay(startDelay);
        }

        // The wrapper reads the listener field when each event fires, so a listener replaced
        // through setListener after the first run still receives events.
        if (listener != null && !listenerAttached) {
            listenerAttached = true;
            //设置改变动画的回调
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Called on every playOn, after the view has been reset and before duration and delay are
     * applied.
     */
    public abstract void setupAnimators(View v);//调用子类

    // 重置组件的动画属性
    public static void resetView(View v) {
        ViewHelper.setAlpha(v, 1);
        ViewHelper.setScaleX(v, 1);
        ViewHelper.setScaleY(v, 1);
        ViewHelper.setTranslationX(v, 0);
        ViewHelper.setTranslationY(v, 0);
        ViewHelper.setRotation(v, 0);
        ViewHelper.setRotationY(v, 0);
        ViewHelper.setRotationX(v, 0);
    }

    // 设置动画时长
    public BaseAnimatorSet setDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    // 设置延时动画
    public BaseAnimatorSet setStartDelay(long started) {
        this.startDelay = started;
        return this;
    }

    // 设置插入器
    public BaseAnimatorSet setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    // 设置动画监听器
    public BaseAnimatorSet setListener(AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

   // 播放动画
    public void playOn(View view) {
        startAnimation(view);
    }

    public interface AnimatorListener {

        void onAnimationStart(Animator animation);

        void onAnimationRepeat(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);
    }
}
