/*
 * Gives each fragment the same frame: onCreateView inflates fragment_base, places a RootView in
 * root_content, then takes the subclass's content and its title, in that order. The inflated
 * layout is kept in a field, and TitleBar and getHeadRightIcon look views up in it, so they need
 * onCreateView to have run.
 */
package com.jt.junying.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.view.RootView;

/**
 * A tab or step with a title bar over a RootView holding the subclass's content. A tap on the
 * no-network or no-data view calls refreshData.
 */
public abstract class BaseFragment extends Fragment implements RootView.Host {
    protected TitleBar titleBar;
    private RootView rootView;
    private View view;

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract String getTitle();

    public abstract void refreshData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the view lookups below; it is null before onCreateView.
        view = inflater.inflate(R.layout.fragment_base, container, false);
        titleBar = new TitleBar();
        rootView = new RootView(getContext());
        rootView.setLoadingEnabled(true);
        // A tap on the no-network view calls refreshData as a retry.
        rootView.setNoWifiListener(v -> refreshData());
        ((ViewGroup) view.findViewById(R.id.root_content)).addView(rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called once the title bar and RootView exist; the returned content goes into the
        // RootView, not into the container.
        View content = createContentView(inflater, container, savedInstanceState);
        if (content != null) rootView.setContentView(content);
        // Set after createContentView, so getTitle wins over any title set in there.
        titleBar.setTitle(getTitle());
        return view;
    }

    /**
     * Looks the icon up in the fragment's layout, shows or hides it, and returns it so the caller
     * can set its image or listener.
     */
    public View getHeadRightIcon(boolean visible) {
        View icon = view.findViewById(R.id.root_head_right_icon);
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return icon;
    }

    @Override
    public RootView rootView() {
        return rootView;
    }

    public class TitleBar {
        public void setTitle(String title) {
            ((TextView) view.findViewById(R.id.title_bar_title)).setText(title);
        }

        public void setHidden(boolean hidden) {
            // Passing true hides the whole title bar, not just its text.
            view.findViewById(R.id.title_bar).setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
