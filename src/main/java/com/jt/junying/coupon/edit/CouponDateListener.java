/*
 * Turns the end date picked in the coupon date dialog into the view model's validity text and end
 * date. It writes straight into package-private fields of CouponViewModel, whose year, month and
 * day hold the start date.
 */
package com.jt.junying.coupon.edit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class CouponDateListener implements DatePickerDialog.OnDateSetListener {

    private final CouponViewModel viewModel;

    private CouponDateListener(CouponViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static DatePickerDialog.OnDateSetListener create(CouponViewModel viewModel) {
        return new CouponDateListener(viewModel);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month arrives zero-based, so it gets +1, and the start date comes from the
        // view model's fields.
        viewModel.validText.set(String.format("有效期：%d.%d.%d-%d.%d.%d", viewModel.year, viewModel.month + 1, viewModel.day,
                year, month + 1, dayOfMonth));
        // endDate is the value that the submit path checks for emptiness and then sends as the end
        // date.
        viewModel.endDate.set(String.format("%d-%d-%d", year, month + 1, dayOfMonth));
    }
}
