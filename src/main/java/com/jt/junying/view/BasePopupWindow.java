/*
 * Dims the screen behind a bottom popup: when the popup is shown, a full-screen translucent black
 * view is added to the WindowManager as its own panel window, and it is removed on dismiss.
 * Subclasses only supply the content view. The constructor sets full width, wrap-content height,
 * outside-touch and focus behaviour, and the animation style. Both show methods add the overlay
 * before calling the PopupWindow implementation, and dismiss removes it first, so overlayView
 * holds the overlay from a show until dismiss or the overlay's back-key handler clears it.
 */
package com.jt.junying.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jt.junying.R;

/**
 * PopupWindow基类
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;// 上下文
    private WindowManager windowManager;// 窗口管理者
    private View overlayView; // 半透明黑色覆盖层

    /**
     * createContentView is called from this constructor, before any subclass constructor has
     * assigned its own fields, so implementations can rely on context but not on subclass state
     * such as item lists or callbacks.
     */
    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        init();
        //调用子类的 内容视图创建
        setContentView(createContentView());
        //设置PopupWindow的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的高为自适应
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //点击外部popupwindow消失
        setOutsideTouchable(true);
        //此属性获取焦点
        setFocusable(true);
        // The background is set to a transparent colour, so PopupWindow has a non-null background
        // to handle outside touches and the back key without anything visible being drawn.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setAnimationStyle(R.style.mystyle); // 设置动画
    }

    private void init() {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The overlay is attached with the parent's window token before the popup, so the popup,
        // added afterwards, sits above the dimming layer.
        showOverlay(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showOverlay(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        // The overlay is removed first; a second dismiss finds overlayView null and only reaches
        // the PopupWindow dismissal.
        hideOverlay();
        super.dismiss();
    }

    /**
     * 添加半透明黑色覆盖层
     */
    private void showOverlay(IBinder token) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT; // 需要透明
        // As a panel window, the overlay attaches to the window that owns the anchor through the
        // token; without a valid token, addView fails.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = token;
        // 透明淡入和淡出
        params.windowAnimations = android.R.style.Animation_Toast;
        // 创建一个覆盖层(View)并连同popup一起添加
        overlayView = new View(context);
        overlayView.setBackgroundColor(0x7F000000); // 半透明黑色
        overlayView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back on the overlay removes only the dimming layer and leaves the popup open;
                // the popup's later dismiss then finds overlayView already null.
                boolean isProcessed = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        hideOverlay();
                        isProcessed = true;
                        break;
                }
                return isProcessed;
            }
        });
        windowManager.addView(overlayView, params);
    }

    /**
     * 移除暗色层
     */
    private void hideOverlay() {
        // The null check makes this a no-op when no overlay is attached; removeViewImmediate
        // detaches the view synchronously, before super.dismiss runs.
        if (overlayView != null) {
            windowManager.removeViewImmediate(overlayView);
            overlayView = null;
        }
    }

    /**
     * 创建内容视图
     */
    protected abstract View createContentView();

    /**
     * 在页面底部居中显示
     */
    public void showAtBottom(Activity activity) {
        // Uses the decor view as parent so the full-width popup sits at the screen bottom with no
        // offset; because it goes through the overridden showAtLocation, it also gets the overlay.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
