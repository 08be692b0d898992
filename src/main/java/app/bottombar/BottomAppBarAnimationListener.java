/*
 * Animator listener tied to one BottomAppBar: each animation start increments the bar's b0_3
 * counter, and each end calls BottomAppBar.x on the bar and then sets its T field to null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationListener(BottomAppBar bar) {
        this.bottomAppBar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.x(bottomAppBar);
        this.bottomAppBar.T = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.bottomAppBar.b0_3++;
    }
}
