/*
 * Shows a static info screen whose back control closes the activity and whose second control
 * copies a fixed string to the clipboard with a toast-style message. It loads no data and has an
 * empty header title.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.utils.KeyboardUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public View createContentView(Bundle savedInstanceState) {
        // The layout is inflated with a null parent, and initViews must run on this root before it
        // is returned so both click targets are wired.
        View rootView = inflater.inflate(R.layout.activity_help, null);
        statusBarHelper.setEnabled(true);
        initViews(rootView);
        return rootView;
    }

    @Override
    public String getHeadTitle() {
        return "";
    }

    @Override
    public void onLoadData() {

    }
    private void initViews(View rootView){
        rootView.findViewById(R.id.root_head_back).setOnClickListener(this);
        rootView.findViewById(R.id.gongzhonghao).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.root_head_back:
                finish();
                break;
            case R.id.gongzhonghao:
                KeyboardUtils.copyToClipboardWithMessage("junyingyunshang",AboutActivity.this,"复制成功");
                break;
        }
    }
}
