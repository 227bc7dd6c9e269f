/*
 * Shows a horizontal row of star ImageViews, five unless the starCount attribute says otherwise.
 * The selected state of each star marks the rating, and setPoint selects the first stars and
 * clears the rest.
 */
package com.jt.junying.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.junying.R;
import com.jt.junying.utils.ScreenUtil;

public class MyRatingBar extends LinearLayout {
	
	private int starCount = 5;

	public MyRatingBar(Context context) {
		super(context);
		initStars();
	}

	public MyRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The star count comes from the starCount attribute and falls back to 5 when none is set.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar, 0, 0);
		// The index count is 0 when the layout sets none of this view's attributes, and then the
		// default of 5 stays.
		if(typedArray.getIndexCount() > 0) {
			this.starCount = typedArray.getInt(R.styleable.MyRatingBar_starCount, 5);
		}
		typedArray.recycle();
		initStars();
	}
	
	private void initStars() {
		setOrientation(LinearLayout.HORIZONTAL);
		for(int i = 0; i < starCount; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(R.drawable.good_bar_image);
			// Every star starts selected, so the bar shows a full rating until setPoint is called.
			imageView.setSelected(true);
			ScreenUtil.setViewLayout(imageView, -2.0, -1.0, 0, 0, 0, 5);
			addView(imageView);
		}
	}
	
	public void setPoint(int point) {
		for(int i = 0; i < starCount; i++) {
			// Child i is selected when i < point; with 5 stars, setPoint(3) selects children 0 to
			// 2, 0 or less clears them all, and 5 or more selects them all.
			getChildAt(i).setSelected(i < point);
		}
	}
}
