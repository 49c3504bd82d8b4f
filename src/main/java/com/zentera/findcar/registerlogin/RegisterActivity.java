/*
 * Builds the sign-up screen in code with the same structure as the password-reset screen: back
 * control, logo, phone field, a code field with a countdown label to its right, a password field,
 * a submit button, and a second button below the submit button handled by RegisterLoginListener.
 * Views go into the content container inherited from BaseActivity. Behaviour is handed to
 * Register* listeners and watchers that receive this activity and the fields or underlines they
 * are given. startCountdown sets the package-private countdown flags, shows the label and posts
 * countdownTask after one second, so it needs buildLayout to have run first.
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
import com.zentera.findcar.util.DelayUtil;
import com.zentera.findcar.util.ViewHelper;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;
import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * 注册页面activity
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * Created in onCreate before buildLayout. These fields are package-private, so Register*
	 * helpers in this package that hold the activity can reach them.
	 */
	PageController pageController;
	/**
	 * startCountdown shows this unchanged, giving "60秒" at the default. Nothing in this class
	 * resets it.
	 */
	int countdownSeconds = 60;// 重新发送验证码秒数
	ButtonBuilder countdownButton;// 计时器按钮点击
	boolean canResend = false;// 是否可以重新发送
	boolean counting = false;// 是否正在数数
	InfoBar sendCodeButton;// 获取验证码按钮
	/**
	 * A single instance made when the activity object is constructed. Every startCountdown call
	 * reposts this same object.
	 */
	Runnable countdownTask = new RegisterCountdownRunnable(this);

	/**
	 * 构建页面
	 */
	@SuppressWarnings("deprecation")
	private void buildLayout() {
		FrameBuilder backButton = new FrameBuilder(RegisterActivity.this);
		backButton.setSize(13, 21);
		backButton.setBackgroundResource(R.drawable.gougou_back);
		backButton.setMarginTop(10);
		backButton.setPadding(16);
		backButton.setOnClickListener(new RegisterBackListener(this));
		content.addView(backButton);

		FrameBuilder imageView = new FrameBuilder(RegisterActivity.this);
		// Ids let later addRule calls name these views as RelativeLayout anchors. For example, the
		// login button's BELOW rule depends on the submit button's 0x81 id.
		imageView.setId(1);
		imageView.setSize(75, 93);
		imageView.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		imageView.setMarginTop(89);
		imageView.setBackgroundResource(R.drawable.gougou_loginreg_logo);
		content.addView(imageView);

		InfoBar accountBar = new InfoBar(RegisterActivity.this);
		accountBar.setId(2);
		accountBar.setSize(237, LayoutParams.WRAP_CONTENT);
		accountBar.setMarginTop(77);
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
		// The focus hook is registered before addView here, the reverse order from the reset
		// screen. This field's text watcher is attached at the end of buildLayout.
		accountBar.setOnEvent(InfoBar.EVENT_FOCUS,
				new RegisterPhoneClearListener(this));
		content.addView(accountBar);

		ContainerBuilder accountUnderLine = new ContainerBuilder(
				RegisterActivity.this);
		accountUnderLine.setId(3);
		accountUnderLine.setSize(237, 1);
		accountUnderLine.setBackgroundColor(0x7f9a9b9a);
		accountUnderLine.setMarginTop(12);
		accountUnderLine.addRule(RelativeLayout.BELOW, accountBar.getViewId());
		accountUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		// With no setVisibility call, this underline shows from the start, while the code and
		// password underlines start INVISIBLE.
		content.addView(accountUnderLine);

		sendCodeButton = new InfoBar(RegisterActivity.this);
		sendCodeButton.setId(4);
		sendCodeButton.setSize(237, LayoutParams.WRAP_CONTENT);
		sendCodeButton.addRule(RelativeLayout.BELOW, accountUnderLine.getViewId());
		sendCodeButton.setHint("获取验证码");
		ViewHelper.setStyle(sendCodeButton, 1);
		sendCodeButton.setSingleLine();
		sendCodeButton.setMarginTop(11);
		sendCodeButton.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		sendCodeButton.setNumeric();
		sendCodeButton.setInputType(InputType.TYPE_NULL);
		sendCodeButton.setBackgroundColor(Color.TRANSPARENT);
		sendCodeButton.setTextAlignment(Gravity.CENTER);
		sendCodeButton.setTextColor(0xfff3b521);
		sendCodeButton.setOnEvent(InfoBar.EVENT_CLICK,
				new RegisterSendCodeListener(this));
		content.addView(sendCodeButton);

		countdownButton = new ButtonBuilder(RegisterActivity.this);
		countdownButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Placed to the right of the code field and top-aligned with it. INVISIBLE keeps its space
		// reserved until startCountdown makes it visible.
		countdownButton.addRule(RelativeLayout.RIGHT_OF,
				sendCodeButton.getViewId());
		countdownButton.addRule(RelativeLayout.ALIGN_TOP,
				sendCodeButton.getViewId());
		countdownButton.setVisibility(View.INVISIBLE);
		ViewHelper.setStyle(countdownButton, 1);
		content.addView(countdownButton);

		ContainerBuilder codeUnderLine = new ContainerBuilder(
				RegisterActivity.this);
		codeUnderLine.setId(5);
		codeUnderLine.setSize(237, 1);
		codeUnderLine.setMarginTop(12);
		// Alpha byte 0x7f, 127 of 255, gives roughly half opacity, the same as the other
		// underlines.
		codeUnderLine.setBackgroundColor(0x7f9a9b9a);
		codeUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		codeUnderLine.addRule(RelativeLayout.BELOW, sendCodeButton.getViewId());
		// Starts hidden and is handed to RegisterCodeWatcher below.
		codeUnderLine.setVisibility(View.INVISIBLE);
		content.addView(codeUnderLine);

		InfoBar passwordBar = new InfoBar(RegisterActivity.this);
		passwordBar.setId(6);
		passwordBar.setSize(237, LayoutParams.WRAP_CONTENT);
		passwordBar.addRule(RelativeLayout.BELOW, codeUnderLine.getViewId());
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
				RegisterActivity.this);
		passwordUnderLine.setSize(237, 1);
		passwordUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		passwordUnderLine.addRule(RelativeLayout.BELOW,
				passwordBar.getViewId());
		passwordUnderLine.setBackgroundColor(0x7f9a9b9a);
		passwordUnderLine.setMarginTop(12);
		passwordUnderLine.setVisibility(View.INVISIBLE);
		content.addView(passwordUnderLine);

		ButtonBuilder submitButton = new ButtonBuilder(
				RegisterActivity.this);
		submitButton.setId(0x81);
		submitButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ViewHelper.setStyle(submitButton, 2);
		// Anchored to the password field, not its hidden underline, so the 95 top margin counts
		// from the field.
		submitButton.addRule(RelativeLayout.BELOW, passwordBar.getViewId());
		submitButton.setMarginTop(95);
		submitButton.setText("立即注册");
		submitButton.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		content.addView(submitButton);

		ButtonBuilder loginButton = new ButtonBuilder(
				RegisterActivity.this);
		loginButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		loginButton.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		loginButton.setText("已有账号？直接登录");
		// Placed 26 below the submit button, which is why the submit button carries an id.
		loginButton.addRule(RelativeLayout.BELOW, submitButton.getViewId());
		loginButton.setMarginTop(26);
		ViewHelper.setStyle(loginButton, 3);
		content.addView(loginButton);
		loginButton.setOnClickListener(new RegisterLoginListener(this));

		// Watchers and listeners are attached after all views exist. Each gets this activity plus
		// the specific field or underline passed here.
		accountBar.addTextChangedListener(new RegisterPhoneWatcher(this,
				accountUnderLine));

		sendCodeButton.addTextChangedListener(new RegisterCodeWatcher(this,
				accountBar, codeUnderLine));

		passwordBar.addTextChangedListener(new RegisterNewPasswordWatcher(this,
				passwordUnderLine));

		submitButton.setOnClickListener(new RegisterSubmitListener(this,
				accountBar, passwordBar));

		// The countdown label's click handler is given the phone field.
		countdownButton.setOnClickListener(new RegisterCountdownListener(this,
				accountBar));
	}

	/**
	 * 开始重新发送验证码的倒计时
	 */
	public void startCountdown() {
		// Flags change before the first tick is posted, so they already show an active countdown
		// when countdownTask first runs one second later. countdownButton is only set in
		// buildLayout, so calling this earlier fails.
		canResend = false;
		counting = true;
		countdownButton.setVisibility(View.VISIBLE);
		countdownButton.setText(countdownSeconds + "秒");
		DelayUtil.postDelayed(countdownTask, 1000L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// content is inherited and not assigned here. buildLayout's addView calls rely on it being
		// ready after super.onCreate.
		pageController = new PageController(RegisterActivity.this);
		buildLayout();
	}
}
