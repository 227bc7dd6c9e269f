/*
 * Form for one consignee address. In edit mode it is prefilled from the serialized entry and keeps
 * that entry's recipient id; in add mode it sends a null id. The region comes from
 * AreaChooseDialog as a comma-joined string kept in region. Saving posts member id, id, name,
 * phone, region and detail through ShareRequestImpl, and the answer returns to this activity as
 * its Callback.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.AdressBean;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.api.ShareRequestImpl;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;
import com.jt.junying.view.choosearea.AreaChooseDialog;
import com.jt.junying.view.choosearea.AreaChooseListener;

/**
 * Adds a consignee address ("Title" "add") or edits the one in "Value" ("Title" "edit").
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener, AreaChooseListener, Callback {
    /**
     * Null in add mode; otherwise its recipient id tells the save request which address to change.
     */
    private AdressBean.DataEntity address;
    private EditText nameEdit, phoneEdit, detailEdit;
    private TextView regionView;
    /**
     * Comma-joined province, city and area; null until an area is chosen.
     */
    private String region;
    private AreaChooseDialog areaPicker;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_edit_address, null);
        nameEdit = (EditText) view.findViewById(R.id.address_name);
        phoneEdit = (EditText) view.findViewById(R.id.address_phone);
        detailEdit = (EditText) view.findViewById(R.id.address_detail);
        regionView = (TextView) view.findViewById(R.id.address_region);
        regionView.setOnClickListener(this);
        view.findViewById(R.id.address_save).setOnClickListener(this);
        if ("edit".equals(getIntent().getStringExtra("Title"))) {
            address = (AdressBean.DataEntity) getIntent().getSerializableExtra("Value");
            nameEdit.setText(address.getRecipients());
            phoneEdit.setText(address.getPhone());
            detailEdit.setText(address.getAddress());
            // Reuses the picker callback, so region and its label are filled the same way as after
            // a manual choice.
            onAreaSelected(address.getProvince() + "," + address.getCity() + "," + address.getArea());
        }
        return view;
    }

    @Override
    public String getHeadTitle() {
        return "edit".equals(getIntent().getStringExtra("Title")) ? "编辑地址" : "新增地址";
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_region) {
            // The picker is built on the first tap and reused on later taps.
            if (areaPicker == null) areaPicker = new AreaChooseDialog(this, R.style.mystyle, this, 1);
            areaPicker.showDialog();
        } else {
            startLoading();
            // No fields are checked here; a missing region is sent as "" and any validation is
            // left to the server's answer.
            new ShareRequestImpl().saveAddress(UserSession.getMemberId(),
                    address == null ? null : String.valueOf(address.getRecipient_id()), nameEdit.getText().toString(),
                    phoneEdit.getText().toString(), region == null ? "" : region, detailEdit.getText().toString(), this);
        }
    }

    @Override
    public void onAreaSelected(Object area) {
        region = area.toString();
        // Expects at least three comma-separated names: for "A,B,C", region stays "A,B,C" and the
        // label reads "A B C".
        String[] names = region.split(",");
        regionView.setText(String.format("%s %s %s", names[0], names[1], names[2]));
    }

    @Override
    public void onResponse(Object bean, String action) {
        finishLoading();
        // On failure only the loading ends and the form stays open for another try.
        if (ScreenUtil.isSuccess((BaseBean) bean)) {
            ScreenUtil.showToast(((BaseBean) bean).getMsg());
            finish();
        }
    }

    @Override
    public void onError(Exception e, String api) {
        finishLoading();
        ScreenUtil.showToast("网络错误");
    }
}
