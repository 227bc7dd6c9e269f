/*
 * Walks RegisterActivity through the three fragments it shows in its container: phone and area,
 * SMS code, then password. Type 0 registers a member and type 1 sets a new password. The helpers
 * look up the current fragment afresh through step, which first idles the main looper so a pending
 * fragment switch has taken place. The code typed in step 2 is read from the server's last SMS for
 * the phone, and server hit counts show which requests were sent and which were not.
 */
package com.jt.junying.signin;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.LoginActivity;
import com.jt.junying.activity.RegisterActivity;
import com.jt.junying.activity.fragment.CodeRegisterFragment;
import com.jt.junying.activity.fragment.PasswordRegisterFragment;
import com.jt.junying.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 and J5: registering in three steps, and setting a new password the same way. */
public class RegisterTest extends ServerTest {
    private static final String PHONE = "13900000009";

    /**
     * Set by phoneStep or by the test itself; step, type and click all read it.
     */
    private RegisterActivity activity;

    private Fragment step() {
        // Idling runs queued fragment transactions, so the fragment returned is the one now shown,
        // not the one before the last tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void type(int id, String text) {
        ((EditText) step().getView().findViewById(id)).setText(text);
    }

    private void click(int id) {
        step().getView().findViewById(id).performClick();
    }

    /** Step 1: phone (and, to register, staff number, invitation code and the area), code sent. */
    private void phoneStep(String phone, int type) {
        // Only registering, type 0, fills the staff number and invitation code; the reset test
        // passes type 1.
        activity = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("type", type)).setup().get();
        type(R.id.phone, phone);
        if (type == 0) {
            type(R.id.staff_number, "JT000123");
            type(R.id.invitation_code, "INV01");
        }
        // staff_city opens the area dialog, where province 0 is set on the wheel and confirmed.
        click(R.id.staff_city);
        Dialog area = ShadowDialog.getLatestDialog();
        ((NumberPicker) area.findViewById(R.id.area_province)).setValue(0);
        area.findViewById(R.id.area_ok).performClick();
        // nextBt sends the first request to the ticket path that the resend test counts.
        click(R.id.nextBt);
        waitForHttp();
    }

    /** Step 2: the code the server sent, checked for a ticket. */
    private void codeStep(String code) {
        type(R.id.codeEv, code);
        // In the code step, the submit button has the loginBt id.
        click(R.id.loginBt);
        waitForHttp();
    }

    private void passwordStep(String password, String confirm) {
        type(R.id.password, password);
        type(R.id.confirmPass, confirm);
        click(R.id.nextBt);
        waitForHttp();
    }

    @Test
    public void registersInThreeStepsAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phoneStep(PHONE, 0);
        assertTrue(step() instanceof CodeRegisterFragment);
        // Right after the code is sent, the resend button shows a 120 second countdown.
        assertEquals("重新发送(120秒)", ((TextView) step().getView().findViewById(R.id.codeBt)).getText().toString());
        // The code is whatever the server last recorded as sent to this phone, so the test doesn't
        // depend on its value.
        codeStep(server.store().lastSms(PHONE));
        assertTrue(step() instanceof PasswordRegisterFragment);
        passwordStep("abc123", "abc123");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNotNull(UserSession.getMemberId());
        // The new member record keeps the district id of the area chosen in step 1.
        assertEquals("1991", server.store().find("members", "cellphone", PHONE).get("district_id").getAsString());
        // Once the main looper has run the queued work, the login screen opened before registering
        // is finishing too.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        phoneStep("13800000001", 1);
        assertEquals("重设密码", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        codeStep(server.store().lastSms("13800000001"));
        passwordStep("newpass1", "newpass1");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the session cleared, the next two logins are real ones: the old password must be
        // refused and the new one accepted.
        UserSession.clear();
        LoginTest.login("13800000001", "123456");
        waitForHttp();
        assertEquals("手机号或密码错误", lastToast());
        LoginActivity login = LoginTest.login("13800000001", "newpass1");
        waitForHttp();
        LoginTest.assertOpensMain(login);
    }

    @Test
    public void wrongCodeStaysOnTheCodeStepAndResendWaitsForTheCountdown() {
        phoneStep(PHONE, 0);
        String sent = server.store().lastSms(PHONE);
        // Types a code that cannot match the one sent: ones if the sent code is all zeros, zeros
        // otherwise.
        codeStep(sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", lastToast());
        assertTrue(step() instanceof CodeRegisterFragment);
        Button resend = (Button) step().getView().findViewById(R.id.codeBt);
        // Right after a send the button is not clickable. Idling 125 seconds on the looper clock
        // covers the 120 second countdown.
        assertFalse(resend.isClickable());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(125, TimeUnit.SECONDS);
        assertTrue(resend.isClickable());
        resend.performClick();
        waitForHttp();
        // Two ticket requests: one from phoneStep and one from the resend.
        assertEquals(2, server.hits("/fxfront/member/getmoblieticket"));
        assertEquals("成功发送到手机", lastToast());
    }

    @Test
    public void passwordsMustBeValidAndConfirmed() {
        phoneStep(PHONE, 0);
        codeStep(server.store().lastSms(PHONE));
        passwordStep("abc123", "abc124");
        assertEquals("两次密码不一致", lastToast());
        passwordStep("abc", "abc");
        assertEquals("两次密码不一致", lastToast());
        // Neither the mismatched pair nor the three-letter password reaches the register path, and
        // the password step stays on screen.
        assertEquals(0, server.hits("/fxfront/member/register"));
        assertTrue(step() instanceof PasswordRegisterFragment);
    }

    @Test
    public void aRefusedRegistrationSaysWhyAndStopsLoading() {
        phoneStep("13800000001", 0);
        codeStep(server.store().lastSms("13800000001"));
        passwordStep("abc123", "abc123");
        assertEquals("该手机号已注册", lastToast());
        // Child 1 of the fragment's root is the view checked for loading; it must be hidden again
        // after the refusal.
        assertEquals(View.GONE, ((PasswordRegisterFragment) step()).rootView().getChildAt(1).getVisibility());
    }

    @Test
    public void noCodeIsSentWithoutAnAreaOrForAShortPhone() {
        // Built without the type extra. The first nextBt tap comes before any area is chosen, and
        // the phone is then cut to seven digits.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(R.id.phone, PHONE);
        click(R.id.nextBt);
        type(R.id.phone, "1390000");
        click(R.id.staff_city);
        // Confirming without moving the wheels keeps the dialog's default area, which the field
        // then shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.area_ok).performClick();
        assertEquals("广东省  深圳市  南山区", ((TextView) step().getView().findViewById(R.id.staff_city)).getText().toString());
        click(R.id.nextBt);
        waitForHttp();
        assertEquals("请输入正确手机号", lastToast());
        // No ticket request at all: neither the tap without an area nor the tap with the short
        // phone sent one.
        assertEquals(0, server.hits("/fxfront/member/getmoblieticket"));
    }
}
