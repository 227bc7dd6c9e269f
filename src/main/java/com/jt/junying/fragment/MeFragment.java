/*
 * Shows the signed-in member's profile center and lets the member change the header background.
 * Each resume asks MemberCenterPresenter to load the center data, and showCenter fills the avatar,
 * background, name, balance and coupon count, then shows either the share row or the distribution
 * row. One onClick switch routes every tap, mostly to other activities, with extra logic for the
 * wallet phone check, profile editing, the service dialog and sharing. A new background comes from
 * a preset in ChangeBgPopup or from ImageChooser's camera or album step followed by a crop; either
 * way it is shown at once, kept in tempBitmap and uploaded.
 */
package com.jt.junying.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.junying.DotVisibilityListener;
import com.jt.junying.R;
import com.jt.junying.activity.BecomeShopActivity;
import com.jt.junying.activity.BingPhoneActivity;
import com.jt.junying.activity.SetUpActivity;
import com.jt.junying.activity.SystemNoticeActivity;
import com.jt.junying.activity.UserInfoActivity;
import com.jt.junying.activity.WalletActivity;
import com.jt.junying.activity.fragmentactivity.FragmentsActivity;
import com.jt.junying.activity.fragmentactivity.OrdersActivity;
import com.jt.junying.activity.me.DistributionCenterActivity;
import com.jt.junying.activity.me.ProductManagerActivity;
import com.jt.junying.activity.me.SinceScaneActivity;
import com.jt.junying.activity.product.CouponListActivity;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.CenterBean;
import com.jt.junying.bean.ShareData;
import com.jt.junying.callback2.MemberCenterView;
import com.jt.junying.presenter.MemberCenterPresenter;
import com.jt.junying.presenter.NetworkUtils;
import com.jt.junying.utils.BitmapFileSaver;
import com.jt.junying.utils.CropperImageScale;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.HttpUtils.FormField;
import com.jt.junying.utils.HttpUtils.HttpCallback;
import com.jt.junying.utils.ImageChooser;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.Logger;
import com.jt.junying.utils.PrefUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;
import com.jt.junying.view.dialog.ShareDialog;
import com.jt.junying.view.popup.ChangeBgPopup;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment implements View.OnClickListener,
        MemberCenterView, ChangeBgPopup.OnPopupItemClickListener, ChangeBgPopup.OnBgSelectedListener {

    /**
     * Built in initView with this fragment as its view, so results of loadCenter come back through
     * showCenter.
     */
    private MemberCenterPresenter presenter;
    /**
     * Bound to this fragment, so camera, album and crop results arrive in this fragment's
     * onActivityResult.
     */
    private ImageChooser chooser;
    private ImageView userIcon, ivHeadBg;
    /**
     * Null until the first showCenter call; while it is null the edit_info tap does nothing.
     */
    private CenterBean centerBean;
    private String message;
    private View flIV;
    private View shareLinear;
    private View distributionLinear;
    /**
     * Preference key set to true just before UserInfoActivity is opened and read again in
     * onResume.
     */
    private final String clickImageFlag = "isClickImage";
    private View rootView;
    /**
     * Created on the first background tap and reused after that, so it keeps the image list it was
     * first given.
     */
    private ChangeBgPopup mDialog;
    /**
     * Preset background resource ids; onBgSelected indexes into this list, so an index must be
     * between 0 and 5.
     */
    private List<Integer> images;
    private View redPoint;
    /**
     * Latest background bitmap from either source; it is shown again when an upload succeeds and
     * recycled in onDestroy.
     */
    private Bitmap tempBitmap;
    /**
     * The host activity cast in initView; if the activity does not implement DotVisibilityListener
     * the cast throws ClassCastException.
     */
    private DotVisibilityListener dotListener;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null);
        initView(view);
        // titleBar is inherited from BaseFragment and is hidden here, so no title bar is shown
        // above this layout.
        titleBar.setHidden(true);
        // Kept so showCenter can look up the name, money and coupon text views after loading.
        rootView = view;
        return view;
    }

    private void initView(View view) {
        chooser = new ImageChooser(this);
        view.findViewById(R.id.me_wallet).setOnClickListener(this);
        view.findViewById(R.id.my_product).setOnClickListener(this);
        // The unread mark is hidden only when NoticeState.readFlag is 1 and shown for any other
        // value; it is checked once, when the view is built.
        view.findViewById(R.id.notice_read).setVisibility(NoticeState.readFlag == 1 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.me_become_shop_linear).setOnClickListener(this);
        view.findViewById(R.id.user_share).setOnClickListener(this);
        shareLinear = view.findViewById(R.id.user_share);
        distributionLinear = view.findViewById(R.id.my_distribution_center_linear);
        view.findViewById(R.id.notice_image).setOnClickListener(this);
        view.findViewById(R.id.user_setup).setOnClickListener(this);
        view.findViewById(R.id.my_distribution_center_linear).setOnClickListener(this);
        userIcon = (ImageView) view.findViewById(R.id.image_head);
        flIV = view.findViewById(R.id.fl_iv);
        redPoint = view.findViewById(R.id.dot);
        //设置背景高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flIV.getLayoutParams();
        // The header is sized from the screen width, e.g. 1080 px wide gives 1080 / 1.4 = 771.4,
        // which the int cast truncates to 771 px.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth() / 1.4);
        flIV.setLayoutParams(layoutParams);

        //更换背景
        ivHeadBg = (ImageView) view.findViewById(R.id.iv_head_bg);
        ivHeadBg.setOnClickListener(this);
        view.findViewById(R.id.edit_info).setOnClickListener(this);
        view.findViewById(R.id.my_share_linear).setOnClickListener(this);
        view.findViewById(R.id.my_orders_linear).setOnClickListener(this);
        view.findViewById(R.id.my_service).setOnClickListener(this);
        view.findViewById(R.id.ll_coupom).setOnClickListener(this);
        view.findViewById(R.id.my_since_linear).setOnClickListener(this);
        // Created after every view is bound, because showCenter writes to those views.
        presenter = new MemberCenterPresenter(this, this);
        dotListener = (DotVisibilityListener) getActivity();
    }


    @Override
    public String getTitle() {
        return "Found";
    }

    @Override
    public void refreshData() {
        // Uses the same load call as onResume, so a refresh fills the page through showCenter.
        presenter.loadCenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 账户资产
            case R.id.me_wallet:
                // The wallet opens only when the stored cellphone has exactly 11 characters; a
                // null value or any other length, e.g. a 10-digit number, opens BingPhoneActivity
                // instead.
                if (PrefUtils.getString("cellphone") != null && PrefUtils.getString("cellphone").length() == 11) {
                    startActivity(new Intent(getContext(), WalletActivity.class));
                } else {
                    startActivity(new Intent(getContext(), BingPhoneActivity.class));
                }
                break;

            // 申请成为商户
            case R.id.me_become_shop_linear:
                startActivity(new Intent(getContext(), BecomeShopActivity.class));
                break;

            // 系统通知
            case R.id.notice_image:
                startActivity(new Intent(getContext(), SystemNoticeActivity.class));
                break;

            //设置
            case R.id.user_setup:
                startActivity(new Intent(getContext(), SetUpActivity.class));
                break;

            //编辑信息
            case R.id.edit_info:
                //标记用户是否点击在头像上
                if (null != centerBean) {
                    PrefUtils.putBoolean(clickImageFlag, true);
                    Intent intent = new Intent(getContext(), UserInfoActivity.class);
                    // The editor receives the last loaded values as extras so it opens with the
                    // member's current data.
                    intent.putExtra("member_pic", centerBean.getData().getMember_pic());
                    intent.putExtra("sex", centerBean.getData().getSex());
                    intent.putExtra("member_name", centerBean.getData().getMember_name());
                    intent.putExtra("district_id", centerBean.getData().getDistrict_id());
                    intent.putExtra("staff_id", centerBean.getData().getStaff_id());
                    startActivity(intent);
                }
                break;

            //优惠券
            case R.id.ll_coupom:
                startActivity(new Intent(getContext(), CouponListActivity.class));
                break;

            //服务中心
            case R.id.my_service:
                // The dialog is shown before its content is set; setContentView on its window then
                // replaces the default AlertDialog layout.
                final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
                Window window = dialog.getWindow();
                // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window
                // take focus and work with the input method.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setContentView(R.layout.popwin_kefu);
                TextView messageText = (TextView) window.findViewById(R.id.message);
                messageText.setText("4000000000");
                window.findViewById(R.id.pop_certain).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call, so no call permission is needed.
                        Intent data = new Intent(Intent.ACTION_DIAL);
                        data.setData(Uri.parse("tel:4000000000"));
                        startActivity(data);
                        dialog.dismiss();
                    }
                });

                window.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;

            //分享
            case R.id.user_share:
                // Marks the shared static NetworkUtils.recordState as loading before the share
                // dialog opens.
                NetworkUtils.recordState = NetworkUtils.STATE_LOADING;
                // The link carries the current member id as its rec_id parameter; the share icon
                // is decoded from the launcher mipmap.
                ShareData shareData = new ShareData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        "注册下载app即可快速挣钱，赶快行动吧！", "快来赚钱啦", "http://wx.shop.example/shop/agent/index?rec_id=" + UserSession.getMemberId(), 0, 0);
                ShareDialog shareDialog = new ShareDialog(getContext(), shareData);
                shareDialog.show();
                break;

            //分销中心
            case R.id.my_distribution_center_linear:
                startActivity(new Intent(getContext(), DistributionCenterActivity.class));
                break;

            case R.id.my_share_linear:
                startActivity(new Intent(getContext(), FragmentsActivity.class));
                break;

            //我的商品
            case R.id.my_product:
                openProductManager();
                break;

            //自提
            case R.id.my_since_linear:
                startActivity(new Intent(getContext(), SinceScaneActivity.class));
                break;

            //全部订单
            case R.id.my_orders_linear:
                startActivity(new Intent(getContext(), OrdersActivity.class));
                break;

            // 更换背景
            case R.id.iv_head_bg:
                showBackgroundPicker(v);
                break;
        }
    }

    private void openProductManager() {
        ProductManagerActivity.start(getContext());
    }

    private void showBackgroundPicker(View v) {
        // The list is rebuilt on every tap, but the popup keeps the first list; both hold the same
        // ids in the same order, so indexes still match.
        images = new ArrayList<>();
        images.add(R.mipmap.wode_bj);
        images.add(R.mipmap.wode2_bj);
        images.add(R.mipmap.wode3_bj);
        images.add(R.mipmap.wode4_bj);
        images.add(R.mipmap.wode5_bj);
        images.add(R.mipmap.wode6_bj);
        // Later taps reuse the existing popup instead of making a new one.
        if (mDialog == null) {
            mDialog = new ChangeBgPopup(getContext(), images, this, this);
        }
        mDialog.showAtBottom(getActivity());
    }


    /**
     * 显示会员信息
     */
    @Override
    public void showCenter(CenterBean data) {
        centerBean = data;
        message = centerBean.getDesc();
        // Each image falls back to the given mipmap as its placeholder.
        ImageLoader.getInstance().display(userIcon, centerBean.getData().getMember_pic(), R.mipmap.moren_touxiang_img);
        ImageLoader.getInstance().display(ivHeadBg, centerBean.getData().getBack_pic(), R.mipmap.wode2_bj);
        ((TextView) rootView.findViewById(R.id.user_name)).setText(centerBean.getData().getMember_name() != null ?
                centerBean.getData().getMember_name() : "");
        // Stores the name in preferences as is, so a null name is stored too.
        PrefUtils.putString("member_name", centerBean.getData().getMember_name());
        ((TextView) rootView.findViewById(R.id.user_money)).setText(ScreenUtil.formatMoney(centerBean.getData().getCurrent_money()));
        ((TextView) rootView.findViewById(R.id.user_collec)).setText(String.valueOf(centerBean.getData().getCupon_num()) + "张");
        // A sale_grade of 1 shows the distribution row; any other value shows the share row, so
        // exactly one of the two is visible.
        if (centerBean.getData().getSale_grade() == 1) {
            shareLinear.setVisibility(View.GONE);
            distributionLinear.setVisibility(View.VISIBLE);
        } else {
            distributionLinear.setVisibility(View.GONE);
            shareLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no member id the host activity is closed; otherwise the center reloads on every
        // resume, so returning from the editor or wallet refreshes the data.
        if (UserSession.getMemberId() == null) {
            getActivity().finish();
        } else {
            presenter.loadCenter();
        }
        if (PrefUtils.getBoolean(clickImageFlag)) {
            // flag is read but nothing is done with it
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no crop and no upload start.
        if (resultCode == Activity.RESULT_OK) {
            // 100: camera capture, 18: image picked, 102: crop result
            if (requestCode == ImageChooser.CAMERA) {
                // The camera image is cropped with CropperImageScale.rect, and the cropped result
                // comes back here as CROP.
                chooser.cropTempImage(CropperImageScale.rect);
            } else if (requestCode == ImageChooser.ALBUM) {
                // The album returns its chosen paths under select_result; only the first is
                // cropped, matching openAlbum(1).
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    Logger.logError("=================" + paths.get(0));
                    chooser.cropPath(paths.get(0), CropperImageScale.rect);
                }
            } else if (requestCode == ImageChooser.CROP) {
                // The cropped bitmap comes back in the extras under data; if there are no extras,
                // nothing changes.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    tempBitmap = bundle.getParcelable("data");
                    ivHeadBg.setImageBitmap(tempBitmap);
                    uploadBackground(tempBitmap);
                }
            }
        }
    }

    private void uploadBackground(Bitmap bitmap) {
        // The bitmap is written to a file first; if that returns null, nothing is sent and the new
        // bitmap stays on screen.
        File file = BitmapFileSaver.saveToFile(bitmap);
        if (file != null) {
            // member_id goes as a form field beside the file part named image.
            FormField field = new FormField("member_id", UserSession.getMemberId());
            try {
                HttpUtils.uploadFile("http://wx.shop.example/fxfront/member/uploadmemberbackpic?appid=APPID",
                        new HttpCallback<BaseBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // The server kept the old background, so that one is shown again.
                                ScreenUtil.showToast("网络失败");
                                ImageLoader.getInstance().display(ivHeadBg, centerBean.getData().getBack_pic(), R.mipmap.wode2_bj);
                            }

                            @Override
                            public void onSuccess(BaseBean response) {
                                // On success the same tempBitmap is set again.
                                ivHeadBg.setImageBitmap(tempBitmap);
                            }
                        }, file,
                        "image", field);
            } catch (Exception e) {
                // Errors thrown while starting the upload are only printed, and the new image
                // stays shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View v, int position, int childPosition) {
        // Item 0 starts the camera; any other item opens the album for one image.
        if (position == 0) {
            chooser.captureImage();
        } else {
            chooser.openAlbum(1);
        }
    }

    @Override
    public void onBgSelected(int index) {
        // Decodes the chosen preset, shows it and uploads it just like a cropped photo.
        tempBitmap = BitmapFactory.decodeResource(getResources(), images.get(index));
        ivHeadBg.setImageBitmap(tempBitmap);
        uploadBackground(tempBitmap);

    }

    @Override
    public void onDestroy() {
        // Recycled before super.onDestroy; after this the bitmap can no longer be drawn.
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void setDotVisible(boolean visible) {
        // Passes the state to the host activity, then shows or hides this page's own red dot to
        // match.
        dotListener.setDotVisible(visible);
        redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
