package com.example.bjchaoyang.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends FragmentActivity {
}
