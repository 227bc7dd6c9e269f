/*
 * Share chooser popup that previews a ShareData item and sends it to one of four social targets or
 * copies its link. onCreate fills the title, text and image (launcher icon when no bitmap) and
 * registers the five buttons. Each share button records an analytics event, then passes the data
 * to a new ShareUtil with the matching SHARE_MEDIA target. Any click ends with dismiss(). The
 * context is cast to Activity for sharing, so the dialog must be created from an Activity.
 */
package com.jt.junying.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.ShareData;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.ShareUtil;
import com.jt.junying.utils.TextViewUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

/*弹出分享内容选择弹框*/
public class ShareDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Supplies both the preview shown in onCreate and the values sent on each share.
     */
    private ShareData shareData;//分享内容
    private Context context;

    public ShareDialog(Context context, ShareData shareData) {
        super(context, R.style.dialog);
        this.shareData = shareData;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_link_share);
        TextViewUtil.setText((TextView) findViewById(R.id.link_title), shareData.getTitle());
        TextViewUtil.setText((TextView) findViewById(R.id.link_content), shareData.getContent());
        // Falls back to the app launcher icon so the preview image is never left blank.
        if (shareData.getBitmap() != null) {
            ((ImageView) findViewById(R.id.link_image)).setImageBitmap(shareData.getBitmap());
        } else {
            ((ImageView) findViewById(R.id.link_image)).setImageResource(R.mipmap.ic_launcher);
        }
        // All five buttons use this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.link_wechat).setOnClickListener(this);
        findViewById(R.id.click_wechat_py).setOnClickListener(this);
        findViewById(R.id.click_qq).setOnClickListener(this);
        findViewById(R.id.click_link).setOnClickListener(this);
        findViewById(R.id.click_sina).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The four share cases differ only in the analytics event name and the SHARE_MEDIA
            // constant.
            case R.id.link_wechat:
                //微信分享
                MobclickAgent.onEvent(context, "weixin");//友盟统计分享次数
                // A null title or content becomes an empty string; url, bitmap, goods id and
                // coupon id are passed as they are, possibly null.
                new ShareUtil().share((Activity) context, SHARE_MEDIA.WEIXIN,
                        shareData.getTitle() != null ? shareData.getTitle() : "",
                        shareData.getContent() != null ? shareData.getContent() : "",
                        shareData.getUrl(),
                        shareData.getBitmap(),
                        shareData.getGoodId(),
                        shareData.getCouponId());
                break;
            case R.id.click_wechat_py:
                //朋友圈分享
                MobclickAgent.onEvent(context, "weixinpy");//友盟统计分享次数
                new ShareUtil().share((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE,
                        shareData.getTitle() != null ? shareData.getTitle() : "",
                        shareData.getContent() != null ? shareData.getContent() : "",
                        shareData.getUrl(),
                        shareData.getBitmap(),
                        shareData.getGoodId(),
                        shareData.getCouponId());
                break;
            case R.id.click_sina:
                //微博分享
                MobclickAgent.onEvent(context, "sina");//友盟统计分享次数
                new ShareUtil().share((Activity) context, SHARE_MEDIA.SINA,
                        shareData.getTitle() != null ? shareData.getTitle() : "",
                        shareData.getContent() != null ? shareData.getContent() : "",
                        shareData.getUrl(),
                        shareData.getBitmap(),
                        shareData.getGoodId(),
                        shareData.getCouponId());
                break;
            case R.id.click_qq:
                //qq分享
                MobclickAgent.onEvent(context, "qq");//友盟统计分享次数
                new ShareUtil().share((Activity) context, SHARE_MEDIA.QQ,
                        shareData.getTitle() != null ? shareData.getTitle() : "",
                        shareData.getContent() != null ? shareData.getContent() : "",
                        shareData.getUrl(),
                        shareData.getBitmap(),
                        shareData.getGoodId(),
                        shareData.getCouponId());
                break;
            // Copies only the url, with no analytics event recorded.
            case R.id.click_link:
                //复制链接
                KeyboardUtils.copyToClipboard(shareData.getUrl(), context);
                break;
        }
        // Runs after every branch, so the popup closes once a choice is made.
        dismiss();
    }
}
