/*
 * Binds the share popup layout to typed references for a dismiss icon and four share-option
 * layouts under a root LinearLayout. It declares no variables and observes no fields, so a binding
 * pass only clears the dirty flag and leaves click handling to whoever holds these references.
 * Each inflate overload ends in DataBindingUtil.inflate or bind. bind refuses a view whose tag is
 * not this layout's tag.
 */
package com.jt.junying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.junying.R;

@SuppressWarnings("unchecked")
public class SharePopupBinding extends ViewDataBinding {

	/**
	 * Maps view IDs to slots 1 to 5 of the array mapBindings returns; slot 0 is the root.
	 */
	private static final SparseIntArray sViewsWithIds;
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@NonNull
	public final ImageView dismissButton;
	@NonNull
	private final LinearLayout rootLayout;

	public final LinearLayout clickDownload;
	public final LinearLayout clickQq;
	public final LinearLayout clickWechatPy;
	public final LinearLayout clickWx;

	/**
	 * -1 marks the binding dirty until the first pass; invalidateAll narrows it to bit 1.
	 */
	private long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.dialogdismiss, 1);
		sViewsWithIds.put(R.id.click_wx, 2);
		sViewsWithIds.put(R.id.click_wechat_py, 3);
		sViewsWithIds.put(R.id.click_qq, 4);
		sViewsWithIds.put(R.id.click_download, 5);
	}

	public SharePopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		super(bindingComponent, view, 0);
		// 6 slots: the root plus the five mapped views. Each cast relies on the slot numbers in
		// the put calls above.
		Object[] objects = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
		this.clickDownload = (LinearLayout) objects[5];
		this.clickQq = (LinearLayout) objects[4];
		this.clickWechatPy = (LinearLayout) objects[3];
		this.clickWx = (LinearLayout) objects[2];

		this.dismissButton = (ImageView) objects[1];
		this.rootLayout = (LinearLayout) objects[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero means a pass is still due.
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag, since nothing else is tracked; it is set before the rebind
			// request so the pass sees it.
			this.dirtyFlags = 1L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int index, Object variable, int arg) {

		return false;
	}

	@Override
	protected void executeBindings() {

		synchronized (this) {
			// Clearing the flag is the whole pass, because no view takes a bound value.
			this.dirtyFlags = 0L;
		}

	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default component when the caller gives none.
		return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root,
	                                        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil
				.inflate(layoutInflater, R.layout.share_popupwundow, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater,
	                                        @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then goes through bind so the layout tag is checked.
		return bind(layoutInflater.inflate(R.layout.share_popupwundow, null, false),
				bindingComponent);
	}

	@NonNull
	public static SharePopupBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SharePopupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The layout processing tags the root "layout/share_popupwundow_0"; any other tag means a
		// different layout, and the slot casts would fail.
		if (!"layout/share_popupwundow_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		}
		return new SharePopupBinding(bindingComponent, view);
	}

}
