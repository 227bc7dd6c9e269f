/*
 * Binds the coupon activity layout to a CouponViewModel held as its one variable, the presenter.
 * Six observable text fields on the presenter feed six text views, each tracked by one of bits 0
 * to 5 of dirtyFlags. Bit 6 (0x40) marks a new presenter and bit 7 (0x80) marks invalidateAll. A
 * field change reaches onFieldChange, which sets that field's bit and returns true so the base
 * class schedules a pass. executeBindings then snapshots and clears the flags, re-registers and
 * reads each flagged field, and writes the texts, the two click listeners and the price watcher.
 */
package com.jt.junying.databinding;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.coupon.edit.CouponViewModel;

@SuppressWarnings("unchecked")
public class CouponActivityBinding extends ViewDataBinding {

	/**
	 * Lists views that carry IDs but no binding expression. They take slots 9 to 13, after the
	 * root in slot 0 and the bound views in slots 1 to 8.
	 */
	private static final SparseIntArray sViewsWithIds;
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * The only binding variable, with ID 1 in both setVariable and notifyPropertyChanged.
	 */
	@Nullable
	private CouponViewModel presenter;
	@NonNull
	private final LinearLayout header;
	@NonNull
	public final TextView endDateText;
	@NonNull
	public final EditText inputField;
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final LinearLayout imagesContainer;
	@NonNull
	private final TextView usageText;
	@NonNull
	private final TextView validText;
	@NonNull
	private final TextView descText;
	@NonNull
	public final TextView noticeText;
	@NonNull
	public final ImageView selectPicButton;
	@NonNull
	public final TextView submitButton;
	@NonNull
	public final LinearLayout body;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView rateText;
	/**
	 * Created once and kept across passes; withPresenter points it at the current presenter.
	 */
	private CouponClickListener clickListener;
	/**
	 * The watcher on inputField, removed before another is added, so the field holds at most one.
	 */
	private TextWatcher boundWatcher;
	/**
	 * Starts with every bit set. The constructor's invalidateAll then replaces this with bit 7
	 * alone, which still selects every refresh, since each mask in executeBindings includes 0x80.
	 */
	private long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.body, 9);
		sViewsWithIds.put(R.id.iv_cover, 10);
		sViewsWithIds.put(R.id.ll_images_container, 11);
		sViewsWithIds.put(R.id.select_pic, 12);
		sViewsWithIds.put(R.id.notice, 13);
	}

	public CouponActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// 6 is the number of observable registrations, indices 0 to 5, one per presenter field.
		super(bindingComponent, view, 6);
		// 14 slots: the root, eight bound views and five ID-only views.
		Object[] objects = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
		this.body = (LinearLayout) objects[9];
		this.endDateText = (TextView) objects[7];
		this.endDateText.setTag(null);
		this.inputField = (EditText) objects[6];
		this.inputField.setTag(null);
		this.coverImage = (ImageView) objects[10];
		this.imagesContainer = (LinearLayout) objects[11];
		this.header = (LinearLayout) objects[0];
		this.header.setTag(null);
		this.usageText = (TextView) objects[3];
		this.usageText.setTag(null);
		this.validText = (TextView) objects[4];
		this.validText.setTag(null);
		this.descText = (TextView) objects[5];
		this.descText.setTag(null);
		this.noticeText = (TextView) objects[13];
		this.titleText = (TextView) objects[1];
		this.titleText.setTag(null);
		this.rateText = (TextView) objects[2];
		this.rateText.setTag(null);
		this.selectPicButton = (ImageView) objects[12];
		this.submitButton = (TextView) objects[8];
		this.submitButton.setTag(null);
		setRootTag(view);
		invalidateAll();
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
			// 128 is bit 7. Every mask tested in executeBindings contains it, so all six texts and
			// the listeners are refreshed.
			this.dirtyFlags = 128L;
		}

		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {

		boolean variableSet = true;

		// Only ID 1 is known; any other ID leaves the binding unchanged and returns false.
		if (1 == variableId) {
			setPresenter((CouponViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setPresenter(@Nullable CouponViewModel presenter) {
		this.presenter = presenter;

		synchronized (this) {
			// Every mask in executeBindings also contains bit 6, so a new presenter re-reads all
			// six fields and rebinds both listeners and the watcher.
			this.dirtyFlags |= 0x40L;
		}

		// Lets observers of this binding's presenter property see the change before the rebind
		// runs.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Nullable
	public CouponViewModel getPresenter() {
		return this.presenter;
	}

	/**
	 * Indices pair with the fields read during the refresh: 0 usageText, 1 title, 2 validText, 3
	 * descText, 4 rateText, 5 endDate. Go by the bit each handler sets, e.g. title at index 1 sets
	 * bit 2, which refreshes titleText.
	 */
	@Override
	protected boolean onFieldChange(int index, Object variable, int arg) {

		boolean retVal = false;

		switch (index) {
			case 0:
				retVal = onChangeUsageText((ObservableField<String>) variable, arg);
				break;
			case 1:
				retVal = onChangeTitle((ObservableField<String>) variable, arg);
				break;
			case 2:
				retVal = onChangeValidText((ObservableField<String>) variable, arg);
				break;
			case 3:
				retVal = onChangeDescText((ObservableField<String>) variable, arg);
				break;
			case 4:
				retVal = onChangeRateText((ObservableField<Spanned>) variable, arg);
				break;
			case 5:
				retVal = onChangeEndDate((ObservableField<String>) variable, arg);
				break;
		}

		return retVal;
	}

	private boolean onChangeUsageText(ObservableField<String> field, int arg) {
		// An ObservableField reports a change of its value with arg 0. Any other arg is ignored
		// and returns false, so no pass is scheduled. The five handlers below follow the same
		// rule, each with its own bit.
		if (arg != 0) {
			return false;
		} else {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
	}

	private boolean onChangeTitle(ObservableField<String> field, int arg) {
		if (arg != 0) {
			return false;
		} else {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		}
	}

	private boolean onChangeValidText(ObservableField<String> field, int arg) {
		if (arg != 0) {
			return false;
		} else {
			synchronized (this) {
				this.dirtyFlags |= 4L;
			}
			return true;
		}
	}

	private boolean onChangeDescText(ObservableField<String> field, int arg) {
		if (arg != 0) {
			return false;
		} else {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			return true;
		}
	}

	private boolean onChangeRateText(ObservableField<Spanned> field, int arg) {
		if (arg != 0) {
			return false;
		} else {
			synchronized (this) {
				this.dirtyFlags |= 16L;
			}
			return true;
		}
	}

	private boolean onChangeEndDate(ObservableField<String> field, int arg) {
		if (arg != 0) {
			return false;
		} else {
			synchronized (this) {
				this.dirtyFlags |= 32L;
			}
			return true;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Reads and clears the flags in one locked step. A change that arrives during the pass
			// sets a fresh bit and schedules another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		String usageValue = null;
		String validValue = null;
		String titleValue = null;
		String descValue = null;
		Spanned rateValue = null;
		String endDateValue = null;
		CouponViewModel presenter = this.presenter;
		TextWatcher watcher = null;
		CouponActivityBinding.CouponClickListener couponClickListener = null;
		// 0xff spans all eight bits, so nothing is read unless at least one bit is set.
		if ((0xffL & dirtyFlags) != 0L) {
			// Example: a usage-field change leaves dirtyFlags at 0x01. Then 0xc1 & 0x01 is
			// nonzero, so usage is re-read, while 0xc2 & 0x01 is 0, so the title is skipped.
			if ((0xc1L & dirtyFlags) != 0L) {
				ObservableField<String> usageField = null;
				if (presenter != null) {
					usageField = presenter.usageText;
				}
				// Ties the field to index 0, so its changes return through onFieldChange case 0. A
				// null field removes the earlier registration, which matters when the presenter is
				// swapped or cleared.
				updateRegistration(0, usageField);

				if (usageField != null) {
					usageValue = usageField.get();
				}
			}
			// With no presenter the listener and watcher stay null, so both buttons get a null
			// click listener and the input field no watcher.
			if ((0xc0L & dirtyFlags) != 0L && presenter != null) {
				// The presenter's watcher is captured here and attached to inputField after the
				// reads.
				watcher = presenter.priceWatcher;
				couponClickListener = this.clickListener;
				if (this.clickListener == null) {
					couponClickListener = new CouponActivityBinding.CouponClickListener();
					this.clickListener = couponClickListener;
				}
				// The presenter is non-null at this point, so withPresenter returns the cached
				// listener itself.
				couponClickListener = couponClickListener.withPresenter(presenter);
			}
			if ((0xc2L & dirtyFlags) != 0L) {
				ObservableField<String> titleField = null;
				if (presenter != null) {
					titleField = presenter.title;
				}
				updateRegistration(1, titleField);

				if (titleField != null) {
					titleValue = titleField.get();
				}
			}
			if ((0xc4L & dirtyFlags) != 0L) {
				ObservableField<String> validField = null;
				if (presenter != null) {
					validField = presenter.validText;
				}
				updateRegistration(2, validField);

				if (validField != null) {
					validValue = validField.get();
				}
			}
			if ((0xc8L & dirtyFlags) != 0L) {
				ObservableField<String> descField = null;
				if (presenter != null) {
					descField = presenter.descText;
				}
				updateRegistration(3, descField);

				if (descField != null) {
					descValue = descField.get();
				}
			}
			if ((0xd0L & dirtyFlags) != 0L) {
				ObservableField<Spanned> rateField = null;
				if (presenter != null) {
					rateField = presenter.rateText;
				}
				updateRegistration(4, rateField);

				if (rateField != null) {
					rateValue = rateField.get();
				}
			}
			if ((0xe0L & dirtyFlags) != 0L) {
				ObservableField<String> endDateField = null;
				if (presenter != null) {
					endDateField = presenter.endDate;
				}
				updateRegistration(5, endDateField);
				if (endDateField != null) {
					endDateValue = endDateField.get();
				}
			}
		}
		if ((0xc0L & dirtyFlags) != 0L) {
			this.endDateText.setOnClickListener(couponClickListener);
			// The previous watcher is removed before the new one is added. boundWatcher is then
			// updated, so the next pass removes this one.
			this.inputField.removeTextChangedListener(this.boundWatcher);
			if (watcher != null) {
				this.inputField.addTextChangedListener(watcher);
			}
			this.boundWatcher = watcher;
			// The submit button and endDateText share one listener, which forwards the view to the
			// presenter.
			this.submitButton.setOnClickListener(couponClickListener);
		}
		// endDate text is shown on endDateText, not on noticeText.
		if ((0xe0L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.endDateText, endDateValue);
		}
		if ((0xc1L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.usageText, usageValue);
		}
		if ((0xc4L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.validText, validValue);
		}
		if ((0xc8L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.descText, descValue);
		}
		if ((0xc2L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.titleText, titleValue);
		}
		if ((0xd0L & dirtyFlags) != 0L) {
			// The Spanned value keeps its styling spans when set on rateText.
			TextViewBindingAdapter.setText(this.rateText, rateValue);
		}
	}

	@NonNull
	public static CouponActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CouponActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root,
	                                            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil
				.inflate(layoutInflater, R.layout.activity_coupon, root, attachToRoot,
						bindingComponent);
	}

	@NonNull
	public static CouponActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CouponActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
	                                            @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then goes through bind so the layout tag is checked.
		return bind(layoutInflater.inflate(R.layout.activity_coupon, null, false),
				bindingComponent);
	}

	@NonNull
	public static CouponActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CouponActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The layout processing tags the root "layout/activity_coupon_0"; any other tag means a
		// different layout, and the slot casts would fail.
		if (!"layout/activity_coupon_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		}
		return new CouponActivityBinding(bindingComponent, view);
	}

	/**
	 * Forwards clicks to the presenter's onClick, passing the clicked view so it can tell the end
	 * date from the submit button.
	 */
	public static class CouponClickListener implements View.OnClickListener {
		private CouponViewModel presenter;

		public CouponClickListener withPresenter(CouponViewModel value) {
			this.presenter = value;
			// Returning null for a null presenter lets a caller install no listener at all.
			return value == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// Relies on withPresenter having set a presenter before this listener was attached to
			// any view.
			this.presenter.onClick(view);
		}
	}
}
