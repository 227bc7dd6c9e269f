/*
 * Lists home-page goods. Each row shows a picture, name, description, city, discounted price,
 * struck-through original price, a commission figure, a view count and a new-item badge, plus a
 * share button. getView reuses rows through a HomeViewHolder kept in the tag, and bindView draws
 * only HomeBean.DataEntity.DistrictGoodsListEntity items. A share tap reads the entity back from
 * the button's tag, loads its second picture with the host prefix and opens a ShareDialog. On
 * success the dialog gets the loaded bitmap and up to seven host-prefixed picture URLs; on failure
 * it gets the launcher icon and no picture list.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.HomeBean;
import com.jt.junying.bean.ShareData;
import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.view.dialog.ShareDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeGoodAdapter<T> extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<T> items;

    public HomeGoodAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
		this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the row root's layout parameters are not applied.
            convertView = inflater.inflate(R.layout.item_home_good_, null);
            HomeViewHolder holder = new HomeViewHolder();
            holder.image = ((ImageView) convertView.findViewById(R.id.good_image));
            holder.city = ((TextView) convertView.findViewById(R.id.send_city));
            holder.originalPrice = ((TextView) convertView.findViewById(R.id.yuanjia));
            holder.share = convertView.findViewById(R.id.good_share);
            holder.newProduct = convertView.findViewById(R.id.new_product);
			holder.viewCount = ((TextView) convertView.findViewById(R.id.baoyou));
            holder.name = ((TextView) convertView.findViewById(R.id.good_name));
			holder.commission = ((TextView) convertView.findViewById(R.id.good_del));
            holder.desc = ((TextView) convertView.findViewById(R.id.good_desc));
            holder.price = ((TextView) convertView.findViewById(R.id.good_price));
            convertView.setTag(holder);
        }
        HomeViewHolder holder = (HomeViewHolder) convertView.getTag();
        T item = getItem(position);
        bindView(item, holder);
        return convertView;
    }

    private void bindView(T item, HomeViewHolder holder) {
        if (item instanceof HomeBean.DataEntity.DistrictGoodsListEntity) {
            HomeBean.DataEntity.DistrictGoodsListEntity dataEntity = (HomeBean.DataEntity.DistrictGoodsListEntity) item;
            // Here the host is always prepended to img1, while the pictures sent to the share
            // dialog go through withHost.
            ImageLoaderUtil.getInstance().displayImage(holder.image, "http://wx.example" + dataEntity.getImg1());
            TextViewUtil.setText(holder.name, dataEntity.getGoodsName());
            TextViewUtil.setText(holder.desc, dataEntity.getDescribe());
			TextViewUtil.setText(holder.city, dataEntity.getCityName());
			// deduction stays null if parsing fails, and that also hides the
			// original price below.
			BigDecimal deduction = null;
            String discountPrice = null;
			try {
				// If delMoney is "5" and price is "30", discountPrice becomes "25". If delMoney
				// parses but price does not, deduction is set while discountPrice stays null, so
				// the original price shows and the price label is empty.
				deduction = new BigDecimal(dataEntity.getDelMoney());
                BigDecimal price = new BigDecimal(dataEntity.getPrice());
                discountPrice = price.subtract(deduction).toString();
            } catch (Exception e) {
            }
            // OR keeps the paint's other flags, and repeating it on a recycled row changes
            // nothing.
            holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// The original price shows only for a nonzero deduction. A deduction of 0, or one that
			// failed to parse, leaves the label empty.
			TextViewUtil.setText(holder.originalPrice, deduction != null && deduction.doubleValue() != 0 ? "￥" + dataEntity.getPrice() : "");
			// The commission is multiplied by 10 before formatting, so a commission of 1.5 becomes
			// 15.0 before it goes to TextViewUtil.formatNumber. The empty prefix and suffix add
			// nothing.
			TextViewUtil.setTextWithAffixes(holder.commission, String.format("%s 金币", TextViewUtil.formatNumber(dataEntity.getCommission() * 10.0)), "", "");
            // A failed subtraction leaves discountPrice null, which shows as an empty label.
            holder.price.setText(discountPrice == null || "".equals(discountPrice) ? "" : discountPrice);
            holder.viewCount.setText("浏览量：" + dataEntity.getViewNum());
            holder.share.setOnClickListener(this);
            // The entity goes in the share button's tag so onClick can read it back.
            holder.share.setTag(dataEntity);
			// The badge shows only when both isRead and isNew are 0. Any other pair hides it with
			// GONE, which also frees its space.
			holder.newProduct.setVisibility(dataEntity.getIsRead() == 0 && dataEntity.getIsNew() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null picture fields are skipped, so the share list holds only the pictures the entity has.
     */
    private void addIfNotNull(List<String> uris, String uri) {
        if (uri != null) {
            uris.add(withHost(uri));
        }
    }

    /** A picture path gets the host in front, as the row's picture does; a full URL is kept. */
    private static String withHost(String uri) {
        // A value such as "/a.jpg" gets the host in front, while a value that begins with "http"
        // is returned as it is, and so is null.
        return uri == null || uri.startsWith("http") ? uri : "http://wx.example" + uri;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in bindView to the entity of the row this button belongs to.
        final HomeBean.DataEntity.DistrictGoodsListEntity entity = (HomeBean.DataEntity.DistrictGoodsListEntity) v.getTag();
        // The dialog opens only after the thumbnail load finishes or fails.
        // SimpleImageLoadingListener leaves cancellation empty, so a cancelled load opens no
        // dialog.
        ImageLoaderUtil.getInstance().loadImage(withHost(entity.getImg2()), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ArrayList<String> images = new ArrayList<>();
                addIfNotNull(images, entity.getImg1());
                addIfNotNull(images, entity.getImg2());
                addIfNotNull(images, entity.getImg3());
                addIfNotNull(images, entity.getImg4());
                addIfNotNull(images, entity.getImg5());
                addIfNotNull(images, entity.getImg6());
                addIfNotNull(images, entity.getImg7());
                // The goods name fills two of the text arguments, and the picture list holds only
                // the non-null fields among img1 to img7.
                ShareData shareData = new ShareData(loadedImage, images, entity.getGoodsName(), entity.getGoodsName(), entity.getWebsite(), entity.getGoodsId(), 0);
                ShareDialog dialog = new ShareDialog(context, shareData);
                dialog.show();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The failure path decodes the launcher icon and uses the constructor that takes
                // no picture list.
                ShareData shareData = new ShareData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), entity.getGoodsName(), entity.getGoodsName(), entity.getWebsite(), entity.getGoodsId(), 0);
                ShareDialog dialog = new ShareDialog(context, shareData);
                dialog.show();
            }
        });
    }

    /**
     * commission is bound to the good_del view and viewCount to the baoyou view; the field names
     * follow what bindView writes to them.
     */
    protected class HomeViewHolder {
        ImageView image;
        TextView name;
        TextView desc;
        TextView commission;
        TextView price;
        TextView city;
        View share;
        View newProduct;
        TextView originalPrice;
		TextView viewCount;
    }
}
