/*
 * Stand-in for EasyAndroidAnimations' SlideInUnderneathAnimation, not served by a registry: written
 * from this app's callers. animate() slides the view into its place, moving left (1), right (2),
 * up (3) or down (4).
 */
package com.easyandroidanimations.library;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideInUnderneathAnimation {
    private final View view;
    private int direction;

    public SlideInUnderneathAnimation(View view) {
        this.view = view;
    }

    public SlideInUnderneathAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public void animate() {
        float fromX = direction == 1 ? 1 : direction == 2 ? -1 : 0;
        float fromY = direction == 3 ? 1 : direction == 4 ? -1 : 0;
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(500);
        view.startAnimation(slide);
    }
}
