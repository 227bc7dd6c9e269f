/*
 * Provides static helpers that check for digit-only strings, build Android styled text from HTML
 * with smaller parts, format epoch milliseconds as dates, and cap a numeric string at 100. The
 * price helper and the suffix helper both render through fromHtml.
 */
package com.jt.junying.utils;

import android.text.Html;
import android.text.Spanned;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    public static boolean isNumeric(String value) {
        if (value == null || "".equals(value))
            return false;
        // matches() needs the whole string to be ASCII digits, so "12a" or "-1" give false.
        Pattern p = Pattern.compile("[0-9]{1,}");
        Matcher m = p.matcher(value);
        return m.matches();
    }

    // Yuan sign and decimal part are rendered smaller than the integer part
    public static Spanned formatPriceHtml(String price) {
        // The price must contain a dot: "12.50" splits into "12" and ".50". Without a dot, indexOf
        // gives -1 and substring throws.
        return fromHtml("<small><small>￥</small></small>" + price.substring(0, price.indexOf(".")) + "<small><small>" + price.substring(price.indexOf("."), price.length()) + "</small></small>");
    }

    public static Spanned fromHtmlWithSuffix(String prefix, String suffix) {
        return fromHtml(prefix + "<small>" + suffix + "</small>");
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String string) {
        return Html.fromHtml(string);
    }

    public static String formatDate(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                (format == null ? "yyyy-MM-dd HH:mm:ss" : format));
        return sdf.format(new Date(millis));
    }

    public static String capAtHundred(String rate) {
        String result = "0";
        try {
            // An empty string counts as zero, and any parse failure, null included, leaves "0".
            // For example, "150.5" becomes "100" and "42.3" stays as it is.
            BigDecimal src = new BigDecimal("".equals(rate) ? "0" : rate);
            BigDecimal hundred = new BigDecimal("100");
            BigDecimal target = (src.doubleValue() > hundred.doubleValue()) ? hundred : src;
            result = target.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
