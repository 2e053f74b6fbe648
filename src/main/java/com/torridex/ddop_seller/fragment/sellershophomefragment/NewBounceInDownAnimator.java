/*
 * Entrance animation that fades the view in while it drops from one view-height above, overshoots
 * 30 pixels down, rises to -10 and settles at 0.
 */
package com.torridex.ddop_seller.fragment.sellershophomefragment;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class NewBounceInDownAnimator extends BaseViewAnimator
{
    private int delay;

    @Override
    public void prepare(View target)
    {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha",new float[]{0, 1f, 1f, 1.f}),
                ObjectAnimator.ofFloat(target, "translationY", new float[]{-target.getHeight(), 30, -10, 0})
        );
    }

}
