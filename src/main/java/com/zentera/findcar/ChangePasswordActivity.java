/*
 * Lets the user change the password. After the views are bound, submit checks that all three
 * fields are filled and that both new entries match. It also checks that the old entry equals the
 * password saved in prefs. Only then does it post a changepassword request, whose reply goes to
 * ChangePasswordCallback.
 */
package com.zentera.findcar;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.util.InputUtils;
import com.zentera.findcar.network.ApiRequest;
import com.zentera.findcar.network.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.password_old)
    EditText passwordOld;
    @Bind(R.id.password_1)
    EditText password1;
    @Bind(R.id.password_2)
    EditText password2;
    @Bind(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        ButterKnife.bind(this);
        initTitle("修改密码");
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Each failed check returns early, so nothing is sent.
        if (InputUtils.hasEmpty(passwordOld, password1, password2)) return;
        if (!InputUtils.isSame(password1, password2)) return;
        // The old password is compared locally with the saved one, so a wrong entry never reaches
        // the server and shows its error on that field.
        if (!prefs.getPassword().equals(getInputText(passwordOld))) {
            passwordOld.setError("密码错误");
            return;
        }
        ApiRequest r = new ApiRequest(this, "changepassword");
        r.addParam("newpassword", password1);
        r.postWithProgress("正在修改密码...", new ChangePasswordCallback(this));
    }
}
