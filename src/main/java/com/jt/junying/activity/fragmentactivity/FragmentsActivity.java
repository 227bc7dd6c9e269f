/*
 * Hosts a ShareRecordView under the "分享记录" title using BaseActivity's hooks: createContentView
 * builds the view and returns its root, and onLoadData does no loading here.
 */
package com.jt.junying.activity.fragmentactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jt.junying.base.BaseActivity;
import com.jt.junying.sharerecord.ShareRecordView;

public class FragmentsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FragmentsActivity.class);
        context.startActivity(intent);
    }

    private ShareRecordView shareRecordView;
    @Override
    public View createContentView(Bundle savedInstanceState) {
        // The view is built with this activity's inflater, and only its root is handed to
        // BaseActivity.
        shareRecordView = new ShareRecordView(getLayoutInflater());
        return shareRecordView.getView();
    }

    @Override
    public String getHeadTitle() {
        return "分享记录";
    }

    @Override
    public void onLoadData() {

    }
}
