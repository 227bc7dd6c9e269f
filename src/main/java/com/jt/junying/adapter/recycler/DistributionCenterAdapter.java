/*
 * Shows sub-members in a RecyclerView under a single header row. The data list itself holds the
 * header: setMembers replaces the list, addMembers appends to it, and both then add a
 * DistributionCenterHead marker at index 0 if the list is non-empty and lacks one. The view type
 * is chosen by whether an element is that marker. Header rows get a bare HeaderHolder, and others
 * get a MemberHolder filled with name, index, days, sales total and avatar. Member clicks go to
 * the listener.
 */
package com.jt.junying.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.bean.me.DistributionCenterBean;
import com.jt.junying.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DistributionCenterAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    List<DistributionCenterBean.DataBean.SubMemberListBean> members;
    public ItemClickListener<DistributionCenterBean.DataBean.SubMemberListBean> listener;
    /**
     * Only the comparison with HEADER_TYPE matters; the values just need to differ.
     */
    private static final int HEADER_TYPE = 0x1000;
    private static final int ITEM_TYPE = 0x100;

    public void setListener(ItemClickListener<DistributionCenterBean.DataBean.SubMemberListBean> listener) {
        this.listener = listener;
    }

    public void setMembers(List<DistributionCenterBean.DataBean.SubMemberListBean> members) {
        // Null becomes an empty list so size checks and later addAll work; a passed list is kept
        // and the header is inserted into it.
        this.members = members == null ? new ArrayList() : members;
        addHeaderIfMissing();
        notifyDataSetChanged();
    }

    public void addMembers(List<DistributionCenterBean.DataBean.SubMemberListBean> members) {
        // Appends into the list set earlier, so setMembers must have run first.
        members = members == null ? new ArrayList() : members;
        this.members.addAll(members);
        // Rechecked after appending: setMembers with an empty list adds no header, and a later
        // addMembers of 3 members yields the header plus 3, i.e. 4 rows.
        addHeaderIfMissing();
        notifyDataSetChanged();
    }

    private void addHeaderIfMissing() {
        // Empty lists get no header, so an empty list shows no rows at all.
        if (members.size() > 0 && !(members.get(0) instanceof DistributionCenterBean.DataBean.SubMemberListBean.DistributionCenterHead)) {
            members.add(0, new DistributionCenterBean.DataBean.SubMemberListBean.DistributionCenterHead());
        }
    }

    public DistributionCenterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public HeaderHolder createHolder(ViewGroup parent, int type) {
        HeaderHolder holder;
        // Any type other than HEADER_TYPE gets the member layout.
        if (type == HEADER_TYPE) {
            View v = inflater.inflate(R.layout.item_distribution_center_header,
                    parent, false);
            holder = new HeaderHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_distribution_center,
                    parent, false);
            // MemberHolder extends HeaderHolder, letting one return type cover both row kinds.
            holder = new MemberHolder(v);
        }

        return holder;
    }

    public void bindHolder(HeaderHolder holder, final int position) {
        // The header layout has nothing to bind.
        if (members.get(position) instanceof DistributionCenterBean.DataBean.SubMemberListBean.DistributionCenterHead) {
            return;
        } else {
            // The cast holds because a non-marker element got ITEM_TYPE, for which createHolder
            // built a MemberHolder.
            MemberHolder memberHolder = (MemberHolder) holder;
            DistributionCenterBean.DataBean.SubMemberListBean member
                    = members.get(position);
            memberHolder.nameText.setText(member.getMemberName());
            // The raw list index is shown; with the header at 0 the first member shows 1, e.g. the
            // member at index 3 shows "3".
            memberHolder.positionText.setText(position + "");

            // Register days are wrapped in a fixed prefix and suffix.
            memberHolder.daysText.setText("成为分销员" + member.getRegisterDays() + "天");
            memberHolder.salesText.setText(member.getTotalSaleMoney() + "");
            ImageLoader.getInstance().display(memberHolder.avatar, member.getMemberPic());

            memberHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member is fetched from the list at click time using the position
                    // captured at bind.
                    listener.onItemClick(members.get(position), position);
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HeaderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return members.get(position) instanceof DistributionCenterBean.DataBean.SubMemberListBean.DistributionCenterHead
                ? HEADER_TYPE : ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setMembers has been called.
        return members == null ? 0 : members.size();
    }


    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class MemberHolder extends HeaderHolder {
        public TextView positionText;
        public TextView nameText;
        public TextView daysText;
        public TextView salesText;
        public ImageView avatar;

        public MemberHolder(View itemView) {
            super(itemView);
            positionText = (TextView) itemView.findViewById(R.id.position);
            nameText = (TextView) itemView.findViewById(R.id.memberName);
            daysText = (TextView) itemView.findViewById(R.id.registerDays);
            salesText = (TextView) itemView.findViewById(R.id.totalSaleMoney);
            avatar = (ImageView) itemView.findViewById(R.id.memberPic);
        }
    }
}
