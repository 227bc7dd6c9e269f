/*
 * Shows a ShareRecordView under the "分享记录" title. A header click opens a FiltrateOrderPopup, with
 * this activity registered as its filter listener. Neither onLoadData nor onFilterSelected does
 * any work here.
 */
package com.jt.junying.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jt.junying.base.BaseActivity;
import com.jt.junying.sharerecord.ShareRecordView;
import com.jt.junying.view.FiltrateOrderPopup;

public class BrowseLogActivity extends BaseActivity implements FiltrateOrderPopup.OnFilterListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, BrowseLogActivity.class);
        context.startActivity(intent);
    }

    private ShareRecordView browseLogView;
    @Override
    public View createContentView(Bundle savedInstanceState) {
        browseLogView = new ShareRecordView(getLayoutInflater());
        return browseLogView.getView();
    }

    @Override
    public String getHeadTitle() {
        return "分享记录";
    }

    @Override
    public void onLoadData() {

    }
    private FiltrateOrderPopup filterDialog;

    @Override
    public void onHeadClick(View view) {
        // The popup is created only on the first header click and then reused.
        if (filterDialog == null) {
            filterDialog = new FiltrateOrderPopup(this, this);
        }
        filterDialog.showAtBottom(this);
        super.onHeadClick(view);
    }

    @Override
    public void onFilterSelected(String label, int value) {

    }
}
