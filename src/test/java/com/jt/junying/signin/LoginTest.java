/*
 * Signs in through LoginActivity against the test server, by phone and password or by WeChat.
 * Success must start MainActivity and finish the login screen; failures only show a toast. login
 * fills both fields and taps the button without waiting, so callers call waitForHttp when a server
 * answer is needed. RegisterTest reuses login and assertOpensMain.
 */
package com.jt.junying.signin;

import android.content.Intent;
import android.widget.EditText;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.LoginActivity;
import com.jt.junying.utils.PrefUtils;
import com.jt.junying.utils.UserSession;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 and J3: logging in with phone and password, and with WeChat. */
public class LoginTest extends ServerTest {

    static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // Returns right after the tap. An empty phone is refused before any request, which is why
        // that case asserts the toast without waiting.
        activity.findViewById(R.id.loginBt).performClick();
        return activity;
    }

    static void assertOpensMain(LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the login screen closed itself after starting the main screen.
        assertTrue(activity.isFinishing());
    }

    @After
    public void refuseSignIn() {
        // Clears the test openid after each test so an openid set in one test doesn't carry into
        // the next. With no openid the WeChat sign-in is refused, as weChatSignInRefusesByDefault
        // checks.
        UMShareAPI.setTestOpenid(null);
    }

    @Test
    public void rightPasswordOpensMainAndKeepsTheSession() {
        LoginActivity activity = login("13800000001", "123456");
        waitForHttp();
        assertOpensMain(activity);
        assertEquals("1", UserSession.getMemberId());
        assertEquals("13800000001", PrefUtils.getString("cellphone"));
        // A fresh MainActivity starting no other screen shows that the session kept by the login
        // is accepted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        LoginActivity activity = login("", "123456");
        assertEquals("请输入手机号", lastToast());
        login("13800000001", "654321");
        waitForHttp();
        assertEquals("手机号或密码错误", lastToast());
        assertNull(UserSession.getMemberId());
        // Neither refusal made the first login screen start anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatSignInRefusesByDefault() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_wx).performClick();
        assertEquals("授权失败0", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatOpenidLogsTheBoundMemberIn() {
        // This openid must be bound to member 1 on the server, as the member id assert below
        // shows.
        UMShareAPI.setTestOpenid("wx-openid-1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_wx).performClick();
        waitForHttp();
        assertOpensMain(activity);
        assertEquals("1", UserSession.getMemberId());
    }
}
