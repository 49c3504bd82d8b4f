/*
 * Shows the profile screen with avatar, nickname, gender, age and a hidden password button, loads
 * its data through UserInfoPresenter, and replaces the avatar from the camera or the gallery.
 * onCreate creates the presenter, builds the layout and then loads data, so the presenter exists
 * before it is used. Both photo paths write into the single static photoFile, set isHeadChanged on
 * success, and reload the avatar from that file; onDestroy broadcasts the file when that flag is
 * set. A result with request code 145 and result code 153 puts the returned name into nameView and
 * sets isNameChanged.
 */
package com.zentera.findcar.personalinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zentera.findcar.util.ImageSaver;
import com.zentera.findcar.util.ViewHelper;
import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.baseui.impl.AvatarBuilder;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;

import java.io.File;
import java.io.IOException;

public class UserInfoActivity extends BaseActivity {

	/**
	 * Set true only when the nickname result (145, 153) arrives in onActivityResult.
	 */
	boolean isNameChanged = false;
	UserInfoPresenter presenter;
	/**
	 * Static, so the value survives this activity. It is set once a new avatar is saved and cleared
	 * when onDestroy has broadcast it.
	 */
	public static boolean isHeadChanged = false;

	/**
	 * These value views are kept as fields so their text can change after buildLayout; the texts
	 * set there are only initial values.
	 */
	ButtonBuilder nameView;
	ButtonBuilder genderView;
	ButtonBuilder ageView;
	AvatarBuilder avatarView;
	/**
	 * Built once in the static initializer as external storage + "/findcarconfig/" + current
	 * millis + "userhead.png" (millis 123 gives ".../findcarconfig/123userhead.png"), so every
	 * instance in the process shares one file.
	 */
	public static File photoFile;
	static {
		photoFile = new File(Environment.getExternalStorageDirectory()
				+ "/findcarconfig/" + System.currentTimeMillis() + "userhead.png");
	}

	private void loadUserData() {
		// Relies on presenter already being set; onCreate assigns it before calling this.
		presenter.loadData();
	}

	private void buildLayout() {

		FrameBuilder backView = new FrameBuilder(this);
		backView.setSize(13, 21);
		backView.setBackground(R.drawable.gougou_back);
		backView.setMargin(10);
		backView.setGravity(Gravity.CENTER_VERTICAL);
		backView.setOnClickListener(new OnBackClickListener(this));
		this.layoutBuilder.add(backView);

		ButtonBuilder titleView = new ButtonBuilder(this);
		titleView.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView.setViewId(1);
		titleView.setTextSize(14);
		titleView.setText("个人信息");
		titleView.setMargin(10);
		ViewHelper.setStyle(titleView,9);
		this.layoutBuilder.add(titleView);

		ContainerBuilder splitLine = new ContainerBuilder(this);
		splitLine.setSize(LayoutParams.MATCH_PARENT, 1);
		splitLine.setViewId(2);
		splitLine.setBackgroundColor(0x2f979797);
		splitLine.setRelativeTo(RelativeLayout.BELOW, titleView.getId());
		splitLine.setMargin(15);
		this.layoutBuilder.add(splitLine);

		ButtonBuilder saveButton = new ButtonBuilder(this);
		saveButton
				.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		saveButton.setTextSize(11);
		saveButton.setMargin(15);
		ViewHelper.setStyle(saveButton, 5);
		saveButton.setPadding(15);
		saveButton.setText("保存");
		this.layoutBuilder.add(saveButton);
		saveButton.setOnClickListener(new OnSaveClickListener(this));

		avatarView = new AvatarBuilder(this);
		avatarView.setViewId(3);
		avatarView.setSize(80, 80);
		avatarView.setBackground(R.drawable.gougou_leftside_header);
		avatarView.setTextSize(14);
		avatarView.setRelativeTo(RelativeLayout.BELOW, splitLine.getId());
		avatarView.setMargin(32);
		this.layoutBuilder.add(avatarView);
		avatarView.setOnClickListener(new OnAvatarClickListener(this));
		// 昵称标签
		ButtonBuilder nameLabel = new ButtonBuilder(this);
		nameLabel.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		nameLabel.setViewId(4);
		ViewHelper.setStyle(nameLabel, 15);
		nameLabel.setText("昵称");
		// In each row the label, the value and the arrow are all placed below the same anchor, so
		// they share one line; the next divider is then placed below the label.
		nameLabel.setRelativeTo(RelativeLayout.BELOW, avatarView.getId());
		nameLabel.setMargin(37);
		nameLabel.setGravity(41);
		this.layoutBuilder.add(nameLabel);
		// 昵称内容
		nameView = new ButtonBuilder(this);
		nameView.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ViewHelper.setStyle(nameView, 5);
		nameView.setText("昵称1");
		nameView.setRelativeTo(RelativeLayout.BELOW, avatarView.getId());
		nameView.setMargin(36);
		nameView.setTextSize(11);
		nameView.setPadding(67);
		layoutBuilder.add(nameView);
		nameView.setOnClickListener(new OnNameClickListener(this));
		// 昵称箭头
		FrameBuilder nameNextArrow = new FrameBuilder(this);
		nameNextArrow.setSize(6, 8);
		nameNextArrow.setTextSize(11);
		nameNextArrow.setPadding(40);
		nameNextArrow.setBackground(R.drawable.gougou_userinfo_next);
		nameNextArrow.setRelativeTo(RelativeLayout.BELOW, avatarView.getId());
		nameNextArrow.setMargin(45);
		this.layoutBuilder.add(nameNextArrow);
		// 性别分割线
		ContainerBuilder splitLine2 = new ContainerBuilder(this);
		// Only elements that a later BELOW rule points at get an id (3, 4, 9, 11, 19, 21); value
		// views and arrows have none.
		splitLine2.setViewId(9);
		splitLine2.setSize(LayoutParams.MATCH_PARENT, 1);
		splitLine2.setBackgroundColor(0x2f979797);
		splitLine2.setMargin(18);
		splitLine2.setRelativeTo(RelativeLayout.BELOW, nameLabel.getId());
		layoutBuilder.add(splitLine2);
		// 性别标签
		ButtonBuilder genderLabel = new ButtonBuilder(this);
		genderLabel.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		genderLabel.setViewId(11);
		ViewHelper.setStyle(genderLabel, 15);
		genderLabel.setText("性别");
		genderLabel.setRelativeTo(RelativeLayout.BELOW, splitLine2.getId());
		genderLabel.setMargin(17);
		genderLabel.setGravity(41);
		this.layoutBuilder.add(genderLabel);
		// 性别内容
		genderView = new ButtonBuilder(this);
		genderView
				.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ViewHelper.setStyle(genderView, 5);
		genderView.setText("男");
		genderView.setRelativeTo(RelativeLayout.BELOW, splitLine2.getId());
		genderView.setMargin(19);
		genderView.setTextSize(11);
		genderView.setPadding(67);
		layoutBuilder.add(genderView);
		genderView.setOnClickListener(new OnGenderClickListener(this));
		// 性别箭头
		FrameBuilder genderNextArrow = new FrameBuilder(this);
		genderNextArrow.setSize(6, 8);
		genderNextArrow.setTextSize(11);
		genderNextArrow.setPadding(40);
		genderNextArrow.setBackground(R.drawable.gougou_userinfo_next);
		genderNextArrow.setRelativeTo(RelativeLayout.BELOW, splitLine2.getId());
		genderNextArrow.setMargin(27);
		this.layoutBuilder.add(genderNextArrow);
		// 年龄分割线
		ContainerBuilder splitLine3 = new ContainerBuilder(this);
		splitLine3.setViewId(19);
		splitLine3.setSize(LayoutParams.MATCH_PARENT, 1);
		splitLine3.setBackgroundColor(0x2f979797);
		splitLine3.setMargin(18);
		splitLine3.setRelativeTo(RelativeLayout.BELOW, genderLabel.getId());
		layoutBuilder.add(splitLine3);
		// 年龄标签
		ButtonBuilder ageLabel = new ButtonBuilder(this);
		ageLabel.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ageLabel.setViewId(21);
		ViewHelper.setStyle(ageLabel, 15);
		ageLabel.setText("年纪");
		ageLabel.setRelativeTo(RelativeLayout.BELOW, splitLine3.getId());
		ageLabel.setMargin(17);
		ageLabel.setGravity(41);
		this.layoutBuilder.add(ageLabel);
		// 年龄内容
		ageView = new ButtonBuilder(this);
		ageView.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ViewHelper.setStyle(ageView, 5);
		ageView.setText("80后");
		ageView.setRelativeTo(RelativeLayout.BELOW, splitLine3.getId());
		ageView.setMargin(19);
		ageView.setTextSize(11);
		ageView.setPadding(67);
		layoutBuilder.add(ageView);
		ageView.setOnClickListener(new OnAgeClickListener(this));
		// 年龄箭头
		FrameBuilder ageNextArrow = new FrameBuilder(this);
		ageNextArrow.setSize(6, 8);
		ageNextArrow.setTextSize(11);
		ageNextArrow.setPadding(40);
		ageNextArrow.setBackground(R.drawable.gougou_userinfo_next);
		ageNextArrow.setRelativeTo(RelativeLayout.BELOW, splitLine3.getId());
		ageNextArrow.setMargin(27);
		this.layoutBuilder.add(ageNextArrow);
		// 密码分割线
		ContainerBuilder splitLine4 = new ContainerBuilder(this);
		splitLine4.setSize(LayoutParams.MATCH_PARENT, 1);
		splitLine4.setBackgroundColor(0x2f979797);
		// Nothing is placed relative to this last divider, so it needs no id.
		splitLine4.setRelativeTo(RelativeLayout.BELOW, ageLabel.getId());
		splitLine4.setMargin(18);
		layoutBuilder.add(splitLine4);
		// 密码按钮
		ButtonBuilder passwordButton = new ButtonBuilder(this);
		passwordButton.setSize(103, 32);
		passwordButton.setBackgroundResource(R.drawable.gougou_leftside_btnbkg);
		passwordButton.setTextSize(14);
		passwordButton.setTextSize(12);
		passwordButton.setMinWidth(100);
		passwordButton.setGravity(Gravity.CENTER);
		ViewHelper.setStyle(passwordButton, 9);
		passwordButton.setText("密码修改");
		// INVISIBLE keeps the button's layout space and its listener, but the button gets no taps
		// while it is hidden.
		passwordButton.setVisibility(View.INVISIBLE);
		this.layoutBuilder.add(passwordButton);
		passwordButton.setOnClickListener(new OnPasswordClickListener(this));
	}

	/**
	 * Makes sure the folder exists, replaces photoFile with an empty file, and, only if external
	 * storage is mounted, asks the camera to write its picture into that file under request code
	 * 146. The file is recreated even when storage is not mounted; in that case only a toast
	 * appears.
	 */
	public void takePhoto() {
		String state = Environment.getExternalStorageState();
		if (!photoFile.getParentFile().exists()) {
			photoFile.getParentFile().mkdirs();
		}
		// Deleting and recreating the file stops an earlier avatar from remaining in it; a failure
		// of createNewFile is only printed.
		photoFile.delete();

		try {
			photoFile.createNewFile();
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, 146);
		} else {
			DialogHelper.getInstance().showToast(UserInfoActivity.this, "请确认已经插入SD卡");
		}
	}

	/**
	 * Empties photoFile the same way, then opens a chooser for any image type under request code
	 * 147. The chosen image is copied into photoFile in onActivityResult.
	 */
	public void pickImage() {
		photoFile.delete();
		try {
			photoFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 147);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 145 with result code 153 carries the new nickname in the "name" extra.
		if (requestCode == 145 && resultCode == 153) {
			isNameChanged = true;
			nameView.setText(data.getStringExtra("name"));
		} else if (requestCode == 146 && resultCode == RESULT_OK) {
			Bitmap image = null;
			try {
				// The flag is set only once the photo is decoded and saved, so a failure is no
				// change.
				image = MediaStore.Images.Media.getBitmap(getContentResolver(),
						Uri.fromFile(photoFile));
				ImageSaver.save(image, this, photoFile);
				isHeadChanged = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The avatar reloads from the file whether or not the save succeeded.
			avatarView.loadImage("file:///" +photoFile.getAbsolutePath(),R.drawable.gougou_leftside_header);
		} else if (requestCode == 147 && resultCode == RESULT_OK) {
			try {
				// The gallery returns a content Uri; its image is decoded and written into
				// photoFile, so the avatar and the later broadcast both use photoFile rather than
				// the picked Uri.
				Uri uri = data.getData();
				Bitmap image = MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri);
				ImageSaver.save(image, this, photoFile);
				isHeadChanged = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			avatarView.loadImage("file:///" + photoFile.getAbsolutePath(),R.drawable.gougou_leftside_header);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter is created before buildLayout and loadUserData, because loadUserData calls
		// it directly.
		presenter = new UserInfoPresenter(this);
		buildLayout();
		loadUserData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is static, so a save made in this activity is broadcast once here and then
		// cleared, which keeps a later instance from sending it again.
		if (isHeadChanged) {
			Intent intent = new Intent();
			intent.setAction("modifyuserheadfrominfo");
			// File is Serializable, so it goes into the intent as a Serializable extra; setPackage
			// keeps the broadcast inside this app.
			intent.putExtra("file", photoFile);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			isHeadChanged = false;
		}
	}
}
