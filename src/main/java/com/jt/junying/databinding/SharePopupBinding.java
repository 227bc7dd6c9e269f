package com.jt.junying.databinding;

import android.databinding.d;
import android.databinding.e;
import android.databinding.p;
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
public class SharePopupBinding extends p {

	/**
	 * Slot 0 is the root; slots 1 to 5 come from these ids, giving 6 entries.
	 */
	private static final SparseIntArray sViewsWithIds;
	private static final p.b sIncludes = null;

	@NonNull
	public final ImageView dismissButton;
	@NonNull
	private final LinearLayout rootLayout;

	public final LinearLayout clickDownload;
	public final LinearLayout clickQq;
	public final LinearLayout clickWechatPy;
	public final LinearLayout clickWx;

	/**
	 * Starts at -1 so pending work is reported until the first refresh.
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

	public SharePopupBinding(@NonNull d bindingComponent, @NonNull View view) {
		// The 0 matches the index switch below, which handles no field indices.
		super(bindingComponent, view, 0);
		Object[] objects = a(bindingComponent, view, 6, sIncludes, sViewsWithIds);
		this.clickDownload = (LinearLayout) objects[5];
		this.clickQq = (LinearLayout) objects[4];
		this.clickWechatPy = (LinearLayout) objects[3];
		this.clickWx = (LinearLayout) objects[2];

		this.dismissButton = (ImageView) objects[1];
		this.rootLayout = (LinearLayout) objects[0];
		this.rootLayout.setTag(null);
		a(view);
		e();
	}

	@Override
	public boolean f() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	/**
	 * Only bit 1 is ever set, since no variables or fields are bound.
	 */
	@Override
	public void e() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		super.i();
	}

	/**
	 * Accepts every variable id without storing anything.
	 */
	@Override
	public boolean a(int variableId, @Nullable Object variable) {
		return true;
	}

	/**
	 * No observed fields, so every change returns false.
	 */
	@Override
	protected boolean a(int index, Object variable, int arg) {

		boolean retVal = false;

		return retVal;
	}

	/**
	 * Clears the flags under the lock; no views are updated.
	 */
	@Override
	protected void d() {

		synchronized (this) {
			long dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(layoutInflater, root, attachToRoot, e.a());
	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root,
	                                        boolean attachToRoot, @Nullable d bindingComponent) {
		return (SharePopupBinding) e
				.a(layoutInflater, R.layout.share_popupwundow, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, e.a());
	}

	@NonNull
	public static SharePopupBinding inflate(@NonNull LayoutInflater layoutInflater,
	                                        @Nullable d bindingComponent) {
		return bind(layoutInflater.inflate(R.layout.share_popupwundow, null, false),
				bindingComponent);
	}

	@NonNull
	public static SharePopupBinding bind(@NonNull View view) {
		return bind(view, e.a());
	}

	@NonNull
	public static SharePopupBinding bind(@NonNull View view, @Nullable d bindingComponent) {
		// Throws unless the root carries the share popup tag, so a view from another layout fails
		// at once. The message includes the actual tag, which may be null.
		if (!"layout/share_popupwundow_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		}
		return new SharePopupBinding(bindingComponent, view);
	}

}
