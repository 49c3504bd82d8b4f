/*
 * Robolectric tests that work the account screens as a user would, setting text on their fields
 * and clicking, then check the next screen started, what prefs() stored and whether the server
 * accepts the stored credentials. ServerSupport supplies the helpers that create accounts, open
 * screens, wait for asynchronous answers and read toasts. requestCode and setPassword chain the
 * steps that registering and recovering share.
 */
package com.zentera.findcar;

import android.content.Intent;

import com.zentera.findcar.logic.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, recover and change the password, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerSupport {

    /**
     * A GET of getdeviceUmm under auth succeeds while the server still takes those credentials, so
     * its failure for an old auth shows that a password really changed.
     */
    private boolean serverAccepts(String auth) throws Exception {
        return ResponseParser.isSuccess(call("GET", "getdeviceUmm", auth));
    }

    /** Asks the register screen for a code to phone; the SMS it got. */
    private String requestCode(RegisterActivity screen, String phone) throws Exception {
        screen.phone.setText(phone);
        click(screen.vcodeGet);
        // submit becoming enabled marks the code request as answered; by then the countdown must
        // have disabled the code button.
        waitFor(screen.submit::isEnabled);
        assertFalse(screen.vcodeGet.isEnabled());
        return lastCode(phone);
    }

    /** Submits the register screen with code, then sets password; LoginActivity opens. */
    private void setPassword(RegisterActivity screen, String code, String password) throws Exception {
        screen.vcode.setText(code);
        click(screen.submit);
        // Registering and recovering both hand over to SetPasswordActivity, which is built from
        // the Intent the register screen started.
        SetPasswordActivity set = open(SetPasswordActivity.class, shadowOf(screen).getNextStartedActivity());
        set.password1.setText(password);
        set.password2.setText(password);
        click(set.submit);
        assertEquals(LoginActivity.class.getName(), waitForScreen(set));
    }

    private static void fill(ChangePasswordActivity change, String old, String new1, String new2) {
        change.passwordOld.setText(old);
        change.password1.setText(new1);
        change.password2.setText(new2);
        click(change.submit);
    }

    @Test
    public void loginSavesTheDeviceAndOpensMain() throws Exception {
        // The account gets device GO1A on the server before login, so the umm saved after login is
        // the one the server holds.
        call("POST", "postsensordata?UMM=GO1A", register("13800000001", "secret"));
        LoginActivity login = open(LoginActivity.class, null);
        login.account.setText("13800000001");
        login.password.setText("secret");
        click(login.login);
        assertEquals(MainActivity.class.getName(), waitForScreen(login));
        assertEquals("GO1A", prefs().getUmm());
        // A second LoginActivity shows the saved number and password, which proves that login
        // stored both.
        LoginActivity again = open(LoginActivity.class, null);
        assertEquals("13800000001/secret", again.account.getText() + "/" + again.password.getText());
    }

    @Test
    public void registerGetsACodeAndSetsThePassword() throws Exception {
        // Built through a controller, unlike open, so the same screen can be paused, stopped and
        // restarted below.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, null).setup();
        RegisterActivity register = screen.get();
        assertEquals("注册", register.getTitle());
        String code = requestCode(register, "13800000002");
        assertEquals("59秒重新获取验证码", register.vcodeGet.getText() + "");
        // 5.5 s of looper time moves the label from 59 to 54: five whole ticks, with the half
        // second not yet a sixth.
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        assertEquals("54秒重新获取验证码", register.vcodeGet.getText() + "");
        screen.pause().stop();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        screen.restart().start().resume();
        // Sixty more seconds after the screen is back outlast the 54 that were left, so the button
        // is enabled again only if the countdown carried on after the restart.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue("the countdown goes on when the screen is back", register.vcodeGet.isEnabled());
        assertTrue("the code can be sent while the countdown runs", register.submit.isEnabled());
        setPassword(register, code, "pw2");
        assertEquals("13800000002", prefs().getPhone());
        assertTrue(serverAccepts(prefs().getBaseAuth()));
    }

    @Test
    public void forgetLinkRecoversThePassword() throws Exception {
        // register returns the auth of the old password, which is kept to show after recovery that
        // the server refuses it.
        String oldAuth = register("13800000003", "old");
        LoginActivity login = open(LoginActivity.class, null);
        click(login.forgetPassword);
        // The forget link starts RegisterActivity in its recover mode, which the title shows.
        RegisterActivity recover = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("找回密码", recover.getTitle());
        setPassword(recover, requestCode(recover, "13800000003"), "new");
        assertEquals("new", prefs().getPassword());
        assertTrue(serverAccepts(prefs().getBaseAuth()));
        assertFalse(serverAccepts(oldAuth));
    }

    @Test
    public void changePasswordSavesTheNewOne() throws Exception {
        logIn("13800000004", "old");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        fill(change, "old", "new", "new");
        toast("修改密码成功");
        assertTrue(change.isFinishing());
        assertEquals("new", prefs().getPassword());
        assertTrue(serverAccepts(prefs().getBaseAuth()));
    }

    @Test
    public void errorsStopTheRequestOrAreShown() throws Exception {
        logIn("13800000005", "secret");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        // New passwords that differ are caught on the screen and shown as an error on the second
        // field.
        fill(change, "secret", "new1", "new2");
        assertEquals("两次输入不一致", change.password2.getError() + "");
        fill(change, "wrong", "new1", "new1");
        assertEquals("密码错误", change.passwordOld.getError() + "");
        assertEquals("secret", prefs().getPassword());

        LoginActivity login = open(LoginActivity.class, null);
        login.password.setText("");
        click(login.login);
        assertEquals("不能为空", login.password.getError() + "");
        login.password.setText("wrong");
        click(login.login);
        toast("登录失败,帐号或密码错误");
        // A refused login starts no screen and must clear the logged-in state that logIn left.
        assertNull(started(login));
        assertFalse("a refused login no longer counts as logged in", prefs().isLogin());

        RegisterActivity register = open(RegisterActivity.class, null);
        register.phone.setText("13800000005");
        click(register.vcodeGet);
        toast("手机号码已经被注册");
        // is_register false opens the recover mode, which refuses a number the server does not
        // know.
        RegisterActivity recover = open(RegisterActivity.class, new Intent().putExtra("is_register", false));
        recover.phone.setText("13800000009");
        click(recover.vcodeGet);
        toast("手机号码不存在");
        // Neither refused request leaves its code button disabled, so no countdown starts.
        assertTrue(register.vcodeGet.isEnabled() && recover.vcodeGet.isEnabled());
    }
}
