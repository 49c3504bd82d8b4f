/*
 * Builds a help screen. A back arrow and a centered title sit above a divider, and below it is a
 * scrolling page of six 44-high question rows; each row hands its hidden answer and the two
 * divider lines around that answer to a click listener. onCreate calls buildHelpContent, which
 * puts the header into the inherited content container, creates contentContainer inside a
 * ScrollFrame, and stacks rows and answers with RelativeLayout rules on view ids, each below the
 * one before. It then calls buildFeedbackPanel, which appends a pen icon, a 120-high feedback
 * field and a submit button below the final divider, so that call must come last.
 */
package com.zentera.findcar.mainpage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;
import com.zentera.findcar.baseui.impl.InfoBar;
import com.zentera.findcar.baseui.impl.PageContainer;
import com.zentera.findcar.baseui.impl.ScrollFrame;
import com.zentera.findcar.util.ViewHelper;

/**
 * No import names the listener classes used below, so they resolve in this package or inside this
 * class, where the package-private fields here are visible to them. Every one of those listeners
 * receives this activity as its first argument.
 */
public class UserHelpActivity extends BaseActivity {

	/**
	 * The feedback text field, assigned only in buildFeedbackPanel and null until that runs.
	 * Unlike the other views, it is kept as a field, so it stays reachable after building.
	 */
	InfoBar feedbackInput;
	/**
	 * The page inside the scroll frame that holds every row, answer and feedback view. It is null
	 * until buildHelpContent assigns it, so buildFeedbackPanel cannot run before that point.
	 */
	PageContainer contentContainer;
	/**
	 * One flag per question row, in the same order as the rows, each starting false. The builder
	 * methods here never change them. Being package-private, they can be read and flipped by code
	 * in this package.
	 */
	boolean whatIsItExpanded = false;
	boolean usageExpanded = false;
	boolean howToUseExpanded = false;
	boolean blueLightExpanded = false;
	boolean standbyExpanded = false;
	boolean batteryDrainExpanded = false;

	/**
	 * Precondition: contentContainer already exists and lastDivider carries a view id and has been
	 * added to it, since the pen anchors below it.
	 */
	private void buildFeedbackPanel(ContainerBuilder lastDivider) {
		// Id 152 lets the feedback field anchor right of this 17x17 pen and align with its top.
		FrameBuilder penFrame = new FrameBuilder(this);
		penFrame.setViewId(152);
		penFrame.setSize(17,17);
		penFrame.setLeftMargin(20);
		penFrame.setImageResource(R.drawable.gougou_help_pen);
		// lastDivider is INVISIBLE rather than GONE, so it keeps its 1px slot under the last
		// answer and the pen sits 25 below it.
		penFrame.addAnchorRule(RelativeLayout.BELOW,lastDivider.getViewId());
		penFrame.setTopMargin(25);
		contentContainer.addChild(penFrame);

		feedbackInput = new InfoBar(this);
		feedbackInput.setSize(LayoutParams.WRAP_CONTENT,120);
		feedbackInput.setViewId(153);
		// The rules right of the pen, aligned with its top and aligned to the parent's right make
		// the field span from the pen to the right edge. With both horizontal edges constrained,
		// the WRAP_CONTENT width does not decide the size.
		feedbackInput.addAnchorRule(RelativeLayout.RIGHT_OF,penFrame.getViewId());
		// This is the gap between the pen's right edge and the start of the field.
		feedbackInput.setLeftMargin(20);
		feedbackInput.setHint("请写下您的意见，以便我们给您提供更多好的服务。");
		feedbackInput.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// This is the same 29 used as every row arrow's right margin. The field, and through
		// ALIGN_RIGHT the submit button, therefore end in line with the arrows above.
		feedbackInput.setRightMargin(29);
		ViewHelper.setStyle(feedbackInput,1);
		feedbackInput.addAnchorRule(RelativeLayout.ALIGN_TOP,penFrame.getViewId());
		// Only the left side gets padding, 5, which keeps typed text off the field's left edge.
		feedbackInput.setPadding(5,0,0,0);
		feedbackInput.setBackgroundColor(Color.TRANSPARENT);
		// An ARGB color written as a signed int: -4473925 is 0xFFBBBBBB, fully opaque with equal
		// red, green and blue parts.
		feedbackInput.setTextColor(-4473925);
		// Typed text starts at the upper left of the 120-high box.
		feedbackInput.setGravity(Gravity.TOP | Gravity.LEFT);
		// The 140 cap is passed to InfoBar together with a FeedbackLengthListener built on this
		// activity. What happens at the cap is decided there, not here.
		feedbackInput.setLengthLimit(140, new FeedbackLengthListener(this));
		// Input events go to their own listener, separate from the length listener; both receive
		// this activity.
		feedbackInput.setInputListener(new FeedbackInputListener(this));
		feedbackInput.setBackgroundResource(R.drawable.edittextshape);
		contentContainer.addChild(feedbackInput);

		// The button is sized to its text and gets no id, because nothing anchors to it.
		ButtonBuilder submitButton = new ButtonBuilder(this);
		submitButton.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		submitButton.setText("提交");
		submitButton.addAnchorRule(RelativeLayout.BELOW,feedbackInput.getViewId());
		// The button sits under the field, its right edge lined up with the field's.
		submitButton.addAnchorRule(RelativeLayout.ALIGN_RIGHT,feedbackInput.getViewId());
		// Worked offsets below lastDivider: the pen's top is at 25, and the field's top aligns
		// with it, so the field's bottom is at 25 + 120 = 145. The button's top is then at 145 +
		// 10 = 155.
		submitButton.setTopMargin(10);
		ViewHelper.setStyle(submitButton,10);
		contentContainer.addChild(submitButton);
		// Submission is handled by FeedbackSubmitListener, which is given this activity, rather
		// than by the field itself.
		submitButton.setClickListener(new FeedbackSubmitListener(this));
	}

	/**
	 * Builds the screen in three layers. Fixed header views go into content, a ScrollFrame is
	 * anchored under topDivider, and every question row, answer and divider goes into
	 * contentContainer inside that frame. Each row is a PageContainer holding its own dot,
	 * question, arrow and dividers, all placed by parent rules. The answers sit beside the rows in
	 * contentContainer, so each row can anchor below them.
	 */
	private void buildHelpContent() {
		// The 13x21 arrow has no anchor rules and is placed only by its 16 left and 10 top
		// margins.
		FrameBuilder backFrame = new FrameBuilder(this);
		backFrame.setSize(13,21);
		backFrame.setImageResource(R.drawable.gougou_back);
		backFrame.setTopMargin(10);
		backFrame.setLeftMargin(16);
		// Going back is handled by BackClickListener, which is given this activity.
		backFrame.setClickListener(new BackClickListener(this));
		content.addChild(backFrame);

		ButtonBuilder titleText = new ButtonBuilder(this);
		titleText.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Id 1 is what topDivider anchors to. The back arrow needs no id because nothing anchors
		// to it.
		titleText.setViewId(1);
		titleText.addParentRule(RelativeLayout.CENTER_HORIZONTAL);
		ViewHelper.setStyle(titleText,9);
		// This uses the same top margin of 10 as the back arrow, so the title and the arrow start
		// at the same height.
		titleText.setTopMargin(10);
		titleText.setText("用户帮助");
		content.addChild(titleText);

		ContainerBuilder topDivider = new ContainerBuilder(this);
		topDivider.setSize(LayoutParams.MATCH_PARENT,1);
		topDivider.setViewId(2);
		// 0x2F979797 is ARGB: an alpha of 0x2F (47 of 255, about 18%) over the color 0x979797.
		// Every divider on this screen uses this value.
		topDivider.setBackgroundColor(0x2F979797);
		topDivider.addAnchorRule(RelativeLayout.BELOW,titleText.getViewId());
		topDivider.setTopMargin(15);
		content.addChild(topDivider);

		ScrollFrame helpContentFrame = new ScrollFrame(this);
		helpContentFrame.setFillViewport(true);
		helpContentFrame.setSize(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The scrolling area fills the width and stays under the top divider (id 2), so the back
		// arrow and title stay fixed.
		content.addChildWithRule(helpContentFrame,LayoutParams.MATCH_PARENT,RelativeLayout.BELOW,topDivider.getViewId());

		// From here on, views go into contentContainer rather than content, so they all scroll
		// together inside the frame.
		contentContainer = new PageContainer(this);
		contentContainer.setSize(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		helpContentFrame.setContent(contentContainer);
		// Every row is 44 high. The dividers at a row's top and bottom and its vertically centered
		// dot, question and arrow are all placed relative to this height.
		final int rowHeight = 44;

		// each question row toggles the answer text below it when clicked
		PageContainer whatIsItRow = new PageContainer(this);
		// Row ids 129-134, question and answer ids 3-10 and 21-24, lastDivider's 25 and the
		// feedback ids 152-153 must stay unique in contentContainer, because each row and answer
		// anchors to the one before it by id.
		whatIsItRow.setViewId(129);
		// With no anchor rule, this first row sits at the top of contentContainer. Every later row
		// anchors below the previous answer instead.
		whatIsItRow.setSize(LayoutParams.MATCH_PARENT,rowHeight);
		contentContainer.addChild(whatIsItRow);

		/*for the bottom sliter*/
		ContainerBuilder whatIsItBottomDivider = new ContainerBuilder(this);
		whatIsItBottomDivider.setSize(LayoutParams.MATCH_PARENT,1);
		whatIsItBottomDivider.setBackgroundColor(0x2F979797);
		// Aligned to the row's bottom, so in a 44-high row this 1px line occupies the last pixel
		// row, at offset 43 from the top.
		whatIsItBottomDivider.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Dividers are INVISIBLE rather than GONE, so their 1px height stays reserved and
		// showing one does not shift the rows.
		whatIsItBottomDivider.setVisibility(View.INVISIBLE);
		whatIsItRow.addChild(whatIsItBottomDivider);


		ButtonBuilder whatIsItQuestion = new ButtonBuilder(this);
		whatIsItQuestion.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		whatIsItQuestion.setViewId(3);
		whatIsItQuestion.addParentRule(RelativeLayout.CENTER_VERTICAL);
		// A left margin of 51 clears the dot: the dot starts at 20 and is 6 wide, so it ends at 26
		// and leaves a 25-unit gap before the text.
		whatIsItQuestion.setLeftMargin(51);
		whatIsItQuestion.setText("狗狗找车神器是什么?");
		ViewHelper.setStyle(whatIsItQuestion,10);
		whatIsItRow.addChild(whatIsItQuestion);


		FrameBuilder whatIsItDot = new FrameBuilder(this);
		whatIsItDot.setSize(6,6);
		whatIsItDot.addParentRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Centered in the 44-high row, the 6-high dot starts (44 - 6) / 2 = 19 from the row's top.
		whatIsItDot.addParentRule(RelativeLayout.CENTER_VERTICAL);
		whatIsItDot.setImageResource(R.drawable.gougou_help_dot);
		whatIsItDot.setLeftMargin(20);
		whatIsItRow.addChild(whatIsItDot);


		// The arrow has no listener of its own. The click listener is set on the whole row at the
		// end of this method.
		FrameBuilder whatIsItArrow = new FrameBuilder(this);
		whatIsItArrow.setSize(8,5);
		whatIsItArrow.setImageResource(R.drawable.gougou_help_downarrow);
		whatIsItArrow.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		whatIsItArrow.setRightMargin(29);
		whatIsItArrow.addParentRule(RelativeLayout.CENTER_VERTICAL);
		whatIsItRow.addChild(whatIsItArrow);

		// Added to contentContainer rather than to the row, so the answer lies outside the fixed
		// 44-high row and can take whatever height its wrapped text needs.
		ButtonBuilder whatIsItAnswer = new ButtonBuilder(this);
		whatIsItAnswer.setSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		whatIsItAnswer.setViewId(4);
		// Anchored below row 129, so when shown the answer opens directly under its own question.
		whatIsItAnswer.addAnchorRule(RelativeLayout.BELOW,whatIsItRow.getViewId());
		ViewHelper.setStyle(whatIsItAnswer,13);
		// A top padding of 29 is space inside the answer, so visible answer text starts 29 below
		// the bottom of its row.
		whatIsItAnswer.setPadding(34,29,0,0);
		whatIsItAnswer.setGravity(Gravity.CENTER_VERTICAL);
		// Answers start GONE, so they take no space and the next row, anchored below, sits right
		// under its question until the answer is shown.
		whatIsItAnswer.setVisibility(View.GONE);
		whatIsItAnswer.setText("狗狗找车是一款方便用户在大型停车场中找车的超级神器，另外它还是一款智能的车充，它由狗狗找车APP和智能硬件GO1组成。");
		contentContainer.addChild(whatIsItAnswer);

		PageContainer usageRow = new PageContainer(this);
		usageRow.setViewId(130);
		usageRow.setSize(LayoutParams.MATCH_PARENT,rowHeight);
		// While the answer above is GONE, this row lands right under the previous row. Once that
		// answer is shown, the row moves down by the answer's full height.
		usageRow.addAnchorRule(RelativeLayout.BELOW,whatIsItAnswer.getViewId());
		contentContainer.addChild(usageRow);


		/*for the top sliter*/
		ContainerBuilder usageTopDivider = new ContainerBuilder(this);
		usageTopDivider.setSize(LayoutParams.MATCH_PARENT,1);
		usageTopDivider.setBackgroundColor(0x2F979797);
		usageTopDivider.setVisibility(View.INVISIBLE);
		// With the answer above hidden, this top line directly follows the previous row's bottom
		// divider: they sit at offsets 44 and 43 from the previous row's top.
		usageTopDivider.addParentRule(RelativeLayout.ALIGN_PARENT_TOP);
		usageRow.addChild(usageTopDivider);

		/*for the bottom sliter*/
		ContainerBuilder usageBottomDivider = new ContainerBuilder(this);
		usageBottomDivider.setSize(LayoutParams.MATCH_PARENT,1);
		usageBottomDivider.setBackgroundColor(0x2F979797);
		usageBottomDivider.setVisibility(View.INVISIBLE);
		usageBottomDivider.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		usageRow.addChild(usageBottomDivider);

		ButtonBuilder usageQuestion = new ButtonBuilder(this);
		usageQuestion.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Questions use odd ids (3, 5, 7, 9, 21, 23) and answers the even id after them (4, 6, 8,
		// 10, 22, 24).
		usageQuestion.setViewId(5);
		usageQuestion.addParentRule(RelativeLayout.CENTER_VERTICAL);
		usageQuestion.setLeftMargin(51);
		usageQuestion.setText("狗狗找车有什么用?");
		ViewHelper.setStyle(usageQuestion,10);
		usageRow.addChild(usageQuestion);


		FrameBuilder usageDot = new FrameBuilder(this);
		usageDot.setSize(6,6);
		usageDot.addParentRule(RelativeLayout.ALIGN_PARENT_LEFT);
		usageDot.setLeftMargin(20);
		usageDot.addParentRule(RelativeLayout.CENTER_VERTICAL);
		usageDot.setImageResource(R.drawable.gougou_help_dot);
		usageRow.addChild(usageDot);


		FrameBuilder usageArrow = new FrameBuilder(this);
		usageArrow.setSize(8,5);
		usageArrow.setImageResource(R.drawable.gougou_help_downarrow);
		usageArrow.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		usageArrow.setRightMargin(29);
		usageArrow.addParentRule(RelativeLayout.CENTER_VERTICAL);
		usageRow.addChild(usageArrow);

		ButtonBuilder usageAnswer = new ButtonBuilder(this);
		usageAnswer.setSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		usageAnswer.setViewId(6);
		usageAnswer.addAnchorRule(RelativeLayout.BELOW,usageRow.getViewId());
		ViewHelper.setStyle(usageAnswer,13);
		usageAnswer.setPadding(34,29,0,0);
		usageAnswer.setGravity(Gravity.CENTER_VERTICAL);
		usageAnswer.setVisibility(View.GONE);
		usageAnswer.setText("不论是地下停车场还是地面停车。狗狗找车产品就像您的爱犬一样拥有敏锐的嗅觉，快速帮您找到您的爱车，另外它能为手机充电。");
		contentContainer.addChild(usageAnswer);

		PageContainer howToUseRow = new PageContainer(this);
		howToUseRow.setViewId(131);
		howToUseRow.setSize(LayoutParams.MATCH_PARENT,rowHeight);
		howToUseRow.addAnchorRule(RelativeLayout.BELOW,usageAnswer.getViewId());
		contentContainer.addChild(howToUseRow);


		/*for the top sliter*/
		ContainerBuilder howToUseTopDivider = new ContainerBuilder(this);
		howToUseTopDivider.setSize(LayoutParams.MATCH_PARENT,1);
		howToUseTopDivider.setBackgroundColor(0x2F979797);
		howToUseTopDivider.setVisibility(View.INVISIBLE);
		howToUseTopDivider.addParentRule(RelativeLayout.ALIGN_PARENT_TOP);
		howToUseRow.addChild(howToUseTopDivider);

		/*for the bottom sliter*/
		ContainerBuilder howToUseBottomDivider = new ContainerBuilder(this);
		howToUseBottomDivider.setSize(LayoutParams.MATCH_PARENT,1);
		howToUseBottomDivider.setBackgroundColor(0x2F979797);
		howToUseBottomDivider.setVisibility(View.INVISIBLE);
		howToUseBottomDivider.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		howToUseRow.addChild(howToUseBottomDivider);

		ButtonBuilder howToUseQuestion = new ButtonBuilder(this);
		howToUseQuestion.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		howToUseQuestion.setViewId(7);
		howToUseQuestion.addParentRule(RelativeLayout.CENTER_VERTICAL);
		howToUseQuestion.setLeftMargin(51);
		howToUseQuestion.setText("狗狗找车怎么用?");
		ViewHelper.setStyle(howToUseQuestion,10);
		howToUseRow.addChild(howToUseQuestion);

		FrameBuilder howToUseDot = new FrameBuilder(this);
		howToUseDot.setSize(6,6);
		howToUseDot.addParentRule(RelativeLayout.ALIGN_PARENT_LEFT);
		howToUseDot.setLeftMargin(20);
		howToUseDot.addParentRule(RelativeLayout.CENTER_VERTICAL);
		howToUseDot.setImageResource(R.drawable.gougou_help_dot);
		howToUseRow.addChild(howToUseDot);

		FrameBuilder howToUseArrow = new FrameBuilder(this);
		howToUseArrow.setSize(8,5);
		howToUseArrow.setImageResource(R.drawable.gougou_help_downarrow);
		howToUseArrow.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		howToUseArrow.setRightMargin(29);
		howToUseArrow.addParentRule(RelativeLayout.CENTER_VERTICAL);
		howToUseRow.addChild(howToUseArrow);

		ButtonBuilder howToUseAnswer = new ButtonBuilder(this);
		howToUseAnswer.setSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		howToUseAnswer.setViewId(8);
		howToUseAnswer.addAnchorRule(RelativeLayout.BELOW,howToUseRow.getViewId());
		ViewHelper.setStyle(howToUseAnswer,13);
		howToUseAnswer.setPadding(34,29,0,0);
		howToUseAnswer.setGravity(Gravity.CENTER_VERTICAL);
		howToUseAnswer.setVisibility(View.GONE);
		// This is the longest answer. Its WRAP_CONTENT height lets it span several lines, pushing
		// every later row and the feedback panel further down when it is shown.
		howToUseAnswer.setText("打开产品包装后，将您的GO1直接插在车内的电子点烟器上，然后下载并打开狗狗找车APP，直接搜索绑定即可；当您下车后，GO1会记录当前地理位置，您需要找车时，APP会将您导航到您爱车的位置。");
		contentContainer.addChild(howToUseAnswer);

		PageContainer blueLightRow = new PageContainer(this);
		blueLightRow.setViewId(132);
		blueLightRow.setSize(LayoutParams.MATCH_PARENT,rowHeight);
		blueLightRow.addAnchorRule(RelativeLayout.BELOW,howToUseAnswer.getViewId());
		contentContainer.addChild(blueLightRow);


		/*for the top sliter*/
		ContainerBuilder blueLightTopDivider = new ContainerBuilder(this);
		blueLightTopDivider.setSize(LayoutParams.MATCH_PARENT,1);
		blueLightTopDivider.setBackgroundColor(0x2F979797);
		blueLightTopDivider.setVisibility(View.INVISIBLE);
		blueLightTopDivider.addParentRule(RelativeLayout.ALIGN_PARENT_TOP);
		blueLightRow.addChild(blueLightTopDivider);

		/*for the bottom sliter*/
		ContainerBuilder blueLightBottomDivider = new ContainerBuilder(this);
		blueLightBottomDivider.setSize(LayoutParams.MATCH_PARENT,1);
		blueLightBottomDivider.setBackgroundColor(0x2F979797);
		blueLightBottomDivider.setVisibility(View.INVISIBLE);
		blueLightBottomDivider.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blueLightRow.addChild(blueLightBottomDivider);


		ButtonBuilder blueLightQuestion = new ButtonBuilder(this);
		blueLightQuestion.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		blueLightQuestion.setViewId(9);
		blueLightQuestion.addParentRule(RelativeLayout.CENTER_VERTICAL);
		blueLightQuestion.setLeftMargin(51);
		blueLightQuestion.setText("车充神器上面的蓝色小灯是什么意思?");
		ViewHelper.setStyle(blueLightQuestion,10);
		blueLightRow.addChild(blueLightQuestion);


		FrameBuilder blueLightDot = new FrameBuilder(this);
		blueLightDot.setSize(6,6);
		blueLightDot.addParentRule(RelativeLayout.ALIGN_PARENT_LEFT);
		blueLightDot.setLeftMargin(20);
		blueLightDot.addParentRule(RelativeLayout.CENTER_VERTICAL);
		blueLightDot.setImageResource(R.drawable.gougou_help_dot);
		blueLightRow.addChild(blueLightDot);


		FrameBuilder blueLightArrow = new FrameBuilder(this);
		blueLightArrow.setSize(8,5);
		blueLightArrow.setImageResource(R.drawable.gougou_help_downarrow);
		blueLightArrow.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		blueLightArrow.setRightMargin(29);
		blueLightArrow.addParentRule(RelativeLayout.CENTER_VERTICAL);
		blueLightRow.addChild(blueLightArrow);

		ButtonBuilder blueLightAnswer = new ButtonBuilder(this);
		blueLightAnswer.setSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		blueLightAnswer.setViewId(10);
		blueLightAnswer.addAnchorRule(RelativeLayout.BELOW,blueLightRow.getViewId());
		ViewHelper.setStyle(blueLightAnswer,13);
		blueLightAnswer.setPadding(34,29,0,0);
		blueLightAnswer.setGravity(Gravity.CENTER_VERTICAL);
		blueLightAnswer.setVisibility(View.GONE);
		blueLightAnswer.setText("车充上面的蓝色小灯，代表产品供电正常，可以给您的手机充电。");
		contentContainer.addChild(blueLightAnswer);

		PageContainer standbyRow = new PageContainer(this);
		standbyRow.setViewId(133);
		standbyRow.setSize(LayoutParams.MATCH_PARENT,rowHeight);
		standbyRow.addAnchorRule(RelativeLayout.BELOW,blueLightAnswer.getViewId());
		contentContainer.addChild(standbyRow);


		/*for the top sliter*/
		ContainerBuilder standbyTopDivider = new ContainerBuilder(this);
		standbyTopDivider.setSize(LayoutParams.MATCH_PARENT,1);
		standbyTopDivider.setBackgroundColor(0x2F979797);
		standbyTopDivider.setVisibility(View.INVISIBLE);
		standbyTopDivider.addParentRule(RelativeLayout.ALIGN_PARENT_TOP);
		standbyRow.addChild(standbyTopDivider);

		/*for the bottom sliter*/
		ContainerBuilder standbyBottomDivider = new ContainerBuilder(this);
		standbyBottomDivider.setSize(LayoutParams.MATCH_PARENT,1);
		standbyBottomDivider.setBackgroundColor(0x2F979797);
		standbyBottomDivider.setVisibility(View.INVISIBLE);
		standbyBottomDivider.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		standbyRow.addChild(standbyBottomDivider);

		ButtonBuilder standbyQuestion = new ButtonBuilder(this);
		standbyQuestion.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The ids jump from 10 to 21 here. Only uniqueness within contentContainer matters to the
		// BELOW rules that reference these ids.
		standbyQuestion.setViewId(21);
		standbyQuestion.addParentRule(RelativeLayout.CENTER_VERTICAL);
		standbyQuestion.setLeftMargin(51);
		standbyQuestion.setText("车充神器能够待机多久?");
		ViewHelper.setStyle(standbyQuestion,10);
		standbyRow.addChild(standbyQuestion);


		FrameBuilder standbyDot = new FrameBuilder(this);
		standbyDot.setSize(6,6);
		standbyDot.addParentRule(RelativeLayout.ALIGN_PARENT_LEFT);
		standbyDot.setLeftMargin(20);
		standbyDot.addParentRule(RelativeLayout.CENTER_VERTICAL);
		standbyDot.setImageResource(R.drawable.gougou_help_dot);
		standbyRow.addChild(standbyDot);


		FrameBuilder standbyArrow = new FrameBuilder(this);
		standbyArrow.setSize(8,5);
		standbyArrow.setImageResource(R.drawable.gougou_help_downarrow);
		standbyArrow.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		standbyArrow.setRightMargin(29);
		standbyArrow.addParentRule(RelativeLayout.CENTER_VERTICAL);
		standbyRow.addChild(standbyArrow);

		ButtonBuilder standbyAnswer = new ButtonBuilder(this);
		standbyAnswer.setSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		standbyAnswer.setViewId(22);
		standbyAnswer.addAnchorRule(RelativeLayout.BELOW, standbyRow.getViewId());
		ViewHelper.setStyle(standbyAnswer,13);
		standbyAnswer.setPadding(34,29,0,0);
		standbyAnswer.setGravity(Gravity.CENTER_VERTICAL);
		standbyAnswer.setVisibility(View.GONE);
		standbyAnswer.setText("当您下车后，车充神器能够待机7天，满足您找车的需求。");
		contentContainer.addChild(standbyAnswer);

		PageContainer batteryDrainRow = new PageContainer(this);
		batteryDrainRow.setViewId(134);
		batteryDrainRow.setSize(LayoutParams.MATCH_PARENT,rowHeight);
		// Like every row after the first, this row anchors below the previous answer, here the
		// standby answer with id 22.
		batteryDrainRow.addAnchorRule(RelativeLayout.BELOW,standbyAnswer.getViewId());
		contentContainer.addChild(batteryDrainRow);


		/*for the top sliter*/
		ContainerBuilder batteryDrainTopDivider = new ContainerBuilder(this);
		batteryDrainTopDivider.setSize(LayoutParams.MATCH_PARENT,1);
		batteryDrainTopDivider.setBackgroundColor(0x2F979797);
		batteryDrainTopDivider.setVisibility(View.INVISIBLE);
		batteryDrainTopDivider.addParentRule(RelativeLayout.ALIGN_PARENT_TOP);
		batteryDrainRow.addChild(batteryDrainTopDivider);

		/*for the bottom sliter*/
		ContainerBuilder batteryDrainBottomDivider = new ContainerBuilder(this);
		batteryDrainBottomDivider.setSize(LayoutParams.MATCH_PARENT,1);
		batteryDrainBottomDivider.setBackgroundColor(0x2F979797);
		batteryDrainBottomDivider.setVisibility(View.INVISIBLE);
		batteryDrainBottomDivider.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		batteryDrainRow.addChild(batteryDrainBottomDivider);

		ButtonBuilder batteryDrainQuestion = new ButtonBuilder(this);
		batteryDrainQuestion.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		batteryDrainQuestion.setViewId(23);
		batteryDrainQuestion.addParentRule(RelativeLayout.CENTER_VERTICAL);
		batteryDrainQuestion.setLeftMargin(51);
		batteryDrainQuestion.setText("车充神器会不会耗干车载电瓶?");
		ViewHelper.setStyle(batteryDrainQuestion,10);
		batteryDrainRow.addChild(batteryDrainQuestion);


		FrameBuilder batteryDrainDot = new FrameBuilder(this);
		batteryDrainDot.setSize(6,6);
		batteryDrainDot.addParentRule(RelativeLayout.ALIGN_PARENT_LEFT);
		batteryDrainDot.setLeftMargin(20);
		batteryDrainDot.addParentRule(RelativeLayout.CENTER_VERTICAL);
		batteryDrainDot.setImageResource(R.drawable.gougou_help_dot);
		batteryDrainRow.addChild(batteryDrainDot);


		FrameBuilder batteryDrainArrow = new FrameBuilder(this);
		batteryDrainArrow.setSize(8,5);
		batteryDrainArrow.setImageResource(R.drawable.gougou_help_downarrow);
		batteryDrainArrow.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		batteryDrainArrow.setRightMargin(29);
		batteryDrainArrow.addParentRule(RelativeLayout.CENTER_VERTICAL);
		batteryDrainRow.addChild(batteryDrainArrow);

		ButtonBuilder batteryDrainAnswer = new ButtonBuilder(this);
		batteryDrainAnswer.setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		batteryDrainAnswer.setViewId(24);
		// Because lastDivider anchors to this id 24, the feedback panel always follows the last
		// answer, whether it is open or closed.
		batteryDrainAnswer.addAnchorRule(RelativeLayout.BELOW, batteryDrainRow.getViewId());
		ViewHelper.setStyle(batteryDrainAnswer,13);
		batteryDrainAnswer.setPadding(34,29,0,0);
		batteryDrainAnswer.setGravity(Gravity.CENTER_VERTICAL);
		batteryDrainAnswer.setVisibility(View.GONE);
		batteryDrainAnswer.setText("狗狗车充神器采用智能控电技术，耗费功耗极低，不会影响车载电瓶的寿命。");
		contentContainer.addChild(batteryDrainAnswer);

		/*for the sliter below the last answer*/
		ContainerBuilder lastDivider = new ContainerBuilder(this);
		// Unlike the row dividers, this one sits directly in contentContainer with its own id, 25.
		// Both the last toggle listener and the feedback pen depend on it.
		lastDivider.setSize(LayoutParams.MATCH_PARENT,1);
		lastDivider.setViewId(25);
		lastDivider.setBackgroundColor(0x2F979797);
		// Kept INVISIBLE like the row dividers, so its 1px height stays reserved under the last
		// answer even while it is not drawn.
		lastDivider.setVisibility(View.INVISIBLE);
		lastDivider.addAnchorRule(RelativeLayout.BELOW,batteryDrainAnswer.getViewId());
		contentContainer.addChild(lastDivider);

		// Each listener gets its own answer, the bottom divider of its row and the top divider of
		// the next row (lastDivider for the final one), so it holds the lines directly above and
		// below that answer. The first row has no top divider of its own because topDivider
		// already separates it from the title.
		whatIsItRow.setClickListener(new WhatIsItToggleListener(this,whatIsItAnswer,whatIsItBottomDivider,usageTopDivider));
		usageRow.setClickListener(new UsageToggleListener(this,usageAnswer,usageBottomDivider,howToUseTopDivider));
		howToUseRow.setClickListener(new HowToUseToggleListener(this,howToUseAnswer,howToUseBottomDivider,blueLightTopDivider));
		blueLightRow.setClickListener(new BlueLightToggleListener(this,blueLightAnswer,blueLightBottomDivider,standbyTopDivider));
		standbyRow.setClickListener(new StandbyToggleListener(this,standbyAnswer,standbyBottomDivider,batteryDrainTopDivider));
		batteryDrainRow.setClickListener(new BatteryDrainToggleListener(this,batteryDrainAnswer,batteryDrainBottomDivider,lastDivider));
		// Must run last: the feedback pen is anchored below lastDivider (id 25), and everything
		// goes into contentContainer, which is only assigned above.
		buildFeedbackPanel(lastDivider);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires an Activity to call super.onCreate, and here it runs before anything is
		// built. savedInstanceState is not used, so each creation rebuilds the screen with every
		// answer hidden.
		super.onCreate(savedInstanceState);
		buildHelpContent();
	}
}
