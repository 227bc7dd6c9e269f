/*
 * Collects helpers the screens share: screen size and dp conversion, view sizes scaled from the
 * design width, toasts, checks on server answers and passwords, MD5 hex hashing and money
 * formatting. Every size setter runs its values, margins included, through toPixels. Display
 * metrics are read from the app context on each call, so they follow configuration changes.
 */
package com.jt.junying.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jt.junying.App;
import com.jt.junying.bean.BaseBean;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Screen sizes, toasts and small checks. Sizes given as doubles are in units of a 750 px wide
 * design, scaled to the screen width; -1 stands for MATCH_PARENT and -2 for WRAP_CONTENT.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static void showToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** True when the answer's code is "1"; otherwise its message (or a network hint) is shown. */
    public static boolean isSuccess(BaseBean bean) {
        // A null answer and any code other than "1" both count as failure and show a toast, so
        // callers don't need their own. The fallback text is used when the answer or its message
        // is null.
        if (bean != null && "1".equals(bean.getCode())) return true;
        showToast(bean != null && bean.getMsg() != null ? bean.getMsg() : "网络失败");
        return false;
    }

    /** Passwords are 6 to 15 characters. */
    public static boolean isValidPassword(String password) {
        // Counts UTF-16 chars and places no rule on which characters are used.
        return password != null && password.length() >= 6 && password.length() <= 15;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDrawerWidth() {
        // Integer arithmetic rounds down: a 1080 px wide screen gives 864.
        return getScreenWidth() * 4 / 5;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(double dp) {
        return dp2px((float) dp);
    }

    public static int toPixels(double size) {
        // Negative sizes pass through unchanged as layout constants, and positive ones are scaled
        // and then truncated: 100 on a 1080 px screen gives 100 * 1080 / 750 = 144.
        return size < 0 ? (int) size : (int) (size * getScreenWidth() / 750);
    }

    /** The password as the server expects it: MD5, in lower-case hex. */
    public static String encrypt(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String formatMoney(Object money) {
        if (money == null) return "0.00";
        // Goes through the value's string form, so a double keeps its printed digits: 2.675 gives
        // "2.68". A non-numeric string throws NumberFormatException.
        return new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static void setSize(View view, double width, double height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets plain margin params. When params exist, they keep their type,
        // margins and rules, and only the width and height change.
        if (params == null) params = new ViewGroup.MarginLayoutParams(0, 0);
        params.width = toPixels(width);
        params.height = toPixels(height);
        view.setLayoutParams(params);
    }

    public static void setScaledSize(View view, double width, double height) {
        setSize(view, width, height);
    }

    public static void setViewSize(View view, double width, double height) {
        setSize(view, width, height);
    }

    public static void setSizeAndMargins(View view, double width, double height, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams old = view.getLayoutParams();
        // Existing margin params keep their type and rules; otherwise LinearLayout params are
        // created.
        ViewGroup.MarginLayoutParams params = old instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) old : new LinearLayout.LayoutParams(0, 0);
        params.width = toPixels(width);
        params.height = toPixels(height);
        // A negative margin passes through toPixels unscaled, so it is applied as raw pixels.
        params.setMargins(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom));
        view.setLayoutParams(params);
    }

    public static void setViewLayout(View view, double width, double height, int left, int top, int right, int bottom) {
        // Always builds new LinearLayout params, so any weight, gravity or rules the view had are
        // dropped.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(toPixels(width), toPixels(height));
        params.setMargins(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom));
        view.setLayoutParams(params);
    }

    public static void setLayout(View view, double width, double height, int left, int top, int right, int bottom, Map<Integer, Integer> rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(toPixels(width), toPixels(height));
        params.setMargins(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom));
        // Each entry maps a RelativeLayout verb to its anchor, such as ALIGN_PARENT_RIGHT to
        // RelativeLayout.TRUE or BELOW to a view id. A null map throws NullPointerException.
        for (Map.Entry<Integer, Integer> rule : rules.entrySet()) {
            params.addRule(rule.getKey(), rule.getValue());
        }
        view.setLayoutParams(params);
    }
}
