package app.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomAppBarListenersTest {

    @Test
    public void barListenerCountsItsAnimationAndClearsT() {
        BottomAppBar bar = new BottomAppBar();
        animate(bar, new BottomAppBarAnimationListener(bar));
        assertNull(bar.T);
        assertNotNull(bar.U);
    }

    @Test
    public void fabListenerCountsItsAnimationAndClearsU() {
        BottomAppBar bar = new BottomAppBar();
        animate(bar, new BottomAppBarFabAnimationListener(bar));
        assertNull(bar.U);
        assertNotNull(bar.T);
    }

    /** Runs an animation held in both T and U; the bar counts it while it runs. */
    private static void animate(BottomAppBar bar, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        bar.T = animator;
        bar.U = animator;
        animator.addListener(listener);
        animator.start();
        assertEquals(1, bar.b0_3);
        animator.end();
        assertEquals(0, bar.b0_3);
    }
}
