package com.proxy.email.tempmail;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows HomeFragment above InboxFragment, both declared in its layout.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
