/*
 * Builds a password-reset screen in code: a back control, logo, phone field, a tappable code field
 * with a countdown label to its right, a new-password field and a submit button, all added to the
 * content container inherited from BaseActivity. Behaviour is handed to Forgot* listener and
 * watcher objects, each given this activity and, where needed, the phone or password field or the
 * underline paired with a field. startCountdown sets the countdown flags, shows the label and
 * posts countdownTask after one second. The countdown fields are package-private, so helpers in
 * this package that hold the activity can read and change them. onCreate must run buildLayout
 * before startCountdown is used, because countdownButton is only assigned there.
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

public class ForgotPswdActivity extends BaseActivity {

	/**
	 * Created in onCreate with this activity, before buildLayout runs.
	 */
	PageController pageController;
	/**
	 * startCountdown prints this value unchanged and never resets it: at the default 60 the label
	 * reads "60秒", and a later call shows whatever value the field holds at that time.
	 */
	int countdownSeconds = 60;// 重新发送验证码秒数
	ButtonBuilder countdownButton;// 计时器按钮点击
	boolean canResend = false;// 是否可以重新发送
	boolean counting = false;// 是否正在数数
	InfoBar sendCodeButton;// 获取验证码按钮
	/**
	 * Built once when the activity object is constructed, so every startCountdown call posts this
	 * same Runnable instance rather than a fresh one.
	 */
	Runnable countdownTask = new ForgotCountdownRunnable(this);

	/**
	 * 构建页面
	 */
	@SuppressWarnings("deprecation")
	private void buildLayout() {
		FrameBuilder backButton = new FrameBuilder(ForgotPswdActivity.this);
		backButton.setSize(13, 21);
		backButton.setBackgroundResource(R.drawable.gougou_back);
		backButton.setMarginTop(10);
		backButton.setPadding(16);
		backButton.setOnClickListener(new ForgotBackListener(this));
		content.addView(backButton);

		FrameBuilder imageView = new FrameBuilder(ForgotPswdActivity.this);
		// RelativeLayout rules refer to siblings by id, so views that later addRule calls use as
		// anchors get an id first. The back control, countdown label and password underline are
		// never anchors and get none.
		imageView.setId(1);
		imageView.setSize(75, 93);
		imageView.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		imageView.setMarginTop(103);
		imageView.setBackgroundResource(R.drawable.gougou_loginreg_logo);
		content.addView(imageView);

		InfoBar phoneBar = new InfoBar(ForgotPswdActivity.this);
		phoneBar.setId(2);
		phoneBar.setSize(237, LayoutParams.WRAP_CONTENT);
		phoneBar.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		phoneBar.addRule(RelativeLayout.BELOW, imageView.getViewId());
		phoneBar.setHint("请输入手机号码");
		ViewHelper.setStyle(phoneBar, 1);
		phoneBar.setMarginTop(72);
		phoneBar.setBackgroundColor(Color.TRANSPARENT);
		phoneBar.setNumeric();
		phoneBar.setSingleLine();
		phoneBar.setTextAlignment(Gravity.CENTER);

		phoneBar.setInputType(InputType.TYPE_NULL);
		phoneBar.setTextColor(0xffbbbbbb);
		content.addView(phoneBar);
		// A focus hook, registered separately from the text watcher this field gets at the end of
		// buildLayout.
		phoneBar.setOnEvent(InfoBar.EVENT_FOCUS,
				new ForgotPhoneClearListener(this));

		ContainerBuilder phoneUnderLine = new ContainerBuilder(
				ForgotPswdActivity.this);
		phoneUnderLine.setId(3);
		phoneUnderLine.setSize(237, 1);
		// The alpha byte 0x7f is 127 of 255, so this underline and the ones below are drawn at
		// about half opacity.
		phoneUnderLine.setBackgroundColor(0x7f9a9b9a);
		phoneUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		phoneUnderLine.addRule(RelativeLayout.BELOW, phoneBar.getViewId());
		phoneUnderLine.setMarginTop(12);
		// Unlike the code and password underlines, this one starts visible.
		phoneUnderLine.setVisibility(View.VISIBLE);
		content.addView(phoneUnderLine);

		sendCodeButton = new InfoBar(ForgotPswdActivity.this);
		sendCodeButton.setId(4);
		sendCodeButton.setSize(237, LayoutParams.WRAP_CONTENT);
		sendCodeButton.setHint("获取验证码");
		sendCodeButton.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		sendCodeButton.addRule(RelativeLayout.BELOW, phoneUnderLine.getViewId());
		sendCodeButton.setMarginTop(11);
		sendCodeButton.setTextAlignment(Gravity.CENTER);
		sendCodeButton.setBackgroundColor(Color.TRANSPARENT);
		ViewHelper.setStyle(sendCodeButton, 1);
		sendCodeButton.setNumeric();
		sendCodeButton.setInputType(InputType.TYPE_NULL);
		sendCodeButton.setTextColor(0xfff3b521);
		content.addView(sendCodeButton);
		sendCodeButton.setOnEvent(InfoBar.EVENT_CLICK,
				new ForgotSendCodeListener(this));

		// Sits to the right of the code field and lines up with its top. INVISIBLE rather than
		// GONE keeps its layout space reserved until startCountdown shows it.
		countdownButton = new ButtonBuilder(ForgotPswdActivity.this);
		countdownButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		countdownButton.addRule(RelativeLayout.RIGHT_OF,
				sendCodeButton.getViewId());
		countdownButton.addRule(RelativeLayout.ALIGN_TOP,
				sendCodeButton.getViewId());
		countdownButton.setVisibility(View.INVISIBLE);
		ViewHelper.setStyle(countdownButton, 1);
		content.addView(countdownButton);

		ContainerBuilder codeUnderLine = new ContainerBuilder(
				ForgotPswdActivity.this);
		codeUnderLine.setId(5);
		codeUnderLine.setSize(237, 1);
		codeUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		codeUnderLine
				.addRule(RelativeLayout.BELOW, sendCodeButton.getViewId());
		codeUnderLine.setBackgroundColor(0x7f9a9b9a);
		codeUnderLine.setMarginTop(12);
		// Starts hidden and is handed to ForgotCodeWatcher below.
		codeUnderLine.setVisibility(View.INVISIBLE);
		content.addView(codeUnderLine);

		InfoBar passwordBar = new InfoBar(ForgotPswdActivity.this);
		passwordBar.setId(6);
		passwordBar.setSize(237, LayoutParams.WRAP_CONTENT);
		passwordBar.addRule(RelativeLayout.BELOW, codeUnderLine.getViewId());
		passwordBar.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		passwordBar.setInputType(InputType.TYPE_NULL);
		passwordBar.setMarginTop(11);
		ViewHelper.setStyle(passwordBar, 1);
		passwordBar.setHint("请输入新密码");
		passwordBar.setBackgroundColor(Color.TRANSPARENT);
		passwordBar.setSingleLine();
		passwordBar.setPassword();
		passwordBar.setTextAlignment(Gravity.CENTER);
		passwordBar.setTextColor(0xffbbbbbb);
		content.addView(passwordBar);

		ContainerBuilder passwordUnderLine = new ContainerBuilder(
				ForgotPswdActivity.this);
		passwordUnderLine.setSize(237, 1);
		passwordUnderLine.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		passwordUnderLine.addRule(RelativeLayout.BELOW,
				passwordBar.getViewId());
		passwordUnderLine.setBackgroundColor(0x7f9a9b9a);
		passwordUnderLine.setMarginTop(12);
		passwordUnderLine.setVisibility(View.INVISIBLE);
		content.addView(passwordUnderLine);

		ButtonBuilder submitButton = new ButtonBuilder(
				ForgotPswdActivity.this);
		submitButton.setId(0x81);
		submitButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ViewHelper.setStyle(submitButton, 2);
		// Anchored to the password field itself rather than its hidden underline, so the 117 top
		// margin is measured from the field.
		submitButton.addRule(RelativeLayout.BELOW, passwordBar.getViewId());
		submitButton.setMarginTop(117);
		submitButton.setText("确定修改");
		submitButton.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		content.addView(submitButton);

		// Watchers and listeners are attached only after every view has been added. Each receives
		// this activity plus exactly the views passed here.
		phoneBar.addTextChangedListener(new ForgotPhoneWatcher(this,
				phoneUnderLine));

		sendCodeButton.addTextChangedListener(new ForgotCodeWatcher(this,
				phoneBar, codeUnderLine));

		passwordBar.addTextChangedListener(new ForgotNewPasswordWatcher(this,
				passwordUnderLine));

		submitButton.setOnClickListener(new ForgotSubmitListener(this,
				phoneBar, passwordBar));

		// The countdown label's click handler is given the phone field along with the activity.
		countdownButton.setOnClickListener(new ForgotCountdownListener(this,
				phoneBar));
	}

	/**
	 * 开始重新发送验证码的倒计时
	 */
	public void startCountdown() {
		// Both flags change before the first tick is posted, so they already describe a running
		// countdown when countdownTask runs one second later. countdownButton is used right below,
		// so this must not be called before buildLayout.
		canResend = false;
		counting = true;
		countdownButton.setVisibility(View.VISIBLE);
		countdownButton.setText(countdownSeconds + "秒");
		DelayUtil.postDelayed(countdownTask, 1000L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// content is inherited and not assigned in this class. buildLayout calls content.addView
		// throughout, so content must be ready once super.onCreate has returned.
		pageController = new PageController(ForgotPswdActivity.this);
		buildLayout();
	}

}
