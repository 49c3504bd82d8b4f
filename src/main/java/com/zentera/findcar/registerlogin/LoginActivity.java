/*
 * Builds the login screen in code: logo, phone field, password field with underlines, and a
 * centered forgot-password button flanked by register and login buttons, all added to the content
 * container inherited from BaseActivity. If preferences hold a non-empty "loginmobile" value, the
 * phone field is filled with it before any text watcher is attached. Actions go to Login* listener
 * and watcher objects that receive this activity. Only the login handler also receives both input
 * fields. The LoginController is created in onCreate before the layout is built.
 */
package com.zentera.findcar.registerlogin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zentera.findcar.util.PrefsHelper;
import com.zentera.findcar.util.ViewHelper;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;
import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends BaseActivity {
	LoginController loginController;
	
	/**
	 * 构建登录页面布局 
	 */
	@SuppressWarnings("deprecation")
	private void buildLayout() {
		FrameBuilder imageView = new FrameBuilder(LoginActivity.this);
		imageView.setId(1);
		imageView.setSize(75, 93);
		imageView.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		imageView.setMarginTop(72);
		imageView.setBackgroundResource(R.drawable.gougou_loginreg_logo);
		content.addView(imageView);

		InfoBar accountBar = new InfoBar(LoginActivity.this);
		accountBar.setId(2);
		accountBar.setSize(237, LayoutParams.WRAP_CONTENT);
		accountBar.setMarginTop(62);
		accountBar.setHint("请输入手机号码");
		accountBar.setSingleLine();
		ViewHelper.setStyle(accountBar, 1);
		accountBar.setBackgroundColor(Color.TRANSPARENT);
		accountBar.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		accountBar.addRule(RelativeLayout.BELOW, imageView.getViewId());
		accountBar.setNumeric();
		accountBar.setInputType(InputType.TYPE_NULL);
		accountBar.setTextAlignment(Gravity.CENTER);
		accountBar.setTextColor(0xffbbbbbb);
		content.addView(accountBar);
		// A focus hook on the phone field, separate from the text watcher added at the end of
		// buildLayout.
		accountBar.setOnEvent(InfoBar.EVENT_FOCUS,
				new LoginPhoneClearListener(LoginActivity.this));

		ContainerBuilder accountUnderLine = new ContainerBuilder(
				LoginActivity.this);
		accountUnderLine.setId(3);
		accountUnderLine.setSize(237, 1);
		accountUnderLine.setBackgroundColor(0x7f9a9b9a);
		accountUnderLine.setMarginTop(12);
		accountUnderLine.addRule(RelativeLayout.BELOW, accountBar.getViewId());
		accountUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		// There is no setVisibility call, so the phone underline shows from the start while the
		// password underline starts INVISIBLE.
		content.addView(accountUnderLine);

		InfoBar passwordBar = new InfoBar(LoginActivity.this);
		passwordBar.setId(4);
		passwordBar.setSize(237, LayoutParams.WRAP_CONTENT);
		passwordBar.addRule(RelativeLayout.BELOW, accountUnderLine.getViewId());
		passwordBar.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		passwordBar.setInputType(InputType.TYPE_NULL);
		passwordBar.setMarginTop(11);
		ViewHelper.setStyle(passwordBar, 1);
		passwordBar.setHint("请输入密码");
		passwordBar.setBackgroundColor(Color.TRANSPARENT);
		passwordBar.setSingleLine();
		passwordBar.setTextAlignment(Gravity.CENTER);
		passwordBar.setTextColor(0xffbbbbbb);
		passwordBar.setPassword();
		content.addView(passwordBar);

		ContainerBuilder passwordUnderLine = new ContainerBuilder(
				LoginActivity.this);
		passwordUnderLine.setSize(237, 1);
		passwordUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		passwordUnderLine.addRule(RelativeLayout.BELOW,
				passwordBar.getViewId());
		passwordUnderLine.setBackgroundColor(0x7f9a9b9a);
		passwordUnderLine.setMarginTop(12);
		// Invisible views still take up layout space, so keeping this underline hidden does not
		// shift anything placed relative to the password field.
		passwordUnderLine.setVisibility(View.INVISIBLE);
		content.addView(passwordUnderLine);

		ButtonBuilder forgotButton = new ButtonBuilder(LoginActivity.this);
		// Needs an id because the register and login buttons anchor to it with LEFT_OF and
		// RIGHT_OF.
		forgotButton.setId(0x16);
		forgotButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		forgotButton.setText("忘记密码");
		forgotButton.addRule(RelativeLayout.BELOW, passwordBar.getViewId());
		forgotButton.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		forgotButton.setMarginTop(31);
		ViewHelper.setStyle(forgotButton, 8);
		content.addView(forgotButton);

		ButtonBuilder registerButton = new ButtonBuilder(LoginActivity.this);
		registerButton.setId(5);
		registerButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		registerButton.setText("注册");
		registerButton.addRule(RelativeLayout.BELOW, passwordBar.getViewId());
		// A top margin of 100 versus 31 for the forgot button puts the register and login buttons
		// on a lower row, one on each side of the centered forgot button.
		registerButton.setMarginTop(100);
		registerButton.addRule(RelativeLayout.LEFT_OF, forgotButton.getViewId());
		registerButton.setLeftMargin(25);
		ViewHelper.setStyle(registerButton, 4);
		content.addView(registerButton);

		ButtonBuilder loginButton = new ButtonBuilder(LoginActivity.this);
		loginButton.setId(6);
		loginButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		loginButton.addRule(RelativeLayout.BELOW, passwordBar.getViewId());
		loginButton.addRule(RelativeLayout.RIGHT_OF, forgotButton.getViewId());
		loginButton.setMarginTop(100);
		loginButton.setRightMargin(25);
		ViewHelper.setStyle(loginButton, 5);
		loginButton.setText("登录");
		content.addView(loginButton);
		
		// When getString returns the "" fallback, isEmpty skips the prefill. The key is read a
		// second time to set the text. This runs before LoginPhoneWatcher is attached, so that
		// watcher is not yet registered when the stored number is set.
		if(!PrefsHelper.getInstance(this).getString("loginmobile", "").isEmpty()){
			accountBar.setText(PrefsHelper.getInstance(this).getString("loginmobile", ""));
		}
		
		registerButton.setOnClickListener(new LoginRegisterListener(this));
		// The login handler is the only one here given both the phone and password fields.
		loginButton.setOnClickListener(new LoginSubmitListener(this, accountBar, passwordBar));
		accountBar.addTextChangedListener(new LoginPhoneWatcher(this, accountUnderLine));
		passwordBar.addTextChangedListener(new LoginPasswordWatcher(this, passwordUnderLine));
		forgotButton.setOnClickListener(new LoginForgotListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// buildLayout adds every view through the inherited content container, which this class
		// never assigns, so it runs only after super.onCreate and the controller setup.
		loginController = new LoginController(this);
		buildLayout();
	}
}
