/*
 * Static settings for the main screen's three tabs: titles, normal and selected icon resource ids,
 * and the fragment class for each tab. The arrays are index-aligned, so entry i of each describes
 * the same tab (home, category grid, me). The public static fields are shared across the whole
 * process and can be changed by any caller.
 */
package com.jt.junying.tab;

import android.graphics.Bitmap;

import com.jt.junying.R;
import com.jt.junying.fragment.CategoryGridFragment;
import com.jt.junying.fragment.HomeFragment;
import com.jt.junying.fragment.MeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTabs {
    public static boolean tabsEnabled = false;
    /**
     * setTitles can swap this array, but it must keep the same order and length as the icon and
     * fragment arrays.
     */
    public static String[] titles = new String[]{"首页", "分类", "我的"};
    public static List<Bitmap> normalIcons = new ArrayList<>();
    public static List<Bitmap> selectedIcons = new ArrayList<>();

    public static String[] getTitles() {
        return titles;
    }

    public static void setTitles(String[] titles) {
        MainTabs.titles = titles;
    }

    public static int[] getNormalIconIds() {
        // A new array is built on each call, so callers can change it without affecting later
        // calls.
        return new int[]{R.mipmap.icon_home_normal, R.mipmap.icon_category_normal, R.mipmap.icon_me_normal};
    }

    public static int[] getSelectedIconIds() {
        return new int[]{R.mipmap.icon_home, R.mipmap.icon_category, R.mipmap.icon_me};
    }


    public static Class[] getFragmentClasses() {
        // Index 1 is CategoryGridFragment rather than CategoryFragment.
        return new Class[]{HomeFragment.class, CategoryGridFragment.class, MeFragment.class};
    }
}
