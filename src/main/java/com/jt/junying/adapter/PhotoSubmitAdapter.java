/*
 * Shows the chosen bitmaps followed by one add cell, in a RecyclerView of at most four cells. The
 * add cell sits at position photos.size(), and only it gets a click listener, which forwards to
 * OnAddClickListener.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jt.junying.R;

import java.util.List;

/**
 * The photos picked for the merchant application, followed by an add cell while fewer than four.
 */
public class PhotoSubmitAdapter extends RecyclerView.Adapter<PhotoSubmitAdapter.PhotoHolder> {
    private static final int MAX_PHOTOS = 4;
    private Context context;
    private List<Bitmap> photos;
    private OnAddClickListener listener;

    public PhotoSubmitAdapter(Context context, List<Bitmap> photos, OnAddClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_submit, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // Example: with two photos, positions 0 and 1 show them and position 2 is the add cell.
        boolean add = position == photos.size();
        // The image is cleared on the add cell so a recycled photo holder does not keep its old
        // bitmap.
        holder.image.setImageBitmap(add ? null : photos.get(position));
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        // Photo cells get a null listener so a recycled former add cell stops reacting to taps.
        holder.itemView.setOnClickListener(add ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(v);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        // Example: three photos give 4 cells, the photos plus the add cell. Four photos give
        // min(5, 4) = 4, so the add cell at position 4 is never bound.
        return Math.min(photos.size() + 1, MAX_PHOTOS);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View add;

        PhotoHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.photo_image);
            add = itemView.findViewById(R.id.photo_add);
        }
    }

    public interface OnAddClickListener {
        void onclick(View view);
    }
}
