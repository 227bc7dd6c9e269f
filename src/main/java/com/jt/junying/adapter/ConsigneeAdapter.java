/*
 * Lists the delivery addresses held by an AdressBean in a RecyclerView, each row with name, phone,
 * full address, a choose icon and edit and delete buttons. Edit opens EditAddressActivity with the
 * entry as an extra. Delete and choose go to the presenter of the hosting activity, but only when
 * that activity is a ConsigneeAddressActivity; otherwise nothing is sent. The selectedView field
 * remembers the icon of the chosen row, so a new choice can clear it directly without rebinding.
 */
package com.jt.junying.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.ConsigneeAddressActivity;
import com.jt.junying.activity.EditAddressActivity;
import com.jt.junying.bean.AdressBean;

import java.io.Serializable;

public class ConsigneeAdapter extends RecyclerView.Adapter<ConsigneeAdapter.ConsigneeViewHolder> {
    private AdressBean data;
    private Activity activity;

    public ConsigneeAdapter(Activity activity, AdressBean data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * Set during binding to the icon of the most recently bound row with a positive recipient
     * state, and on each choose click to the clicked row's icon. Holders are recycled, so this
     * view may by then show another address.
     */
    ImageView selectedView;

    @Override
    public ConsigneeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ConsigneeViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout params of the XML root
        // apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_consignee_address, parent, false);
        ConsigneeViewHolder holder = new ConsigneeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ConsigneeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final ConsigneeViewHolder holder, final int position) {
        // data.getData() is read on every bind, click and count, so the list inside the bean is
        // the one source of rows.
        final AdressBean.DataEntity address = data.getData().get(position);
        holder.nameView.setText(address.getRecipients());
        holder.phoneView.setText(address.getPhone());
        // The four parts are joined with no separator, in the order province, city, area, street.
        holder.addressView.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());

        // Only a positive recipient state marks this row as the chosen address; a recycled row
        // that showed the chosen one is cleared.
        holder.chooseView.setSelected(address.getRecipient_state() > 0);
        if (address.getRecipient_state() > 0) {
            selectedView = holder.chooseView;
        }
        setListeners(holder, position);
    }

    private void setListeners(final ConsigneeViewHolder holder, final int position) {
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives "Title" set to "edit" and "Value" holding this entry.
                // The cast to Serializable throws ClassCastException unless the entity class
                // implements it.
                Intent intent = new Intent(activity, EditAddressActivity.class);
                intent.putExtra("Title", "edit");
                intent.putExtra("Value", (Serializable) data.getData().get(position));
                activity.startActivity(intent);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presenter is asked to delete; this adapter neither removes the row from
                // its list nor notifies any change itself.
                deleteAddress(position);
            }
        });
        holder.chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous choice is cleared first so only one icon shows as selected, in the
                // rows' data too, so rebound rows show it. The presenter is told only after the UI
                // is updated.
                for (AdressBean.DataEntity entry : data.getData()) {
                    // Example: clicking row 2 of four sets state 1 on entry 2 and 0 on entries 0,
                    // 1 and 3. The comparison is by identity, so an equal but distinct entry is
                    // not marked.
                    entry.setRecipient_state(entry == data.getData().get(position) ? 1 : 0);
                }
                if (selectedView != null) selectedView.setSelected(false);
                holder.chooseView.setSelected(true);
                selectedView = holder.chooseView;
                selectAddress(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.getData().size();
    }


    /**
     * The recipient id is sent as a string.
     */
    private void selectAddress(int position) {
        if (activity instanceof ConsigneeAddressActivity) {
            ((ConsigneeAddressActivity) activity).getPresenter()
                    .setDefaultAddress(String.valueOf(data.getData().get(position).getRecipient_id()));
        }

    }

    private void deleteAddress(int position) {
        if (activity instanceof ConsigneeAddressActivity) {
            ((ConsigneeAddressActivity) activity).getPresenter()
                    .deleteAddress(String.valueOf(data.getData().get(position).getRecipient_id()));
        }
    }

    public static class ConsigneeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        ImageView chooseView;
        Button editButton;
        Button deleteButton;

        public ConsigneeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.consignee_name);
            phoneView = (TextView) itemView.findViewById(R.id.consignee_phone);
            addressView = (TextView) itemView.findViewById(R.id.consignee_address);
            chooseView = (ImageView) itemView.findViewById(R.id.consignee_choose);
            editButton = (Button) itemView.findViewById(R.id.consignee_edit);
            deleteButton = (Button) itemView.findViewById(R.id.consignee_delete);
        }
    }

}
