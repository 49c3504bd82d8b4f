/*
 * Runs the login screen. It opens with the phone and password saved in prefs and registers itself
 * with MyApplication. login checks the input, saves the credentials and sends a getdeviceUmm
 * request whose reply goes to LoginCallback. The register and forget-password buttons both open
 * RegisterActivity.
 */
package com.zentera.findcar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.util.InputUtils;
import com.zentera.findcar.network.ApiRequest;
import com.zentera.findcar.network.BaseActivity;
import com.zentera.findcar.conf.MyApplication;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.account)
    EditText account;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.login)
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        setTitle("登录");
        // Prefilling from prefs lets a returning user log in without typing again.
        account.setText(prefs.getPhone());
        password.setText(prefs.getPassword());
        ((MyApplication) getApplication()).addActivity(LoginActivity.this);
    }

    @OnClick(R.id.register)
    public void register() {
        openActivity(RegisterActivity.class);
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        // Uses the same screen as registration; the is_register extra set to false is what tells
        // the two paths apart.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("is_register", false);
        startActivity(intent);
    }

    @OnClick(R.id.login)
    public void login() {
        // Empty or invalid input returns before anything is saved or sent.
        if (InputUtils.hasEmpty(account, password)) return;
        if (!InputUtils.isValid(account)) return;
        // Credentials are saved before the request is sent, since the request carries them; a
        // refused login drops the Authorization value and keeps them to fill this screen.
        prefs.saveAccount(getInputText(account), getInputText(password));
        // No parameters are added here. The reply is handled by LoginCallback while a progress
        // message is shown.
        new ApiRequest(this, "getdeviceUmm").requestWithProgress("正在验证登录信息...", new LoginCallback(this));
    }

}
