/*
 * Shows a six-cell password row, a grid whose adapter draws a dot for each character typed so far.
 * Input comes from outside through inputDigit and deleteDigit. Both edit the shared password
 * buffer and then tell the adapter to redraw the cells, and the listener gets the whole string
 * when the length reaches six.
 */
package com.jt.junying.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.utils.ScreenUtil;

/**
 * 密码输入自定义控件
 *
 */
public class PasswordInput extends LinearLayout {
	
	/**
	 * An inner class, so its adapter can read the outer password buffer when it builds each cell.
	 */
	private class KeypadGrid extends NoScrollGridView {

		public KeypadGrid(Context context) {
			super(context);
			initGrid();
		}
		
		private void initGrid() {
			// Six columns match the adapter's six cells and the six-character limit in inputDigit.
			setNumColumns(6);
			setHorizontalSpacing(1);
			setBackgroundResource(R.drawable.input_password_background);
			
			setAdapter(new DotAdapter());
		}
		
		private class DotAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return 6;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int pos, View view, ViewGroup parent) {
				LinearLayout container = new LinearLayout(getContext());
				container.setOrientation(LinearLayout.HORIZONTAL);
				container.setGravity(Gravity.CENTER);
				
				// Every cell except the first starts with a thin separator, which divides the six
				// cells.
				if(pos != 0) {
					View split = new View(getContext());
					ScreenUtil.setViewSize(split, 2.0, 95.0);
					split.setBackgroundResource(R.color.password_background);
					container.addView(split);
				}
				
				TextView textView = new TextView(getContext());
				textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.toPixels(97.0)));
				textView.setGravity(Gravity.CENTER);
				// Cell pos shows a dot when more than pos characters are typed; with 3 typed,
				// cells 0 to 2 show dots and 3 to 5 are blank.
				if(password.length() > pos) {
					textView.setText("●");
				} else {
					textView.setText("");
				}
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(18F);
				
				container.addView(textView);
				
				return container;
			}
			
		}
		
	}
	
	public interface CompleteListener {
		public void onComplete(String password);
	}
	
	private CompleteListener listener;
	private StringBuffer password = new StringBuffer();
	private KeypadGrid keypad;

	public PasswordInput(Context context) {
		super(context);
		initViews();
	}

	public PasswordInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public void setListener(CompleteListener listener) {
		this.listener = listener;
	}
	
	public void inputDigit(String digit) {
		// Once six characters are held, further input is ignored; the digit string is appended as
		// given.
		if(password.length() < 6) {
			password.append(digit);
			((BaseAdapter) keypad.getAdapter()).notifyDataSetChanged();
			// This fires once, on the digit that makes the length exactly six; dropped input
			// does not fire it again.
			if(listener != null && password.length() == 6) {
				// Fires when the buffer length reaches exactly six.
				listener.onComplete(password.toString());
			}
		}
	}
	
	public void deleteDigit() {
		if(password.length() > 0) {
			// Removes only the last character; an empty buffer is left as it is and the cells are
			// not redrawn.
			password.delete(password.length() - 1, password.length());
			((BaseAdapter) keypad.getAdapter()).notifyDataSetChanged();
		}
	}
	
	public String getPassword() {
		return password.toString();
	}
	
	private void initViews() {
		setOrientation(VERTICAL);
		
		keypad = new KeypadGrid(getContext());
		// The grid fills the width and wraps its height, which NoScrollGridView measures at full
		// size.
		ScreenUtil.setViewLayout(keypad, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0, 30, 30);
		addView(keypad);
	}

}
