package com.jt.junying.activity.product;

import com.jt.junying.bean.CouponListBean;
import com.jt.junying.bean.CouponSendBean;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's coupons on the server: 添加用满赠/满减优惠券 and the list of them. Answers reach the
 * Callback with the request URL as tag.
 */
public class CouponRepository implements ProductModel {
    public static final String ADD_URL = "http://wx.shop.example/fxfront/coupon/addmembercoupons?appid=APPID";
    public static final String LIST_URL = "http://wx.shop.example/fxfront/coupon/getmembercoupons?appid=APPID";

    /**
     * CouponViewModel passes, in this order: quantity, title, amount, picture path, start date,
     * end date and the threshold.
     */
    @Override
    public void addCoupon(Callback callback, String quantity, String title, String amount, String imagePath,
                            String startDate, String endDate, String threshold) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        params.put("coupon_num", quantity);
        params.put("coupon_name", title);
        params.put("del_money", amount);
        params.put("goods_pic", imagePath);
        params.put("start_time", startDate);
        params.put("end_time", endDate);
        params.put("min_used_money", threshold);
        HttpUtils.post(ADD_URL, params, new CallbackAdapter(callback, ADD_URL, CouponSendBean.class));
    }

    @Override
    public void fetchData(Callback callback, String url) {
        fetchDataWithKey(callback, url, UserSession.getMemberId());
    }

    /**
     * The coupons of the member whose id is the key.
     */
    @Override
    public void fetchDataWithKey(Callback callback, String url, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", key);
        HttpUtils.post(url, params, new CallbackAdapter(callback, url, CouponListBean.class));
    }
}
