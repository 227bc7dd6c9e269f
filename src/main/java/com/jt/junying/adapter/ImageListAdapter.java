/*
 * Shows a list of image URLs as full-width ImageViews whose height follows each picture's aspect
 * ratio. getView ignores convertView and instead keeps one view per URL in viewCache. A view and a
 * load are started for a URL that is not cached yet. The load listener sizes the view when loading
 * succeeds and records it in the cache whether loading succeeds or fails.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.ScreenUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageListAdapter<T> extends BaseAdapter {


	private List<T> items;
	private Context context;
	// loaded image views, keyed by image uri
	private Map<String, View> viewCache;
	
	public ImageListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		viewCache = new HashMap<>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position; getView reads items
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Only a list whose first element is a String is drawn; for any other type getView returns
		// null.
		if (items.get(0) instanceof String) {
			// A cached URL gets back its earlier view without reloading. Until a load ends, the
			// URL is not cached, so each call in the meantime makes a new view and starts another
			// load.
			if (viewCache.containsKey(items.get(position))) {
				view = viewCache.get(items.get(position));
			} else {
				view = new ImageView(context);
				ImageLoaderUtil.getInstance().displayImage((ImageView) view, (String) items.get(position), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// The check stops a later view for the same URL from replacing or resizing
						// the cached one. For example, a 1500 by 1000 image gives a height of 750
						// * 1000 / 1500 = 500 units.
						if (!viewCache.containsKey(imageUri)) {
							// full width, height scaled to the image's aspect ratio on a 750 wide layout
							ScreenUtil.setSize(view, -1.0,
									750.0 * loadedImage.getHeight() / loadedImage.getWidth());
							viewCache.put(imageUri, view);
						}
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// A failed view is cached without sizing, so later getView calls return it
						// and do not retry that URL.
						viewCache.put(imageUri, view);
					}
				});
			}
		}
		return view;
	}
}
