package com.google.android.material.bottomappbar;

import android.animation.Animator;

/**
 * Stand-in for the Material bottom app bar: the app calls members of an obfuscated build (T, U,
 * b0_3, x) that no served Material library has. It keeps only the count of running animations.
 */
public class BottomAppBar {

    public Animator T;
    public Animator U;
    public int b0_3;

    /** Counts an ended animation off b0_3. */
    public static void x(BottomAppBar bar) {
        bar.b0_3--;
    }
}
