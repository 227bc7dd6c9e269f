/*
 * Registers the device for push messages and asks for the navigation menu, with this presenter as
 * the callback for both models. The menu path gathers each menu item's title and its distinct
 * normal and clicked icon URLs, then loads every icon into imageCache. When the cache holds as
 * many bitmaps as there are distinct URLs, it fills the static icon lists, flag and titles of
 * MainTabs. The advertisement path stores the first entry in MainActivity.adData once its picture
 * has loaded.
 */
package com.jt.junying.presenter;

import android.graphics.Bitmap;
import android.view.View;

import com.jt.junying.MainActivity;
import com.jt.junying.callback.api.SimpleRequestImpl;
import com.jt.junying.callback.api.TokenRequestImpl;
import com.jt.junying.bean.ADBean;
import com.jt.junying.bean.NavBean;
import com.jt.junying.callback.SimpleRequest;
import com.jt.junying.callback.TokenRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.tab.MainTabs;
import com.jt.junying.utils.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter implements Callback {
    /**
     * The last menu reply handed to showNav; applyNavMenu reads its items again in the same order.
     */
    private NavBean navBean;

    /**
     * Bitmaps are keyed by image URI, so a URL used by two items is stored once. Its size is
     * therefore compared with the distinct URL count, not with the number of items.
     */
    private Map<String, Bitmap> imageCache = new HashMap<>();
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * The default tab count until a menu with items sets it to the list size; it is also the
     * length of the title array.
     */
    private int menuCount = 5;

    private TokenRequest pushModel;
    private SimpleRequest navModel;

    public MainPresenter() {
        pushModel = new TokenRequestImpl();
        navModel = new SimpleRequestImpl();
    }
    public void registerPush(PushAgent agent) {
        // The token is requested first. Setting the registration id is wrapped so that a failure
        // there is only printed and the menu request below still runs.
        pushModel.requestToken(this);
        try {
            pushModel.setToken(agent.getRegistrationId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        navModel.loadMenu(this);
    }
    private static final String LOAD_NAV = "http://wx.store.example/fxfront/interface/getmenu?appid=APPID";
    @Override
    public void onResponse(Object bean, String action) {
        // The menu response is not handled here.
        if (action.equals(LOAD_NAV)) {
        }
    }

    @Override
    public void onError(Exception exception, String action) {

    }
    private void showAd(final ADBean bean) {
        // The ad is used only when the code is "1", there is data, and the first entry's enabled
        // value is above 0.
        if (bean.getCode().equals("1") && bean.getData() != null
                && bean.getData().get(0).getEnabled() > 0) {
            final ADBean.DataEntity ad = bean.getData().get(0);
            ImageLoader.getInstance().loadImage(ad.getAd_pic(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The entry is published only after its picture has loaded, so whatever reads
                    // adData can expect the image to be cached by the loader.
                    MainActivity.adData = ad;
                }
            });
        }
    }
    private void showNav(final NavBean bean) {
        navBean = bean;
        if (navBean.getCode().equals("1") && navBean.getData() != null
                && navBean.getData().size() > 0) {
            // For example, a menu of 3 items with 6 different icon URLs sets menuCount to 3 and
            // imageUrls to 6 entries.
            menuCount = navBean.getData().size();
            for (int i = 0; i < menuCount; i ++) {
                NavBean.DataEntity nav = navBean.getData().get(i);
                titles.add(nav.getContent());
                if (!imageUrls.contains(nav.getImage()))
                    imageUrls.add(nav.getImage());
                if (!imageUrls.contains(nav.getImageClick()))
                    imageUrls.add(nav.getImageClick());
            }

            for (NavBean.DataEntity nav : navBean.getData()) {
                // Each item starts two loads, normal and clicked. Whichever callback brings the
                // cache up to the distinct URL count, the sixth bitmap in the example above,
                // triggers applyNavMenu.
                ImageLoader.getInstance().loadImage(nav.getImage(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imageCache.put(imageUri, loadedImage);
                        if (imageCache.size() == imageUrls.size())
                            applyNavMenu();
                    }
                });
                ImageLoader.getInstance().loadImage(nav.getImageClick(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imageCache.put(imageUri, loadedImage);
                        if (imageCache.size() == imageUrls.size())
                            applyNavMenu();
                    }
                });
            }
        }
    }

    private void applyNavMenu() {
        // Icons are added in menu order, so normalIcons and selectedIcons line up with the titles
        // by index.
        for (NavBean.DataEntity nav : navBean.getData()) {
            MainTabs.normalIcons.add(imageCache.get(nav.getImage()));
            MainTabs.selectedIcons.add(imageCache.get(nav.getImageClick()));
        }
        MainTabs.tabsEnabled = true;

        // The array has menuCount slots and is filled from titles in order.
        String[] items = new String[menuCount];
        for (int i = 0; i < titles.size(); i ++)
            items[i] = titles.get(i);
        MainTabs.setTitles(items);
    }
}
