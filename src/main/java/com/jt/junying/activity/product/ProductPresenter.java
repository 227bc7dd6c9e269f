/*
 * Passes coupon submissions to a CouponRepository and bitmap uploads to a goods-picture uploader,
 * then acts as the single Callback for both and routes each reply by its request URL. A code of
 * "1" counts as success: coupon data goes to the view model's submitCoupon, and upload data
 * becomes the image path shown on its view. Any other code shows the response message as a toast.
 * A null result is dropped without notice, and every error shows the same fixed toast.
 */
package com.jt.junying.activity.product;

import android.graphics.Bitmap;

import com.jt.junying.api.GoodsPublishApiImpl;
import com.jt.junying.bean.CouponSendBean;
import com.jt.junying.bean.me.UploadBean;
import com.jt.junying.coupon.edit.CouponViewModel;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

public class ProductPresenter implements Callback {

	private ProductModel model;
	private CouponViewModel listener;
	private GoodsPublishApiImpl uploader;

	public ProductPresenter(CouponViewModel vm) {
		model = new CouponRepository();
		uploader = new GoodsPublishApiImpl();
		listener = vm;
	}

	public void addCoupon(String quantity, String title, String amount, String imagePath, String startDate, String endDate, String threshold) {
		model.addCoupon(this, quantity, title, amount, imagePath, startDate, endDate, threshold);
	}


	public void uploadBitmap(Bitmap bitmap) {
		// The reply returns through onSuccess under the upload URL compared there.
		uploader.uploadGoodsPicture(bitmap, this);
	}

	@Override
	public void onSuccess(Object result, String url) {
		// Both sources share this callback, so the URL alone tells them apart; a URL matching
		// neither branch is ignored.
		if (CouponRepository.ADD_URL.equals(url)) {
			CouponSendBean submitResult = (CouponSendBean) result;
			if (submitResult != null) {
				if ("1".equals(submitResult.getCode())) {
					listener.submitCoupon(submitResult.getData());
				} else {
					ScreenUtil.showToast(submitResult.getMsg());
				}
			}
		} else if ("http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID".equals(url)) {
			UploadBean bitmapResult = (UploadBean) result;
			if (bitmapResult != null) {
				if ("1".equals(bitmapResult.getCode())) {
					listener.getView().showImagePath(bitmapResult.getData());
				} else {
					ScreenUtil.showToast(bitmapResult.getMsg());
				}
			}
		}
	}

	@Override
	public void onError(Exception e, String url) {
		ScreenUtil.showToast("网络错误");
	}
}
