/*
 * Shows a splash screen of a stretched full-screen background, a centred logo and a text image
 * below it. It then initialises the SDK through the application object and posts launchTask to run
 * after 500 milliseconds.
 */
package com.zentera.findcar.welcome;

import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.FindCarApplication;
import com.zentera.findcar.R;
import com.zentera.findcar.util.DelayUtil;
import com.zentera.findcar.baseui.impl.ImageWidget;

public class LaunchActivity extends BaseActivity {
	/**
	 * Built once per activity with a reference to it, and posted only from onCreate.
	 */
	private Runnable launchTask = new LaunchRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageWidget bg = new ImageWidget(this);
        bg.setSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        bg.setBackgroundResource(R.drawable.gougou_start_bkg);
        content.addView(bg);
        ImageWidget icon = new ImageWidget(this);
        // The id 1 lets the text image be placed below the logo through getViewId.
        icon.setViewId(1);
        icon.setSize(64, 80);
        icon.addRule(RelativeLayout.CENTER_HORIZONTAL);
        icon.setBackgroundResource(R.drawable.gougou_start_logo);
        icon.setMarginTop(102);
        content.addView(icon);
        ImageWidget text = new ImageWidget(this);
        text.setSize(79, 20);
        text.setBackgroundResource(R.drawable.gougou_start_text);
        // place the text below the logo
        text.addRule(RelativeLayout.BELOW, icon.getViewId());
        text.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text.setMarginTop(31);
        content.addView(text);
        
        // The cast throws ClassCastException if the app context is not a FindCarApplication.
        FindCarApplication app = (FindCarApplication) FindCarApplication.getAppContext();
        app.initSdk();
        
        // Posted after initSdk returns, so the 500 ms delay starts once that call has finished.
        DelayUtil.postDelayed(launchTask, 500L);
    }
    
}
