/*
 * Binds the category popup layout to typed references for a title text, a close icon, a tab layout
 * and a category RecyclerView under a root LinearLayout. The binding declares no variables and
 * observes no fields, so a binding pass only clears the single dirty flag and writes nothing to
 * the views. Each inflate overload ends in either DataBindingUtil.inflate or bind. bind refuses a
 * view whose tag is not this layout's tag.
 */
package com.jt.junying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;

@SuppressWarnings("unchecked")
public class CategoryPopupBinding extends ViewDataBinding {

	/**
	 * Maps each view ID to its slot in the array mapBindings returns; slot 0 is the root, so the
	 * four IDs take slots 1 to 4.
	 */
	private static final SparseIntArray sViewsWithIds;
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@NonNull
	public final ImageView closeIcon;
	@NonNull
	public final RecyclerView categoryList;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	public final TextView titleText;
	/**
	 * -1 marks everything dirty until the first binding pass; the constructor's invalidateAll then
	 * narrows it to bit 1.
	 */
	private long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_pop_title, 1);
		sViewsWithIds.put(R.id.iv_dis, 2);
		sViewsWithIds.put(R.id.tab_layout, 3);
		sViewsWithIds.put(R.id.rv_category, 4);
	}

	public CategoryPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		super(bindingComponent, view, 0);
		// 5 slots: the root plus the four mapped views. The casts below depend on these slot
		// numbers matching the put calls above.
		Object[] objects = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
		this.closeIcon = (ImageView) objects[2];
		this.rootLayout = (LinearLayout) objects[0];
		this.rootLayout.setTag(null);
		this.categoryList = (RecyclerView) objects[4];
		this.tabLayout = (TabLayout) objects[3];
		this.titleText = (TextView) objects[1];
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value means a pass is still due.
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag, because there are no variables or fields to track
			// separately.
			this.dirtyFlags = 1L;
		}
		// The flag must be set before the rebind is requested, so the scheduled pass sees it.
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
			// Clearing to zero is the whole pass: hasPendingBindings then reports false until the
			// next invalidateAll.
			this.dirtyFlags = 0L;
		}

	}

	@NonNull
	public static CategoryPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Falls back to the process-wide default component when the caller supplies none.
		return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CategoryPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root,
	                                           boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil
				.inflate(layoutInflater, R.layout.layout_category_popupwundow, root, attachToRoot,
						bindingComponent);
	}

	@NonNull
	public static CategoryPopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CategoryPopupBinding inflate(@NonNull LayoutInflater layoutInflater,
	                                           @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then goes through bind so the layout tag is checked.
		return bind(layoutInflater.inflate(R.layout.layout_category_popupwundow, null, false),
				bindingComponent);
	}

	@NonNull
	public static CategoryPopupBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CategoryPopupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The data-binding layout processing tags the root with "layout/<name>_0"; any other tag
		// means the view came from a different layout, and the casts in the constructor would
		// fail.
		if (!"layout/layout_category_popupwundow_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		}
		return new CategoryPopupBinding(bindingComponent, view);
	}

}
