/*
 * Stacks a screen's content view under four full-size state overlays: loading, first loading, no
 * network and no data. The overlays are built on the first enabled setViewState call and after
 * that are only shown or hidden. setViewState shows the one overlay that matches the state and
 * hides the rest, so SUCCESS hides them all; until setLoadingEnabled(true) it does nothing. Host
 * lets a BaseView turn its loading callbacks into these states by supplying rootView(), and a tap
 * on the no-network or no-data overlay goes to the listener set with setNoWifiListener.
 */
package com.jt.junying.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.jt.junying.base.BaseView;
import com.jt.junying.utils.LoadingViews;

/**
 * Holds a screen's content and shows, over it, the loading, no-network and no-data states.
 * A tap on the no-network or no-data view goes to the ViewStateListener.
 */
public class RootView extends FrameLayout {

    public enum ViewState {LOADING, ONELOADING, NONETWORK, NODATA, SUCCESS}

    public interface ViewStateListener {
        void onNoWifiLister(View view);
    }

    /**
     * A BaseView shown through a RootView: startLoading starts loading, finishLoading ends it,
     * showFirstLoading is the first full load, showNoNetwork no network, showNoData no data.
     */
    public interface Host extends BaseView {
        RootView rootView();

        @Override
        default void startLoading() {
            rootView().setViewState(ViewState.LOADING);
        }

        @Override
        default void finishLoading() {
            rootView().setViewState(ViewState.SUCCESS);
        }

        @Override
        default void showFirstLoading() {
            rootView().setViewState(ViewState.ONELOADING);
        }

        @Override
        default void showNoNetwork() {
            rootView().setViewState(ViewState.NONETWORK);
        }

        @Override
        default void showNoData() {
            rootView().setViewState(ViewState.NODATA);
        }
    }

    private View contentView;
    private View loadingView;
    private View firstLoadingView;
    private View errorView;
    private View emptyView;
    /**
     * False by default, so setViewState is ignored and no overlay exists until the owner enables
     * it.
     */
    private boolean loadingEnabled;
    private ViewStateListener listener;

    public RootView(Context context) {
        super(context);
    }

    public void setContentView(View view) {
        // Index 0 keeps the content beneath the overlays, which are appended after it; any
        // previous content view is removed first so only one sits there.
        if (contentView != null) removeView(contentView);
        contentView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    public void setNoWifiListener(ViewStateListener listener) {
        this.listener = listener;
    }

    public void setViewState(ViewState state) {
        if (!loadingEnabled) return;
        // The four overlays are built together, once; loadingView being null stands for all of
        // them.
        if (loadingView == null) {
            // The transparent overlay leaves the content visible under the spinner, while the
            // white first-load overlay hides it.
            loadingView = addStateView(LoadingViews.createLoadingOverlay(getContext(), Color.TRANSPARENT));
            firstLoadingView = addStateView(LoadingViews.createLoadingOverlay(getContext(), Color.WHITE));
            errorView = addStateView(LoadingViews.createErrorView(getContext(), Color.WHITE));
            emptyView = addStateView(LoadingViews.createMessageView(getContext(), "暂无数据", Color.WHITE));
            // The listener is read at tap time, so it may be set after the overlays exist; with
            // none set, a tap does nothing.
            OnClickListener retry = v -> {
                if (listener != null) listener.onNoWifiLister(v);
            };
            errorView.setOnClickListener(retry);
            emptyView.setOnClickListener(retry);
        }
        loadingView.setVisibility(state == ViewState.LOADING ? VISIBLE : GONE);
        firstLoadingView.setVisibility(state == ViewState.ONELOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == ViewState.NONETWORK ? VISIBLE : GONE);
        emptyView.setVisibility(state == ViewState.NODATA ? VISIBLE : GONE);
    }

    private View addStateView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clickable so the overlay takes taps itself instead of letting them reach the content
        // below.
        view.setClickable(true);
        return view;
    }
}
