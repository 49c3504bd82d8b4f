/*
 * Last step of registration. It takes the phone number and verification code passed in by
 * RegisterActivity and checks that both passwords are filled in and match. It then posts them with
 * the adduser API and hands the reply to SetPasswordCallback.
 */
package com.zentera.findcar;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentera.findcar.network.ApiRequest;
import com.zentera.findcar.network.BaseActivity;

public class SetPasswordActivity extends BaseActivity
{
    String phone;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.password_1)
    EditText password1;
    @Bind(R.id.password_2)
    EditText password2;
    private String vcode;

    @OnClick(R.id.submit)
    public void submit()
    {
        if (com.zalvotia.util.InputUtils.hasEmpty(password1, password2))
            return;

        // When the two passwords differ, no request is sent here.
        if (com.zalvotia.util.InputUtils.isSame(password1, password2))
        {
            ApiRequest apiRequest = new ApiRequest(this, "adduser");
            apiRequest.addParam("userphone", phone);
            apiRequest.addParam("password", password1);
            apiRequest.addParam("verifycode", vcode);
            apiRequest.addParam("addusertoken", "YOUR_ADD_USER_TOKEN");
            apiRequest.postWithProgress("正在提交注册信息...", new SetPasswordCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        ButterKnife.bind(this);
        setTitleText("设置密码");
        // These extras come from RegisterActivity.submit; an intent without them leaves phone and
        // vcode null.
        phone = getIntent().getStringExtra("phone");
        vcode = getIntent().getStringExtra("vcode");
    }
}
