/*
 * Shows a full-screen ad popup whose arguments (image path, link, name) are stored by newInstance
 * and read back in onCreateView. The ad image is sized from the screen width and loaded by
 * appending the image path to a fixed host prefix. Tapping the image opens WebViewActivity on the
 * ad link tagged with the current member id and then closes the popup. The close button only
 * dismisses it.
 */
package com.jt.junying.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.junying.R;
import com.jt.junying.activity.WebViewActivity;
import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;

public class AdDialogFragment extends DialogFragment {
    /**
     * Expected way to build the fragment, since onCreateView reads these three keys from
     * getArguments().
     */
    public static AdDialogFragment newInstance(String imgUrl, String adLink, String adName) {
        AdDialogFragment f = new AdDialogFragment();
        Bundle b = new Bundle();
        b.putString("imgurl", imgUrl);
        b.putString("adlink", adLink);
        b.putString("adname", adName);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Done before the layout is inflated, because a window feature has to be requested
            // before content is added; the transparent background lets the layout's own shape
            // show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View v = inflater.inflate(R.layout.dialog_fragment_adwindow, container);
        // Minimum size equal to the screen makes the dialog cover the whole display.
        v.setMinimumHeight(ScreenUtil.getScreenHeight());
        v.setMinimumWidth(ScreenUtil.getScreenWidth());
        Bundle b = getArguments();
        final String imgUrl = b.getString("imgurl");
        final String adLink = b.getString("adlink");
        final String adName = b.getString("adname");
        final ImageView imgView = (ImageView) v.findViewById(R.id.iv_ad_img);
        //根据屏幕大小和图片比例计算出宽高
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgView.getLayoutParams();
        // Width is screen width divided by 1.36 and height is 1.11 times that, truncated; a 1080
        // px screen gives 794 by 881.
        lp.width = (int) (ScreenUtil.getScreenWidth() / 1.36);
        lp.height = (int) (lp.width * 1.11);
        imgView.setLayoutParams(lp);
        //显示图片
        ImageLoaderUtil.getImageLoader().displayImage("http://wx.example" + imgUrl, imgView);
        //关闭弹窗按钮
        v.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The member id is appended as a query parameter, so the opened page receives the
                // current member's id.
                intent.putExtra("url", adLink + "?sell_member_id=" + UserSession.getMemberId());
                intent.putExtra("imageUrl", "http://wx.example" + imgUrl);
                intent.putExtra("web_title", adName);
                startActivity(intent);
                // Uses the Dialog captured at creation rather than dismiss(), closing the popup
                // once the web page is started.
                dialog.dismiss();
            }
        });
        return v;
    }
}
