/*
 * Keeps the publish layout's views in step with ProductEditPresenter's observable fields.
 * setPresenter, invalidateAll and onFieldChange record changes as bits in dirtyFlags, each
 * followed by a rebind request. executeBindings later clears the bits and pushes only the marked
 * fields into their views. Typing in the first eight edit texts writes back into the presenter
 * through FieldWatcher, and a new presenter also rewires the click listeners.
 */
package com.jt.junying.databinding;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.coupon.edit.ProductEditPresenter;

/**
 * Binding of activity_product_publish to ProductEditPresenter. Field i of fields() is shown by
 * fieldViews[i]: 0-7 edit texts (two-way), 8-12 texts, 13-17 visibilities, 18 the code field's
 * enabled state.
 */
@SuppressWarnings("unchecked")
public class ActivityProductPublishBinding extends ViewDataBinding {

	/**
	 * Slots 1 to 19 are tagged views; these ids give slots 20 to 26, so the slot array has 27
	 * entries.
	 */
	private static final SparseIntArray sViewsWithIds;
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Must equal the length of both fields() and fieldViews, since index i of each array and bit i
	 * of dirtyFlags refer to the same field.
	 */
	private static final int FIELD_COUNT = 19;
	/**
	 * Bit i marks field i, bit 19 a new presenter and bit 20 a full rebind.
	 */
	private static final long PRESENTER_BITS = 0x180000L;

	@NonNull
	public final LinearLayout productImageContainer;
	@NonNull
	public final View agreeView;
	private final View[] fieldViews = new View[FIELD_COUNT];
	/**
	 * Views whose clicks go to the presenter as OnClickListener.
	 */
	private final View[] clickViews;
	/**
	 * Views whose clicks go to one presenter method: add image (twice), stone picker, scan.
	 */
	private final View[] handlerViews;
	/**
	 * Entry i picks the OnClickListenerImpl method number for handlerViews[i].
	 */
	private final int[] handlerMethods = new int[]{0, 0, 1, 2};
	@Nullable
	private ProductEditPresenter presenter;
	/**
	 * Starts with every bit set, so the binding counts as pending until invalidateAll replaces
	 * this with the full-rebind bit.
	 */
	private long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.product_image_container, 20);
		sViewsWithIds.put(R.id.isWeight, 21);
		sViewsWithIds.put(R.id.brand_choice, 22);
		sViewsWithIds.put(R.id.confirm, 23);
		sViewsWithIds.put(R.id.rl_color_purity, 24);
		sViewsWithIds.put(R.id.rl_color_king, 25);
		sViewsWithIds.put(R.id.rl_figer_size, 26);
	}

	public ActivityProductPublishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		super(bindingComponent, view, FIELD_COUNT);
		Object[] objects = mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds);
		for (int i = 0; i < 15; i++) {
			fieldViews[i] = (View) objects[i + 1];
		}
		// After the straight copy of slots 1 to 15, four fields come from other slots. Slot 2
		// serves both field 1, the goodsSn text, and field 18, so codeEditable enables or disables
		// that same edit text.
		fieldViews[15] = (View) objects[26];
		fieldViews[16] = (View) objects[16];
		fieldViews[17] = (View) objects[25];
		fieldViews[18] = (View) objects[2];
		for (int i = 0; i < 20; i++) {
			if (objects[i] != null) {
				((View) objects[i]).setTag(null);
			}
		}
		this.productImageContainer = (LinearLayout) objects[20];
		this.agreeView = (View) objects[21];
		// Slots 25 and 26 are also the visibility views of fields 17 and 15, so those rows are
		// both shown or hidden and clickable.
		this.clickViews = new View[]{(View) objects[21], (View) objects[22], (View) objects[23],
				(View) objects[24], (View) objects[25], (View) objects[26]};
		this.handlerViews = new View[]{(View) objects[14], (View) objects[17], (View) objects[18],
				(View) objects[19]};
		// Typing goes straight back into the presenter's field (the inverse of the text binding).
		for (int i = 0; i < 8; i++) {
			((TextView) fieldViews[i]).addTextChangedListener(new FieldWatcher(i));
		}
		setRootTag(view);
		invalidateAll();
	}

	/**
	 * The order here fixes the index used everywhere: 0 to 7 must be String fields for
	 * FieldWatcher's cast, 13 to 17 Integer visibilities, and 18 a Boolean, matching the casts in
	 * executeBindings.
	 */
	private static ObservableField<?>[] fields(ProductEditPresenter pr) {
		return new ObservableField<?>[]{pr.goodsName, pr.goodsSn, pr.weight, pr.price, pr.mainStoneWeight,
				pr.mainStoneNum, pr.deputyStoneWeight, pr.deputyStoneNum, pr.brandName, pr.specSummary,
				pr.kgoldColor, pr.size, pr.diamondGrade, pr.priceVisibility, pr.mainStoneVisibility,
				pr.sizeVisibility, pr.diamondVisibility, pr.kgoldVisibility, pr.codeEditable};
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The bit is assigned rather than OR-ed, because the full-rebind bit already covers
			// every field.
			this.dirtyFlags = 0x100000L;
		}
		super.requestRebind();
	}

	/**
	 * Only variable id 1, the presenter, is accepted.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		if (1 == variableId) {
			setPresenter((ProductEditPresenter) variable);
			return true;
		}
		return false;
	}

	public void setPresenter(@Nullable ProductEditPresenter presenter) {
		this.presenter = presenter;
		synchronized (this) {
			this.dirtyFlags |= 0x80000L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int index, Object variable, int arg) {
		// Only arg 0 counts. index is the id given to updateRegistration, so a change to
		// specSummary (index 9) sets bit 9.
		if (arg != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 1L << index;
		}
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Because the flags are cleared under the lock, a change that arrives during this pass
			// sets fresh bits for the next pass instead of being lost.
			this.dirtyFlags = 0L;
		}
		ProductEditPresenter presenter = this.presenter;
		ObservableField<?>[] fields = presenter == null ? null : fields(presenter);
		for (int i = 0; i < FIELD_COUNT; i++) {
			// For example, dirtyFlags 0x200 updates only field 9, while bit 19 or 20 updates all
			// 19 fields.
			if ((dirtyFlags & ((1L << i) | PRESENTER_BITS)) == 0L) {
				continue;
			}
			ObservableField<?> field = fields == null ? null : fields[i];
			// Re-registering before reading moves the listener to the current presenter's field,
			// or drops it when there is no presenter.
			updateRegistration(i, field);
			Object value = field == null ? null : field.get();
			// A null text clears the view; a null visibility or enabled value leaves the view as
			// it is.
			if (i < 13) {
				TextViewBindingAdapter.setText((TextView) fieldViews[i], (CharSequence) value);
			} else if (value == null) {
				continue;
			} else if (i < 18) {
				fieldViews[i].setVisibility((Integer) value);
			} else {
				fieldViews[i].setEnabled((Boolean) value);
			}
		}
		// Listeners change only with a new presenter or a full rebind; with no presenter, both
		// groups of views get null listeners.
		if ((dirtyFlags & PRESENTER_BITS) != 0L) {
			for (View view : clickViews) {
				view.setOnClickListener(presenter);
			}
			for (int i = 0; i < handlerViews.length; i++) {
				handlerViews[i].setOnClickListener(presenter == null ? null : new OnClickListenerImpl(presenter, handlerMethods[i]));
			}
		}
	}

	/**
	 * Calls presenter.onAddImageClick (0), openStonePicker (1) or scanCode (2).
	 */
	public static class OnClickListenerImpl implements View.OnClickListener {
		private final ProductEditPresenter presenter;
		private final int method;

		OnClickListenerImpl(ProductEditPresenter presenter, int method) {
			this.presenter = presenter;
			this.method = method;
		}

		@Override
		public void onClick(View view) {
			// Any method number other than 0 or 1 falls through to scanCode.
			if (method == 0) {
				presenter.onAddImageClick(view);
			} else if (method == 1) {
				presenter.openStonePicker(view);
			} else {
				presenter.scanCode(view);
			}
		}
	}

	private class FieldWatcher implements TextWatcher {
		private final int index;

		FieldWatcher(int index) {
			this.index = index;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			ProductEditPresenter presenter = ActivityProductPublishBinding.this.presenter;
			if (presenter != null) {
				((ObservableField<String>) fields(presenter)[index]).set(s.toString());
			}
		}
	}
}
