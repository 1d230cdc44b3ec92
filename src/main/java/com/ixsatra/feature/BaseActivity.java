package com.ixsatra.feature;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the splash ad screens: onCreate sets the layout, then the ad parameters, then the views.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayoutRes();
        // 0 means the subclass uses no layout resource.
        if (layout != 0) {
            setContentView(layout);
        }
        initAdParams();
        initView();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initAdParams();

    /**
     * Called by a subclass once its ad is ready to be shown; does nothing here.
     */
    protected void showAd() {
    }
}
