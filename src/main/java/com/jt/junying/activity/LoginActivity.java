/*
 * Login screen offering phone-and-password login, WeChat login through the UMeng share SDK, and
 * links to registration and password reset. LoginPresenter reads the credentials back through
 * getPhone and getPassword, and reports success through onLoginSuccess, which opens MainActivity
 * and closes this screen. WeChat login chains two callbacks: authorization first, then a user-info
 * request whose "openid" is passed to the presenter. A receiver registered in initViews and
 * unregistered in onDestroy lets a broadcast close this screen. The back key must be pressed twice
 * within one second to leave.
 */
package com.jt.junying.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.callback2.SettingsView;
import com.jt.junying.presenter.LoginPresenter;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.PermissionUtils;
import com.jt.junying.utils.UserSession;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, SettingsView {
  /**
   * Broadcast action that FinishReceiver listens for to close this activity.
   */
  public static final String ACTION_LOGIN_FINISH = "com.zzc.fx";
  /**
   * Time of the last back press that showed the hint. Starting at 0 means the first press always
   * shows it.
   */
  private long exitTime = 0;

  private EditText phoneInput;
  private EditText passwordInput;
  private LoginPresenter loginPresenter;
  private BroadcastReceiver finishReceiver;

  // 微信授权回调，成功后获取用户资料
  private UMAuthListener wxAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      // Logs each key of the authorization result, then asks the SDK for the same platform's user
      // info, which arrives in userInfoListener.
      for (Map.Entry<String, String> entry : data.entrySet()) {
        LogUtil.e("TAG", "====" + entry.getKey());
      }
      UMShareAPI.get(getApplicationContext()).getPlatformInfo(LoginActivity.this, platform,
              userInfoListener);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      // The toast appends the SDK's action code to the failure text.
      Toast.makeText(getApplicationContext(), "授权失败" + action, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
    }
  };

  // 用户资料回调，成功后用 openid 登录
  private UMAuthListener userInfoListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      // Map.get returns null when the result has no "openid" key, and that null is passed to login
      // as is.
      loginPresenter.login(data.get("openid"));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      Toast.makeText(getApplicationContext(), "获取授权信息失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      Toast.makeText(getApplicationContext(), "取消获取授权信息", Toast.LENGTH_SHORT).show();
    }
  };

  @Override
  public View createContentView(Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.activity_login, null);
    statusBarHelper.setLightStatus(true);
    initViews(contentView);
    // Runs once the views are set up, handing a permission list and request code 2178 to
    // PermissionUtils.
    requestPermissions();
    return contentView;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (finishReceiver != null) {
      unregisterReceiver(finishReceiver);
    }
  }

  private void initViews(View contentView) {
    contentView.findViewById(R.id.registerBt).setOnClickListener(this);
    contentView.findViewById(R.id.loginBt).setOnClickListener(this);
    contentView.findViewById(R.id.forgetPass).setOnClickListener(this);
    contentView.findViewById(R.id.login_wx).setOnClickListener(this);
    phoneInput = (EditText) contentView.findViewById(R.id.phone);
    passwordInput = ((EditText) contentView.findViewById(R.id.password));
    // Caps password input at 15 characters.
    passwordInput.setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(15)
    });
    // This registration is matched by the unregister in onDestroy. The null check there covers a
    // destroy that happens before initViews ran.
    finishReceiver = new FinishReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_LOGIN_FINISH);
    registerReceiver(finishReceiver, filter);
    // The login button repeats this null check before use, so the presenter is always present when
    // login is called.
    if (loginPresenter == null) {
      loginPresenter = new LoginPresenter(this, this);
    }
  }

  private void requestPermissions() {
    PermissionUtils.requestPermissionsIfNeeded(this, new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET
    }, 2178);
  }

  @Override
  public String getHeadTitle() {
    return "";
  }

  @Override
  public void onLoadData() {

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.registerBt:
        startActivity(new Intent(this, RegisterActivity.class));
        break;
      case R.id.forgetPass:
        // Password reset reuses the registration screen, marked with the extra type=1.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        break;
      case R.id.loginBt:
        if (loginPresenter == null) {
          loginPresenter = new LoginPresenter(this, this);
        }
        // The no-argument login gets its input through getPhone and getPassword. The keyboard is
        // hidden only after the request has started.
        loginPresenter.login();
        KeyboardUtils.hideKeyboard(this);
        break;
      case R.id.login_wx:
        // Starts WeChat authorization. The result comes back to wxAuthListener.
        UMShareAPI.get(getApplication()).doOauthVerify(this, SHARE_MEDIA.WEIXIN,
                wxAuthListener);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Returns the phone input, and getPassword returns the password input. These are the values this
   * screen supplies through SettingsView.
   */
  @Override
  public String getPhone() {
    return phoneInput.getText().toString();
  }

  @Override
  public String getPassword() {
    return passwordInput.getText().toString();
  }

  @Override
  public void onLoginSuccess() {
    // UserSession is cleared before MainActivity starts. finish then removes the login screen from
    // the back stack.
    UserSession.clear();
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  /**
   * Closes the screen on any broadcast matching ACTION_LOGIN_FINISH. The intent's contents are
   * ignored.
   */
  private class FinishReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      // Example: exitTime is 0 and back is pressed at 5000 ms. The gap of 5000 is over 1000, so
      // the hint shows and exitTime becomes 5000. A second press at 5600 gives a gap of 600, so
      // the activity finishes.
      long secondTime = System.currentTimeMillis();
      if ((secondTime - exitTime) > 1000) {
        Toast.makeText(getApplicationContext(), "连按两次才能退出星禾哦，亲！",
                Toast.LENGTH_SHORT).show();
        exitTime = secondTime;
      } else {
        finish();
      }
      // Consuming the back key stops the default handling from closing the activity on the first
      // press. Other keys go to super.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
