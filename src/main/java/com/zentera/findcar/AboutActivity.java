/*
 * Shows the about screen inside the shared base activity frame, with its own title.
 */
package com.zentera.findcar;

import android.os.Bundle;

import com.zentera.findcar.network.BaseActivity;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initTitle("关于我们");
	}
}
