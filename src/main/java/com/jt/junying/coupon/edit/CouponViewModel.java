/*
 * Backs the coupon creation form through data-bound observable fields. It builds the commission
 * description and watches the typed coupon amount to derive the usage threshold and the shown
 * price. It also opens an end-date picker and validates the form before submitting through
 * ProductPresenter. The typed amount lives in discountText, which is set only through formatRate,
 * and the threshold lives in discountValue, which the watcher sets; onClick reads both. The start
 * date is the construction day, captured once in year, month and day, which CouponDateListener
 * also reads.
 */
package com.jt.junying.coupon.edit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.activity.product.ProductPresenter;
import com.jt.junying.callback2.CouponCreateView;
import com.jt.junying.coupon.BaseCoupon;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.Calendar;

public class CouponViewModel extends BaseCoupon {

    public ObservableField<String> title;
    public ObservableField<String> descText;
    public ObservableField<Spanned> rateText;
    public ObservableField<String> endDate;
    public ObservableField<String> validText;
    public ObservableField<String> usageText;
    /**
     * Last amount passed to formatRate; it starts as "0", so submit is refused until a nonzero
     * amount is typed.
     */
    String discountText;
    private CouponCreateView view;
    private int quantity;
    private Context context;
    ProductPresenter submitter;


    /**
     * Start date captured at construction; month is zero-based as Calendar gives it, so every
     * formatted output adds 1.
     */
    int year ;
    int month  ;
    int day ;

    /**
     * Product price; the coupon amount may not exceed 80% of it, truncated to whole units.
     */
    BigDecimal price;
    private BigDecimal originalPrice;
    /**
     * 面值
     */
    private BigDecimal faceValue;

    private String amount;


    /**
     * Usage threshold derived by calculateDiscount from the typed amount and sent on submit.
     */
    String discountValue;
    /**
     * Taken once at construction; the date picker opens on this instant and cannot go before it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * price and originalPrice must be numeric strings, or the BigDecimal constructor throws
     * NumberFormatException. rate becomes faceValue, the divisor in calculateDiscount, through the
     * exact binary value of the float.
     */
    public CouponViewModel(Context context, CouponCreateView view, String title,String price, int quantity,float rate,String originalPrice) {
        this.view = view;
        this.quantity = quantity;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        this.context = context;
        this.originalPrice=new BigDecimal(originalPrice);

        this.amount=price;
        submitter = new ProductPresenter(this);
        faceValue=new BigDecimal(rate);
        validText = new ObservableField<>(String.format("有效期：%d-%d-%d", year, month + 1, day));
        endDate = new ObservableField<>("");
        // The initial amount "0" also sets discountText to "0".
        rateText = new ObservableField<>(formatRate("0"));

        this.title = new ObservableField<>(title);

        this.price =new BigDecimal(price);
         // e.g. price 25.5 gives a commission of 255 coins, and a highest coupon amount of 20.40,
         // which intValue truncates to 20.
         descText = new ObservableField<String>("产品佣金为" + this.price.multiply(new BigDecimal("10")).intValue() +
                   "金币（优惠券最高金额" + this.price. multiply(new BigDecimal("0.8")).intValue() + "元）");
        usageText=new ObservableField<>("满XXX使用");

    }

    /**
     * Dispatches on the view id: the date field opens the picker. Submit checks the amount, then
     * the end date, then the image, and shows a toast and stops at the first one missing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.data_coupon:
                showDatePicker();
                break;

            case R.id.submit_coupon:
                if ("".equals(discountText)||"0".equals(discountText)) {
                    ScreenUtil.showToast("请输入优惠券价格");
                    return;
                }

                if (!"".equals(endDate.get())) {
                    if (view.getImagePath() == null || "".equals(view.getImagePath())){
                        ScreenUtil.showToast("请选择优惠券图片！");
                        return;
                    }
                    // The start date is sent with month +1 and without zero padding; quantity is
                    // sent as a string.
                    submitter.addCoupon(String.valueOf(quantity), CouponViewModel.this.title.get(),
                            discountText, view.getImagePath(),
                            String.format("%d-%d-%d", year, month + 1, day), endDate.get(),discountValue);
                } else {
                    ScreenUtil.showToast("请输入优惠券的截止日期！");
                }
                break;
            default:
                break;
        }
    }


    public CouponCreateView getView() {
        return view;
    }

    /**
     * Hands the current form values to the view and prefixes the end date with a validity label;
     * the image path comes from the caller, not from the view.
     */
    public void submitCoupon(String imagePath){
        view.submitCoupon(imagePath, title.get(), discountText,"有效期至："+endDate.get(), usageText.get());

    }

    /**
     * Threshold = amount / 0.8 / faceValue: the first division keeps 10 decimals, and the second
     * rounds half-down to a whole number. E.g. amount 8 with faceValue 0.5: 8/0.8 = 10.0000000000,
     * and /0.5 = 20. A non-numeric num throws NumberFormatException, and a faceValue of zero
     * throws ArithmeticException.
     */
    public String calculateDiscount(String num) {
        int precision = 10;
        BigDecimal value = new BigDecimal(num);
        value = value.divide(new BigDecimal("0.8"), precision, BigDecimal.ROUND_HALF_DOWN);
        value = value.divide(faceValue, 0, BigDecimal.ROUND_HALF_DOWN);
        return value.toString();
    }

    public void uploadImage(Bitmap bitmap) {
        submitter.uploadBitmap(bitmap);
    }

    /**
     * As a side effect it records the raw amount in discountText, so each rateText update also
     * sets the amount that is submitted; the yuan sign sits inside nested small tags so it renders
     * smaller than the number.
     */
    private Spanned formatRate(String rate) {
        discountText = rate;
        return FormatUtils.fromHtml("<small><small><small><small>￥</small></small></small></small>" + rate);
    }

    private void showDatePicker() {
        // The picker opens on the start date (today), and no day before it can be picked.
        DatePickerDialog picker = new DatePickerDialog(context, CouponDateListener.create(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        picker.show();
    }


    /**
     * 根据输入的优惠券金额更新使用门槛；金额超过价格的80%时重置为0
     */
    public TextWatcher priceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Runs on each edit. Empty text skips the checks and sets the amount to "". A trailing dot
        // is dropped, so "12." is parsed as 12. A leading dot shows a toast and leaves the
        // previous amount in place.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = s.toString();

            if(!"".equals(s.toString())){
                if(s.toString().startsWith(".")){
                    ScreenUtil.showToast("无效数据！");
                    return;
                }

                if(value.endsWith(".")){
                    value = s.toString().substring(0,s.toString().length()-1);
                }

                // Any text that BigDecimal cannot parse throws NumberFormatException here.
                BigDecimal fValue = new BigDecimal(value);

                // The threshold is updated before the cap check, so it still reflects an amount
                // that is then rejected.
                discountValue = calculateDiscount(value);
                usageText.set("满"+discountValue+"使用");
                // The cap is 80% of the price, truncated to an integer: price 25.5 gives a cap of
                // 20, so 20 passes and 20.1 is rejected, which resets the amount to "0".
                if (fValue.doubleValue() > price.multiply(new BigDecimal("0.8")).intValue()) {
                    rateText.set(formatRate("0"));
                    view.showError("0");
                    ScreenUtil.showToast("佣金比例不能超过价格的80%，请重新设置！");
                    return;
                }
            }

            // Reached for an empty or accepted amount; for empty text the value is "", which
            // blocks submit.
            rateText.set(formatRate(value));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
