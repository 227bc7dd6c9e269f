/*
 * Confirm button of the manual code dialog on the scanning screen: a non-empty entry opens
 * SinceActivity with that code and closes the scanner, while an empty one prompts with a toast.
 */
package com.jt.junying.activity.me;

import android.view.View;
import android.widget.EditText;

import com.jt.junying.utils.ScreenUtil;

final class ScanInputConfirmListener implements View.OnClickListener {
  private final SinceScaneActivity activity;

  private final EditText text;

  private ScanInputConfirmListener(SinceScaneActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }

  public static View.OnClickListener create(SinceScaneActivity activity, EditText text) {
    return new ScanInputConfirmListener(activity, text);
  }

  @Override
  public void onClick(View view) {
    // Only the empty string is rejected; for example, a single space counts as a code and is
    // passed on.
    if(!"".equals(text.getText().toString())){
      SinceActivity.start(activity,text.getText().toString());
      activity.finish();
    } else {
      ScreenUtil.showToast("请输入");
    }
  }
}
