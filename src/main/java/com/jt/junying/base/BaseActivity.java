/*
 * Builds every screen on one frame: onCreate inflates activity_base, puts a RootView into
 * root_content and wires the head buttons, then asks the subclass for its content and its title.
 * Within onCreate the subclass hooks run in a fixed order: createContentView first, then
 * getHeadTitle. onLoadData is called when the no-network or no-data view is tapped. HeadView and
 * StatusBarHelper are inner classes that look views up in the activity on each call, so they need
 * setContentView to have run. All head taps go to onRootViewClick, which closes the screen on back
 * and passes the rest on to onHeadClick.
 */
package com.jt.junying.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.view.RootView;

/**
 * A screen with the head bar (back, title, right text, right icon) over a RootView holding the
 * subclass's content. A tap on the no-network or no-data view calls onLoadData.
 */
public abstract class BaseActivity extends AppCompatActivity implements RootView.Host {
    protected LayoutInflater inflater;
    protected HeadView headView;
    protected StatusBarHelper statusBarHelper;
    private RootView rootView;

    public abstract View createContentView(Bundle savedInstanceState);

    public abstract String getHeadTitle();

    public abstract void onLoadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        setContentView(R.layout.activity_base);
        // Both helpers are created after setContentView because they find their views in that
        // layout.
        headView = new HeadView();
        statusBarHelper = new StatusBarHelper();
        rootView = new RootView(this);
        rootView.setLoadingEnabled(true);
        // A tap on the no-network view calls onLoadData again, so a retry needs no extra wiring in
        // the subclass.
        rootView.setNoWifiListener(v -> onLoadData());
        ((ViewGroup) findViewById(R.id.root_content)).addView(rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One listener serves all three head views, and onRootViewClick tells them apart by id.
        View.OnClickListener headClick = this::onRootViewClick;
        findViewById(R.id.root_head_back).setOnClickListener(headClick);
        findViewById(R.id.root_head_right_text).setOnClickListener(headClick);
        findViewById(R.id.root_head_right_icon).setOnClickListener(headClick);
        // Called after the head helpers and the RootView exist, so a subclass may use headView,
        // statusBarHelper or showRightIcon inside createContentView.
        View content = createContentView(savedInstanceState);
        // A null content is allowed and is simply not added.
        if (content != null) rootView.setContentView(content);
        // The title is set after createContentView, so any title a subclass sets in there is
        // overwritten by getHeadTitle.
        headView.setHeadTitle(getHeadTitle());
    }

    /** Head clicks: back closes the screen, the others go to onHeadClick. */
    public void onRootViewClick(View view) {
        if (view.getId() == R.id.root_head_back) {
            finish();
        } else {
            onHeadClick(view);
        }
    }

    /**
     * Empty by default, so taps on the right text and right icon do nothing unless a subclass
     * overrides this.
     */
    public void onHeadClick(View view) {
    }

    /**
     * The text is set even when hidden, so it is ready if a later call shows it.
     */
    public void setRightText(String text, boolean visible) {
        headView.getRightText().setText(text);
        headView.getRightText().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the icon view so the caller can set its image.
     */
    public View showRightIcon(boolean visible) {
        View icon = findViewById(R.id.root_head_right_icon);
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return icon;
    }

    public void showLoading() {
        startLoading();
    }

    public void hideLoading() {
        finishLoading();
    }

    @Override
    public RootView rootView() {
        return rootView;
    }

    public class HeadView {
        public void setHeadTitle(String title) {
            ((TextView) findViewById(R.id.root_head_title)).setText(title);
        }

        public TextView getRightText() {
            return (TextView) findViewById(R.id.root_head_right_text);
        }

        /** The search style leaves the title out: the content brings its own search box. */
        public void setSearchStyle(boolean search) {
            findViewById(R.id.root_head_title).setVisibility(search ? View.GONE : View.VISIBLE);
        }
    }

    /** For screens whose content draws its own header under the status bar. */
    public class StatusBarHelper {
        public void setEnabled(boolean enabled) {
            // Passing true hides the whole head bar, and passing false brings it back.
            findViewById(R.id.root_head).setVisibility(enabled ? View.GONE : View.VISIBLE);
        }

        public void setLightStatus(boolean light) {
            // A light status bar always hides the head bar first.
            setEnabled(true);
            // Passing 0 clears all system UI flags, not just the light-status one.
            getWindow().getDecorView().setSystemUiVisibility(light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }
}
