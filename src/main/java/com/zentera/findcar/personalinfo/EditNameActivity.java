/*
 * Builds the edit-nickname screen in onCreate by adding view builders to the inherited
 * layoutBuilder in order: back arrow, title, divider, name input, second divider, confirm button
 * and bottom image. The title, dividers, input and confirm button are each given a view id, and
 * each later element is placed below the previous one through that id. Listeners for back, typing,
 * tapping the input and confirm each receive the activity.
 */
package com.zentera.findcar.personalinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zentera.findcar.util.ViewHelper;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;
import com.zentera.findcar.baseui.impl.InfoBar;

public class EditNameActivity extends BaseActivity {

	/**
	 * The only builder kept as a field, so it can still be reached through the activity after
	 * onCreate returns.
	 */
	InfoBar nameInputView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameBuilder backView = new FrameBuilder(this);
		backView.setSize(13, 21);
		backView.setBackground(R.drawable.gougou_back);
		backView.setMargin(10);
		backView.setGravity(Gravity.CENTER_VERTICAL);
		backView.setOnClickListener(new OnBackClickListener(this));
		this.layoutBuilder.add(backView);

		ButtonBuilder titleView = new ButtonBuilder(this);
		titleView.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Ids 1 to 5 exist only so the later setRelativeTo(BELOW, getId()) calls can chain the
		// elements under one another.
		titleView.setViewId(1);
		titleView.setTextSize(14);
		titleView.setText("编辑昵称");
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

		nameInputView = new InfoBar(this);
		nameInputView.setViewId(3);
		nameInputView.setSize(238, LayoutParams.WRAP_CONTENT);
		nameInputView.setTextColor(Color.TRANSPARENT);
		nameInputView.setBackgroundColor(Color.TRANSPARENT);
		nameInputView.setTextSize(14);
		nameInputView.setMargin(106);
		nameInputView.setRelativeTo(RelativeLayout.BELOW, splitLine.getId());
		// build() runs before setOnEvent attaches NameTypedListener to InfoBar's text-changed
		// event.
		nameInputView.build();
		nameInputView.setOnEvent(InfoBar.EVENT_TEXT_CHANGED, new NameTypedListener(this));
		ViewHelper.setStyle(nameInputView, 18);
		this.layoutBuilder.add(nameInputView);
		nameInputView.setOnClickListener(new OnEditNameInputListener(this));
		ContainerBuilder splitLine2 = new ContainerBuilder(this);
		splitLine2.setViewId(4);
		splitLine2.setSize(238, 1);
		splitLine2.setBackgroundColor(0x2f979797);
		// This link and the next two form a chain: input, then splitLine2, then the confirm
		// button, then the bottom image. Changing one id or one BELOW link moves every element
		// after it.
		splitLine2.setRelativeTo(RelativeLayout.BELOW, nameInputView.getId());
		splitLine2.setMargin(9);
		splitLine2.setTextSize(14);
		this.layoutBuilder.add(splitLine2);

		ButtonBuilder confirmButton = new ButtonBuilder(this);
		confirmButton.setViewId(5);
		confirmButton.setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		confirmButton.setText("确认修改");
		confirmButton.setTextSize(14);
		ViewHelper.setStyle(confirmButton, 5);
		confirmButton.setRelativeTo(RelativeLayout.BELOW, splitLine2.getId());
		confirmButton.setMargin(27);
		this.layoutBuilder.add(confirmButton);
		confirmButton.setOnClickListener(new OnEditNameConfirmListener(this));

		FrameBuilder bottomView = new FrameBuilder(this);
		bottomView
				.setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomView.setRelativeTo(RelativeLayout.BELOW, confirmButton.getId());
		bottomView.setMargin(62);
		bottomView.setTextSize(12);
		bottomView.setBackground(R.drawable.gougou_common_bottom);
		this.layoutBuilder.add(bottomView);
	}

}
