/*
 * Edits the signed-in member's profile: avatar, nickname, sex, staff number and district. Starting
 * values arrive as intent extras and are shown in label views. Each label swaps with an inline
 * editor, popup or area picker when tapped. Each confirmed change updates the label at once and is
 * posted to the server. A staff number is sent only after the password dialog confirms it, and the
 * label is reverted if the request fails. Touching outside a focused editor commits it, and
 * avatars flow through the camera or album, then cropping, then upload.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.ProvinceCityBean;
import com.jt.junying.utils.BitmapFileSaver;
import com.jt.junying.utils.CropperImageScale;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ImageChooser;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.Logger;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.utils.UserSession;
import com.jt.junying.view.PhotoSourcePopup;
import com.jt.junying.view.choosearea.AreaChooseDialog;
import com.jt.junying.view.choosearea.AreaChooseListener;
import com.jt.junying.view.dialog.PasswordDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, AreaChooseListener,
		PhotoSourcePopup.OnPhotoSourceClickListener, PasswordDialog.PasswordListener {
	private String memberPic, memberName;
	/**
	 * The sex codes are 0, 1 and 2. The three indices are the province, city and area positions
	 * that the area picker reopens at.
	 */
	private int sex, districtId, provinceIndex, cityIndex, areaIndex;
	private ImageChooser photoPicker;
	private PhotoSourcePopup avatarDialog, sexDialog;
	private ImageView userImage;
	private TextView nameView, sexView, staffView, districtView;
	private EditText nameEdit, staffEdit;
	private AreaChooseDialog areaPicker;
	private PasswordDialog passwordDialog;
	/**
	 * Holds the last staff number known to be accepted, so the label can be restored when a change
	 * fails or is refused.
	 */
	private String staffId;
	private Bitmap avatarBitmap;

	@Override
	public View createContentView(Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_user_info, null);
		photoPicker = new ImageChooser(this);

		// Missing int extras default to 0, which means an unset sex code and no district.
		if (getIntent() != null) {
			memberPic = getIntent().getStringExtra("member_pic");
			memberName = getIntent().getStringExtra("member_name");
			sex = getIntent().getIntExtra("sex", 0);
			districtId = getIntent().getIntExtra("district_id", 0);
			staffId = getIntent().getStringExtra("staff_id");
		}
		initViews(view);
		passwordDialog = new PasswordDialog(this, this);

		return view;
	}

	@Override
	public String getHeadTitle() {
		return "个人信息";
	}

	@Override
	public void onLoadData() {
	}

	private void initViews(View v) {
		userImage = (RoundedImageView) v.findViewById(R.id.user_image);
		ImageLoader.getInstance().displayImage(userImage, memberPic);
		userImage.setOnClickListener(this);

		nameView = (TextView) v.findViewById(R.id.user_name);
		TextViewUtil.setTextOrDefault(nameView, memberName, "暂无");
		sexView = (TextView) v.findViewById(R.id.user_sex);
		staffView = (TextView) v.findViewById(R.id.user_staff);
		districtView = (TextView) v.findViewById(R.id.user_district);
		v.findViewById(R.id.user_name_linear).setOnClickListener(this);
		v.findViewById(R.id.user_sex_linear).setOnClickListener(this);
		v.findViewById(R.id.user_staff_linear).setOnClickListener(this);
		v.findViewById(R.id.user_district_linear).setOnClickListener(this);

		nameEdit = (EditText) v.findViewById(R.id.user_name_edit);
		staffEdit = (EditText) v.findViewById(R.id.user_staff_edit);
		nameEdit.setVisibility(View.GONE);

		nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
					saveNickname();
					return true;
				}
				return false;
			}
		});

		staffEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
					saveStaffId();
					return true;
				}
				return false;
			}
		});

		// The literal text "null" is treated like a missing name, so the editor stays empty
		// instead of showing it.
		if (memberName != null && !memberName.equals("null")) {
			nameEdit.setText(memberName);
		}

		// Any value other than 0, 1 or 2 leaves the label with whatever text the layout gives it.
		if (sex == 0)
			sexView.setText("保密");
		else if (sex == 1)
			sexView.setText("男性");
		else if (sex == 2)
			sexView.setText("女性");

		if (staffId != null) {
			staffView.setText(staffId);
		}

		areaPicker = new AreaChooseDialog(this, R.style.mystyle, this, 1);
		// A district id of 0 shows the country name and leaves the picker indices at 0.
		if (districtId == 0) {
			districtView.setText("中国");
		} else {
			// Searches every province, city and area for the region id matching districtId. On a
			// match it shows the three names and records their positions so the picker opens on
			// that district.
			ProvinceCityBean areaBean = areaPicker.areaData;
			for (int i = 0; i < areaBean.getProvince_list().size(); i++) {
				ProvinceCityBean.ProvinceListEntity provinceEntity = areaBean.getProvince_list().get(i);
				for (int j = 0; j < provinceEntity.getCity_list().size(); j++) {
					ProvinceCityBean.ProvinceListEntity.CityListEntity cityEntity = provinceEntity.getCity_list().get(j);
					for (int k = 0; k < cityEntity.getArea_list().size(); k++) {
						ProvinceCityBean.ProvinceListEntity.CityListEntity.AreaListEntity areaEntity = cityEntity
								.getArea_list().get(k);
						if (areaEntity.getRegion_id() == districtId) {
							districtView.setText(String.format("%s %s %s",
									provinceEntity.getProvince_name(), cityEntity.getCity_name(), areaEntity.getArea_name()));
							provinceIndex = i;
							cityIndex = j;
							areaIndex = k;
							break;
						}
					}
				}
			}
		}
	}

	private void saveNickname() {
		// A blank nickname only shows a toast and leaves the editor open, so the user can keep
		// typing.
		if (nameEdit.getText().toString().trim().equals("")) {
			ScreenUtil.showToast("昵称不能为空");
		} else {
			nameView.setText(nameEdit.getText().toString());
			nameView.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboard(UserInfoActivity.this);
			updateNickname(nameView.getText().toString());
		}
	}

	/**
	 * 保存工号
	 */
	private void saveStaffId() {
		// Blank input, or input under 8 characters, closes the editor without saving. For example,
		// "1234567" (7 characters) is dropped and the label keeps its old text. Longer input waits
		// for the password dialog, which ends in onPasswordConfirmed or onCancel.
		if (staffEdit.getText().toString().trim().equals("") || staffEdit.getText().length() < 8) {
			staffView.setVisibility(View.VISIBLE);
			staffEdit.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboard(UserInfoActivity.this);
		} else {
			passwordDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// The staff label is hidden only while the staff editor is open, so every tap on a row is
		// ignored until that edit is committed or cancelled.
		if (staffView.getVisibility() == View.GONE) {
			return;
		}
		switch (v.getId()) {
		case R.id.user_image:
			showAvatarDialog(v);
			break;
		case R.id.user_name_linear:
			editNickname();
			break;
		case R.id.user_sex_linear:
			showSexDialog(v);
			break;
		case R.id.user_staff_linear:
			editStaffId();
			break;
		case R.id.user_district_linear:
			areaPicker.showWithSelection(provinceIndex, cityIndex, areaIndex);
			break;
		default:
			break;
		}
	}

	/**
	 * 展示性别选择框
	 */
	private void showSexDialog(View v) {
		// The popup is built once and reused. Type 1 makes onPhotoSourceClick treat the pick as a
		// sex choice, with 0 for male and 1 for female.
		if (sexDialog == null) {
			List<String> list = new ArrayList<>();
			list.add("男性");
			list.add("女性");
			sexDialog = new PhotoSourcePopup(this, list, this, 1);
		}
		sexDialog.showAtBottom(this);
	}

	/**
	 * 选择头像对话框
	 */
	private void showAvatarDialog(View v) {
		if (avatarDialog == null) {
			avatarDialog = new PhotoSourcePopup(this, this);
		}
		avatarDialog.showAtBottom(this);
	}

	/**
	 * 编辑昵称
	 */
	private void editNickname() {
		// Copies the label into the editor and puts the cursor at the end, then focuses the editor
		// and raises the keyboard so typing can start at once.
		nameEdit.setText(nameView.getText());
		nameEdit.setVisibility(View.VISIBLE);
		nameView.setVisibility(View.GONE);
		nameEdit.setFocusable(true);
		nameEdit.setSelection(nameEdit.getText().length());
		nameEdit.setFocusableInTouchMode(true);
		nameEdit.requestFocus();
		KeyboardUtils.showKeyboard(nameEdit, UserInfoActivity.this);
	}

	/**
	 * 编辑工号
	 */
	private void editStaffId() {
		staffEdit.setText(staffView.getText());
		staffEdit.setVisibility(View.VISIBLE);
		staffView.setVisibility(View.GONE);
		staffEdit.setFocusable(true);
		staffEdit.setSelection(staffEdit.getText().length());
		staffEdit.setFocusableInTouchMode(true);
		staffEdit.requestFocus();
		KeyboardUtils.showKeyboard(staffEdit, this);
	}

	private void updateNickname(String nickname) {
		Map<String, String> map = new HashMap<>();
		map.put("member_id", UserSession.getMemberId());
		map.put("nickname", nickname);
		// No callback is given, so the server's answer to this change is not handled here.
		HttpUtils.post("http://api.example/fxfront/member/modifynickname?appid=APPID", map, null);
	}

	private void updateDistrict(String districtId) {
		Map<String, String> map = new HashMap<>();
		map.put("member_id", UserSession.getMemberId());
		map.put("district_id", districtId);
		// The district response is only logged. The label already shows the new district whether
		// or not the server accepts it.
		Log.e("TGA", map.toString());
		HttpUtils.post("http://api.example/fxfront/member/modifydistrict?appid=APPID", map,
				new HttpUtils.HttpCallback<BaseBean>() {
			@Override
			public void onFailure(Request call, Exception e) {
				Log.e("TAG", e.getMessage());
			}

			@Override
			public void onSuccess(BaseBean bean) {
				Log.e("TAG", bean.getMsg());
			}
		});
	}

	private void updateSex(String sex) {
		Map<String, String> map = new HashMap<>();
		map.put("member_id", UserSession.getMemberId());
		map.put("sex", sex);
		HttpUtils.post("http://api.example/fxfront/member/modifysex?appid=APPID", map, null);
	}

	/**
	 * The parameter staffId shadows the field, so the callbacks use UserInfoActivity.this.staffId
	 * for the last accepted value.
	 */
	private void updateStaffId(String pwd, String staffId) {
		Map<String, String> map = new HashMap<>();
		map.put("member_id", UserSession.getMemberId());
		try {
			map.put("password", ScreenUtil.encrypt(pwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("staff_id", staffId);
		HttpUtils.post("https://api.example/fxfront/member/modifystaffid?appid=APPID", map,
				new HttpUtils.HttpCallback<BaseBean>() {
			@Override
			public void onFailure(Request call, Exception e) {
				ScreenUtil.showToast("网络错误");
				staffView.setText(UserInfoActivity.this.staffId);
			}

			@Override
			public void onSuccess(BaseBean bean) {
				ScreenUtil.showToast(bean.getMsg());
				// Only code "1" counts as accepted and updates the stored number. Any other code,
				// or a network failure, puts the previous number back on the label.
				if ("1".equals(bean.getCode())) {
					UserInfoActivity.this.staffId = staffId;
				} else {
					staffView.setText(UserInfoActivity.this.staffId);
				}
			}
		});
	}

	private void uploadAvatar() {
		// If the bitmap cannot be written to a file, nothing is uploaded. The cropped image still
		// stays on screen.
		File f = BitmapFileSaver.saveBitmap(avatarBitmap);
		if (f != null) {
			HttpUtils.FormField memberId = new HttpUtils.FormField("member_id", UserSession.getMemberId());
			try {
				// Sends the file in the "image" part together with the member_id form field. The
				// outcome is only logged.
				HttpUtils.uploadFile("http://api.example/fxfront/member/uploadmemberpic?appid=APPID",
						new HttpUtils.HttpCallback<BaseBean>() {
					@Override
					public void onFailure(Request call, Exception e) {
						Log.e("TGA", e.getMessage());
					}

					@Override
					public void onSuccess(BaseBean bean) {
						Log.e("TGA", bean.getMsg());
					}
				}, f, "image", memberId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * description：收到事件后的处理
	 * 
	 * @param ev 事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a finger-down outside the focused editor, the nickname editor is committed if it is
		// open, and otherwise the staff number is. The event is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutside(v, ev)) {
				if (nameEdit.getVisibility() == View.VISIBLE) {
					saveNickname();
				} else {
					saveStaffId();
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go straight to the window and fall back to onTouchEvent when nothing there
		// consumes them.
		return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
	}

	/**
	 * description:判断当前点击事件是否需要执行失去焦点操作
	 */
	public boolean isTouchOutside(View v, MotionEvent event) {
		boolean sign = false;
		// Only a focused EditText can produce true. Null or any other view returns false, so
		// nothing gets committed.
		if (v != null && (v instanceof EditText)) {// 如果当前获得焦点的View是EditText
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);// 获取当前视图在窗口内的坐标。
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();

			// The bounds checks are strict, so a touch exactly on an edge counts as outside. For
			// example, with left 100 and width 200, right is 300, and x = 300 commits the edit.
			if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
				// 点击的是输入框以外的区域
				sign = true;
			}
		}
		return sign;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored entirely, including ones meant for the share
		// library.
		if (resultCode == RESULT_OK) {
			// Camera and album results are both cropped to a square first. The crop result then
			// carries the bitmap in its "data" extra.
			if (requestCode == ImageChooser.CAMERA) {
				photoPicker.cropTempImage(CropperImageScale.square);
			} else if (requestCode == ImageChooser.ALBUM) {
				// Only the first selected path is cropped. An empty or missing list does nothing.
				List<String> paths = data.getStringArrayListExtra("select_result");
				if (paths != null && paths.size() > 0) {
					Logger.logError("=================" + paths.get(0));
					photoPicker.cropPath(paths.get(0), CropperImageScale.square);
				}
			} else if (requestCode == ImageChooser.CROP) {// 截图结果处理
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					avatarBitmap = bundle.getParcelable("data");
					userImage.setImageBitmap(avatarBitmap);
					uploadAvatar();
				}
			} else {
				// Any request code not used by the image chooser is passed on to the share
				// library.
				UMShareAPI.get(UserInfoActivity.this).onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onPhotoSourceClick(View view, int pos, int popType) {
		// Type 0 comes from the avatar popup, where position 0 takes a photo and any other
		// position opens the album for one image. Every other type is handled as a sex choice.
		if (popType == 0) {// 选择头像
			if (pos == 0) {
				photoPicker.captureImage();
			} else {
				photoPicker.openAlbum(1);
			}
		} else {// 选择性别
			if (pos == 0) {
				// Codes sent for sex match the ones read in initViews: "1" for male and "2" for
				// female.
				updateSex("1");
				sexView.setText("男性");
			} else {
				updateSex("2");
				sexView.setText("女性");
			}
		}
	}

	@Override
	public void onAreaSelected(Object object) {
		if (object instanceof String) {
			// Expects at least six comma-separated fields. The first three are province, city and
			// area names, and the sixth is the region id sent to the server. Any other argument
			// type is ignored.
			String[] data = object.toString().split(",");
			districtView.setText(String.format("%s %s %s", data[0], data[1], data[2]));
			// The picker reopens at this choice.
			provinceIndex = ((NumberPicker) areaPicker.findViewById(R.id.area_province)).getValue();
			cityIndex = ((NumberPicker) areaPicker.findViewById(R.id.area_city)).getValue();
			areaIndex = ((NumberPicker) areaPicker.findViewById(R.id.area_area)).getValue();
			updateDistrict(data[5]);
		}
	}

	@Override
	public void onCancel() {
		// Cancelling the password closes the editor without touching the label or the stored staff
		// number.
		staffView.setVisibility(View.VISIBLE);
		staffEdit.setVisibility(View.GONE);
	}

	@Override
	public void onPasswordConfirmed(String pwd) {
		// The label shows the new number before the server answers. updateStaffId restores the old
		// value if the change is not accepted.
		staffView.setText(staffEdit.getText());
		staffView.setVisibility(View.VISIBLE);
		staffEdit.setVisibility(View.GONE);
		updateStaffId(pwd, staffView.getText().toString());
	}
}
