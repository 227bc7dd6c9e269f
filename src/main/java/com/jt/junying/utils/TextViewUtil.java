/*
 * Puts text into TextViews with null handling, prefixes and suffixes, and number formatting.
 */
package com.jt.junying.utils;

import android.widget.TextView;

import java.text.DecimalFormat;

public class TextViewUtil {

    public static void setText(TextView view, String text) {
        // A null text clears the view instead of showing "null".
        view.setText(text == null ? "" : text);
    }

    public static void setTextOrDefault(TextView view, String text, String defaultText) {
        view.setText(text == null || text.length() == 0 ? defaultText : text);
    }

    public static void setTextWithPrefix(TextView view, String text, String prefix) {
        setTextWithAffixes(view, text, prefix, "");
    }

    public static void setTextWithAffixes(TextView view, String text, String prefix, String suffix) {
        // When the text is null the affixes are dropped as well and the view is left empty; ("5",
        // "¥", "") gives "¥5".
        view.setText(text == null ? "" : prefix + text + suffix);
    }

    public static void setPriceText(TextView view, Object price, String prefix) {
        // The price goes through its string form, so numbers and numeric strings both work: 12.50
        // shows as prefix + "12.5". A non-numeric value throws NumberFormatException.
        setTextWithPrefix(view, price == null ? null : formatNumber(Double.parseDouble(String.valueOf(price))), prefix);
    }

    /** At most two decimals, none when whole: 12.0 gives "12", 12.345 gives "12.35". */
    public static String formatNumber(double number) {
        // Rounding follows DecimalFormat's default HALF_EVEN mode, and the decimal separator comes
        // from the default locale.
        return new DecimalFormat("0.##").format(number);
    }
}
