/*
 * Shows a grid of images from a list of paths in a RecyclerView and lets the user toggle a
 * selection or open a full-screen pager. The adapter keeps its own copy of the paths. bindItem
 * loads each image asynchronously through ImageLoader, showing a placeholder until the bitmap
 * arrives and then correcting its orientation. Selection state lives in the host activity: binding
 * reads getSelectedImages, and a checkbox click asks selectImage whether the toggle is accepted.
 * The host must be a ChooseImageActivity, because the code casts the activity to that type.
 */
package com.jt.junying.view.chooseimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jt.junying.R;
import com.jt.junying.utils.BitmapUtils;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.photocheck.ImagePagerActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Holds a copy of the caller's list, so changes the caller makes later only show up after
     * setImagePaths.
     */
    private List<String> imagePaths = new ArrayList<>();
    private Activity activity;
    private ImageSize thumbSize = new ImageSize(100, 100);

    public ImageSelectAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        imagePaths.addAll(paths);
    }

    /**
     * Replaces the whole list and redraws every cell.
     */
    public void setImagePaths(List<String> paths) {
        imagePaths.clear();
        imagePaths.addAll(paths);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_image_show, parent, false));
    }

    /**
     * Uses holder.getLayoutPosition() rather than the position argument, both here and for the
     * selection lookup below.
     */
    public void bindItem(ImageViewHolder holder, int position) {
        ImageLoader.getInstance().displayImage(
                holder.image, imagePaths.get(holder.getLayoutPosition()),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Shows the placeholder during loading, so a recycled cell does not keep
                        // showing the bitmap of the item it held before.
                        holder.image.setImageResource(R.mipmap.welcome2);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.image.setImageResource(R.mipmap.welcome2);
                    }

                    @Override
                    public void onLoadingComplete(String file, View view, Bitmap bitmap) {
                        String filePath = file.contains("file://") ? file.substring(7) : file;
                        Bitmap rotatedBmp = BitmapUtils.fixOrientation(bitmap, filePath);
                        holder.image.setImageBitmap(rotatedBmp);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        holder.image.setImageResource(R.mipmap.welcome2);
                    }
                }
        );

        // The tags form a chain from checkbox to overlay to holder, and from root view to holder.
        // This lets onClick reach the holder and overlay from whichever view was clicked.
        holder.checkBox.setOnClickListener(this);
        holder.checkBox.setTag(holder.selectBackground);

        holder.selectBackground.setTag(holder);

        holder.rootView.setOnClickListener(this);
        holder.rootView.setTag(holder);

        if (holder.checkBox.isSelected()) {
            holder.selectBackground.setVisibility(View.VISIBLE);
        } else {
            holder.selectBackground.setVisibility(View.GONE);
        }

        // The activity's selected list decides the final checkbox and overlay state, replacing
        // whatever state a recycled view carried from another item.
        if (((ChooseImageActivity) activity).getSelectedImages().contains(imagePaths.get(holder.getLayoutPosition()))) {
            holder.selectBackground.setVisibility(View.VISIBLE);
            holder.checkBox.setSelected(true);
        } else {
            holder.selectBackground.setVisibility(View.GONE);
            holder.checkBox.setSelected(false);
        }
    }


    /**
     * Dispatches by view id. Any id other than the checkbox is treated as the item root and opens
     * the pager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_checkbox:
                View selectBackground = (View) v.getTag();
                ImageViewHolder viewHolder = (ImageViewHolder) selectBackground.getTag();
                String filePath = imagePaths.get(viewHolder.getLayoutPosition());
                // The overlay and checkbox flip only when selectImage returns true. Otherwise the
                // cell's visuals stay as they were.
                boolean isSelect = ((ChooseImageActivity) activity).selectImage(filePath);
                if (isSelect) {
                    // The overlay follows the new state: a selected checkbox becomes unselected
                    // and its overlay hides, and the reverse for an unselected one.
                    if (v.isSelected())
                        selectBackground.setVisibility(View.GONE);
                    else
                        selectBackground.setVisibility(View.VISIBLE);
                    v.setSelected(!v.isSelected());
                }

                break;
            default:
                Intent intent = new Intent(activity, ImagePagerActivity.class);
				/** 当前需要显示图片的位置 */
                intent.putExtra("image_index", ((ImageViewHolder) v.getTag()).getLayoutPosition());

                Bundle bundle = new Bundle();
				/** 图片路径集合 */
                bundle.putParcelableArrayList("image_urls", (ArrayList) imagePaths);
				/** 最多可以选择图片的数量 */
                intent.putExtra("image_limit", ((ChooseImageActivity) activity).getImageLimit());
				/** 记录已经选择的图片 */
                bundle.putParcelableArrayList("image_selete", (ArrayList) ((ChooseImageActivity) activity).getSelectedImages());
                intent.putExtras(bundle);

                // Uses request code 0, so the result comes back to the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 0);
                break;
        }
    }

	/**
	 * 图片项的 ViewHolder，格子宽高为屏幕宽度的三分之一
	 */
	static class ImageViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout baseLayout;
		ImageView image;
		View selectBackground;
		ImageView checkBox;

		View rootView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			baseLayout = (RelativeLayout)itemView.findViewById(R.id.image_show_base);
			image = (ImageView)itemView.findViewById(R.id.image);
			selectBackground = itemView.findViewById(R.id.image_select_background);
			checkBox = (ImageView)itemView.findViewById(R.id.image_checkbox);
			// The cast holds when image_show_base is the root of the inflated layout, since
			// inflating with the RecyclerView as parent gives it RecyclerView.LayoutParams.
			RecyclerView.LayoutParams baseLayoutParams = (RecyclerView.LayoutParams) baseLayout.getLayoutParams();
			// Each cell is a square one third of the screen width, so a 1080 px screen gives 360
			// px cells, with margins added around them.
			baseLayoutParams.width = ScreenUtil.getScreenWidth()/3;
			baseLayoutParams.height = ScreenUtil.getScreenWidth()/3;
			baseLayoutParams.topMargin = ScreenUtil.dpToPx(6.0);
			baseLayoutParams.rightMargin = ScreenUtil.dpToPx(3.0);
			baseLayoutParams.leftMargin = ScreenUtil.dpToPx(3.0);
		}
	}
}
