/*
 * Sets up a full-screen PageContainer as the activity's content view and sends the Back key to
 * goBack, which finishes the activity unless a subclass overrides it.
 */
package com.zentera.findcar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zentera.findcar.baseui.impl.PageContainer;

public class BaseActivity extends FragmentActivity {
	public PageContainer content;
	public PageContainer layoutBuilder;
 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = new PageContainer(getBaseContext());
		// Both fields refer to the same container, so subclasses can add views through either
		// name.
		layoutBuilder = content;
		ViewGroup.LayoutParams llparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
		content.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView( content.getView() , llparams);
	}
	
	/**
	 * Subclasses override this to change what Back does.
	 */
	protected void goBack() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
