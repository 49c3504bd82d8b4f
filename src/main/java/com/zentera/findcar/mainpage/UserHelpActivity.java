package com.zentera.findcar.mainpage;

import android.os.Bundle;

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
 * Help screen: a fixed back arrow and title, then a scrolling list of six question rows, each
 * followed by its answer, and a feedback box with a submit button.
 */
public class UserHelpActivity extends BaseActivity {

	InfoBar feedbackInput;
	PageContainer contentContainer;
	/**
	 * All six flags start false, matching the answers, which all start hidden.
	 */
	boolean whatIsItExpanded = false;
	boolean usageExpanded = false;
	boolean howToUseExpanded = false;
	boolean blueLightExpanded = false;
	boolean standbyExpanded = false;
	boolean batteryDrainExpanded = false;

	/**
	 * Precondition: contentContainer already exists and lastSpliter carries a view id and has been
	 * added to it, since the pen anchors below it with rule 3.
	 */
	private void buildFeedbackPanel(ContainerBuilder lastSpliter) {
		FrameBuilder penFrame = new FrameBuilder(this);
		penFrame.setViewId(152);
		penFrame.setSize(17,17);
		penFrame.setLeftMargin(20);
		penFrame.setImageResource(R.drawable.gougou_help_pen);
		penFrame.addAnchorRule(3,lastSpliter.getViewId());
		penFrame.setTopMargin(25);
		contentContainer.addChild(penFrame);

		feedbackInput = new InfoBar(this);
		feedbackInput.setSize(-2,120);
		feedbackInput.setViewId(153);
		// Rules 1 (right of pen), 6 (align top with pen) and 11 (align parent right) make the
		// field span from the pen to the right edge. With both horizontal edges constrained, the
		// -2 width does not decide the size.
		feedbackInput.addAnchorRule(1,penFrame.getViewId());
		feedbackInput.setLeftMargin(20);
		feedbackInput.setHint("请写下您的意见，以便我们给您提供更多好的服务。");
		feedbackInput.addParentRule(11);
		feedbackInput.setRightMargin(29);
		ViewHelper.setStyle(feedbackInput,1);
		feedbackInput.addAnchorRule(6,penFrame.getViewId());
		feedbackInput.setPadding(5,0,0,0);
		feedbackInput.setBackgroundColor(0);
		// -4473925 is 0xFFBBBBBB, an opaque light grey.
		feedbackInput.setTextColor(-4473925);
		// 51 = TOP (48) | LEFT (3), so typed text starts at the upper left of the 120-high box.
		feedbackInput.setGravity(51);
		// The 140 limit and its listener are both handed to InfoBar. The listener is given this
		// activity.
		feedbackInput.setLengthLimit(140, new FeedbackLengthListener(this));
		feedbackInput.setInputListener(new FeedbackInputListener(this));
		feedbackInput.setBackgroundResource(R.drawable.edittextshape);
		contentContainer.addChild(feedbackInput);

		ButtonBuilder submitBtnOk = new ButtonBuilder(this);
		submitBtnOk.setSize(-2,-2);
		submitBtnOk.setText("提交");
		submitBtnOk.addAnchorRule(3,feedbackInput.getViewId());
		// Rules 3 and 7 put the button under the field with their right edges lined up.
		submitBtnOk.addAnchorRule(7,feedbackInput.getViewId());
		submitBtnOk.setTopMargin(10);
		ViewHelper.setStyle(submitBtnOk,10);
		contentContainer.addChild(submitBtnOk);
		submitBtnOk.setClickListener(new FeedbackSubmitListener(this));
	}

	private void buildHelpContent() {
		FrameBuilder backFrame = new FrameBuilder(this);
		backFrame.setSize(13,21);
		backFrame.setImageResource(R.drawable.gougou_back);
		backFrame.setTopMargin(10);
		backFrame.setLeftMargin(16);
		backFrame.setClickListener(new BackClickListener(this));
		content.addChild(backFrame);

		ButtonBuilder titleText = new ButtonBuilder(this);
		titleText.setSize(-2,-2);
		// Id 1 is what top_spliter anchors to. The back arrow needs no id because nothing anchors
		// to it.
		titleText.setViewId(1);
		titleText.addParentRule(14);
		ViewHelper.setStyle(titleText,9);
		titleText.setTopMargin(10);
		titleText.setText("用户帮助");
		content.addChild(titleText);

		ContainerBuilder top_spliter = new ContainerBuilder(this);
		top_spliter.setSize(-1,1);
		top_spliter.setViewId(2);
		// 0x2F979797 is grey at alpha 0x2F (47/255, about 18%). Every divider on this screen uses
		// the same colour.
		top_spliter.setBackgroundColor(0x2F979797);
		top_spliter.addAnchorRule(3,titleText.getViewId());
		top_spliter.setTopMargin(15);
		content.addChild(top_spliter);

		ScrollFrame helpContentFrame = new ScrollFrame(this);
		helpContentFrame.setFillViewport(true);
		helpContentFrame.setSize(-1,-1);
		// -1 fills the width, and rule 3 keeps the scrolling area under the top divider (id 2), so
		// the back arrow and title stay fixed.
		content.addChildWithRule(helpContentFrame,-1,3,top_spliter.getViewId());

		contentContainer = new PageContainer(this);
		contentContainer.setSize(-1,-1);
		helpContentFrame.setContent(contentContainer);
		// Fixed height of every question row. Only the answer text below a row grows.
		final int contentFramHeigth = 44;

		// each question row toggles the answer text below it when clicked
		PageContainer firstAnser = new PageContainer(this);
		// Row ids 129-134, question and answer ids 3-10 and 21-24, spliterLast's 25 and the
		// feedback ids 152-153 must stay unique in contentContainer, because each row and answer
		// anchors to the one before it by id.
		firstAnser.setViewId(129);
		firstAnser.setSize(-1,contentFramHeigth);
		contentContainer.addChild(firstAnser);

		/*for the bottom sliter*/
		ContainerBuilder spliterSec = new ContainerBuilder(this);
		spliterSec.setSize(-1,1);
		spliterSec.setBackgroundColor(0x2F979797);
		spliterSec.addParentRule(12);
		// Dividers are INVISIBLE (4) rather than GONE, so their 1px height stays reserved and
		// showing one does not shift the rows.
		spliterSec.setVisibility(4);
		firstAnser.addChild(spliterSec);


		ButtonBuilder question1 = new ButtonBuilder(this);
		question1.setSize(-2,-2);
		question1.setViewId(3);
		question1.addParentRule(15);
		// Left margin 51 leaves 25 units after the dot (20 margin + 6 width), so question text
		// lines up across rows.
		question1.setLeftMargin(51);
		question1.setText("狗狗找车神器是什么?");
		ViewHelper.setStyle(question1,10);
		firstAnser.addChild(question1);


		FrameBuilder qestion1tip = new FrameBuilder(this);
		qestion1tip.setSize(6,6);
		qestion1tip.addParentRule(9);
		qestion1tip.addParentRule(15);
		qestion1tip.setImageResource(R.drawable.gougou_help_dot);
		qestion1tip.setLeftMargin(20);
		firstAnser.addChild(qestion1tip);


		FrameBuilder qestion1Arrow = new FrameBuilder(this);
		qestion1Arrow.setSize(8,5);
		qestion1Arrow.setImageResource(R.drawable.gougou_help_downarrow);
		qestion1Arrow.addParentRule(11);
		// Right margin 29 matches the feedback field's, so the arrows and the field share a right
		// edge.
		qestion1Arrow.setRightMargin(29);
		qestion1Arrow.addParentRule(15);
		firstAnser.addChild(qestion1Arrow);

		ButtonBuilder anser1what = new ButtonBuilder(this);
		anser1what.setSize(-1,-2);
		anser1what.setViewId(4);
		anser1what.addAnchorRule(3,firstAnser.getViewId());
		ViewHelper.setStyle(anser1what,13);
		anser1what.setPadding(34,29,0,0);
		anser1what.setGravity(16);
		// Answers start GONE (8), so they take no space and the next row, anchored below by rule
		// 3, sits right under its question until the answer is shown.
		anser1what.setVisibility(8);
		anser1what.setText("狗狗找车是一款方便用户在大型停车场中找车的超级神器，另外它还是一款智能的车充，它由狗狗找车APP和智能硬件GO1组成。");
		contentContainer.addChild(anser1what);

		PageContainer thirdAnser = new PageContainer(this);
		thirdAnser.setViewId(130);
		thirdAnser.setSize(-1,contentFramHeigth);
		thirdAnser.addAnchorRule(3,anser1what.getViewId());
		contentContainer.addChild(thirdAnser);


		/*for the top sliter*/
		ContainerBuilder spliter = new ContainerBuilder(this);
		spliter.setSize(-1,1);
		spliter.setBackgroundColor(0x2F979797);
		spliter.setVisibility(4);
		spliter.addParentRule(10);
		thirdAnser.addChild(spliter);

		/*for the bottom sliter*/
		ContainerBuilder spliterThrd = new ContainerBuilder(this);
		spliterThrd.setSize(-1,1);
		spliterThrd.setBackgroundColor(0x2F979797);
		spliterThrd.setVisibility(4);
		spliterThrd.addParentRule(12);
		thirdAnser.addChild(spliterThrd);

		ButtonBuilder questionThrd = new ButtonBuilder(this);
		questionThrd.setSize(-2,-2);
		questionThrd.setViewId(5);
		questionThrd.addParentRule(15);
		questionThrd.setLeftMargin(51);
		questionThrd.setText("狗狗找车有什么用?");
		ViewHelper.setStyle(questionThrd,10);
		thirdAnser.addChild(questionThrd);


		FrameBuilder questionThrdTip = new FrameBuilder(this);
		questionThrdTip.setSize(6,6);
		questionThrdTip.addParentRule(9);
		questionThrdTip.setLeftMargin(20);
		questionThrdTip.addParentRule(15);
		questionThrdTip.setImageResource(R.drawable.gougou_help_dot);
		thirdAnser.addChild(questionThrdTip);


		FrameBuilder thirdAnswerArrow = new FrameBuilder(this);
		thirdAnswerArrow.setSize(8,5);
		thirdAnswerArrow.setImageResource(R.drawable.gougou_help_downarrow);
		thirdAnswerArrow.addParentRule(11);
		thirdAnswerArrow.setRightMargin(29);
		thirdAnswerArrow.addParentRule(15);
		thirdAnser.addChild(thirdAnswerArrow);

		ButtonBuilder answerFindCarHowTodo = new ButtonBuilder(this);
		answerFindCarHowTodo.setSize(-1,-2);
		answerFindCarHowTodo.setViewId(6);
		answerFindCarHowTodo.addAnchorRule(3,thirdAnser.getViewId());
		ViewHelper.setStyle(answerFindCarHowTodo,13);
		answerFindCarHowTodo.setPadding(34,29,0,0);
		answerFindCarHowTodo.setGravity(16);
		answerFindCarHowTodo.setVisibility(8);
		answerFindCarHowTodo.setText("不论是地下停车场还是地面停车。狗狗找车产品就像您的爱犬一样拥有敏锐的嗅觉，快速帮您找到您的爱车，另外它能为手机充电。");
		contentContainer.addChild(answerFindCarHowTodo);

		PageContainer fourthAnser = new PageContainer(this);
		fourthAnser.setViewId(131);
		fourthAnser.setSize(-1,contentFramHeigth);
		fourthAnser.addAnchorRule(3,answerFindCarHowTodo.getViewId());
		contentContainer.addChild(fourthAnser);


		/*for the top sliter*/
		ContainerBuilder splitFourth = new ContainerBuilder(this);
		splitFourth.setSize(-1,1);
		splitFourth.setBackgroundColor(0x2F979797);
		splitFourth.setVisibility(4);
		splitFourth.addParentRule(10);
		fourthAnser.addChild(splitFourth);

		/*for the bottom sliter*/
		ContainerBuilder spliterFourth = new ContainerBuilder(this);
		spliterFourth.setSize(-1,1);
		spliterFourth.setBackgroundColor(0x2F979797);
		spliterFourth.setVisibility(4);
		spliterFourth.addParentRule(12);
		fourthAnser.addChild(spliterFourth);

		ButtonBuilder questionFourth = new ButtonBuilder(this);
		questionFourth.setSize(-2,-2);
		questionFourth.setViewId(7);
		questionFourth.addParentRule(15);
		questionFourth.setLeftMargin(51);
		questionFourth.setText("狗狗找车怎么用?");
		ViewHelper.setStyle(questionFourth,10);
		fourthAnser.addChild(questionFourth);

		FrameBuilder questionFourthTip = new FrameBuilder(this);
		questionFourthTip.setSize(6,6);
		questionFourthTip.addParentRule(9);
		questionFourthTip.setLeftMargin(20);
		questionFourthTip.addParentRule(15);
		questionFourthTip.setImageResource(R.drawable.gougou_help_dot);
		fourthAnser.addChild(questionFourthTip);

		FrameBuilder fourthAnswerArrow = new FrameBuilder(this);
		fourthAnswerArrow.setSize(8,5);
		fourthAnswerArrow.setImageResource(R.drawable.gougou_help_downarrow);
		fourthAnswerArrow.addParentRule(11);
		fourthAnswerArrow.setRightMargin(29);
		fourthAnswerArrow.addParentRule(15);
		fourthAnser.addChild(fourthAnswerArrow);

		ButtonBuilder anserFragth = new ButtonBuilder(this);
		anserFragth.setSize(-1,-2);
		anserFragth.setViewId(8);
		anserFragth.addAnchorRule(3,fourthAnser.getViewId());
		ViewHelper.setStyle(anserFragth,13);
		anserFragth.setPadding(34,29,0,0);
		anserFragth.setGravity(16);
		anserFragth.setVisibility(8);
		anserFragth.setText("打开产品包装后，将您的GO1直接插在车内的电子点烟器上，然后下载并打开狗狗找车APP，直接搜索绑定即可；当您下车后，GO1会记录当前地理位置，您需要找车时，APP会将您导航到您爱车的位置。");
		contentContainer.addChild(anserFragth);

		PageContainer fiftAnser = new PageContainer(this);
		fiftAnser.setViewId(132);
		fiftAnser.setSize(-1,contentFramHeigth);
		fiftAnser.addAnchorRule(3,anserFragth.getViewId());
		contentContainer.addChild(fiftAnser);


		/*for the top sliter*/
		ContainerBuilder splitFiftTh = new ContainerBuilder(this);
		splitFiftTh.setSize(-1,1);
		splitFiftTh.setBackgroundColor(0x2F979797);
		splitFiftTh.setVisibility(4);
		splitFiftTh.addParentRule(10);
		fiftAnser.addChild(splitFiftTh);

		/*for the bottom sliter*/
		ContainerBuilder spliterFiftTh = new ContainerBuilder(this);
		spliterFiftTh.setSize(-1,1);
		spliterFiftTh.setBackgroundColor(0x2F979797);
		spliterFiftTh.setVisibility(4);
		spliterFiftTh.addParentRule(12);
		fiftAnser.addChild(spliterFiftTh);


		ButtonBuilder questionFiftTh = new ButtonBuilder(this);
		questionFiftTh.setSize(-2,-2);
		questionFiftTh.setViewId(9);
		questionFiftTh.addParentRule(15);
		questionFiftTh.setLeftMargin(51);
		questionFiftTh.setText("车充神器上面的蓝色小灯是什么意思?");
		ViewHelper.setStyle(questionFiftTh,10);
		fiftAnser.addChild(questionFiftTh);


		FrameBuilder questionFiftThTip = new FrameBuilder(this);
		questionFiftThTip.setSize(6,6);
		questionFiftThTip.addParentRule(9);
		questionFiftThTip.setLeftMargin(20);
		questionFiftThTip.addParentRule(15);
		questionFiftThTip.setImageResource(R.drawable.gougou_help_dot);
		fiftAnser.addChild(questionFiftThTip);


		FrameBuilder fiftAnswerArrow = new FrameBuilder(this);
		fiftAnswerArrow.setSize(8,5);
		fiftAnswerArrow.setImageResource(R.drawable.gougou_help_downarrow);
		fiftAnswerArrow.addParentRule(11);
		fiftAnswerArrow.setRightMargin(29);
		fiftAnswerArrow.addParentRule(15);
		fiftAnser.addChild(fiftAnswerArrow);

		ButtonBuilder anserLeftLight = new ButtonBuilder(this);
		anserLeftLight.setSize(-1,-2);
		anserLeftLight.setViewId(10);
		anserLeftLight.addAnchorRule(3,fiftAnser.getViewId());
		ViewHelper.setStyle(anserLeftLight,13);
		anserLeftLight.setPadding(34,29,0,0);
		anserLeftLight.setGravity(16);
		anserLeftLight.setVisibility(8);
		anserLeftLight.setText("车充上面的蓝色小灯，代表产品供电正常，可以给您的手机充电。");
		contentContainer.addChild(anserLeftLight);

		PageContainer sixthAnser = new PageContainer(this);
		sixthAnser.setViewId(133);
		sixthAnser.setSize(-1,contentFramHeigth);
		sixthAnser.addAnchorRule(3,anserLeftLight.getViewId());
		contentContainer.addChild(sixthAnser);


		/*for the top sliter*/
		ContainerBuilder split6h = new ContainerBuilder(this);
		split6h.setSize(-1,1);
		split6h.setBackgroundColor(0x2F979797);
		split6h.setVisibility(4);
		split6h.addParentRule(10);
		sixthAnser.addChild(split6h);

		/*for the bottom sliter*/
		ContainerBuilder spliterSixth = new ContainerBuilder(this);
		spliterSixth.setSize(-1,1);
		spliterSixth.setBackgroundColor(0x2F979797);
		spliterSixth.setVisibility(4);
		spliterSixth.addParentRule(12);
		sixthAnser.addChild(spliterSixth);

		ButtonBuilder questionSixth = new ButtonBuilder(this);
		questionSixth.setSize(-2,-2);
		questionSixth.setViewId(21);
		questionSixth.addParentRule(15);
		questionSixth.setLeftMargin(51);
		questionSixth.setText("车充神器能够待机多久?");
		ViewHelper.setStyle(questionSixth,10);
		sixthAnser.addChild(questionSixth);


		FrameBuilder questionSixthTip = new FrameBuilder(this);
		questionSixthTip.setSize(6,6);
		questionSixthTip.addParentRule(9);
		questionSixthTip.setLeftMargin(20);
		questionSixthTip.addParentRule(15);
		questionSixthTip.setImageResource(R.drawable.gougou_help_dot);
		sixthAnser.addChild(questionSixthTip);


		FrameBuilder sixthAnswerArrow = new FrameBuilder(this);
		sixthAnswerArrow.setSize(8,5);
		sixthAnswerArrow.setImageResource(R.drawable.gougou_help_downarrow);
		sixthAnswerArrow.addParentRule(11);
		sixthAnswerArrow.setRightMargin(29);
		sixthAnswerArrow.addParentRule(15);
		sixthAnser.addChild(sixthAnswerArrow);

		ButtonBuilder anserBestKeepTime = new ButtonBuilder(this);
		anserBestKeepTime.setSize(-1,-2);
		anserBestKeepTime.setViewId(22);
		anserBestKeepTime.addAnchorRule(3, sixthAnser.getViewId());
		ViewHelper.setStyle(anserBestKeepTime,13);
		anserBestKeepTime.setPadding(34,29,0,0);
		anserBestKeepTime.setGravity(16);
		anserBestKeepTime.setVisibility(8);
		anserBestKeepTime.setText("当您下车后，车充神器能够待机7天，满足您找车的需求。");
		contentContainer.addChild(anserBestKeepTime);

		PageContainer sevthAnser = new PageContainer(this);
		sevthAnser.setViewId(134);
		sevthAnser.setSize(-1,contentFramHeigth);
		sevthAnser.addAnchorRule(3,anserBestKeepTime.getViewId());
		contentContainer.addChild(sevthAnser);


		/*for the top sliter*/
		ContainerBuilder split7h = new ContainerBuilder(this);
		split7h.setSize(-1,1);
		split7h.setBackgroundColor(0x2F979797);
		split7h.setVisibility(4);
		split7h.addParentRule(10);
		sevthAnser.addChild(split7h);

		/*for the bottom sliter*/
		ContainerBuilder spliterSevth = new ContainerBuilder(this);
		spliterSevth.setSize(-1,1);
		spliterSevth.setBackgroundColor(0x2F979797);
		spliterSevth.setVisibility(4);
		spliterSevth.addParentRule(12);
		sevthAnser.addChild(spliterSevth);

		ButtonBuilder questionSeth = new ButtonBuilder(this);
		questionSeth.setSize(-2,-2);
		questionSeth.setViewId(23);
		questionSeth.addParentRule(15);
		questionSeth.setLeftMargin(51);
		questionSeth.setText("车充神器会不会耗干车载电瓶?");
		ViewHelper.setStyle(questionSeth,10);
		sevthAnser.addChild(questionSeth);


		FrameBuilder questionSevthTip = new FrameBuilder(this);
		questionSevthTip.setSize(6,6);
		questionSevthTip.addParentRule(9);
		questionSevthTip.setLeftMargin(20);
		questionSevthTip.addParentRule(15);
		questionSevthTip.setImageResource(R.drawable.gougou_help_dot);
		sevthAnser.addChild(questionSevthTip);


		FrameBuilder sevthAnswerArrow = new FrameBuilder(this);
		sevthAnswerArrow.setSize(8,5);
		sevthAnswerArrow.setImageResource(R.drawable.gougou_help_downarrow);
		sevthAnswerArrow.addParentRule(11);
		sevthAnswerArrow.setRightMargin(29);
		sevthAnswerArrow.addParentRule(15);
		sevthAnser.addChild(sevthAnswerArrow);

		ButtonBuilder anserBHowTocharge = new ButtonBuilder(this);
		anserBHowTocharge.setSize(-1, -2);
		anserBHowTocharge.setViewId(24);
		anserBHowTocharge.addAnchorRule(3, sevthAnser.getViewId());
		ViewHelper.setStyle(anserBHowTocharge,13);
		anserBHowTocharge.setPadding(34,29,0,0);
		anserBHowTocharge.setGravity(16);
		anserBHowTocharge.setVisibility(8);
		anserBHowTocharge.setText("狗狗车充神器采用智能控电技术，耗费功耗极低，不会影响车载电瓶的寿命。");
		contentContainer.addChild(anserBHowTocharge);

		/*for the sliter below the last answer*/
		ContainerBuilder spliterLast = new ContainerBuilder(this);
		spliterLast.setSize(-1,1);
		spliterLast.setViewId(25);
		spliterLast.setBackgroundColor(0x2F979797);
		spliterLast.setVisibility(4);
		// Closes the list under the last answer. Its id 25 is the anchor for the feedback panel.
		spliterLast.addAnchorRule(3,anserBHowTocharge.getViewId());
		contentContainer.addChild(spliterLast);

		// Each listener gets its own answer, the bottom divider of its row and the top divider of
		// the next row (spliterLast for the final one), so it holds the lines directly above and
		// below that answer. The first row has no top divider of its own because top_spliter
		// already separates it from the title.
		firstAnser.setClickListener(new WhatIsItToggleListener(this,anser1what,spliterSec,spliter));
		thirdAnser.setClickListener(new UsageToggleListener(this,answerFindCarHowTodo,spliterThrd,splitFourth));
		fourthAnser.setClickListener(new HowToUseToggleListener(this,anserFragth,spliterFourth,splitFiftTh));
		fiftAnser.setClickListener(new BlueLightToggleListener(this,anserLeftLight,spliterFiftTh,split6h));
		sixthAnser.setClickListener(new StandbyToggleListener(this,anserBestKeepTime,spliterSixth,split7h));
		sevthAnser.setClickListener(new BatteryDrainToggleListener(this,anserBHowTocharge,spliterSevth,spliterLast));
		// Must run last: the feedback pen is anchored below spliterLast (id 25), and everything
		// goes into contentContainer, which is only assigned above.
		buildFeedbackPanel(spliterLast);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// BaseActivity's setup, which provides content, runs before any view is built.
		super.onCreate(savedInstanceState);
		buildHelpContent();
	}
}
