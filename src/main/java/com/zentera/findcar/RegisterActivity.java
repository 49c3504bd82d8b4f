/*
 * Screen where the user enters a phone number and a verification code, titled by the is_register
 * extra, before moving on to SetPasswordActivity. The get-code button calls the userexist API
 * through RegisterCallback, while requestVerifyCode starts a 60-second countdown on handler and
 * calls getverifycode through VcodeCallback. countdownRunnable, onStart and onStop share
 * countdownSeconds and the button states. submit stays disabled from onCreate until a countdown
 * reaches zero.
 */
package com.zentera.findcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentera.findcar.network.ApiRequest;
import com.zentera.findcar.network.BaseActivity;

public class RegisterActivity extends BaseActivity
{
    Handler handler = new Handler();
    int countdownSeconds = 60;
    /**
     * One tick runs per second. Starting from 60, the first tick shows 59 and reposts itself, and
     * the tick that reaches 0 re-enables both buttons and stops reposting. %02d pads single
     * digits, so 5 shows as 05.
     */
    Runnable countdownRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            countdownSeconds--;
            if (countdownSeconds <= 0)
            {
                vcodeGet.setEnabled(true);
                vcodeGet.setText("获取验证码");
                submit.setEnabled(true);
            } else
            {
                vcodeGet.setEnabled(false);
                vcodeGet.setText(String.format("%02d秒%s", countdownSeconds, "重新获取验证码"));
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.vcode)
    EditText vcode;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.vcode_get)
    Button vcodeGet;

    @OnClick(R.id.submit)
    public void submit()
    {
        if (com.zalvotia.util.InputUtils.hasEmpty(phone, vcode))
            return;

        // Only a phone number that passes isPhone goes on; SetPasswordActivity.onCreate reads the
        // extras set below.
        if (com.zalvotia.util.InputUtils.isPhone(phone))
        {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("phone", getInputText(phone));
            intent.putExtra("vcode", getInputText(vcode));
            startActivity(intent);
        }
    }

    @OnClick(R.id.vcode_get)
    public void userExist()
    {
        ApiRequest apiRequest = new ApiRequest(this, "userexist");
        apiRequest.addParam("userphone", phone);
        apiRequest.addParam("getcodetoken", "YOUR_USER_EXIST_TOKEN");
        apiRequest.postWithProgress("正在验证用户是否存在", new RegisterCallback(this));
    }

    boolean isRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        ButterKnife.bind(this);
        // The extra defaults to true, so an intent without it gets the first title.
        isRegister = getIntent().getBooleanExtra("is_register", true);
        if (isRegister)
            setTitleText("注册");
        else
            setTitleText("找回密码");
        submit.setEnabled(false);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // A countdown that onStop paused (the get-code button still disabled) goes on.
        if (!vcodeGet.isEnabled())
            handler.postDelayed(countdownRunnable, 1000);
    }

    @Override
    protected void onStop()
    {
        // Pauses the countdown while the screen is hidden; onStart resumes it. The buttons keep
        // whatever state the last tick left.
        handler.removeCallbacks(countdownRunnable);
        super.onStop();
    }

    final void requestVerifyCode()
    {
        // The count is reset before posting, so each request starts again from 60.
        countdownSeconds = 60;
        handler.post(countdownRunnable);

        ApiRequest apiRequest = new ApiRequest(this, "getverifycode");
        apiRequest.addParam("userphone", phone);
        apiRequest.addParam("getcodetoken", "YOUR_VERIFY_CODE_TOKEN");
        apiRequest.postWithProgress("正在获取验证码...", new VcodeCallback(this));
    }
}
