/*
 * Builds placeholder views for a screen while its content loads or after loading fails: a
 * full-size tinted overlay holding a centred loading image, a centred error picture, or a centred
 * text message. Each method creates new views from the given Context and returns them unattached.
 * The caller adds them to its own layout and removes them when done.
 */
package com.jt.junying.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.junying.R;

import java.util.HashMap;
import java.util.Map;

public class LoadingViews {
    /*
     * 加载遮罩
     */
    public static View createLoadingOverlay(Context context, int backgroundColor) {
        RelativeLayout overlay = new RelativeLayout(context);
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(backgroundColor);
        // The loading box is positioned by RelativeLayout rules, which take effect only inside a
        // RelativeLayout parent, so the overlay is a RelativeLayout.
        overlay.addView(createLoadingView(context));
        return overlay;
    }



    public static View createLoadingView(Context context) {
        RelativeLayout view =new RelativeLayout(context);
        Map<Integer,Integer> rules =new HashMap<Integer, Integer>();
        // View.NO_ID is -1, the same value as RelativeLayout.TRUE, so this entry switches on
        // centring in the parent.
        rules.put(RelativeLayout.CENTER_IN_PARENT,View.NO_ID);
        ScreenUtil.setLayout(view, 70.0, 70.0, 0, 0, 0, 0,rules);
        view.setBackgroundResource(R.drawable.bg_black);
        ImageView loadingImage =new ImageView(context);

        // The same rules map is passed for the image, which centres it inside the black background
        // box.
        ScreenUtil.setLayout(loadingImage, 70.0, 70.0, 0, 0, 0, 0,rules);
        loadingImage.setImageResource(R.drawable.loading2);

        view.addView(loadingImage);
        return view ;
    }

    /**
     * 加载错误页
     */
    public static View createErrorView(Context context,int backgroundColor){
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // Gravity CENTER on the vertical root centres its single child both ways within the
        // full-size area.
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(rootLayoutParams);
        root.setBackgroundColor(backgroundColor);
        ImageView errorImage = new ImageView(context);
        errorImage.setImageResource(R.mipmap.error);

        root.addView(errorImage);
        return root;
    }
    /**
     * 加载文字提示页面
     */
    public static View createMessageView(Context context,String message,int backgroundColor){
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(rootLayoutParams);
        root.setBackgroundColor(backgroundColor);
        // The TextView gets the root's default wrap-content params. Its own CENTER gravity keeps
        // each line of a multi-line message centred.
        TextView errorMessage = new TextView(context);
        errorMessage.setGravity(Gravity.CENTER);
        errorMessage.setText(message);
        root.addView(errorMessage);
        return root;
    }
}
